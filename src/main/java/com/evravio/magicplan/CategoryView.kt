/*
 * Custom view that draws a category from its id alone, filling the whole canvas, with no editor
 * proxy involved.
 */
package com.evravio.magicplan

import android.content.Context
import android.graphics.Canvas

import com.evravio.magicplan.core.api.RendererInterface
import com.evravio.magicplan.core.api.RendererUtils
import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.rendering.ImageLoader

class CategoryView(context: Context) : CoreView(context) {

    private var mCategoryId: String? = null

    private val imageLoader = ImageLoader()

    fun setCategoryId(categoryId: String?) {
        mCategoryId = categoryId
        invalidate()
    }

    /**
     * A new renderer is made on each draw but shares imageLoader, and nothing is drawn while the
     * id is null. For a 200x100 canvas the rect passed is 0, 0, 200, 100.
     */
    override fun draw(canvas: Canvas) {
        val renderer: RendererInterface = AndroidRenderer(this, canvas, imageLoader)
        mCategoryId?.let { categoryId ->
            RendererUtils.drawCategoryInRect(renderer, categoryId, 0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), AndroidRenderer.getDensityFromContext(context))
        }
    }
}
