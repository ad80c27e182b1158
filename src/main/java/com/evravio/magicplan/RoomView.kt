/*
 * Draws a room thumbnail through the plan editor proxy. The editor handle and the room id are set
 * separately, and each setter triggers a redraw. draw renders only when both are non-null, sizing
 * the thumbnail to the canvas and passing the context's density.
 */
package com.evravio.magicplan

import android.content.Context
import android.graphics.Canvas

import com.evravio.magicplan.core.api.PlanEditorProxyInterface
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader

class RoomView(context: Context) : CoreView(context) {
  private var mEditorProxy: PlanEditorProxyInterface? = null
  private var mRoomId: String? = null
  private val imageLoader = ImageLoader()

  fun initializeEditorProxyFromHandle(editorHandle: String?) {
    // A null handle clears the proxy, so later draws show nothing until a new handle arrives.
    mEditorProxy = if (editorHandle != null) PlanEditorProxyInterface.MakeEditorProxyFromHandle(editorHandle) else null
    invalidate()
  }

  /**
   * Setting the room id invalidates the view.
   */
  fun setRoomId(roomId: String?) {
    mRoomId = roomId
    invalidate()
  }

  override fun draw(canvas: Canvas) {
    // Nothing is drawn until both values are set, so it does not matter which property arrives
    // first.
    mEditorProxy?.let { proxy ->
      mRoomId?.let { roomId ->
        val renderer = AndroidRenderer(this, canvas, imageLoader)
        val width = canvas.width
        val height = canvas.height
        val density = AndroidRenderer.getDensityFromContext(context)
        proxy.renderRoomThumbnail(renderer, roomId, width, height, density)
      }
    }
  }
}
