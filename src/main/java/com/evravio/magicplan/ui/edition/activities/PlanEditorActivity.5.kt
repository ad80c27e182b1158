package com.evravio.magicplan.ui.edition.activities

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity
import com.evravio.magicplan.ui.common.activities.AddRoomOptionsActivity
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
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.UiUtil

class PlanEditorActivity : FormBaseActivity(),
    BluetoothListener,
    BottomSheetListView.OnItemSelectedListener,
    IContextualMenuListener,
    IEditorToolbarListener,
    IFloorEditorToolbarListener,
    IFloorSwitcherListener,
    IElevationListener,
    IRoomEditorToolbarListener,
    IUniversalAddListener,
    PlanActivationTask.Listener,
    PlanView.TouchEventsListener,
    UploadCustomSymbolsTaskListener {

    private lateinit var binding: ActivityPlanEditorBinding
    private lateinit var editorFormView: FormView

    private var isPlanLandSurvey: Boolean = false

    // Variables for the plan
    private var planEditor: PlanEditor? = null
    private var planEditorListener = PlanEditorListener()

    private var roomType: String? = null

    private var isSetDiagonal: Boolean = false

    private fun addNewRoom() {
        val addRoomIntent = Intent(this, AddRoomOptionsActivity::class.java)

        Services.getAnalyticsService()?.track(
            "Room Creation Clicked",
            hashMapOf("project_id" to getPlan()?.planId)
        )

        addRoomIntent.apply {
            putExtra("EXTRA_PLAN_ID_ANALYTICS", getPlan()?.planId)
            putExtra("planType", CoreUtils.serializedPlanType(getPlan()?.identification()?.type))
            putExtra("EXTRA_FLOOR_TYPE", CoreUtils.serializedFloorType(planEditor?.floor?.floorType))
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()))
            putExtra("EXTRA_CLOSE_ICON", true)
        }

        // Check if the project contains a background image
        val hasExistingBackground = planEditor?.canPerformAction(PlanEditor.Action.ActivateBackground) == true ||
            planEditor?.canPerformAction(PlanEditor.Action.DisableBackground) == true

        // This extra is only added when true, so without a background it is absent rather than
        // false.
        if (hasExistingBackground) {
            // Pass information about the background if one exists
            addRoomIntent.putExtra("EXTRA_HAS_EXISTING_BACKGROUND", hasExistingBackground)
        }

        // planEditor must already be set here; the !! throws if it is not, unlike the null-safe
        // calls above.
        if (planEditor!!.floor.roomCount > 0) {
            // Pass information about the presence of rooms on the floor
            addRoomIntent.putExtra("EXTRA_HAS_ROOMS", true)
        }

        // Request code 6 identifies this launch when the result comes back.
        startActivityForResult(addRoomIntent, 6)
        startAnimOpenFromBottom()
    }

    private fun trackNewRoomSucceeded(method: String, roomsCreatedCount: Int) {
        // Tracking is skipped when there is no plan.
        getPlan()?.let {
            Services.getAnalyticsService()?.track(
                "Room Creation Succeeded",
                hashMapOf(
                    "project_id" to getPlan()?.planId,
                    "method" to method,
                    "rooms_created_count" to roomsCreatedCount.toString()
                )
            )
        }
    }

    private fun launchRoomCapture() {
        // Without an AR capture intent, nothing is launched.
        val it = getArCaptureIntent() ?: return

        val bundle = Bundle().apply {
            // The capture intent travels inside the bundle to PrepareNewRoomActivity instead of
            // being started here.
            putParcelable("EXTRA_NEXT_INTENT", it)
            putSerializable("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()))
            putSerializable("EXTRA_FLOOR", CoreUtils.serializedFloor(planEditor?.floor))
            putSerializable("EXTRA_ROOM_TYPE", roomType)
            putInt("EXTRA_ACTION", 1426)
        }

        val prepareCaptureIntent = Intent(this, PrepareNewRoomActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivityForResult(prepareCaptureIntent, 1)
    }

    private fun launchFreeFormRoomCreation() {
        // The new room takes the current roomType, which may be null.
        val room = PMRoom.CreateRoom().apply {
            this.roomType = this@PlanEditorActivity.roomType
        }

        // The room is added to the floor first, then handed to free-form editing.
        planEditor?.floor?.addRoom(room)
        planEditor?.requestEditFreeForm(room)
    }

    private fun launchNewFillerRoomCreation() {
        // Room will be created in the center of the view
        val viewCenterX = binding.planView.width * 0.5f
        // Uses the height left after the toolbars, so the room is centred in the visible area. For
        // example, a 1080 px wide view with 1600 px left gives a centre of (540, 800).
        val viewCenterY = getHeightMinusToolbars() * 0.5f
        val screenPos = binding.planView.getPositionInMeter(PointF(viewCenterX, viewCenterY))

        // toInt() truncates the metre position toward zero, so 3.7 becomes 3 and -2.6 becomes -2.
        planEditor?.createFillerRoom(screenPos.x.toInt(), screenPos.y.toInt(), roomType)
        planEditor?.requestEditLastRoom()

        trackNewRoomSucceeded("fill", 1)

        updateUi()
    }

    private fun launchSquareRoomCreation() {
        // With no editor the whole step is skipped, including the analytics event.
        if (planEditor != null) {
            planEditor?.createRoom(roomType)
            crashlyticsLogPlanRoomCount(getPlan())
            planEditor?.requestEditLastRoom()

            trackNewRoomSucceeded("square", 1)
            updateUi()
        }
    }

    fun onStartNewFloor(room: PMRoom) {
        planEditor?.positionNewRoomOnFloor()
        // Wait for the plan view to lay out before fitting and switching to the new floor
        binding.planView.post {
            binding.planView.applyBestScaleAndOffset(false)

            switchFloor(room.floorType, true)
            planEditor?.requestEditLastRoom()
        }
    }

    override fun onPreviousWallClick() {
        binding.planView.onPreviousWallClick()
    }

    override fun onNextWallClick() {
        binding.planView.onNextWallClick()
    }

    override fun onSetDiagonal() {
        // The flag is set before the constraint is activated.
        isSetDiagonal = true
        onActivateConstraint(true)
    }

    override fun onAddCornerClick() {
        planEditor?.performAction(PlanEditor.Action.AddWallPoint)
    }

    override fun onAddPartialWallClick() {
        planEditor?.performAction(PlanEditor.Action.AddPartialWall)
    }

    override fun onSplitRoomClick() {
        planEditor?.performAction(PlanEditor.Action.SplitRoom)
    }

    override fun onAddWallClick() {
        // Check if wall is selected before showing add wall bottom sheet
        // If no wall selected display toast error
        if (planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Wall) {

            val addWallOptions = arrayOf(
                    resources.getString(R.string.RoomEditorAddWallMode1),
                    resources.getString(R.string.RoomEditorAddWallMode3)
            )
            // The icons are matched to the options by position, so both arrays must keep the same
            // order.
            val addWallIcons = intArrayOf(R.drawable.partialwall, R.drawable.icon_split)

            // Set options to add wall bottom sheet
            binding.addWallSheet?.setItems(this, resources.getString(R.string.Toolbar_AddWall), addWallOptions, addWallIcons)
        } else {
            UiUtil.toast(this, R.string.MustSelectWall)
        }
    }

    override fun onOpenWallEditorClick() {
        planEditor?.requestEditWall()

        binding.viewTypeSwitcher.enterElevationMode()

        Services.getAnalyticsService()?.track(
            "Elevation View Clicked",
            hashMapOf(
                "project_id" to getPlan()?.planId,
                "room_type" to planEditor?.room?.roomType
            )
        )
    }

    override fun onRestoreWallClick() {
        planEditor?.performAction(PlanEditor.Action.RestoreWall)
        updateUi()
    }

    override fun onChangeObjectTypeClick() {
        // Only doors and windows have a category to switch to. Any other selection opens nothing.
        val openSymbolsSelect = when {
            planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Door -> {
                SymbolManager.get().getCategory("doors")
            }
            planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Window -> {
                SymbolManager.get().getCategory("windows")
            }
            else -> {
                null
            }
        }

        if (openSymbolsSelect != null) {
            // Define new intent that will open the symbols picker from the current room
            val updateSymbol = Intent(this, SymbolsPickerActivity::class.java).apply {
                putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(planEditor?.room))
                putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(getPlan()))
                putExtra("EXTRA_CATEGORY", CoreUtils.serializedCategory(openSymbolsSelect))
                // The picker is told a wall is already selected.
                putExtra("EXTRA_WALL_SELECTED", true)
                putExtra("EXTRA_CLOSE_ICON", true)
            }

            startActivityForResult(updateSymbol, 5)
            startAnimOpenFromBottom()
        }
    }

    override fun onRotateObjectClick() {
        planEditor?.performAction(PlanEditor.Action.ToggleOrientation)
    }

    override fun onSetDiagonalClick() {
        planEditor?.performAction(PlanEditor.Action.EnableConstraintEditor)
    }

    override fun onEditShapeClick() {
        // Room editing is checked first. If neither a room nor a floor is being edited, nothing
        // happens.
        if (planEditor?.isEditingRoom() == true) {
            planEditor?.requestEditShape()
        } else if (planEditor?.isEditingFloor() == true) {
            planEditor?.requestEditFreeForm()
        }
    }

    override fun onFreeFormAddCornerClick() {
        planEditor?.performAction(PlanEditor.Action.AddWallPoint)
    }

    override fun onCancelShapeClick() {
        // Cancelling uses the same path as the back button.
        onBackPressed()
    }

    override fun onFreeFormRemoveCornerClick() {
        planEditor?.performAction(PlanEditor.Action.Remove)
    }

    private fun exitShapeEditing() {
        planEditor?.performAction(PlanEditor.Action.ExitFreeFormEdition)
        updateUi()
    }

    /**
     * Setup our FormView or add a new one if this is the first creation
     */
    private fun setUpPlanEditor(baseFloor: Floor) {
        // The editor is created only once. Later calls ignore baseFloor and only rebind the view
        // and refresh the UI.
        if (planEditor == null) {
            planEditor = PlanEditor.MakeEditor(
                baseFloor,
                binding.planView.viewData,
                planEditorListener
            )

            // The sidebar or app bar choice is only made when the editor is first created.
            if (DisplayInfoUtil.isDeviceTablet()) {
                editorFormView.setIsSidebar()
            } else {
                editorFormView.showAppBar()
            }
        }

        binding.planView.setPlanEditor(planEditor)

        setPlanViewBottomMargin(resources.getDimensionPixelSize(R.dimen.editor_toolbar_height))

        // This is worked out from the editor's current floor, not from baseFloor.
        isPlanLandSurvey = planEditor?.floor?.floorType == FloorType.FloorTypeLandSurvey

        // The click listener is set again on every call, replacing the previous one.
        binding.buttonsBarScaleWire.doneScaling.setOnClickListener { planEditor?.onSetScaleButtonPressed() }

        updateUi()
    }

    private fun setUpFreeFormRoom(): PMRoom {
        val room = PMRoom.CreateRoom()

        // The !! throws if the launching intent carries no extras.
        val roomTypeExtra = intent.extras!!.getSerializable("EXTRA_ROOM_TYPE") as String?
        if (roomTypeExtra != null) {
            room.roomType = roomTypeExtra
        }

        val floorTypeExtra = CoreUtils.deserializeFloorType(intent.extras!!.getSerializable("EXTRA_FLOOR_TYPE"))
        // Prefer the floor type of the room's own floor when it has one
        room.floorType = if (room.floor != null) room.floor.floorType else floorTypeExtra
        room.roomType = roomTypeExtra

        return room
    }

}
