/*
 * Makes RoomView available to JavaScript as MPRoomView. Its two properties, editorHandle and
 * roomId, are each passed to the matching view setter.
 */
package com.evravio.magicplan

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class RoomViewManager : SimpleViewManager<RoomView>() {
    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): RoomView {
        return RoomView(themedReactContext)
    }

    @ReactProp(name="editorHandle")
    fun setEditorHandle(roomView: RoomView, editorHandle: String?) {
        // This asks for a redraw. The view still draws nothing until roomId is also set.
        roomView.initializeEditorProxyFromHandle(editorHandle)
    }

    @ReactProp(name="roomId")
    fun setRoomId(roomView: RoomView, roomId: String?) {
        // Passing null clears the room, so the next redraw leaves the thumbnail out.
        roomView.setRoomId(roomId)
    }

    companion object {
        const val REACT_CLASS = "MPRoomView"
    }
}
