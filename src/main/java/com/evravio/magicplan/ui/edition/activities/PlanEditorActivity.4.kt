package com.evravio.magicplan.ui.edition.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PlanEditorListener
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.edition.interfaces.IContextualMenuListener
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IElevationListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.edition.interfaces.UploadCustomSymbolsTaskListener
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils
import java.io.File
import java.util.ArrayList

class PlanEditorActivity : FormBaseActivity(), PlanView.TouchEventsListener, IEditorToolbarListener,
    IRoomEditorToolbarListener, IFloorEditorToolbarListener, IUniversalAddListener,
    PlanActivationTask.Listener, BottomSheetListView.OnItemSelectedListener, IFloorSwitcherListener, IElevationListener,
    IContextualMenuListener, UploadCustomSymbolsTaskListener, BluetoothListener {

    private lateinit var binding: ActivityPlanEditorBinding

    var planEditor: PlanEditor? = null
        private set
    
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var editorFormView: FormView
    private var currentlySelectedFormTab = 0
    private var roomTypeOptionIntent: Intent? = null
    private var fillOptionIntent: Intent? = null
    private var showActivationOnResume = false
    private var addSymbolOnResume = false
    private var nextSymbol: Symbol? = null
    private var positionMapSnackbar: Snackbar? = null

    override val planEditorContext: Context
        get() = applicationContext

    fun setContextMenuBottomMargin(heightOfMargin: Int) {
        // Only phones get the margin change. The other three margins are kept as they are.
        if (!DisplayInfoUtil.isDeviceTablet()) {
            val params = binding.contextualMenu.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, heightOfMargin)
            binding.contextualMenu.layoutParams = params
        }
    }


    private fun handlePhotoImportDraw(resultPaths: ArrayList<String>?) {
        val currentFloor = planEditor!!.floor
        if (resultPaths != null && resultPaths.isNotEmpty()) {
            val basePath = plan!!.basePath
            // One background image per floor type, so re-importing for the same floor type
            // overwrites it. With a floorType swigValue of 2 the target is
            // basePath/background2.png. Only the first picked path is used.
            val backgroundFileName = basePath + File.separator + "background" + currentFloor.floorType
                .swigValue() + ".png"
            // The picked file is deleted and a scale is added only when the copy succeeds, so a
            // failed copy leaves the source file and the plan unchanged.
            if (Utils.copyfile(resultPaths[0], backgroundFileName)) {
                File(resultPaths[0]).delete()
                planEditor?.addScale()
                updateUi()
            }
        } else {
            Logger.logDebug("Error from ImagePicker")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("intent", intent)
        if (nextSymbol != null) {
            outState.putSerializable("nextSymbol", CoreUtils.serializedSymbol(nextSymbol!!))
        }
        outState.putBoolean("showActivationOnResume", showActivationOnResume)
        // While a room is edited, both the room and its editor are saved. Otherwise only the floor
        // editor is saved.
        if (planEditor != null && planEditor!!.isEditingRoom) {
            outState.putSerializable("EXTRA_ROOM", CoreUtils.serializedRoom(planEditor?.room))
            outState.putSerializable("EXTRA_ROOM_EDITOR", CoreUtils.serializedPlanEditor(planEditor))
        } else {
            outState.putSerializable("EXTRA_FLOOR_EDITOR", CoreUtils.serializedPlanEditor(planEditor))
        }
        // The superclass saves its state after the editor state has been written.
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.navigation_bar_menu, menu)
        val communityMenuItem = menu?.findItem(R.id.item_help_community)
        // The community help item is visible only for users with the COMMUNITY_LEAD flag.
        communityMenuItem?.isVisible = AppState.hasUserFlag(UserFlag.COMMUNITY_LEAD)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_bar_share -> {
                val shareIntent = Intent(this@PlanEditorActivity, ExportActivity::class.java)
                shareIntent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
                startActivity(shareIntent)
            }
            android.R.id.home ->{
                if (planEditor != null && planEditor!!.canPerformAction(PlanEditor.Action.DisableConstraintEditor))
                    onAdHocMeasureDoneClick()
                attemptToReturnToProjectLevel()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shape or free-form editing is exited first. The activity then always finishes.
     */
    override fun attemptToReturnToProjectLevel() {
        if (planEditor != null && planEditor!!.isEditingShape) {
            exitShapeEditing()
        } else if (planEditor != null && planEditor!!.isEditingFreeForm){
            exitShapeEditing()
        }
        setNewPlanIdAndFinish()
    }

    override fun hideProgress() {
        showProgress(false)
    }

    override fun shouldBack() {
        // The form closes only when shouldSave(true) allows it.
        if (editorFormView.shouldSave(true)) {
            closeFormView()
        }
    }

    override fun closeKeyboard() {
        UiUtil.hideKeyboard(this@PlanEditorActivity, binding.activityPlanEditor)
    }

    override fun expandBottomSheet() {
        // The sheet expands only on phones, and only while the form is visible.
        if (!DisplayInfoUtil.isDeviceTablet()) {
            if (editorFormView.visibility == View.VISIBLE) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun closeFormView() {
        if (editorFormView.visibility == View.VISIBLE) {
            // A custom sub-section backs out one level instead of closing the whole form.
            if (editorFormView.isCustomSubSection) {
                if (DisplayInfoUtil.isDeviceTablet() || bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                    // on phones, once the bottom sheet is hidden, the whole form is closed instead
                    editorFormView.backFromCustomForms()
                    return
                }
            }
            // Tablets hide the form view directly. Phones only hide the bottom sheet.
            if (DisplayInfoUtil.isDeviceTablet()) {
                hideFormView()
            } else {
                if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            closeKeyboard()
            updateToolbarUi()
        }
    }

    /**
     * Closing the form also turns off the details panel editor and resets the selected tab to the
     * first one.
     */
    private fun hideFormView() {
        editorFormView.visibility = View.GONE
        if (planEditor != null) {
            if (planEditor!!.isDetailsPanelEditorEnabled) {
                planEditor?.disableDetailsPanelEditor()
            }
        }
        currentlySelectedFormTab = 0
    }

    private fun openFormView() {
        // The host listener is assigned only once and is kept across reopenings.
        if (editorFormView.hostListener == null) {
            editorFormView.hostListener = this
        }
        editorFormView.visibility = View.VISIBLE
        if (!DisplayInfoUtil.isDeviceTablet()) {
            // Phones open the sheet collapsed, not expanded.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (planEditor != null) {
            if (!planEditor!!.isDetailsPanelEditorEnabled) {
                planEditor?.enableDetailsPanelEditor()
            }
        }
        updateToolbarUi()
    }

    override fun missingFieldDialogPositiveClick(listener: PlanEditorListener?) {
        closeFormView()
    }

    /**
     * On phones a hidden sheet is brought back collapsed, so the form stays reachable.
     */
    override fun missingFieldDialogNegativeClick() {
        if (!DisplayInfoUtil.isDeviceTablet()) {
            if (bottomSheetBehavior != null &&
                    bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun onBackPressed() {
        // Ad-hoc measuring is closed before anything else, even when interactions are about to be
        // ignored.
        if (planEditor != null && planEditor!!.canPerformAction(PlanEditor.Action.DisableConstraintEditor))
            onAdHocMeasureDoneClick()
        if (shouldIgnorePlanEditorInteractions()) {
            return
        }
        if (planEditor != null && planEditor!!.isEditingShape) {
            exitShapeEditing()
            return
        }
        // Restoring the room after dimensions does not consume the back press. The rest of the
        // back handling still runs below.
        val dimensionFragment = supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java
                .name) as DimensionsPickerFragment?
        if (dimensionFragment != null) {
            restoreRoomAfterDimensions()
        }
        val isElevation = planEditor != null && planEditor!!.isElevationMode
        if (isElevation) {
            planEditor?.requestEditRoom()
            binding.viewTypeSwitcher.exitElevationMode()
        } else if (planEditor != null && planEditor!!.isEditingFreeForm) {
            planEditor!!.performAction(PlanEditor.Action.ExitFreeFormEdition)
            updateLayout()
        } else if (planEditor != null && planEditor!!.isEditingRoom) {
            // The add-wall sheet consumes back first. Otherwise shape editing is exited, or the
            // editor drops from the room level to the floor level.
            val bottomSheetConsume = binding.addWallSheet.onBackPressed()
            if (!bottomSheetConsume) {
                if (planEditor != null && planEditor!!.isEditingShape) {
                    exitShapeEditing()
                } else {
                    planEditor?.requestEditFloor()
                }
            }
        } else if (DisplayInfoUtil.getDeviceType() == 1 && (roomTypeOptionIntent != null || fillOptionIntent != null)) {
            return
        } else {
            if (positionMapSnackbar != null) {
                if (positionMapSnackbar!!.isShown) {
                    // going back while the position snackbar is shown undoes the last action
                    planEditor?.performAction(PlanEditor.Action.Undo)
                }
            }
            // The duplicate sheet gets the first chance to consume back. The editor finishes only
            // if it declines.
            val bottomSheetConsume = binding.duplicateBottomSheet.onBackPressed()
            if (!bottomSheetConsume) {
                setNewPlanIdAndFinish()
            }
        }
    }

    private fun setNewPlanIdAndFinish() {
        // The result carries the current floor's plan id, which is null when there is no editor.
        val resultIntent = Intent()
        resultIntent.putExtra("EXTRA_NEW_PLAN_ID", planEditor?.floor?.planId)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun crashlyticsLogPlanRoomCount(plan: PlanData) {
        FirebaseCrashlytics.getInstance().setCustomKey("plan_roomCount", CoreUtils.getPlanRoomCount(plan))
    }

    /**
     * While a room is edited, the plan is reached through the room's floor. Otherwise it comes
     * from the editor's floor.
     */
    private val plan: PlanData?
        private get() {
            val pEditor = planEditor
            return if (pEditor != null && pEditor.isEditingRoom) {
                pEditor.room?.floor?.plan
            } else pEditor?.floor?.plan
        }

    override fun onPlanActivationDone(status: PlanActivationTask.Status?, planId: String) {
        val plan = plan
        // Activation is checked against the plan currently being edited.
        if (Session.isPlanActivated(plan?.planId)) {
            if (isUpAndRunning) {
                if (nextSymbol != null) {
                    addSymbol(nextSymbol!!)
                }
            } else {
                // the symbol is added once the activity resumes
                if (nextSymbol != null) {
                    addSymbolOnResume = true
                }
            }
        }
    }

    private fun onNewFillerWall() {
        // The filler wall goes at the centre of the plan area above the toolbars. With a width of
        // 1080 and heightMinusToolbars of 1600, the screen point is (540, 800). That point is
        // converted to metres and truncated, so 3.7 becomes 3.
        val p = binding.planView.getPositionInMeter(
                PointF(
                        binding.planView.width * 0.5f,
                        heightMinusToolbars * 0.5f
                )
        )
        planEditor?.createFillerWall(p.x.toInt(), p.y.toInt())
        planEditor?.requestEditLastRoom()
        updateUi()
    }
}
