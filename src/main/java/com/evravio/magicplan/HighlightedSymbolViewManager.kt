/*
 * Registers HighlightedSymbolView with React Native as MPHighlightedSymbolView, creating one view
 * per JS instance.
 */
package com.evravio.magicplan

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class HighlightedSymbolViewManager : SimpleViewManager<HighlightedSymbolView>() {

    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(themedReactContext: ThemedReactContext): HighlightedSymbolView =
        HighlightedSymbolView(themedReactContext)

    /**
     * Passing null clears the view's proxy, so the view stops drawing.
     */
    @ReactProp(name = "editorHandle")
    fun setEditorHandle(highlightedSymbolView: HighlightedSymbolView, editorHandle: String?) {
        highlightedSymbolView.initializeEditorProxyFromHandle(editorHandle)
    }

    /**
     * The symbol renders only once an editorHandle has also been set on the same view; the two
     * props can arrive in either order.
     */
    @ReactProp(name = "symbolId")
    fun setSymbolId(highlightedSymbolView: HighlightedSymbolView, symbolId: String?) {
        highlightedSymbolView.setSymbolId(symbolId)
    }

    companion object {
        const val REACT_CLASS = "MPHighlightedSymbolView"
    }
}
