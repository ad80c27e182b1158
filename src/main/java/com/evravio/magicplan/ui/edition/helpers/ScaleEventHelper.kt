package com.evravio.magicplan.ui.edition.helpers

class ScaleEventHelper {
    var scaleFactor = 1.0f

    /**
     * Updates the scale factor from a scale event.
     *
     * @param pScaleFactor Factor of the scale event
     * @param scalePanViewState State of the scale/pan view; 0 replaces the factor, any other state multiplies it
     */
    fun onScale(pScaleFactor: Float, scalePanViewState: Int) {
        if (scalePanViewState == 0) {
            scaleFactor = pScaleFactor
        } else {
            // Starting from 1.0, state 0 with 2.0 gives 2.0, and a following 1.5 gives 3.0.
            scaleFactor *= pScaleFactor
        }
    }
}
