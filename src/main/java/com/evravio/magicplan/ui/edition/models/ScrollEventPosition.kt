/*
 * Bundles a translation, a touch position and a touch event, which default to zero points and
 * TouchEventUndefined.
 */
package com.evravio.magicplan.ui.edition.models

import android.graphics.PointF

import com.evravio.magicplan.core.swig.TouchEvent

data class ScrollEventPosition(
    var translation: PointF = PointF(0f, 0f),
          var touchPosition: PointF = PointF(0f, 0f),
          var touchEvent: TouchEvent = TouchEvent.TouchEventUndefined
)
