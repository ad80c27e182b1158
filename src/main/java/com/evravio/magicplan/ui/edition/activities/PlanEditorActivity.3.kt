package com.evravio.magicplan.ui.edition.activities

import android.content.Intent
import android.text.TextUtils
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.edition.interfaces.IContextualMenuListener
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IElevationListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.edition.interfaces.UploadCustomSymbolsTaskListener
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.KeyboardEventListener
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Preferences
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Editor screen for a plan. Its handlers forward to the PlanEditor, and onActivityResult routes
 * each returning screen by its request code.
 */
class PlanEditorActivity : FormBaseActivity(),
    PlanView.TouchEventsListener,
    IEditorToolbarListener,
    IRoomEditorToolbarListener,
    IFloorEditorToolbarListener,
    IUniversalAddListener,
    PlanActivationTask.Listener,
    BottomSheetListView.OnItemSelectedListener,
    IFloorSwitcherListener,
    IElevationListener,
    IContextualMenuListener,
    UploadCustomSymbolsTaskListener,
    BluetoothListener {

    private lateinit var binding: ActivityPlanEditorBinding

    private var planEditor: PlanEditor? = null

    private var addSymbolOnResume: Boolean = false

    private var isPlanLandSurvey: Boolean = false

    private var nextSymbol: Symbol? = null

    private var rateAppOnResume = false

    private var shouldActivatePlan = false

    private var roomType: String? = null

    fun setPlanViewBottomMargin(heightOfMargin: Int) {
        binding.planView.bottomMargin = 0
    }

    private fun setToolBar() {
        initHelpAppBar(getPlan()?.name.orEmpty())
    }

    private fun initOnClickEvents() {
        binding.addHocLayout.adHocMeasureDoneButton.setOnClickListener {
            onAdHocMeasureDoneClick()
        }

        binding.addHocLayout.addHocDelete.setOnClickListener {
                onDeleteConstraintsClick()
        }

        binding.contextualMenu.onBackgroundVisibilityContainerClick {
            onToggleBackground()
        }

        binding.floorSwitcherButton.floorSwitcherButtonCard.setOnClickListener {
            onFloorSwitcherClick()
        }

        binding.floorSwitcherScrim.setOnClickListener {
            closeFloorSwitcher()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // The editor reference is dropped only when the activity is finishing and not in free-form
        // editing. A destroy for a configuration change keeps it.
        if (!isEditingFreeForm()) {
            if (isFinishing) {
                planEditor = null
            }
        }
        super.onDestroy()
    }

    override fun onStop() {
        // Preferences are not saved while free-form editing is active. The same condition guards
        // saving in onPause and onDestroy.
        if (!isEditingFreeForm()) {
            Preferences.save()
        }
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onResume() {
        binding.planView.setShouldRender(true)
        // Converts the toolbar height from pixels to dp. For example, 112 px at density 2.0 gives
        // a margin of 56.
        binding.planView.bottomMargin =
            (getResources().getDimension(com.evravio.magicplan.R.dimen.editor_toolbar_height) / getResources().getDisplayMetrics().density).roundToInt()

        super.onResume()

        updateShowBackgroundButton()
        // The flag alone does nothing unless nextSymbol was set, which requests 4 and 5 do.
        if (addSymbolOnResume) {
            this.nextSymbol?.let { addSymbol(it) }
        }

        // Cleared after one refresh so the update runs once per request.
        if (rateAppOnResume) {
            updateUi()
            rateAppOnResume = false
        }

        rateApplication()

        // Set by a successful result for request 20. It is cleared only when a plan exists, so
        // without a plan activation stays pending for the next resume.
        if (shouldActivatePlan) {
            getPlan()?.let { plan ->
                shouldActivatePlan = false
                PlanActivationTask.run(
                    this@PlanEditorActivity,
                    plan.planId, "Symbols"
                )
            }
        }
        // Paired with popListener in onPause so pushes and pops stay balanced.
        BluetoothListener.pushListener(this)
        // Requires planEditor to be non-null at resume. A null editor throws here.
        binding.contextualMenu.onSelectionChanged(ContextMenuSource(), planEditor!!.selectedItemType)

        KeyboardEventListener(this) { isVisible: Boolean ->
            if (!isVisible) {
                clearCurrentFocus()
            }
        }
    }

    override fun onPause() {
        BluetoothListener.popListener()
        binding.planView.setShouldRender(false)
        // Read once so the same value governs saving and the progress check after super.onPause.
        val isEditFreeForm: Boolean = isEditingFreeForm()

        if (!isEditFreeForm) {
            planEditor?.let {
                // The editor saves before terminate. terminate runs only when finishing, so a
                // paused but live editor stays usable.
                it.save()
                if (isFinishing()) {
                    it.terminate()
                }
            }
            CoreUtils.savePlan(getPlan())

            if (isFinishing()) {
                // Unreferenced images are purged only on finish, after the plan is saved.
                getPlan()?.purgeUnreferencedImageFiles()
            }
        }

        super.onPause()

        if (!isEditFreeForm && isPlanLandSurvey) {
            showProgress(progress = false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        binding.planView.invalidate()
        if (!DisplayInfoUtil.isDeviceTablet()) {
            if (planEditor?.isDetailsPanelEditorEnabled() == true) {
                updateToolbarUi()
            }
        }

        when (requestCode) {
            // Any result other than 9876 restarts auto-sync and closes the editor if the current
            // floor has no rooms. 7496 also clears the selection first. A null floor never
            // finishes.
            3 -> if (resultCode == 9876) {
                onAddRoomClick()
            } else if (resultCode == 7496) {
                planEditor?.resetSelection()
                startPlanAutoSync(getPlan())
                if (planEditor?.floor?.roomCount == 0L) {
                    finish()
                }
            } else {
                startPlanAutoSync(getPlan())
                if (planEditor?.floor?.roomCount == 0L) {
                    finish()
                }
            }

            // Requests 4 and 5 share symbol handling. Request 4 adds the symbol, and request 5
            // replaces the selection through changeSymbol. The symbol is kept in nextSymbol in
            // both cases.
            4, 5 -> if (resultCode == RESULT_OK) {
                val symbol = CoreUtils.deserializeSymbol(
                    intent?.extras?.getSerializable(
                        "EXTRA_SYMBOL"
                    )
                )
                nextSymbol = symbol
                val addFree: Boolean =
                    intent?.getBooleanExtra("EXTRA_FREE", false) ?: false
                if (addFree) {
                    if (requestCode == 4) {
                        addSymbol(symbol)
                    } else {
                        planEditor?.changeSymbol(symbol)
                    }
                } else if (!AppState.isSignedIn()) {
                    val registerIntent = Intent(this, RegisterOrLogInActivity::class.java)
                    // The login result returns as request 20, which marks the plan for activation
                    // on the next resume.
                    startActivityForResult(registerIntent, 20)
                } else {
                    val isPlanActivated: Boolean =
                        intent?.getBooleanExtra("EXTRA_PLAN_ACTIVATED", false) ?: false
                    if (isPlanActivated) {
                        planEditor?.let {
                            val floor = it.floor
                            val planId = floor.plan.planId
                            onPlanActivationDone(null, planId)
                        }
                    }
                }
            }

            6 -> if (resultCode == RESULT_OK) {
                // Import a photo to draw over
                if (intent != null && intent.hasExtra("EXTRA_DRAW_OVER")) {
                    setImagePickerForImportAndDraw(true)
                    openImagePickerBottomSheet()
                } else {
                    if (intent != null && (intent.hasExtra("EXTRA_ROOM_TYPE") || intent.hasExtra(
                            "EXTRA_FILLER_TYPE"
                        ))
                    ) {
                        // Also runs when only the filler type is present, which leaves roomType
                        // null.
                        this.roomType = intent.getStringExtra("EXTRA_ROOM_TYPE")
                    }
                    if (intent != null && intent.hasExtra("EXTRA_FILLER_TYPE")) {
                        // A value of 0 starts a filler room, and any other value starts a filler
                        // wall.
                        if (intent.getIntExtra("EXTRA_FILLER_TYPE", -1) == 0) {
                            launchNewFillerRoomCreation()
                        } else {
                            onNewFillerWall()
                        }
                        binding.viewTypeSwitcher.resetState()
                    } else if (intent != null && intent.hasExtra("EXTRA_ROOM_OPTION")) {
                        this.roomType = intent.getStringExtra("EXTRA_ROOM_TYPE")
                        // An unrecognised option starts nothing, but the switcher is still reset.
                        when (intent.getStringExtra("EXTRA_ROOM_OPTION")) {
                            "square" -> launchSquareRoomCreation()
                            "capture" -> launchRoomCapture()
                            "freeform" -> launchFreeFormRoomCreation()
                        }
                        binding.viewTypeSwitcher.resetState()
                    }
                }
            }

            // Requests 2 and 1 differ only in the source label sent to tracking.
            2 -> if (resultCode == RESULT_OK) {
                planEditor?.let {
                    it.positionNewRoomOnFloor()
                    it.requestEditLastRoom()
                    startPlanAutoSync(getPlan())
                    trackNewRoomSucceeded("corners", 1)
                }
            }

            1 -> if (resultCode == RESULT_OK) {
                planEditor?.let {
                    it.positionNewRoomOnFloor()
                    it.requestEditLastRoom()
                    startPlanAutoSync(getPlan())
                    trackNewRoomSucceeded("camera", 1)
                }
            }

            7462 -> if (resultCode == RESULT_OK) {
                planEditor?.requestEditFloor()
            }

            17 -> if (intent != null) {
                val optionType: Int? = intent.getSerializableExtra("menuEntries") as Int?

                if (optionType != null) {
                    // 0 adds a partial wall, and any other non-null value splits the room.
                    if (optionType == 0)
                        planEditor?.performAction(PlanEditor.Action.AddPartialWall)
                    else
                        planEditor?.performAction(PlanEditor.Action.SplitRoom)
                }
            }

            303 -> if (resultCode == RESULT_CANCELED) {
                cancelLandSurveyFreeForm()
            } else if (resultCode == RESULT_OK) {
                updateUi()
            }

            675 -> if (resultCode == RESULT_OK) {
                planEditor?.optimizeIfNeeded()
            }

            // Runs whatever the result code is.
            1122 -> {
                planEditor?.optimizeIfNeeded()
                updateUi()
            }

            20 -> if (resultCode == RESULT_OK) {
                shouldActivatePlan = true
            }

            10209 -> if (resultCode == RESULT_OK && intent != null && intent.hasExtra("EXTRA_ROOM")) {
                onStartNewFloor(CoreUtils.deserializeRoom(intent.getSerializableExtra("EXTRA_ROOM")))
            } else if (resultCode == RESULT_CANCELED) {
                if (getPlan() != null) {
                    binding.floorSwitcher.initViewComponents(
                        getPlan()!!,
                        getPlan()?.landSurvey,
                        planEditor?.floor?.uid,
                        binding.floorSwitcherScrim,
                        this
                    )
                }
            }

            1432 -> {

                if (intent != null) {
                    // Int.MAX_VALUE means no room index. An extra that actually holds
                    // Int.MAX_VALUE is treated the same way.
                    val editedRoomIndex = if (intent.hasExtra(
                            "EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX"
                        )
                    ) intent.getIntExtra(
                        "EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX",
                        Int.MAX_VALUE
                    ) else Int.MAX_VALUE
                    // All three old values must be present before any label is touched.
                    if (intent.hasExtra("EXTRA_OLD_ROOM_TYPE") && intent.hasExtra(
                            "EXTRA_OLD_ROOM_NAME"
                        ) && intent.hasExtra(
                            "EXTRA_OLD_ROOM_LABEL"
                        )
                    ) {
                        val oldRoomType: String? = intent.getStringExtra(
                            "EXTRA_OLD_ROOM_TYPE"
                        )
                        val oldRoomName: String? = intent.getStringExtra(
                            "EXTRA_OLD_ROOM_NAME"
                        )
                        val oldRoomLabel: String? = intent.getStringExtra(
                            "EXTRA_OLD_ROOM_LABEL"
                        )

                        if (editedRoomIndex != Int.MAX_VALUE) {
                            val newRoomType: String? =
                                planEditor?.floor?.getRoomAt(editedRoomIndex)?.roomType

                            // The label is blanked only when the type changed, the name is
                            // unchanged and the old label was empty.
                            if (newRoomType != oldRoomType && planEditor?.floor
                                    ?.getRoomAt(editedRoomIndex)?.name == oldRoomName
                            ) {
                                if (TextUtils.isEmpty(oldRoomLabel)) {
                                    planEditor?.floor?.getRoomAt(editedRoomIndex)?.rawLabel = ""
                                }
                            }
                        }
                    }
                }
                // Refreshes even when no intent came back.
                updateUi()
            }

            12343212 -> {
                openFormView()
            }

            10101 -> if (resultCode == RESULT_OK && intent != null) {
                onValidateDuplicateFloor(intent)
            }
        }
    }

    override fun onPicturesReceived(photoPaths: ArrayList<String>, intent: Intent) {
        // The draw-import flag is consumed by one pick and reset, so the next pick goes through
        // the default handling. This path skips the super call.
        if (isImagePickerForImportAndDraw()) {
            handlePhotoImportDraw(photoPaths)
            setImagePickerForImportAndDraw(false)
            return
        }

        super.onPicturesReceived(photoPaths, intent)
    }
}
