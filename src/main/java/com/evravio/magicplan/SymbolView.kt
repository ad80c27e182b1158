/*
 * Draws one symbol, chosen by id, scaled into the full canvas through
 * RendererUtils.drawSymbolInRect at the context's density. Setting the id stores it and asks for a
 * redraw. While the id is null, nothing is drawn.
 */
package com.evravio.magicplan

import android.content.Context
import android.graphics.Canvas
import com.evravio.magicplan.core.api.RendererUtils
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader

class SymbolView(context: Context) : CoreView(context) {
    private var mSymbolId: String? = null
    private val imageLoader = ImageLoader()

    fun setSymbolId(symbolId: String?) {
        mSymbolId = symbolId
        // invalidate must be called on the UI thread, which is where React props are applied.
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        val renderer = AndroidRenderer(this, canvas, imageLoader)
        mSymbolId?.let { symbolId ->
            RendererUtils.drawSymbolInRect(
                renderer,
                symbolId,
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                AndroidRenderer.getDensityFromContext(context)
            )
        }
    }
}
