/*
 * Callbacks from a floor view to its host. They cover view and scale changes, per-room photo and
 * note actions, floor and room navigation, and access to the estimate editor and nullable select
 * mode.
 */
package com.evravio.magicplan.ui.estimator.interfaces

import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.PMRoom

interface IEstimatorFloorViewListener {
    fun onFloorViewChanged()
    fun onScaleBegin()
    fun onScaleEnd()
    fun shouldDisplayPhotoNote(room: PMRoom): Boolean
    fun openRoomImagesAndNotes(room: PMRoom)
    fun scrollToRoom(room: PMRoom)
    fun showFloorSelectionDialog()
    fun onAddRoomClick()
    fun onExitPressed()
    fun getEstimator(): EstimateEditor
    fun isInSelectMode(): Boolean?
}
