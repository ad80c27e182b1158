/*
 * Draws a plan through an editor proxy made from a string handle. The view passes its size and
 * density settings to the proxy as ViewData. The proxy's listener asks for redraws, and each draw
 * renders through a new AndroidRenderer that shares one ImageLoader. Until a handle is set, draw
 * paints nothing.
 */
package com.evravio.magicplan

import android.content.Context
import android.graphics.Canvas
import com.evravio.magicplan.core.api.PlanEditorProxyInterface
import com.evravio.magicplan.core.api.PlanEditorProxyInterfaceListener
import com.evravio.magicplan.core.api.ViewData
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader

class PlanView(context: Context) : CoreView(context) {
    private var mEditorProxy: PlanEditorProxyInterface? = null
    private val imageLoader = ImageLoader()

    inner class PlanEditorProxyListener : PlanEditorProxyInterfaceListener() {
        // postInvalidate lets this callback request a redraw from any thread.
        override fun onInvalidate() {
            postInvalidate()
        }
    }

    private var mListener = PlanEditorProxyListener()

    fun initializeEditorProxyFromHandle(editorHandle: String?) {
        // A null handle clears the proxy, so the next draw paints nothing.
        mEditorProxy = editorHandle?.let { PlanEditorProxyInterface.MakeEditorProxyFromHandle(it) }
        mEditorProxy?.setListener(mListener)
        // View data needs a real size; before layout, onSizeChanged sends it instead.
        if (width > 0 && height > 0) {
            mEditorProxy?.setViewData(makeViewData())
            mEditorProxy?.applyBestScale(false)
        }
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        val viewData = makeViewData()
        mEditorProxy?.setViewData(viewData)
        // The best scale is applied in a later UI-thread message, after the new view data has
        // reached the proxy.
        post {
            mEditorProxy?.applyBestScale(false)
            postInvalidate()
        }
    }

    private fun makeViewData(): ViewData {
        val density = AndroidRenderer.getDensityFromContext(context)
        // With density 2.0, the two float arguments after the zeros are 100 and 10, and alignStep
        // and alignRadius are both 50.
        val extraWalls: Float = 50f
        val alignStep: Double = (25f * density).toDouble()
        val alignRadius: Double = (25f * density).toDouble()
        return ViewData(
            measuredWidth.toDouble(),
            measuredHeight.toDouble(),
            true,
            0,
            0,
            0,
            0,
            extraWalls * density,
            1f * 5f * density,
            alignStep,
            alignRadius,
            density.toDouble()
        )
    }

    override fun draw(canvas: Canvas) {
        mEditorProxy?.render(AndroidRenderer(this, canvas, imageLoader))
    }
}
