/*
 * Exposes SymbolView to React Native as the component MPSymbolView. It creates one view per
 * component instance and passes the symbolId prop straight to the view, where null clears the
 * symbol.
 */
package com.evravio.magicplan

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class SymbolViewManager : SimpleViewManager<SymbolView>() {
    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(themedReactContext: ThemedReactContext): SymbolView {
        return SymbolView(themedReactContext)
    }

    @ReactProp(name = "symbolId")
    fun setSymbolId(symbolView: SymbolView, symbolId: String?) {
        symbolView.setSymbolId(symbolId)
    }

    companion object {
        const val REACT_CLASS = "MPSymbolView"
    }
}
