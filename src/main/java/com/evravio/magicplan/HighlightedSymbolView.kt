/*
 * Custom view that renders one highlighted symbol through an editor proxy made from a string
 * handle, sized to the canvas. It draws nothing until both the handle and symbolId are set. Each
 * setter calls invalidate(), so a prop that arrives late still shows up.
 */
package com.evravio.magicplan

import android.content.Context
import android.graphics.Canvas

import com.evravio.magicplan.core.api.PlanEditorProxyInterface
import com.evravio.magicplan.core.api.RendererInterface
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader

class HighlightedSymbolView(context: Context) : CoreView(context) {

    private var mSymbolId: String? = null
    private var mEditorProxy: PlanEditorProxyInterface? = null

    /**
     * Kept across draws so every renderer created in draw reuses the same loader.
     */
    private val imageLoader: ImageLoader = ImageLoader()

    fun initializeEditorProxyFromHandle(editorHandle: String?) {
        mEditorProxy = editorHandle?.let { handle ->
            PlanEditorProxyInterface.MakeEditorProxyFromHandle(handle)
        }
        invalidate()
    }

    fun setSymbolId(symbolId: String?) {
        mSymbolId = symbolId
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        mEditorProxy?.let { editorProxy ->
            mSymbolId?.let { symbolId ->
                val renderer: RendererInterface = AndroidRenderer(this, canvas, imageLoader)
                editorProxy.renderHighlightedSymbol(renderer, symbolId, canvas.width, canvas.height, AndroidRenderer.getDensityFromContext(context))
            }
        }
    }
}
