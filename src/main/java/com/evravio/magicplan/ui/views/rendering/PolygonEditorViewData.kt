/*
 * Supplies the native editor with the view's measured size and its touch tolerances in pixels,
 * scaled by screen density. The view is held weakly. Once it is gone, the size is a
 * default-constructed PMVec2f and the tolerances fall back to their unscaled values.
 */
package com.evravio.magicplan.ui.views.rendering

import androidx.compose.runtime.internal.StabilityInferred

import com.evravio.magicplan.core.rendering.AndroidRenderer
import com.evravio.magicplan.core.swig.IViewData
import com.evravio.magicplan.core.swig.PMVec2f

import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class PolygonEditorViewData(view: PolygonEditorView): IViewData() {
    private var viewWeakReference = WeakReference(view)

    override fun getViewSize(): PMVec2f {
        // The measured size is zero until the view has gone through its first measure pass. A
        // 1080x1920 view yields (1080.0, 1920.0).
        return if (viewWeakReference.get() != null) {
            PMVec2f(viewWeakReference.get()!!.measuredWidth.toDouble(), viewWeakReference.get()!!.measuredHeight.toDouble())
        } else PMVec2f()
    }

    override fun getMaxPixelDistanceToSelect(): Float {
        val view = viewWeakReference.get()
        if(view != null) {
            val density = AndroidRenderer.getDensityFromContext(view.context)
            // This is the selection radius. For example, at density 3.0 a tap up to 105 px away
            // still selects.
            return 35.0f * density
        }
        return 35.0f
    }

    override fun getMaxPixelDistanceToSnap(): Float {
        val view = viewWeakReference.get()
        if(view != null) {
            val density = AndroidRenderer.getDensityFromContext(view.context)
            // This is the snapping distance. At density 2.0 it is 10 px.
            return 5.0f * density
        }
        return 5.0f
    }
}
