/*
 * Custom view that renders a floor thumbnail through an editor proxy made from a string handle.
 * The handle and the floor id arrive separately and in either order. Each setter calls
 * invalidate(), and draw renders only once both the proxy and the floor id are non-null.
 */
package com.evravio.magicplan

import android.content.Context
import android.graphics.Canvas

import com.evravio.magicplan.core.api.PlanEditorProxyInterface
import com.evravio.magicplan.core.api.RendererInterface
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader

class FloorView(context: Context) : CoreView(context) {

    private var mEditorProxy: PlanEditorProxyInterface? = null
    private var mFloorId: String? = null

    private val imageLoader = ImageLoader()

    fun initializeEditorProxyFromHandle(editorHandle: String?) {
        // A null handle drops the current proxy rather than keeping the old one, so the view stops
        // drawing.
        mEditorProxy = editorHandle?.let { handle ->
            PlanEditorProxyInterface.MakeEditorProxyFromHandle(handle)
        }
        invalidate()
    }

    fun setFloorId(floorId: String?) {
        mFloorId = floorId
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        mEditorProxy?.let { editorProxy ->
            mFloorId?.let { floorId ->
                val renderer: RendererInterface = AndroidRenderer(this, canvas, imageLoader)
                // Canvas size is passed as integer pixels together with the context's density.
                editorProxy.renderFloorThumbnail(renderer, floorId, canvas.width, canvas.height, AndroidRenderer.getDensityFromContext(context))
            }
        }
    }
}
