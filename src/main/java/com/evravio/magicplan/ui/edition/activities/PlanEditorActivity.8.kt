package com.evravio.magicplan.ui.edition.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.ui.common.activities.FloorPickerActivity
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.edition.interfaces.IContextualMenuListener
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IElevationListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.edition.interfaces.UploadCustomSymbolsTaskListener
import com.evravio.magicplan.ui.edition.views.EditorContextAddMenu
import com.evravio.magicplan.ui.edition.views.ElevationSwitcher
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.UiUtil

class PlanEditorActivity : FormBaseActivity(), PlanView.TouchEventsListener, IEditorToolbarListener,
    IRoomEditorToolbarListener, IFloorEditorToolbarListener, IUniversalAddListener,
    PlanActivationTask.Listener, BottomSheetListView.OnItemSelectedListener, IFloorSwitcherListener,
    IElevationListener, IContextualMenuListener, UploadCustomSymbolsTaskListener, BluetoothListener {
    private lateinit var binding: ActivityPlanEditorBinding
    private var duplicateMenuView: View? = null
    private var duplicatePopupWindow: PopupWindow? = null
    private var isPlanLandSurvey = false
    private var isSetDiagonal = false
    private var planEditor: PlanEditor? = null
    private var editorContextAddMenu: EditorContextAddMenu = EditorContextAddMenu()

    override fun switchFloor(floorType: FloorType, isNewFloor: Boolean) {
        with(binding) {
            // Elevation mode is exited and the switcher closed before the floor request.
            viewTypeSwitcher.exitElevationMode()
            closeFloorSwitcher()
            planEditor?.requestEditFloor(floorType)
            // With the 3D viewer shown, a new floor resets the view switcher, while an existing
            // floor stays in 3D elevation.
            if (floor3dViewer.visibility == View.VISIBLE) {
                if (isNewFloor) {
                    viewTypeSwitcher.resetState()
                } else {
                    updateElevationState(ElevationSwitcher.ElevationState.ELEVATION_STATE_3D)
                }
            }
        }
    }

    override fun switchFloor(floorType: FloorType, planId: String?) {
        closeFloorSwitcher()

        planEditor?.requestEditPlan(planId, floorType)
        // The toolbar is rebuilt because another plan may now be open.
        setToolBar()
    }

    override fun deleteFloor(floor: Floor, floorIndex: Int) {
        super.deleteFloor(getPlan(), floor) { alertOption ->
            if (alertOption == true) {
                binding.floorSwitcher.refreshList(floorIndex)
            }
        }
    }

    override fun duplicateFloor(floor: Floor, floorIndex: Int) {
        // An index of Int.MAX_VALUE opens no picker and does nothing.
        if (floorIndex == Int.MAX_VALUE) {
            return
        }

        val intent = Intent(this, FloorPickerActivity::class.java)
        intent.putExtra("EXTRA_DUPLICATE_FLOOR", CoreUtils.serializedFloor(floor))
        intent.putExtra("EXTRA_IS_FLOOR_SWITCHER", true)
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()))
        // The picker gets the floor under the same EXTRA_DUPLICATE_FLOOR key that
        // onValidateDuplicateFloor reads back.
        startActivityForResult(intent, 10101)
    }

    private fun onValidateDuplicateFloor(intent: Intent) {
        // Returns without any message when there is no plan or no serialized floor, so nothing is
        // duplicated.
        if (getPlan() == null || !intent.hasExtra("EXTRA_DUPLICATE_FLOOR") || intent.getSerializableExtra(
                "EXTRA_DUPLICATE_FLOOR"
            ) == null
        ) {
            return
        }

        val floor: Floor = CoreUtils.deserializeFloor(intent.getSerializableExtra("EXTRA_DUPLICATE_FLOOR"))
        val selectedPlan = intent.getStringExtra("EXTRA_SELECTED_PLAN_ID")
        val floorType = CoreUtils.deserializeFloorType(intent.getSerializableExtra("EXTRA_FLOOR_TYPE"))
        // Missing remove flags default to false, which keeps estimates and annotations on the
        // copy.
        val removeEstimate = intent.getBooleanExtra("EXTRA_REMOVE_ESTIMATE", false)
        val removeAnnotation = intent.getBooleanExtra("EXTRA_REMOVE_ANNOTATION", false)
        closeFloorSwitcher()
        val status =
            getPlan()!!.duplicateFloor(floor.uid, floorType, selectedPlan, removeAnnotation, removeEstimate)

        // A floor that already exists only gets a toast, and the editor stays where it is.
        if (status == PlanData.FloorDuplicateStatus.AlreadyExists) {
            UiUtil.toast(this, R.string.ExistingFloor)
        } else {
            AlertDialog.Builder(this).setMessage(
                getString(
                    R.string.DuplicateFloorAlertTitle, floor.name
                )
            )
                .setPositiveButton(R.string.OK, null)
                .setNegativeButton(R.string.DuplicateFloorAlertAction) { _, _ ->
                    if (status == PlanData.FloorDuplicateStatus.CurrentPlan) {
                        switchFloor(floorType, true)
                    } else {
                        switchFloor(floorType, selectedPlan)
                    }
                    updateFloorSwitcherButton()
                }
                .create().show()
        }
    }

    private fun toggleDuplicatePicker() {
        // Closes the add menu first so two popups are never shown at once.
        editorContextAddMenu.popupWindow?.dismiss()
        // A second tap on the duplicate button closes the picker and hides the scrim instead of
        // reopening it.
        if (duplicatePopupWindow?.isShowing == true) {
            duplicatePopupWindow?.dismiss()
            binding.duplicateRoomScrim.visibility = View.GONE
            return
        }
        binding.duplicateRoomScrim.visibility = View.VISIBLE
        showDuplicateRoomMenu()
    }

    private fun showDuplicateRoomMenu() {
        // Dismisses any earlier window before its reference is replaced. Otherwise that window
        // could no longer be closed from here.
        duplicatePopupWindow?.dismiss()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        duplicateMenuView = inflater.inflate(R.layout.duplicate_room_menu, null)
        duplicateMenuView!!.apply {
            val duplicateContainer = findViewById<ViewGroup>(R.id.duplicateContainer)
            val duplicateHorizontallyContainer = findViewById<ViewGroup>(R.id.duplicateHorizontallyContainer)
            val duplicateVerticallyContainer = findViewById<ViewGroup>(R.id.duplicateVerticallyContainer)

            duplicateContainer.setOnClickListener {
                planEditor?.performAction(PlanEditor.Action.Duplicate)
                // Each action runs first, then the scrim click closes the menu.
                binding.duplicateRoomScrim.performClick()
            }
            duplicateHorizontallyContainer.setOnClickListener {
                planEditor?.performAction(PlanEditor.Action.DuplicateMirroredHorizontally)
                binding.duplicateRoomScrim.performClick()
            }
            duplicateVerticallyContainer.setOnClickListener {
                planEditor?.performAction(PlanEditor.Action.DuplicateMirroredVertically)
                binding.duplicateRoomScrim.performClick()
            }
        }

        duplicatePopupWindow = PopupWindow(
            duplicateMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The popup was created just above, so this branch only sets the background. The return is
        // reached only if the window is null.
        duplicatePopupWindow?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (isShowing) {
                dismiss()
            }
        } ?: return

        // Anchor the popup to a relative view
        if (DisplayInfoUtil.isDeviceTablet()) {
            // Tablet offsets are raw pixels. The phone branch converts from dp.
            val xOffset = 112
            val yOffset = -96
            val anchor = if (isInRoom()) {
                binding.contextualMenu.findViewById<View>(R.id.roomDuplicateButtonTablet)
            } else {
                binding.contextualMenu.findViewById<View>(R.id.floorRoomDuplicateButtonTablet)
            }
            duplicatePopupWindow?.showAsDropDown(anchor, xOffset, yOffset)
        } else {
            // A negative offset lifts the popup 232dp above the anchor's bottom edge, so it opens
            // over the contextual menu.
            val yOffset = -DisplayInfoUtil.convertDpToPixel(232F, this).toInt()
            val anchor = if (isInRoom()) {
                binding.contextualMenu.findViewById<View>(R.id.roomDuplicateContainerPhone)
            } else {
                binding.contextualMenu.findViewById<View>(R.id.floorRoomDuplicateContainerPhone)
            }

            duplicatePopupWindow?.showAsDropDown(anchor, 0, yOffset)
        }
    }

    override fun onDuplicateClick() {
        planEditor?.selectedItemType

        // Mirrored duplication being possible is the test for offering the three-way picker.
        // Otherwise a plain duplicate runs at once.
        if (planEditor?.canPerformAction(PlanEditor.Action.DuplicateMirroredHorizontally) == true) {
            toggleDuplicatePicker()
        } else {
            planEditor?.performAction(PlanEditor.Action.Duplicate)
        }
    }

    override fun onItemSelected(position: Int) {
        // In a room, position 0 adds a partial wall and any other position splits the room.
        // Outside a room, 0 is a plain duplicate, 1 mirrors horizontally and anything else mirrors
        // vertically.
        if (planEditor?.isEditingRoom == true) {
            if (position == 0) {
                planEditor?.performAction(PlanEditor.Action.AddPartialWall)
            } else {
                planEditor?.performAction(PlanEditor.Action.SplitRoom)
            }
        } else {
            when (position) {
                0 -> planEditor?.performAction(PlanEditor.Action.Duplicate)
                1 -> planEditor?.performAction(PlanEditor.Action.DuplicateMirroredHorizontally)
                else -> planEditor?.performAction(PlanEditor.Action.DuplicateMirroredVertically)
            }
        }
    }

    private fun onMeasureForLandSurveyClick() {
        planEditor?.enableConstraintEditor()
        displayContextMenu(false)
        displayFloorAndElevationSwitcherContainer(false)
    }

    override fun onSetDistanceClick() {
        if (planEditor?.isEditingRoom == true) {
            // Clears the diagonal flag so the constraint is set as a plain distance.
            isSetDiagonal = false
            onActivateConstraint(false)
        } else {
            onMeasureForLandSurveyClick()
        }
    }

    private fun onUndo() {
        // Leaves land-survey measuring before undoing, so the undo does not run inside the
        // constraint editor.
        if (planEditor?.canPerformAction(PlanEditor.Action.DisableConstraintEditor) == true) {
            disableLandSurveyMeasure()
        }
        planEditor?.performAction(PlanEditor.Action.Undo)
    }

    private fun onRedo() {
        planEditor?.performAction(PlanEditor.Action.Redo)
    }

    override fun isElevationMode(): Boolean {
        return planEditor?.isElevationMode == true
    }

    override fun isLandSurvey(): Boolean {
        return isPlanLandSurvey
    }

    override fun getSelectedItemType(): SelectedItemType {
        // Without an editor, this reports no selection instead of null.
        return planEditor?.selectedItemType ?: SelectedItemType.SelectedItemType_None
    }

    override fun isRoomLevel(): Boolean {
        return planEditor?.isEditingRoom == true
    }

    private fun displayConstraintEditor() {
        updateUi()
        displayLandSurveyHelpIfNeeded(R.string.AdHocFirstConstraintCreation_Start, "PREFS_AD_HOC_HELP_START")
        binding.addHocLayout.root.visibility = View.VISIBLE
        displayContextMenu(false)
        displayFloorAndElevationSwitcherContainer(false)
    }

    private fun hideConstraintEditor() {
        updateUi()
        // Undoes exactly what displayConstraintEditor shows and hides.
        binding.addHocLayout.root.visibility = View.GONE
        displayContextMenu(true)
        displayFloorAndElevationSwitcherContainer(true)
    }

    private fun isInSetScaleMode(): Boolean {
        return planEditor?.isInSetScaleMode == true
    }
}
