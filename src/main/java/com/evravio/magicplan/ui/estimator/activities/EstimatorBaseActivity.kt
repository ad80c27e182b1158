/*
 * Shared base for estimator screens, whose helpers rely on the EstimateEditor that each subclass
 * supplies through getEstimator. One helper fills a floor bottom sheet, one finishes with a flag
 * asking the caller to add a first room, and one opens the photo-and-notes form for a room. The
 * formSession field keeps the session from the latest form launch.
 */
package com.evravio.magicplan.ui.estimator.activities

import android.app.Activity
import android.view.View

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.views.BottomSheetListView

abstract class EstimatorBaseActivity : BaseActivity() {

    /**
     * This stays null while getEstimator returns null, or when no session is produced for the
     * room.
     */
    private var formSession: FormSession? = null

    fun initFloorSwitchBottomSheet(
        plan: PlanData,
        listener: BottomSheetListView.OnItemSelectedListener,
        floorBottomSheet: BottomSheetListView,
        scrim: View
    ) {
        floorBottomSheet.setScrim(scrim)
        val floorNames = mutableListOf<String>()
        // Names are added in index order from 0 to floorCount minus 1, so item positions match
        // floor indices; zero floors gives an empty sheet.
        for (i in 0 until plan.floorCount) {
            floorNames.add(plan.getFloorAt(i).name)
        }

        floorBottomSheet.setItems(
            listener,
            getString(R.string.Floors),
            floorNames.toTypedArray(),
            null
        )
        // The sheet is filled while hidden and is shown only by a later call.
        floorBottomSheet.hide()
    }

    fun onAddRoomClick() {
        // The activity's own launch intent is reused as the result, so the caller receives its
        // original extras plus this flag.
        intent.putExtra("EXTRA_ADD_FIRST_ROOM", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun openRoomImagesAndNotes(plan: PlanData, room: PMRoom) {
        // Old preview fields are removed before a new form session is requested for the room.
        getEstimator()?.removeRoomPreviewDynamicFields()
        formSession = getEstimator()?.getFormSessionForRoomPreview(room)
        // When there is no estimator or no session, no form is launched.
        formSession?.let { formSession ->
            val intent = FormHelper.getEditSymbolFormIntent(
                this,
                formSession,
                "",
                room.name,
                false
            )
            intent.putExtra("EXTRA_FORM_ENABLED", true)
            intent.putExtra("EXTRA_IS_PHOTO_NOTE", true)
            // The form's result comes back through onActivityResult with REQUEST_CODE_PHOTO_NOTES.
            startActivityForResult(intent, EstimatorActivity.REQUEST_CODE_PHOTO_NOTES)
        }
    }

    abstract fun getEstimator(): EstimateEditor?
}
