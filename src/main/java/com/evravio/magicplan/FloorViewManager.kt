/*
 * Registers FloorView with React Native as MPFloorView and routes its two props, editorHandle and
 * floorId, to the view. The view waits for both, so JS must set both before anything is drawn.
 */
package com.evravio.magicplan

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class FloorViewManager : SimpleViewManager<FloorView>() {

    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(themedReactContext: ThemedReactContext): FloorView =
        FloorView(themedReactContext)

    @ReactProp(name = "editorHandle")
    fun setEditorHandle(floorView: FloorView, editorHandle: String?) {
        floorView.initializeEditorProxyFromHandle(editorHandle)
    }

    @ReactProp(name = "floorId")
    fun setFloorId(floorView: FloorView, floorId: String?) {
        floorView.setFloorId(floorId)
    }

    companion object {
        const val REACT_CLASS = "MPFloorView"
    }
}
