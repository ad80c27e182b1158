/*
 * Returns half the toolbar height divided by the scale, or 0 when the scale is 0: a height of 100
 * at scale 2 gives 25.
 */
package com.evravio.magicplan.ui.edition.helpers

import kotlin.jvm.JvmStatic

object ViewHelper {

    @JvmStatic
    fun calculateBottomToolbarOffset(scale: Float, toolbarHeight: Float): Float {
        var bottomToolbarOffset = 0f
        if (scale != 0f) {
            bottomToolbarOffset = 0.5f * toolbarHeight * (1.0f / scale)
        }
        return bottomToolbarOffset
    }
}
