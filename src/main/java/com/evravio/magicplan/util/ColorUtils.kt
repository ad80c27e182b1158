/*
 * Loads a drawable resource, tints it with a color resource, and installs it as an ImageView's
 * image or as any other view's background.
 */
package com.evravio.magicplan.util

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object ColorUtils {
    @JvmStatic
    fun setTintedDrawableInView(
        view: View,
        @DrawableRes drawableRes: Int,
        @ColorRes colorRes: Int,
        context: Context
    ) {
        val drawable = ContextCompat.getDrawable(context, drawableRes)

        // A null drawable skips tinting but is still assigned below, clearing the view's image or
        // background.
        if (drawable != null) {
            DrawableCompat.setTint(
                drawable, ContextCompat.getColor(context, colorRes)
            )
        }

        // ImageViews take it as their image; other views take it as their background.
        if (view is ImageView) {
            view.setImageDrawable(drawable)
        } else {
            view.background = drawable
        }
    }
}
