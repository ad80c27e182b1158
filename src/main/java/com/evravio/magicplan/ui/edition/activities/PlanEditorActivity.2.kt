package com.evravio.magicplan.ui.edition.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.edition.helpers.TouchEventHelper
import com.evravio.magicplan.ui.edition.interfaces.IContextualMenuListener
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IElevationListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.edition.interfaces.UploadCustomSymbolsTaskListener
import com.evravio.magicplan.ui.edition.views.EditorContextAddMenu
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import kotlin.math.roundToInt

/**
 * Editor screen for one floor of a plan; on tablets the form is shown inline, on phones inside a
 * bottom sheet.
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
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var editorFormView: FormView
    private var isBottomSheetSliding = false
    private var isPlanCreatedLandSurvey = false
    private var isPlanLandSurvey = false
    private var nextSymbol: Symbol? = null
    private var duplicatePopupWindow: PopupWindow? = null

    private var touchEventHelper: TouchEventHelper? = null

    private var showActivationOnResume = false
    private var editorContextAddMenu: EditorContextAddMenu = EditorContextAddMenu()
    private var hiddenUid: String? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        touchEventHelper = TouchEventHelper()
        initLayout()
        initOnClickEvents()

        editorFormView = if (DisplayInfoUtil.isDeviceTablet()) {
            binding.planEditorFormView
        } else {
            binding.bottomSheetFormViewContainer
        }
        setFormView(editorFormView)

        var floor = CoreUtils.deserializeFloor(intent.getSerializableExtra("EXTRA_FLOOR"))
        isPlanCreatedLandSurvey = intent.getBooleanExtra("EXTRA_LAND_SURVEY_CREATED", false)
        // A room kept in the saved state takes precedence over the one passed in the intent.
        var room = savedState?.let { CoreUtils.deserializeRoom(it.getSerializable("EXTRA_ROOM")) } ?: CoreUtils.deserializeRoom(intent.getSerializableExtra("EXTRA_ROOM"))
        if (floor == null) {
            // No floor passed: build one around a new free-form room
            room = setUpFreeFormRoom()
            // Requires intent extras to be present; the !! throws when the activity was started
            // with no extras and no floor.
            floor = PrepareNewRoomActivity.getFloor(room, CoreUtils.deserializePlanData(intent.extras!!.getSerializable("EXTRA_PLAN")))
        }

        if (floor != null) {
            setUpPlanEditor(floor)
            if (DisplayInfoUtil.isDeviceTablet()) {
                val plan = plan
                setActionBarTitle(plan?.name)
            }
        }

        val duplicateBottomSheet: GenericBottomSheetView = binding.duplicateBottomSheet
        duplicateBottomSheet.setScrim(binding.scrim)

        updateToolbarUi()

        if (!Session.isPlanActivated(plan?.planId)) {
            // Block screenshots while the plan is not activated
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        if (savedState != null) {
            // The action below is read from this restored intent, so after recreation it sees the
            // intent as it was saved rather than the launch intent.
            val oldIntent = savedState.getParcelable<Intent>("intent")
            if (oldIntent != null) {
                intent = oldIntent
            }
            nextSymbol = CoreUtils.deserializeSymbol(savedState.getSerializable("nextSymbol"))
            showActivationOnResume = savedState.getBoolean("showActivationOnResume")
        }

        val action = intent.getSerializableExtra("EXTRA_ACTION") as String?
        if (action != null) {
            when (action) {
                "ACTION_ON_NEW_ROOM" -> {
                    room = CoreUtils.deserializeRoom(intent.getSerializableExtra("EXTRA_ROOM"))
                    onStartNewFloor(room)
                }

                "EXTRA_START_FREEFORM_ROOM" -> {
                    val initialTransf = PlanView.Transformation().apply {
                        // A free-form room starts from a fixed scale of 100 with no offset instead
                        // of the view's current transformation.
                        mScaleFactor = 100f
                        mOffsetX = 0f
                        mOffsetY = 0f
                    }
                    binding.planView.setOriginalTransformation(initialTransf)
                    room = setUpFreeFormRoom()
                    planEditor?.floor?.addRoom(room)
                    planEditor?.requestEditFreeForm(room)
                }

                "EXTRA_START_SQUARE_ROOM" -> {
                    val roomType: String? = intent.getStringExtra("EXTRA_ROOM_TYPE")
                    val roomRotation: String? = intent.getStringExtra("EXTRA_ROOM_LABEL")
                    planEditor?.createRoom(roomType, roomRotation)
                    // Deferred to the plan view's message queue, so it runs after onCreate
                    // returns.
                    binding.planView.post {
                        // selectedItemIndex must be non-null by now, or the !! throws.
                        var createdRoom = planEditor?.floor?.getRoomAt(planEditor?.selectedItemIndex!!)
                        planEditor?.requestEditLastRoom()
                        crashlyticsLogPlanRoomCount(createdRoom?.floor?.plan)
                        updateUi()
                    }
                }
            }

            // Remove the handled action from the intent
            val it = intent
            it.removeExtra("EXTRA_ACTION")
            intent = it
        }

        if (isPlanLandSurvey) {
            // Display activation form if the plan is not activated
            if (!Session.isPlanActivated(plan?.planId)) {
                promptUserPlanActivation("Symbols")
            }
        }

        if (!Session.isPlanActivated(plan?.planId)) {
            // Block screenshots while the plan is not activated
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        hiddenUid = intent.getStringExtra("unhideUid")

        editorContextAddMenu.setScrim(binding.contextualAddScrim)
        editorContextAddMenu.listener = this

        val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            // Makes the collapse handling run once per collapse; reaching the expanded or hidden
            // state resets it.
            var collapsed = false

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any settled state ends the slide started in onSlide.
                isBottomSheetSliding = false
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (!collapsed) {
                            collapsed = true
                            // Matches the sheet's peek height, so the plan is laid out above the
                            // collapsed sheet; a 2000 px screen gives 1000.
                            val bottomMarginPx = DisplayInfoUtil.getScreenHeight() / 2
                            binding.planView.bottomMargin = bottomMarginPx
                            setContextMenuBottomMargin(bottomMarginPx)
                            binding.contextualMenu.setBottomSheetOpen(true)
                            binding.contextualMenu.resetToolbarVisibility()
                            binding.planView.applyBestScaleAndOffset(true)
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> collapsed = false
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        collapsed = false
                        val bottomMarginPx =
                            (resources.getDimension(R.dimen.editor_toolbar_height) / resources.displayMetrics.density).roundToInt()
                        binding.planView.bottomMargin = bottomMarginPx
                        closeFormView()
                        hideFormView()
                        setContextMenuBottomMargin(0)
                        binding.contextualMenu.setBottomSheetOpen(false)
                        binding.contextualMenu.resetToolbarVisibility()
                        binding.planView.applyBestScaleAndOffset(true)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // An offset of 1 is the fully expanded sheet; every other offset counts as
                // sliding.
                if (slideOffset != 1f) {
                    isBottomSheetSliding = true
                    bottomSheet.clearFocus()
                }
            }
        }

        editorFormView.setHostListener(this)
        updateSidebarInfo()

        // The sheet starts hidden, and its peek height equals the margin applied on collapse.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetFormView).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            setBottomSheetCallback(bottomSheetCallback)
            peekHeight = DisplayInfoUtil.getScreenHeight() / 2
        }

        // Throws if no plan was loaded by this point.
        binding.floorSwitcher.initViewComponents(plan!!, plan?.landSurvey, floor?.uid, binding.floorSwitcherScrim, this)
        binding.floorSwitcherButton.floorSwitcherButtonText.visibility =
            if (DisplayInfoUtil.isDeviceTablet()) View.VISIBLE else View.GONE

        updateFloorSwitcherButton()

        // Tapping the scrim closes the duplicate popup and hides the scrim itself.
        binding.duplicateRoomScrim.setOnClickListener { v ->
            duplicatePopupWindow?.dismiss()
            v.visibility = View.GONE
        }
    }

    private fun initLayout() {
        // The binding is inflated here, so initLayout must run before anything in onCreate touches
        // binding.
        binding = ActivityPlanEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolBar()
        binding.contextualMenu.setListener(this)

        binding.planView.isClickable = true
        binding.planView.setListener(this)

        binding.addWallSheet.setScrim(binding.scrim)

        binding.viewTypeSwitcher.listener = this

        displayContextMenu(true)

        binding.viewTypeSwitcher.setSnackBarRootView(binding.root)

        displayFloorAndElevationSwitcherContainer(true)

        // On tablets the switcher container loses its top and end constraints, leaving the rest of
        // its layout constraints in place.
        if (DisplayInfoUtil.isDeviceTablet()) {
            val container = binding.planViewContainer
            ConstraintSet().apply {
                clone(container)
                clear(binding.floorAndElevationSwitcherContainer.id, ConstraintSet.TOP)
                clear(binding.floorAndElevationSwitcherContainer.id, ConstraintSet.END)
                applyTo(container)
            }
        }
        updateLayout()
    }

}
