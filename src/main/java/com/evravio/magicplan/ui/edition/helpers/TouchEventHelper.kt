/*
 * Turns the two MotionEvents of a scroll callback into a began, changed or ended TouchEvent with
 * its offset and position. isScrolling carries the phase across calls, so one instance must see
 * the whole gesture.
 */
package com.evravio.magicplan.ui.edition.helpers

import android.graphics.PointF
import android.view.MotionEvent

import com.evravio.magicplan.core.swig.TouchEvent
import com.evravio.magicplan.ui.edition.models.ScrollEventPosition

class TouchEventHelper {

    var isScrolling: Boolean = false

    fun onScroll(e1: MotionEvent, e2: MotionEvent): ScrollEventPosition {
        // The offset is measured from the gesture's first event, not from the last call: e1 at
        // (10,20) and e2 at (40,25) give (30,5).
        val delta = PointF(e2.x - e1.x, e2.y - e1.y)
        var event = TouchEvent.TouchEventUndefined
        if (!isScrolling && (e1.action == MotionEvent.ACTION_DOWN)) {
            event = TouchEvent.TouchEventBegan
            isScrolling = true
        } else if (isScrolling && (e2.action == MotionEvent.ACTION_MOVE)) {
            event = TouchEvent.TouchEventChanged
        } else if (isScrolling && (e1.action == MotionEvent.ACTION_UP)) {
            event = TouchEvent.TouchEventEnded
            isScrolling = false
        }

        val position = PointF(e2.x, e2.y)
        return ScrollEventPosition(delta, position, event)
    }

}
