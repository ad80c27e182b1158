/*
 * Hosts the 2D plan editor: a native PlanEditor holds the floor or room being edited, PlanView
 * draws it and passes gestures here, and this activity turns toolbar, menu and gesture events into
 * PlanEditor actions or requests. The editor calls back through the inner PlanEditorListener,
 * which refreshes the layout, toolbars and details form, shows confirmation dialogs and opens the
 * dimension picker. Results from the room-creation, symbol-picker, floor and sign-in screens come
 * back through onActivityResult, keyed by the companion's request codes. Fields such as
 * isUpdatingRoomData, nextSymbol and the on-resume flags carry work across those callbacks and
 * lifecycle steps, and updateUi must run after an editor change for the views to follow. Outside
 * free-form editing, onPause saves the editor and the plan.
 */
package com.evravio.magicplan.ui.edition.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.core.extensions.isValueInBoundaries
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.DelegatedEditorOperation
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PlanEditor.Action
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.TouchEvent
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity
import com.evravio.magicplan.ui.account.fragments.UploadFragment
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity
import com.evravio.magicplan.ui.common.activities.AddRoomOptionsActivity
import com.evravio.magicplan.ui.common.activities.FloorPickerActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent
import com.evravio.magicplan.ui.dimensions.models.LaserConnectedAnalyticsContext
import com.evravio.magicplan.ui.dimensions.models.Setting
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
import com.evravio.magicplan.ui.edition.views.ElevationSwitcher
import com.evravio.magicplan.ui.edition.views.ElevationSwitcher.ElevationState
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import com.evravio.magicplan.ui.plans.interfaces.IEditorContextMenuSource
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.ui.views.KeyboardEventListener
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.StringUtil
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * The activity registers itself for the plan view, the toolbars, the floor switcher, the bottom
 * sheet list, the contextual menu and the activation task, so all of their callbacks arrive on
 * this one instance.
 *
 * Editor screen for one floor of a plan; on tablets the form is shown inline, on phones inside a
 * bottom sheet.
 *
 * Editor screen for a plan. Its handlers forward to the PlanEditor, and onActivityResult routes
 * each returning screen by its request code.
 */
class PlanEditorActivity : FormBaseActivity(), PlanView.TouchEventsListener, IEditorToolbarListener,
    IRoomEditorToolbarListener, IFloorEditorToolbarListener, IUniversalAddListener, PlanActivationTask.Listener,
    BottomSheetListView.OnItemSelectedListener, IFloorSwitcherListener, IElevationListener,
    IContextualMenuListener, UploadCustomSymbolsTaskListener, BluetoothListener {

    /**
     * Assigned in initLayout, which onCreate calls before any view is read; views are reached
     * through this binding.
     */
    private lateinit var binding: ActivityPlanEditorBinding

    /**
     * Popup with the three duplicate options; rebuilt on each showDuplicateRoomMenu call and
     * dismissed by the scrim, the universal add button or toggleDuplicatePicker.
     */
    private var duplicatePopupWindow: PopupWindow? = null
    /**
     * Root view inflated from duplicate_room_menu; each of its option containers performs a
     * duplicate action and then clicks the scrim to close the popup.
     */
    private var duplicateMenuView: View? = null
    /**
     * Set when the sign-in screen launched with request code 20 returns RESULT_OK; onResume clears
     * it and starts PlanActivationTask with the "Symbols" origin.
     */
    var shouldActivatePlan = false

    /**
     * Open on the specified tab.
     */
    private var openTabAtIndex: Int? = null

    /**
     * Indicates if the details text fields currently have focus.
     */
    private var isDetailsTextFieldFocused = false

    /**
     * Indicates that the plan is a land survey.
     */
    private var isPlanLandSurvey = false

    /**
     * To know if the plan was created thru Land survey feature
     */
    private var isPlanCreatedLandSurvey = false

    /**
     * Tells the activity that we are currently updating the room data.
     */
    private var isUpdatingRoomData = false

    /**
     * Room type chosen on the add-room options screen, read by the square, free-form, filler and
     * capture launchers; it stays null when the result carries no room type.
     */
    private var roomType: String? = null

    /**
     * Created in onCreate; turns the two MotionEvents of a scroll into the previous touch, current
     * touch and touch state that onScroll passes to PlanEditor.onPan.
     */
    private var touchEventHelper: TouchEventHelper? = null

    /**
     * Receives the native editor's callbacks; handed to PlanEditor.MakeEditor in setUpPlanEditor.
     */
    private var planEditorListener = PlanEditorListener()
    /**
     * Popup menu of the universal add button; onCreate gives it its scrim and this activity as
     * listener.
     */
    private var editorContextAddMenu = EditorContextAddMenu()
    /**
     * Points at either the tablet side panel or the form inside the phone bottom sheet, chosen in
     * onCreate; setUpPlanEditor calls into it, so it must be assigned before the editor is built.
     */
    private lateinit var editorFormView: FormView

    /**
     * Tab last selected in the details form; getSidebarBundle reopens it when no openTabAtIndex is
     * pending, and hideFormView resets it to 0.
     */
    private var currentlySelectedFormTab = 0

    private var fillOptionIntent: Intent? = null
    private var roomTypeOptionIntent: Intent? = null
    /**
     * Drives the phone details sheet; onCreate creates it in the hidden state with a half-screen
     * peek height.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var hiddenUid: String? = null
    /**
     * Set by onSetDiagonal and cleared by onSetDistanceClick while a room is edited; mirrors the
     * flag handed to onActivateConstraint.
     */
    var isSetDiagonal = false

    /**
     * Symbol returned by the symbols picker, kept so it can still be added after sign-in or plan
     * activation; written to the saved instance state and read back in onCreate.
     */
    private var nextSymbol: Symbol? = null

    /**
     * Indicates that the bottom sheet is being dragged.
     */
    private var isBottomSheetSliding = false

    /**
     * If this is true, we want to open the details tab when leaving 3d.
     */
    private var openDetailsWhenExiting3d = false

    /**
     * Tells the activity that it should add a symbol when resuming.
     */
    private var addSymbolOnResume = false

    /**
     * Indicates if the activation option should be shown on resume.
     */
    private var showActivationOnResume = false

    /**
     * Set once the in-app review flow has been launched; the next onResume runs updateUi and
     * clears it.
     */
    private var rateAppOnResume = false

    /**
     * Native editor for the current floor or room; created once in setUpPlanEditor and dropped in
     * onDestroy only when finishing outside free-form editing. Calls through ?. do nothing while
     * it is null.
     */
    private var planEditor: PlanEditor? = null

    private var positionMapSnackbar: Snackbar? = null

    // Opens the 3D view once the plan is activated.
    private val activationListenerFor3d = PlanActivationTask.Listener { request, success ->
        if (Session.isPlanActivated(success)) {
            // Shows the 3D view in the bottom fragment container, the same id as
            // FRAGMENT_BOTTOM_CONTAINER_ID.
            launch3dView(plan, R.id.fragment_bottom_container)
        }
    }

    /**
     * Order matters here: initLayout builds the binding, editorFormView and formView are picked
     * before setUpPlanEditor uses them, the editor exists before the saved intent and EXTRA_ACTION
     * are handled, and the bottom sheet and floor switcher are wired last because they read the
     * plan through the editor.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Must exist before any scroll gesture arrives; onScroll pans nothing while it is null.
        touchEventHelper = TouchEventHelper()
        initLayout()
        initOnClickEvents()

        // Tablets show the form inline beside the plan; phones use the copy inside the bottom
        // sheet.
        editorFormView = if (DisplayInfoUtil.isDeviceTablet()) {
            binding.planEditorFormView
        } else {
            binding.bottomSheetFormViewContainer
        }
        // formView is the base-class handle to the form; pointing it at the same view lets
        // inherited code act on the visible one.
        formView = editorFormView

        // Floor sent by the launcher; null when the caller sent only a plan.
        var floor = CoreUtils.deserializeFloor(intent.getSerializableExtra("EXTRA_FLOOR"))
        isPlanCreatedLandSurvey = intent.getBooleanExtra("EXTRA_LAND_SURVEY_CREATED", false)
        // A room stored in the saved instance state wins over the one in the intent, so a
        // recreated activity gets back the room onSaveInstanceState stored while a room was
        // edited.
        var room = savedState?.let { CoreUtils.deserializeRoom(it.getSerializable("EXTRA_ROOM")) } ?: CoreUtils.deserializeRoom(intent.getSerializableExtra("EXTRA_ROOM"))
        if (floor == null) {
            // No floor passed: build one around a new free-form room
            room = setUpFreeFormRoom()
            // The new floor is built around the free-form room and the plan from EXTRA_PLAN;
            // extras are dereferenced with !!, so they must be present on this path.
            floor = PrepareNewRoomActivity.getFloor(room, CoreUtils.deserializePlanData(intent.extras!!.getSerializable("EXTRA_PLAN")))
        }

        // Still null only if getFloor returned null; no editor is built then.
        if (floor != null) {
            setUpPlanEditor(floor)
            if (DisplayInfoUtil.isDeviceTablet()) {
                val plan = plan
                // Tablets show the plan name as the action bar title.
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
            // onSaveInstanceState stores the intent after EXTRA_ACTION has been removed from it,
            // so restoring it here keeps an action that was already handled from running again
            // after recreation.
            val oldIntent = savedState.getParcelable<Intent>("intent")
            if (oldIntent != null) {
                intent = oldIntent
            }
            // Restores a symbol picked before recreation so onPlanActivationDone or onResume can
            // still add it.
            nextSymbol = CoreUtils.deserializeSymbol(savedState.getSerializable("nextSymbol"))
            showActivationOnResume = savedState.getBoolean("showActivationOnResume")
        }

        // One-shot command from the launcher; each branch starts a different kind of room
        // creation.
        val action = intent.getSerializableExtra("EXTRA_ACTION") as String?
        if (action != null) {
            when (action) {
                "ACTION_ON_NEW_ROOM" -> {
                    // Reread from the intent here, replacing any room taken from the saved state.
                    room = CoreUtils.deserializeRoom(intent.getSerializableExtra("EXTRA_ROOM"))
                    onStartNewFloor(room)
                }

                "EXTRA_START_FREEFORM_ROOM" -> {
                    // Resets the plan view to a scale factor of 100 with zero offsets before
                    // free-form creation starts, so it begins from a fixed view transform.
                    val initialTransf = PlanView.Transformation().apply {
                        mScaleFactor = 100f
                        mOffsetX = 0f
                        mOffsetY = 0f
                    }
                    binding.planView.setOriginalTransformation(initialTransf)
                    room = setUpFreeFormRoom()
                    // The empty room is added to the floor first; requestEditFreeForm then edits
                    // that room.
                    planEditor?.floor?.addRoom(room)
                    planEditor?.requestEditFreeForm(room)
                }

                "EXTRA_START_SQUARE_ROOM" -> {
                    val roomType: String? = intent.getStringExtra("EXTRA_ROOM_TYPE")
                    val roomRotation: String? = intent.getStringExtra("EXTRA_ROOM_LABEL")
                    // The editor creates the room from the type and the label extra; its selection
                    // is read in the posted block, after the plan view has been laid out.
                    planEditor?.createRoom(roomType, roomRotation)
                    binding.planView.post {
                        // Reads the room at the editor's selected index; the !! requires a
                        // selection index at this point.
                        var createdRoom = planEditor?.floor?.getRoomAt(planEditor?.selectedItemIndex!!.toLong())
                        planEditor?.requestEditLastRoom()
                        // Records the plan's room count as a Crashlytics custom key.
                        crashlyticsLogPlanRoomCount(createdRoom?.floor?.plan)
                        updateUi()
                    }
                }
            }

            // Remove the handled action from the intent
            val it = intent
            // Removing the extra and reassigning the intent means the intent later saved by
            // onSaveInstanceState no longer carries the action.
            it.removeExtra("EXTRA_ACTION")
            intent = it
        }

        // isPlanLandSurvey was set by setUpPlanEditor from the floor type; a land-survey plan that
        // is not activated gets the purchase prompt as soon as it opens.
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

        editorContextAddMenu.scrim = binding.contextualAddScrim
        editorContextAddMenu.listener = this

        // Phone sheet handling: collapsing gives the plan the upper half of the screen, hiding
        // restores the toolbar margin and closes the form.
        val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            // Keeps repeated STATE_COLLAPSED reports from re-applying the margin and refit;
            // expanding or hiding clears it so the next collapse applies them again.
            var collapsed = false

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                isBottomSheetSliding = false
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (!collapsed) {
                            collapsed = true
                            // The plan keeps the upper half: on a 2400 px screen the bottom margin
                            // becomes 1200 px, the same as the sheet's peek height.
                            val bottomMarginPx = DisplayInfoUtil.getScreenHeight() / 2
                            binding.planView.setBottomMargin(bottomMarginPx)
                            setContextMenuBottomMargin(bottomMarginPx)
                            binding.contextualMenu.isBottomSheetOpen = true
                            binding.contextualMenu.resetToolbarVisibility()
                            // Refits the plan into the smaller area with animation.
                            binding.planView.applyBestScaleAndOffset(true)
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> collapsed = false
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        collapsed = false
                        // getDimension returns pixels, and dividing by density gives the toolbar
                        // height in dp: 168 px at density 3.0 gives 56.
                        val bottomMarginPx =
                            (resources.getDimension(R.dimen.editor_toolbar_height) / resources.displayMetrics.density).roundToInt()
                        binding.planView.setBottomMargin(bottomMarginPx)
                        // On phones hiding the sheet is what closes the form: closeFormView sees
                        // the sheet already hidden, skips changing its state and refreshes the
                        // toolbar, then hideFormView removes the form and turns off the details
                        // panel editor.
                        closeFormView()
                        hideFormView()
                        setContextMenuBottomMargin(0)
                        binding.contextualMenu.isBottomSheetOpen = false
                        binding.contextualMenu.resetToolbarVisibility()
                        binding.planView.applyBestScaleAndOffset(true)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // An offset of 1 is the fully expanded sheet; every other offset counts as
                // sliding. A finger dragging the sheet takes the focus off its fields; the sheet
                // opening by itself leaves it (Add item > Note puts it in the note).
                if (slideOffset != 1f) {
                    isBottomSheetSliding = true
                    if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheet.clearFocus()
                    }
                }
            }
        }

        // The form reports back through this activity; openFormView sets it again if it has been
        // cleared.
        editorFormView.hostListener = this
        // Fills the form only when the editor already has a form session.
        updateSidebarInfo()

        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetFormView).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            setBottomSheetCallback(bottomSheetCallback)
            // Peek height is half the screen, the same split the collapsed callback gives the
            // plan.
            peekHeight = DisplayInfoUtil.getScreenHeight() / 2
        }

        // plan is read through the editor built above and must be non-null here because of the !!.
        binding.floorSwitcher.initViewComponents(plan!!, plan?.landSurvey, floor?.uid, binding.floorSwitcherScrim, this)
        binding.floorSwitcherButton.floorSwitcherButtonText.visibility =
            if (DisplayInfoUtil.isDeviceTablet()) View.VISIBLE else View.GONE

        updateFloorSwitcherButton()

        // Tapping the scrim outside the duplicate popup dismisses it and hides the scrim; the
        // popup's own options reuse this by calling performClick.
        binding.duplicateRoomScrim.setOnClickListener { v ->
            duplicatePopupWindow?.dismiss()
            v.visibility = View.GONE
        }
    }

    /**
     * Inflates the binding and wires the contextual menu, plan view and view-type switcher to this
     * activity. It runs before planEditor exists, so updateLayout and the visibility helpers see a
     * null editor here.
     */
    private fun initLayout() {
        binding = ActivityPlanEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolBar()
        binding.contextualMenu.listener = this

        binding.planView.isClickable = true
        binding.planView.listener = this

        binding.addWallSheet.setScrim(binding.scrim)

        binding.viewTypeSwitcher.listener = this

        displayContextMenu(true)

        binding.viewTypeSwitcher.snackBarRootView = binding.root

        displayFloorAndElevationSwitcherContainer(true)

        // On tablets the switcher container loses its top and end constraints, leaving it placed
        // by its remaining ones.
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

    fun setPlanViewBottomMargin(heightOfMargin: Int) {
        binding.planView.setBottomMargin(0)
    }

    private fun setToolBar() {
        // The action bar shows the plan name, or an empty title while no plan is loaded.
        initHelpAppBar(plan?.name.orEmpty())
    }

    /**
     * Click handlers for views that don't report through a listener interface: the ad-hoc measure
     * bar, the background toggle, the floor switcher and the rotate bar.
     */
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

        // Ends floor rotation; updateUi then hides the rotate bar and restores the menu.
        binding.viewEditorBarRotate.doneRotate.setOnClickListener {
            planEditor?.performAction(Action.EndRotateFloor)
            updateUi()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The editor reference is dropped only when finishing outside free-form editing; in that case
     * onPause has already terminated it.
     */
    override fun onDestroy() {
        if (!isEditingFreeForm()) {
            if (isFinishing) {
                planEditor = null
            }
        }
        super.onDestroy()
    }

    /**
     * Preferences are saved on each stop except during free-form editing.
     */
    override fun onStop() {
        if (!isEditingFreeForm()) {
            Preferences.save()
        }
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Resumes rendering, resets the plan's bottom margin to the toolbar height in dp, then replays
     * work deferred while the activity was away: a pending symbol, a refresh after the review
     * dialog, and plan activation after sign-in.
     */
    override fun onResume() {
        binding.planView.shouldRender = true
        binding.planView.setBottomMargin(
            (getResources().getDimension(com.evravio.magicplan.R.dimen.editor_toolbar_height) / getResources().getDisplayMetrics().density).roundToInt())

        super.onResume()

        updateShowBackgroundButton()
        if (addSymbolOnResume) {
            // Set by onPlanActivationDone when activation finished while the activity was not
            // running.
            this.nextSymbol?.let { addSymbol(it) }
        }

        if (rateAppOnResume) {
            updateUi()
            rateAppOnResume = false
        }

        // Runs on each resume; rateApplication stops asking once the did_show_rating preference is
        // set.
        rateApplication()

        if (shouldActivatePlan) {
            plan?.let { plan ->
                shouldActivatePlan = false
                // Starts activation for the current plan with the "Symbols" origin, once per
                // sign-in result.
                PlanActivationTask.run(
                    this@PlanEditorActivity,
                    plan.planId, "Symbols"
                )
            }
        }
        // Paired with popListener in onPause, so laser readings reach this activity only between
        // resume and pause.
        BluetoothListener.pushListener(this)
        // planEditor!! requires the editor built in onCreate; refreshes the contextual menu for
        // the current selection.
        binding.contextualMenu.onSelectionChanged(ContextMenuSource(), planEditor!!.selectedItemType)

        // When the soft keyboard hides, focus is cleared from the form field.
        KeyboardEventListener(this) { isVisible: Boolean ->
            if (!isVisible) {
                clearCurrentFocus()
            }
        }
    }

    /**
     * Stops rendering and, outside free-form editing, saves the editor state and the plan. When
     * finishing, the editor is also terminated and image files the plan no longer references are
     * purged.
     */
    override fun onPause() {
        BluetoothListener.popListener()
        binding.planView.shouldRender = false
        val isEditFreeForm: Boolean = isEditingFreeForm()

        if (!isEditFreeForm) {
            planEditor?.let {
                it.save()
                if (isFinishing()) {
                    it.terminate()
                }
            }
            CoreUtils.savePlan(plan)

            if (isFinishing()) {
                plan?.purgeUnreferencedImageFiles()
            }
        }

        super.onPause()

        // Land-survey plans clear any progress indicator when pausing.
        if (!isEditFreeForm && isPlanLandSurvey) {
            showProgress(false)
        }
    }

    /**
     * Every result first redraws the plan and, on phones with the details panel editor on,
     * refreshes the toolbar; the request code then picks the handling. Codes without a branch only
     * reach the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        binding.planView.invalidate()
        if (!DisplayInfoUtil.isDeviceTablet()) {
            if (planEditor?.isDetailsPanelEditorEnabled() == true) {
                updateToolbarUi()
            }
        }

        when (requestCode) {
            // Any result other than RESULT_ADD_ROOM restarts auto-sync and closes the editor if the
            // current floor has no rooms. ROOM_DESTROYED also clears the selection first. A null
            // floor never finishes.
            REQUEST_EDIT_ROOM -> if (resultCode == RESULT_ADD_ROOM) {
                onAddRoomClick()
            } else if (resultCode == ROOM_DESTROYED) {
                planEditor?.resetSelection()
                plan?.let { startPlanAutoSync(it) }
                if (planEditor?.floor?.roomCount == 0L) {
                    finish()
                }
            } else {
                plan?.let { startPlanAutoSync(it) }
                if (planEditor?.floor?.roomCount == 0L) {
                    finish()
                }
            }

            // Both symbol requests share symbol handling. REQUEST_ADD_SYMBOL adds the symbol, and
            // REQUEST_CHANGE_SYMBOL replaces the selection through changeSymbol. The symbol is kept
            // in nextSymbol in both cases.
            REQUEST_ADD_SYMBOL, REQUEST_CHANGE_SYMBOL -> if (resultCode == RESULT_OK) {
                // The picked symbol comes back serialized in EXTRA_SYMBOL.
                val symbol = CoreUtils.deserializeSymbol(
                    intent?.extras?.getSerializable(
                        "EXTRA_SYMBOL"
                    )
                )
                nextSymbol = symbol
                val addFree: Boolean =
                    intent?.getBooleanExtra("EXTRA_FREE", false) ?: false
                // With EXTRA_FREE set the symbol is applied at once; otherwise it waits in
                // nextSymbol for sign-in or activation.
                if (addFree) {
                    if (requestCode == REQUEST_ADD_SYMBOL) {
                        addSymbol(symbol)
                    } else {
                        planEditor?.changeSymbol(symbol)
                    }
                } else if (!AppState.isSignedIn()) {
                    // Signed-out users sign in first; request code 20 comes back below and sets
                    // shouldActivatePlan.
                    val registerIntent = Intent(this, RegisterOrLogInActivity::class.java)
                    startActivityForResult(registerIntent, 20)
                } else {
                    val isPlanActivated: Boolean =
                        intent?.getBooleanExtra("EXTRA_PLAN_ACTIVATED", false) ?: false
                    // When the picker reports the plan activated, onPlanActivationDone adds
                    // nextSymbol now or on resume.
                    if (isPlanActivated) {
                        planEditor?.let {
                            val floor = it.floor
                            val planId = floor.plan.planId
                            onPlanActivationDone(null, planId)
                        }
                    }
                }
            }

            REQUEST_CODE_ADD_ROOM_OPTIONS -> if (resultCode == RESULT_OK) {
                // Import a photo to draw over
                if (intent != null && intent.hasExtra("EXTRA_DRAW_OVER")) {
                    isImagePickerForImportAndDraw = true
                    openImagePickerBottomSheet()
                } else {
                    // Either key means a room type may have been chosen; getStringExtra gives null
                    // if only the filler key is present.
                    if (intent != null && (intent.hasExtra("EXTRA_ROOM_TYPE") || intent.hasExtra(
                            "EXTRA_FILLER_TYPE"
                        ))
                    ) {
                        this.roomType = intent.getStringExtra("EXTRA_ROOM_TYPE")
                    }
                    if (intent != null && intent.hasExtra("EXTRA_FILLER_TYPE")) {
                        // Filler type 0 creates a filler room; any other value creates a filler
                        // wall.
                        if (intent.getIntExtra("EXTRA_FILLER_TYPE", -1) == 0) {
                            launchNewFillerRoomCreation()
                        } else {
                            onNewFillerWall()
                        }
                        // The view-type switcher returns to its initial state once creation
                        // starts.
                        binding.viewTypeSwitcher.resetState()
                    } else if (intent != null && intent.hasExtra("EXTRA_ROOM_OPTION")) {
                        this.roomType = intent.getStringExtra("EXTRA_ROOM_TYPE")
                        when (intent.getStringExtra("EXTRA_ROOM_OPTION")) {
                            "square" -> launchSquareRoomCreation()
                            "capture" -> launchRoomCapture()
                            "freeform" -> launchFreeFormRoomCreation()
                        }
                        binding.viewTypeSwitcher.resetState()
                    }
                }
            }

            // The two new-room requests differ only in the source label sent to tracking.
            REQUEST_NEW_ROOM_FREEFORM -> if (resultCode == RESULT_OK) {
                planEditor?.let {
                    it.positionNewRoomOnFloor()
                    it.requestEditLastRoom()
                    plan?.let { startPlanAutoSync(it) }
                    trackNewRoomSucceeded("corners", 1)
                }
            }

            REQUEST_NEW_ROOM_CAPTURE -> if (resultCode == RESULT_OK) {
                planEditor?.let {
                    it.positionNewRoomOnFloor()
                    it.requestEditLastRoom()
                    plan?.let { startPlanAutoSync(it) }
                    trackNewRoomSucceeded("camera", 1)
                }
            }

            REQUEST_FIRST_ASSEMBLY -> if (resultCode == RESULT_OK) {
                // Switches the editor back to floor editing.
                planEditor?.requestEditFloor()
            }

            REQUEST_CODE_SPLIT_ROOM -> if (intent != null) {
                // menuEntries holds the chosen option: 0 adds a partial wall, any other value
                // splits the room, and a missing value does nothing.
                val optionType: Int? = intent.getSerializableExtra("menuEntries") as Int?

                if (optionType != null) {
                    if (optionType == 0)
                        planEditor?.performAction(PlanEditor.Action.AddPartialWall)
                    else
                        planEditor?.performAction(PlanEditor.Action.SplitRoom)
                }
            }

            // A cancelled land-survey free-form screen makes the editor run RemoveSilent on the
            // current selection.
            REQUEST_LAND_SURVEY_FREE_FORM -> if (resultCode == RESULT_CANCELED) {
                cancelLandSurveyFreeForm()
            } else if (resultCode == RESULT_OK) {
                updateUi()
            }

            REQUEST_APPLY_TO -> if (resultCode == RESULT_OK) {
                // The editor optimizes only when the apply-to screen returns OK.
                planEditor?.optimizeIfNeeded()
            }

            REQUEST_OPEN_ANNOTATION -> {
                // After an annotation screen, whatever its result, the editor optimizes if needed
                // and the UI refreshes.
                planEditor?.optimizeIfNeeded()
                updateUi()
            }

            // Request code 20 is the sign-in launch from the symbol branch above; activation is
            // deferred to onResume through shouldActivatePlan.
            20 -> if (resultCode == RESULT_OK) {
                shouldActivatePlan = true
            }

            // A returned room starts the new floor; a cancel rebuilds the floor switcher list
            // around the current floor.
            REQUEST_CODE_FLOOR_ASSEMBLY -> if (resultCode == RESULT_OK && intent != null && intent.hasExtra("EXTRA_ROOM")) {
                onStartNewFloor(CoreUtils.deserializeRoom(intent.getSerializableExtra("EXTRA_ROOM")))
            } else if (resultCode == RESULT_CANCELED) {
                if (plan != null) {
                    binding.floorSwitcher.initViewComponents(
                        plan!!,
                        plan?.landSurvey,
                        planEditor?.floor?.uid,
                        binding.floorSwitcherScrim,
                        this
                    )
                }
            }

            REQUEST_CODE_ROOM_INFO -> {

                if (intent != null) {
                    // Int.MAX_VALUE marks a missing room index, and the label check below is
                    // skipped for it.
                    val editedRoomIndex = if (intent.hasExtra(
                            "EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX"
                        )
                    ) intent.getIntExtra(
                        "EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX",
                        Int.MAX_VALUE
                    ) else Int.MAX_VALUE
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
                                planEditor?.floor?.getRoomAt(editedRoomIndex.toLong())?.roomType

                            // When the room type changed but the name did not, and the room had no
                            // label before, its raw label is cleared; for example old type
                            // kitchen, new type bedroom, same name and an empty old label give
                            // rawLabel "".
                            if (newRoomType != oldRoomType && planEditor?.floor
                                    ?.getRoomAt(editedRoomIndex.toLong())?.name == oldRoomName
                            ) {
                                if (TextUtils.isEmpty(oldRoomLabel)) {
                                    planEditor?.floor?.getRoomAt(editedRoomIndex.toLong())?.rawLabel = ""
                                }
                            }
                        }
                    }
                }
                updateUi()
            }

            REQUEST_CODE_OPEN_STATISTICS -> {
                // Coming back from statistics reopens the details form.
                openFormView()
            }

            REQUEST_CODE_DUPLICATE_FLOOR -> if (resultCode == RESULT_OK && intent != null) {
                onValidateDuplicateFloor(intent)
            }
        }
    }

    /**
     * Photos picked for draw-over go to the background import; the flag is cleared so later picks
     * reach the base handler.
     */
    override fun onPicturesReceived(photoPaths: ArrayList<String>, intent: Intent) {
        if (isImagePickerForImportAndDraw) {
            handlePhotoImportDraw(photoPaths)
            isImagePickerForImportAndDraw = false
            return
        }

        super.onPicturesReceived(photoPaths, intent)
    }

    override fun getPlanEditorContext(): Context = applicationContext

    /**
     * Phones only: moves the contextual menu up by the given margin so it sits above the collapsed
     * sheet; 0 puts it back when the sheet hides.
     */
    fun setContextMenuBottomMargin(heightOfMargin: Int) {
        if (!DisplayInfoUtil.isDeviceTablet()) {
            val params = binding.contextualMenu.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, heightOfMargin)
            binding.contextualMenu.layoutParams = params
        }
    }


    /**
     * Copies the first picked photo into the plan folder as the floor's background, named by the
     * floor type's swig value: a value of 1 gives basePath/background1.png. Only after a
     * successful copy is the picked file deleted and a scale added.
     */
    private fun handlePhotoImportDraw(resultPaths: ArrayList<String>?) {
        val currentFloor = planEditor!!.floor
        if (resultPaths != null && resultPaths.isNotEmpty()) {
            val basePath = plan!!.basePath
            val backgroundFileName = basePath + File.separator + "background" + currentFloor.floorType
                .swigValue() + ".png"
            if (Utils.copyfile(resultPaths[0], backgroundFileName)) {
                File(resultPaths[0]).delete()
                planEditor?.addScale()
                updateUi()
            }
        } else {
            Logger.logDebug("Error from ImagePicker")
        }
    }

    /**
     * Stores the intent (with EXTRA_ACTION already removed), the pending symbol and the activation
     * flag for onCreate; the room goes in only while a room is edited, and onCreate reads it back
     * as EXTRA_ROOM.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("intent", intent)
        if (nextSymbol != null) {
            outState.putSerializable("nextSymbol", CoreUtils.serializedSymbol(nextSymbol!!))
        }
        outState.putBoolean("showActivationOnResume", showActivationOnResume)
        if (planEditor != null && planEditor!!.isEditingRoom) {
            outState.putSerializable("EXTRA_ROOM", CoreUtils.serializedRoom(planEditor?.room))
            outState.putSerializable("EXTRA_ROOM_EDITOR", CoreUtils.serializedPlanEditor(planEditor))
        } else {
            outState.putSerializable("EXTRA_FLOOR_EDITOR", CoreUtils.serializedPlanEditor(planEditor))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.navigation_bar_menu, menu)
        // The community help item is shown only to users with the COMMUNITY_LEAD flag.
        val communityMenuItem = menu?.findItem(R.id.item_help_community)
        communityMenuItem?.isVisible = AppState.hasUserFlag(UserFlag.COMMUNITY_LEAD)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_bar_share -> {
                // Share opens the export screen with the serialized plan.
                val shareIntent = Intent(this@PlanEditorActivity, ExportActivity::class.java)
                shareIntent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
                startActivity(shareIntent)
            }
            android.R.id.home ->{
                // Ad-hoc measuring is closed first, if it can be, before up navigation leaves the
                // editor.
                if (planEditor != null && planEditor!!.canPerformAction(PlanEditor.Action.DisableConstraintEditor))
                    onAdHocMeasureDoneClick()
                attemptToReturnToProjectLevel()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Leaves shape or free-form editing before returning the plan id and finishing.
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

    /**
     * The form closes only when shouldSave(true) returns true.
     */
    override fun shouldBack() {
        if (editorFormView.shouldSave(true)) {
            closeFormView()
        }
    }

    override fun closeKeyboard() {
        UiUtil.hideKeyboard(this@PlanEditorActivity, binding.activityPlanEditor)
    }

    /**
     * Phones only, and only while the form is visible.
     */
    override fun expandBottomSheet() {
        if (!DisplayInfoUtil.isDeviceTablet()) {
            if (editorFormView.visibility == View.VISIBLE) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Does nothing while the form is hidden. A custom sub-section first steps back to its parent
     * form, unless on a phone whose sheet is already hidden. Otherwise tablets hide the form here,
     * while phones hide the sheet and let its STATE_HIDDEN callback finish closing.
     */
    override fun closeFormView() {
        if (editorFormView.visibility == View.VISIBLE) {
            if (editorFormView.isCustomSubSection) {
                if (DisplayInfoUtil.isDeviceTablet() || bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                    // on phones, once the bottom sheet is hidden, the whole form is closed instead
                    editorFormView.backFromCustomForms()
                    return
                }
            }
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
     * Turns off the details panel editor and forgets the selected tab, so the next open starts on
     * tab 0 unless openTabAtIndex is set.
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

    /**
     * On phones the sheet collapses to its half-screen peek, and the sheet callback resizes the
     * plan; the details panel editor is turned on if it was off.
     */
    private fun openFormView() {
        if (editorFormView.hostListener == null) {
            editorFormView.hostListener = this
        }
        editorFormView.visibility = View.VISIBLE
        if (!DisplayInfoUtil.isDeviceTablet()) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (planEditor != null) {
            if (!planEditor!!.isDetailsPanelEditorEnabled) {
                planEditor?.enableDetailsPanelEditor()
            }
        }
        updateToolbarUi()
    }

    override fun missingFieldDialogPositiveClick(listener: com.evravio.magicplan.core.swig.PlanEditorListener?) {
        closeFormView()
    }

    /**
     * Keeps the form open: a hidden phone sheet is brought back to the collapsed state.
     */
    override fun missingFieldDialogNegativeClick() {
        if (!DisplayInfoUtil.isDeviceTablet()) {
            if (bottomSheetBehavior != null &&
                    bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Handled in order: leave ad-hoc measuring, stop if interactions are blocked, leave shape
     * editing, refit after an open dimension picker, then step out of elevation, free-form or room
     * editing, or finally at floor level finish with the new plan id unless the duplicate sheet
     * consumes the press.
     */
    override fun onBackPressed() {
        if (planEditor != null && planEditor!!.canPerformAction(PlanEditor.Action.DisableConstraintEditor))
            onAdHocMeasureDoneClick()
        // An open mandatory-field dialog, or a custom section that can't save, swallows the back
        // press.
        if (shouldIgnorePlanEditorInteractions()) {
            return
        }
        if (planEditor != null && planEditor!!.isEditingShape) {
            exitShapeEditing()
            return
        }
        val dimensionFragment = supportFragmentManager.findFragmentByTag(DimensionsPickerFragment::class.java
                .name) as DimensionsPickerFragment?
        if (dimensionFragment != null) {
            // The picker itself stays; only the plan is refit.
            restoreRoomAfterDimensions()
        }
        val isElevation = planEditor != null && planEditor!!.isElevationMode
        if (isElevation) {
            // Leaving elevation returns the editor to room editing and the switcher to its plan
            // state.
            planEditor?.requestEditRoom()
            binding.viewTypeSwitcher.exitElevationMode()
        } else if (planEditor != null && planEditor!!.isEditingFreeForm) {
            planEditor!!.performAction(PlanEditor.Action.ExitFreeFormEdition)
            updateLayout()
        } else if (planEditor != null && planEditor!!.isEditingRoom) {
            // The add-wall sheet gets the back press first; if it consumed it, back stops there.
            val bottomSheetConsume = binding.addWallSheet.onBackPressed()
            if (!bottomSheetConsume) {
                if (planEditor != null && planEditor!!.isEditingShape) {
                    exitShapeEditing()
                } else {
                    planEditor?.requestEditFloor()
                }
            }
        } else if (DisplayInfoUtil.getDeviceType() == DisplayInfoUtil.TYPE_TABLET && (roomTypeOptionIntent != null || fillOptionIntent != null)) {
            return
        } else {
            if (positionMapSnackbar != null) {
                if (positionMapSnackbar!!.isShown) {
                    // going back while the position snackbar is shown undoes the last action
                    planEditor?.performAction(PlanEditor.Action.Undo)
                }
            }
            // The duplicate sheet gets the back press first; otherwise the activity finishes.
            val bottomSheetConsume = binding.duplicateBottomSheet.onBackPressed()
            if (!bottomSheetConsume) {
                setNewPlanIdAndFinish()
            }
        }
    }

    /**
     * Returns the edited plan's id as EXTRA_NEW_PLAN_ID with RESULT_OK; the id is null without an
     * editor.
     */
    private fun setNewPlanIdAndFinish() {
        val resultIntent = Intent()
        resultIntent.putExtra("EXTRA_NEW_PLAN_ID", planEditor?.floor?.planId)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun crashlyticsLogPlanRoomCount(plan: PlanData?) {
        FirebaseCrashlytics.getInstance().setCustomKey("plan_roomCount", CoreUtils.getPlanRoomCount(plan))
    }

    /**
     * Resolved through the editor on each read: from the edited room's floor while a room is
     * edited, else from the editor's floor; null before the editor exists.
     */
    private val plan: PlanData?
        private get() {
            val pEditor = planEditor
            return if (pEditor != null && pEditor.isEditingRoom) {
                pEditor.room?.floor?.plan
            } else pEditor?.floor?.plan
        }

    /**
     * Activation is checked against the plan the editor holds. If activated, a pending symbol is
     * added now when the activity is up and running, or flagged for onResume otherwise.
     */
    override fun onPlanActivationDone(status: PlanActivationTask.Status?, planId: String) {
        val plan = plan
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

    /**
     * Takes the centre of the visible plan area above the toolbars, converts it to metres and
     * truncates both coordinates to whole numbers for the editor; a 1080 × 1900 px view with a 160
     * px toolbar uses pixel (540, 870).
     */
    private fun onNewFillerWall() {
        val p = binding.planView.getPositionInMeter(
                PointF(
                        binding.planView.width * 0.5f,
                        getHeightMinusToolbars() * 0.5f
                )
        )
        planEditor?.createFillerWall(p.x.toInt(), p.y.toInt())
        planEditor?.requestEditLastRoom()
        updateUi()
    }

    /**
     * Opens the add-room options screen; the choice comes back in the
     * REQUEST_CODE_ADD_ROOM_OPTIONS branch of onActivityResult.
     */
    private fun addNewRoom() {
        val addRoomIntent = Intent(this, AddRoomOptionsActivity::class.java)

        Services.getAnalyticsService()?.track(
            "Room Creation Clicked",
            hashMapOf("project_id" to plan?.planId)
        )

        addRoomIntent.apply {
            putExtra("EXTRA_PLAN_ID_ANALYTICS", plan?.planId)
            putExtra("planType", CoreUtils.serializedPlanType(plan?.identification()?.type))
            putExtra("EXTRA_FLOOR_TYPE", CoreUtils.serializedFloorType(planEditor?.floor?.floorType))
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            putExtra("EXTRA_CLOSE_ICON", true)
        }

        // Check if the project contains a background image
        val hasExistingBackground = planEditor?.canPerformAction(PlanEditor.Action.ActivateBackground) == true ||
            planEditor?.canPerformAction(PlanEditor.Action.DisableBackground) == true

        if (hasExistingBackground) {
            // Pass information about the background if one exists
            addRoomIntent.putExtra("EXTRA_HAS_EXISTING_BACKGROUND", hasExistingBackground)
        }

        // planEditor!! requires the editor here.
        if (planEditor!!.floor.roomCount > 0) {
            // Pass information about the presence of rooms on the floor
            addRoomIntent.putExtra("EXTRA_HAS_ROOMS", true)
        }

        // REQUEST_CODE_ADD_ROOM_OPTIONS identifies this launch when the result comes back.
        startActivityForResult(addRoomIntent, REQUEST_CODE_ADD_ROOM_OPTIONS)
        startAnimOpenFromBottom()
    }

    /**
     * Sends nothing when no plan is loaded; the count is sent as a string.
     */
    private fun trackNewRoomSucceeded(method: String, roomsCreatedCount: Int) {
        plan?.let {
            Services.getAnalyticsService()?.track(
                "Room Creation Succeeded",
                hashMapOf(
                    "project_id" to plan?.planId,
                    "method" to method,
                    "rooms_created_count" to roomsCreatedCount.toString()
                )
            )
        }
    }

    /**
     * Stops when no AR capture intent is available. The capture intent is wrapped as
     * EXTRA_NEXT_INTENT for PrepareNewRoomActivity along with the plan, floor and chosen room
     * type, and the result returns as REQUEST_NEW_ROOM_CAPTURE.
     */
    private fun launchRoomCapture() {
        val it = getArCaptureIntent() ?: return

        val bundle = Bundle().apply {
            putParcelable("EXTRA_NEXT_INTENT", it)
            putSerializable("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            putSerializable("EXTRA_FLOOR", CoreUtils.serializedFloor(planEditor?.floor))
            putSerializable("EXTRA_ROOM_TYPE", roomType)
            putInt("EXTRA_ACTION", 1426)
        }

        val prepareCaptureIntent = Intent(this, PrepareNewRoomActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivityForResult(prepareCaptureIntent, REQUEST_NEW_ROOM_CAPTURE)
    }

    /**
     * Adds an empty room of the chosen type to the floor and starts free-form editing on it, as
     * the EXTRA_START_FREEFORM_ROOM action does.
     */
    private fun launchFreeFormRoomCreation() {
        val room = PMRoom.CreateRoom().apply {
            this.roomType = this@PlanEditorActivity.roomType
        }

        planEditor?.floor?.addRoom(room)
        planEditor?.requestEditFreeForm(room)
    }

    private fun launchNewFillerRoomCreation() {
        // Room will be created in the center of the view
        val viewCenterX = binding.planView.width * 0.5f
        val viewCenterY = getHeightMinusToolbars() * 0.5f
        // The pixel centre is converted to metres and truncated to whole units for
        // createFillerRoom.
        val screenPos = binding.planView.getPositionInMeter(PointF(viewCenterX, viewCenterY))

        planEditor?.createFillerRoom(screenPos.x.toInt(), screenPos.y.toInt(), roomType)
        planEditor?.requestEditLastRoom()

        trackNewRoomSucceeded("fill", 1)

        updateUi()
    }

    /**
     * Creates a room of the chosen type, logs the new room count and opens it for editing.
     */
    private fun launchSquareRoomCreation() {
        if (planEditor != null) {
            planEditor?.createRoom(roomType)
            crashlyticsLogPlanRoomCount(plan)
            planEditor?.requestEditLastRoom()

            trackNewRoomSucceeded("square", 1)
            updateUi()
        }
    }

    /**
     * Places the returned room on the floor, then, once the plan view has laid out, fits the view,
     * switches to the room's floor type as a new floor and edits the last room.
     */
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

    /**
     * Enters constraint editing in diagonal mode: the ad-hoc bar shows the diagonal help text and
     * hides its delete button.
     */
    override fun onSetDiagonal() {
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

            // The two entries come back through onItemSelected as 0 for a partial wall and 1 for a
            // split.
            val addWallOptions = arrayOf(
                    resources.getString(R.string.RoomEditorAddWallMode1),
                    resources.getString(R.string.RoomEditorAddWallMode3)
            )
            val addWallIcons = intArrayOf(R.drawable.partialwall, R.drawable.icon_split)

            // Set options to add wall bottom sheet
            binding.addWallSheet?.setItems(this, resources.getString(R.string.Toolbar_AddWall), addWallOptions, addWallIcons)
        } else {
            UiUtil.toast(this, R.string.MustSelectWall)
        }
    }

    /**
     * Switches the editor to the selected wall's elevation and the switcher to match, then records
     * the click with the project id and room type.
     */
    override fun onOpenWallEditorClick() {
        planEditor?.requestEditWall()

        binding.viewTypeSwitcher.enterElevationMode()

        Services.getAnalyticsService()?.track(
            "Elevation View Clicked",
            hashMapOf(
                "project_id" to plan?.planId,
                "room_type" to planEditor?.room?.roomType
            )
        )
    }

    override fun onRestoreWallClick() {
        planEditor?.performAction(PlanEditor.Action.RestoreWall)
        updateUi()
    }

    /**
     * Only doors and windows can change type; other selections open nothing. The pick comes back
     * as REQUEST_CHANGE_SYMBOL and replaces the selected symbol.
     */
    override fun onChangeObjectTypeClick() {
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
                putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
                putExtra("EXTRA_CATEGORY", CoreUtils.serializedCategory(openSymbolsSelect))
                putExtra("EXTRA_WALL_SELECTED", true)
                putExtra("EXTRA_CLOSE_ICON", true)
            }

            startActivityForResult(updateSymbol, REQUEST_CHANGE_SYMBOL)
            startAnimOpenFromBottom()
        }
    }

    override fun onRotateObjectClick() {
        planEditor?.performAction(PlanEditor.Action.ToggleOrientation)
    }

    override fun onSetDiagonalClick() {
        planEditor?.performAction(PlanEditor.Action.EnableConstraintEditor)
    }

    /**
     * In a room this edits the room's shape; on a floor it starts free-form editing.
     */
    override fun onEditShapeClick() {
        if (planEditor?.isEditingRoom() == true) {
            planEditor?.requestEditShape()
        } else if (planEditor?.isEditingFloor() == true) {
            planEditor?.requestEditFreeForm()
        }
    }

    override fun onFreeFormAddCornerClick() {
        planEditor?.performAction(PlanEditor.Action.AddWallPoint)
    }

    /**
     * Cancel reuses the back handling, which leaves shape editing first.
     */
    override fun onCancelShapeClick() {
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
        // The editor is created only once; later calls just rebind it to the plan view.
        if (planEditor == null) {
            planEditor = PlanEditor.MakeEditor(
                baseFloor,
                binding.planView.viewData,
                planEditorListener
            )

            if (DisplayInfoUtil.isDeviceTablet()) {
                // Tablets show the form as a sidebar; phones give it its own app bar.
                editorFormView.setIsSidebar()
            } else {
                editorFormView.showAppBar()
            }
        }

        binding.planView.planEditor = planEditor

        setPlanViewBottomMargin(resources.getDimensionPixelSize(R.dimen.editor_toolbar_height))

        // Land-survey mode follows the type of the floor being edited.
        isPlanLandSurvey = planEditor?.floor?.floorType == FloorType.FloorTypeLandSurvey

        // The scale bar's done button tells the editor that the scale has been set.
        binding.buttonsBarScaleWire.doneScaling.setOnClickListener { planEditor?.onSetScaleButtonPressed() }

        updateUi()
    }

    /**
     * Builds an empty room from the intent: EXTRA_ROOM_TYPE sets its room type and
     * EXTRA_FLOOR_TYPE its floor type unless the room already belongs to a floor. Extras must be
     * present because of the !!.
     */
    private fun setUpFreeFormRoom(): PMRoom {
        val room = PMRoom.CreateRoom()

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

    /**
     * Shows or updates the dimension picker for the selected measurement. A new picker gets
     * listeners that write values back through setDimension; an open one just receives the new
     * value and lock state. Either way the plan is framed so the dimension stays visible above the
     * picker.
     */
    private fun processOnDimensionSelected(
        initialValue: Double,
        locked: Boolean,
        originX: Double,
        originY: Double,
        sizeX: Double,
        sizeY: Double,
        isPlanAnimated: Boolean,
        minSize: Double? = null,
        maxSize: Double? = null,
        minSizeImperial: Double? = null,
        maxSizeImperial: Double? = null
    ) {
        // Captured by onDimensionUnlocked, which sends this initial value back with locked set to
        // false.
        var value = initialValue

        val bundle = Bundle()
        bundle.putDouble("valueInMeters", value)
        bundle.putBoolean("locked", locked)
        bundle.putSerializable("setting", Preferences.getUnitAndPrecision())
        // Tells the picker whether the editor will size a next dimension after this one.
        bundle.putSerializable("show_next", planEditor?.willSizeNextDimension())
        // The delete option is offered only for a selected constraint.
        bundle.putBoolean(
            "delete",
            planEditor?.getSelectedItemType() == SelectedItemType.SelectedItemType_Constraint
        )

        //Display the Dimensions Picker Fragment
        val existingDialog = supportFragmentManager.findFragmentByTag(
            DimensionsPickerFragment::class.java.name
        )
                as DimensionsPickerFragment?
        // Margins kept free around the selected dimension when framing it on the plan
        val topMargin = 80.0
        val rightMargin = 0.0
        // The bottom margin starts at half the view height and grows by half the picker height: a
        // 1600 px view and a 400 px picker give 800 + 200 = 1000.
        var bottomMargin = binding.planView.viewDataAsInterface.viewSize.y / 2.0
        val leftMargin = 0.0
        val dialog: DimensionsPickerFragment
        if (existingDialog == null) {
            dialog = Fragment.instantiate(
                this,
                DimensionsPickerFragment::class.java.name,
                bundle
            ) as DimensionsPickerFragment
            dialog.setOnDimensionsChangeListener(
                object : DimensionsPickerFragment.OnDimensionsChangeListener {
                    override fun onFinished(valueInMeters: Double, setting: Setting, withLaser: Boolean) {
                        Preferences.setUnitAndPrecision(setting)
                        // Bounds come only from the resize controller; imperial bounds apply only
                        // under the imperial unit system.
                        val max = getProperMeterValue(maxSize, maxSizeImperial)
                        val min = getProperMeterValue(minSize, minSizeImperial)
                        // An out-of-range value leaves the picker open and shows a toast, where a
                        // missing min reads as 0 and a missing max as Int.MAX_VALUE.
                        if (!valueInMeters.isValueInBoundaries(min, max)) {
                            UiUtil.toast(
                                this@PlanEditorActivity,
                                StringUtil.getOutOfBoundariesMessage(
                                    min ?: 0.0,
                                    max ?: Int.MAX_VALUE.toDouble(),
                                    this@PlanEditorActivity
                                )
                            )
                        } else {
                            val showAddHocMenu =
                                planEditor?.canPerformAction(PlanEditor.Action.DisableConstraintEditor) == true
                            // Restores the bar that was hidden for the picker: the ad-hoc bar
                            // while constraint editing is on, else the toolbar.
                            if (showAddHocMenu) {
                                binding.addHocLayout.root.visibility = View.VISIBLE
                            } else {
                                binding.toolbarContainer.visibility = View.VISIBLE
                            }
                            // isUpdatingRoomData makes updateUi return early while setDimension
                            // fires editor callbacks, so the single updateUi after the flag is
                            // cleared does the refresh.
                            runOnMainThread(binding.planView) {
                                isUpdatingRoomData = true
                                planEditor?.setDimension(valueInMeters, true, withLaser)
                                dialog.dismiss()
                                if (!isEditingFreeForm()) {
                                    restoreRoomAfterDimensions()
                                }
                                isUpdatingRoomData = false
                                updateUi()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding.planView.applyBestScaleAndOffset(true)
                                }, 100)
                            }
                        }
                    }

                    // Applies the value while keeping the picker open so the user can go on to the
                    // next dimension.
                    override fun onNextDimension(valueInMeters: Double, setting: Setting, withLaser: Boolean) {
                        Preferences.setUnitAndPrecision(setting)
                        runOnMainThread(binding.planView) {
                            isUpdatingRoomData = true
                            planEditor?.setDimension(valueInMeters, true, withLaser)
                            isUpdatingRoomData = false
                        }
                    }

                    // Leaves set-size mode, restores the bar and refits the plan; exceptions from
                    // these calls are printed and not rethrown.
                    override fun onCancel() {
                        try {
                            planEditor?.performAction(PlanEditor.Action.DisableSetSizeMode)
                            if (planEditor?.canPerformAction(PlanEditor.Action.DisableConstraintEditor) == true) {
                                binding.addHocLayout.root.visibility = View.VISIBLE
                            } else {
                                binding.toolbarContainer?.visibility = View.VISIBLE
                            }
                            restoreRoomAfterDimensions()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Writes the original value back with locked set to false, then refits.
                    override fun onDimensionUnlocked() {
                        runOnMainThread(binding.planView) {
                            planEditor?.setDimension(value, false, false)
                            restoreRoomAfterDimensions()
                        }
                    }

                    // Removes the constraint silently when the editor allows it, refits the plan,
                    // and shows the ad-hoc bar again if constraint editing is still on.
                    override fun onDeleteDimensionConstraint() {
                        if (planEditor != null) {
                            if (planEditor?.canPerformAction(PlanEditor.Action.RemoveSilent) == true) {
                                planEditor?.performAction(PlanEditor.Action.RemoveSilent)
                            }
                        }
                        restoreRoomAfterDimensions()
                        val showAddHocMenu =
                            planEditor?.canPerformAction(PlanEditor.Action.DisableConstraintEditor) == true
                        if (showAddHocMenu) {
                            binding.addHocLayout.root.visibility = View.VISIBLE
                        }
                    }
                })
            // The laser analytics context uses the edited room, else the floor, plus the selected
            // symbol if there is one; planEditor!! requires the editor.
            var analyticsContext: LaserConnectedAnalyticsContext
            if (planEditor != null && planEditor!!.isEditingRoom) {
                analyticsContext = LaserConnectedAnalyticsContext(planEditor!!.room)
            } else {
                analyticsContext = LaserConnectedAnalyticsContext(planEditor!!.floor)
            }
            if (planEditor?.getSelectedSymbolInstance() != null) {
                analyticsContext.symbol = planEditor!!.selectedSymbolInstance.symbol
            }
            dialog.setLaserConnectedAnalyticsContext(analyticsContext)
            dialog.show(supportFragmentManager)
        } else {
            dialog = existingDialog
            dialog.isLocked = locked
            dialog.setValueInMeters(value)
            // An open picker's height is already known, so half of it is added at once.
            bottomMargin += dialog.height / 2.0
            planEditor?.applyBestScaleAndOffsetForSelectedDimension(
                topMargin,
                rightMargin,
                bottomMargin,
                leftMargin
            )
        }
        // When the picker reports its size, half its height is added to the margin and the plan
        // reframed; skipped during free-form editing.
        dialog.setOnDialogDimensionsKnownListener(object :
            DimensionsPickerFragment.OnDialogDimensionsKnownListener {
            override fun onDialogDimensionsKnown(width: Int, height: Int) {
                if (!isEditingFreeForm()) {
                    bottomMargin += height / 2.0
                    planEditor?.applyBestScaleAndOffsetForSelectedDimension(
                        topMargin,
                        rightMargin,
                        bottomMargin,
                        leftMargin
                    )
                }
            }
        })
    }

    /**
     * Picks the imperial bound only when the unit system is IMPERIAL and that bound exists;
     * otherwise the metric one, which may be null.
     */
    private fun getProperMeterValue(meterValue: Double?, imperialMeterValue: Double?): Double? =
        if (Preferences.getUnitAndPrecision().system.name == "IMPERIAL" && imperialMeterValue != null) {
            imperialMeterValue
        } else {
            meterValue
        }

    /**
     * Turns on constraint editing, swaps the toolbar for the ad-hoc bar and hides the menu and
     * switchers until onAdHocMeasureDoneClick or a confirmed delete brings them back.
     */
    private fun onActivateConstraint(isSetDiagonal: Boolean) {
        planEditor?.performAction(PlanEditor.Action.EnableConstraintEditor)
        binding.planView.invalidate()
        binding.addHocLayout.root.visibility = View.VISIBLE
        if (isSetDiagonal) {
            binding.addHocLayout.addHocTextView.setText(R.string.Toolbar_editDiagonalDescription)
            binding.addHocLayout.addHocDelete.visibility = View.GONE
        } else {
            binding.addHocLayout.addHocTextView.setText(R.string.Toolbar_EditConstraintsDescription)
            binding.addHocLayout.addHocDelete.visibility = View.VISIBLE
        }
        binding.toolbarContainer?.visibility = View.GONE

        // Hide context menu
        displayContextMenu(false)
        displayFloorAndElevationSwitcherContainer(false)
    }

    /**
     * In a room the editor leaves constraint editing through performAction and the bars are
     * swapped back here; on a floor the editor is told directly. The menu and switchers reappear
     * in both cases.
     */
    private fun onAdHocMeasureDoneClick() {
        if (planEditor != null && planEditor!!.isEditingRoom) {
            planEditor!!.performAction(PlanEditor.Action.DisableConstraintEditor)
            updateUi()
            binding.addHocLayout.root.visibility = View.GONE
            binding.toolbarContainer.visibility = View.VISIBLE
        } else {
            planEditor?.disableConstraintEditor()
        }
        displayContextMenu(true)
        displayFloorAndElevationSwitcherContainer(true)
    }

    /**
     * Laser readings go to an open dimension picker; otherwise they set the selected dimension
     * directly and the plan is refit. When setDimension returns false while the activity isn't up
     * and running, the flag is cleared and the refit skipped.
     */
    override fun onBluetoothEvent(reading: LaserReadingEvent) {
        runOnUiThread {
            val dialog = supportFragmentManager.findFragmentByTag(
                DimensionsPickerFragment::class.java.name
            )
                    as DimensionsPickerFragment?
            val isDialogVisible = dialog != null
            runOnMainThread(binding.planView) {
                if (isDialogVisible) {
                    dialog?.onBluetoothEvent(reading)
                } else {
                    isUpdatingRoomData = true
                    if (planEditor?.setDimension(reading.distance, true, true) == false) {
                        if (!isUpAndRunning) { isUpdatingRoomData = false; return@runOnMainThread }
                    }
                    if (!isEditingFreeForm()) restoreRoomAfterDimensions()
                    isUpdatingRoomData = false
                }
            }
        }
    }

    /**
     * Only refits the plan view with animation.
     */
    private fun restoreRoomAfterDimensions() {
        binding.planView.applyBestScaleAndOffset(true)
    }

    /**
     * Plan view height without the toolbar, used to centre new items in the free area.
     */
    private fun getHeightMinusToolbars(): Int {
        return binding.planView.height - binding.toolbarContainer.height
    }

    /**
     * Clears the resume flag first so the symbol is not added twice, then drops it at the visible
     * centre, converted to metres.
     */
    private fun addSymbol(symbol: Symbol) {
        addSymbolOnResume = false
        // Drop the symbol in the middle of the visible plan area
        val center = PointF(binding.planView.width * 0.5f, getHeightMinusToolbars() * 0.5f)
        val positionInMeter = binding.planView.getPositionInMeter(center)
        planEditor?.addSymbol(symbol, positionInMeter.x.toDouble(), positionInMeter.y.toDouble())
    }

    override fun onDeleteObjectClick() {
        deleteObject()
    }

    fun onDeleteConstraintsClick() {
        deleteConstraints()
    }

    private fun deleteObject() {
        planEditor?.performAction(Action.Remove)
        updateToolbarUi()
    }

    private fun deleteConstraints() {
        planEditor?.performAction(Action.RemoveConstraints)
        updateToolbarUi()
    }

    /**
     * From universal add with the form open, only the tab switches. Otherwise tapping the open tab
     * closes the form when it is tab 0 and does nothing for other tabs; a different tab closes an
     * open form or opens a closed one, with the tab kept in openTabAtIndex for getSidebarBundle.
     * E.g. form closed and tab 2 asked for: openTabAtIndex = 2 and the form opens on tab 2.
     */
    override fun onSelectionInfoClick(openingTab: Int, willOpenImagePicker: Boolean, willFocusOnNotes: Boolean, isFromUniversalAdd: Boolean) {
        editorFormView.nextOpenWillImagePicker = willOpenImagePicker
        editorFormView.nextOpenWillFocusNotes = willFocusOnNotes

        if (isFromUniversalAdd && editorFormView.visibility == View.VISIBLE) {
            when {
                // When both flags are set, the image picker wins.
                willOpenImagePicker -> editorFormView.willOpenPhotosAndNotes = true
                willFocusOnNotes -> editorFormView.willOpenPhotosAndNotes = false
            }

            editorFormView.switchTabAndCloseKeyboard(openingTab)
        } else {
            //If form is already open and we're clicking on the same tab used to open the form, close it when it is the first tab.
            if (editorFormView.visibility == View.VISIBLE && editorFormView.currentTab == openingTab) {
                if (editorFormView.visibility == View.VISIBLE && openingTab == 0) {
                    closeFormView()
                }
            } else {
                openTabAtIndex = openingTab
                if (editorFormView.visibility == View.VISIBLE) {
                    closeFormView()
                } else {
                    editorFormView.willOpenPhotosAndNotes = true
                    // Add item > Photo or Note: the form opening on its notes tab opens the picker or the note.
                    editorFormView.viewModel.openNextPhotosNotesField = isFromUniversalAdd
                    openFormView()
                }
            }
        }
    }

    override fun setCurrentlySelectedFormTab(tabIndex: Int) {
        currentlySelectedFormTab = tabIndex
    }

    /**
     * Builds a bit mask of symbol types for the picker: room editing allows room and wall symbols,
     * land survey only land-survey symbols, other floors floor, room and wall symbols.
     * COMMAND_SYMBOLS is 4, the value of REQUEST_ADD_SYMBOL, so the pick returns through that
     * branch of onActivityResult.
     */
    override fun onAddObjectClick() {
        val roomAndWall = SymbolType.SymbolTypeRoom.swigValue() or
                SymbolType.SymbolTypeWall.swigValue()
        val symbolFilter = if (planEditor?.isEditingRoom == true) {
                    // Room editing
                    SymbolType.SymbolTypeRoom.swigValue() or roomAndWall
                } else {
                    if (isPlanLandSurvey) {
                        SymbolType.SymbolTypeLandSurvey.swigValue()
                    } else {
                        // Not editing room
                        SymbolType.SymbolTypeFloor.swigValue() or roomAndWall
                    }
                }

        val intent = Intent(this, SymbolsPickerActivity::class.java)
        // Tells the picker whether the plan is activated, so its symbols are unlocked.
        intent.putExtra("EXTRA_SYMBOLS_UNLOCKED", Session.isPlanActivated(plan?.planId))
        if (planEditor?.isEditingRoom == true) {
            intent.putExtra("EXTRA_ROOM", CoreUtils.serializedRoom(planEditor?.getRoom()))
        } else {
            intent.putExtra("EXTRA_FLOOR", CoreUtils.serializedFloor(planEditor?.getFloor()))
        }
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        intent.putExtra("EXTRA_TYPE_FILTER", symbolFilter)
        intent.putExtra("EXTRA_CLOSE_ICON", true)
        intent.putExtra("EXTRA_WALL_SELECTED", planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Wall)
        // In elevation mode a wall counts as selected whatever the selection type.
        if (planEditor?.isElevationMode == true) {
            intent.putExtra("EXTRA_ELEVATION_MODE", true)
            intent.putExtra("EXTRA_WALL_SELECTED", true)
        }

        startActivityForResult(intent, COMMAND_SYMBOLS)
        // Phones slide the picker in from the bottom.
        if (!DisplayInfoUtil.isDeviceTablet()) {
            overridePendingTransition(R.anim.slide_in_from_bottom, 0)
        }
    }

    override fun onAddRoomClick() {
        addNewRoom()
    }

    override fun onSetSizeClick() {
        planEditor?.performAction(Action.EnableSetSizeMode)
    }

    override fun onEditLayoutClick() {
        planEditor?.performAction(Action.EnableLayoutMode)
    }

    override fun onRotateClick() {
        planEditor?.onRotateFloor()
        updateUi()
    }

    /**
     * An open duplicate popup is dismissed first so it and the add menu are not shown together.
     */
    override fun onUniversalAddClick(view: View) {
        duplicatePopupWindow?.dismiss()

        if (editorContextAddMenu.ignoreAddButtonPress) {
            editorContextAddMenu.hide()
        } else {
            editorContextAddMenu.show(view)
        }
    }

    override fun isSidebarOpen(): Boolean {
        return editorFormView.visibility == View.VISIBLE
    }

    override fun on3DFloorClick() {
        // activationListenerFor3d is held by a field, so the WeakReference stays reachable as long
        // as this activity.
        open3dFloorPlan(plan, planEditor?.floor, FRAGMENT_BOTTOM_CONTAINER_ID, WeakReference(activationListenerFor3d))
        Services.getAnalyticsService()?.track("3D View Clicked", hashMapOf(
                "project_id" to plan?.planId,
                "floor_type" to planEditor?.floor?.floorType?.swigValue().toString()))
    }

    /**
     * Shows the 3D viewer for the current floor; the New3DViewerEnabled flag chooses the viewer
     * built from the editor over the one loaded by plan id and floor type.
     */
    private fun open3d() {
        ProjectManagerPrivate.Instance().getMeta(plan?.planId)
        val localEditor = planEditor
        val floor = localEditor?.floor
        val floorType = floor?.floorType

        if (floorType != null && plan != null) {
            binding.floor3dViewer.visibility = View.VISIBLE
            if (AppPreferences.isFeatureEnabled("New3DViewerEnabled")) {
                binding.floor3dViewer.showNew3DView(planEditor!!)
            } else {
                val planId = plan!!.planId
                binding.floor3dViewer.show3DView(planId, floorType)
            }
        }
    }

    private fun uploadPlanBefore3D() {
        val arguments = Bundle()
        arguments.putString("EXTRA_PLAN_ID", planEditor?.floor?.planId)
        arguments.putBoolean("autostart", true)
        val uploadFragment = UploadFragment().apply {
            this.arguments = arguments
            mListener = UploadFragment.Listener { open3d() }
        }

        supportFragmentManager.beginTransaction().add(FRAGMENT_BOTTOM_CONTAINER_ID, uploadFragment).commit()
    }

    override fun onEnterRoomClick(room: PMRoom) {
        planEditor?.requestEditRoom(room)
    }

    /**
     * Both call onSelectionInfoClick as a non-universal-add request; a wall edit asks for tab 0.
     */
    override fun onEditFloorClick(position: Int, isLandSurveyReadOnly: Boolean) = onSelectionInfoClick(position, false, false, false)

    override fun onEditWallClick(wallIndex: Int, isEstimator: Boolean) = onSelectionInfoClick(0, false, false, false)

    override fun onEditClick(openingTab: Int, willOpenImagePicker: Boolean) = onSelectionInfoClick(openingTab, willOpenImagePicker)

    /**
     * Calls from the contextual menu count as universal add.
     */
    override fun onSelectionInfoClick(openingTab: Int, willOpenImagePicker: Boolean) = onSelectionInfoClick(openingTab, willOpenImagePicker, false, true)

    override fun onFreezeOrUnfreezeWallsClick(freezeWalls: Boolean) {
        if (freezeWalls) planEditor?.freezeStructuralElementsSelection() else planEditor?.unfreezeStructuralElementsSelection()
        updateUi()
    }

    override fun onShapeAddCornerClick() = onFreeFormAddCornerClick()

    override fun onShapeDeleteCornerClick() = onFreeFormRemoveCornerClick()

    override fun onUniversalAddClick() = onUniversalAddClick(binding.contextualMenu)

    /**
     * Ignored once the activity is destroyed.
     */
    override fun onDeleteRoomClick() {
        if (!isDestroyed) {
            deleteObject()
        }
    }

    override fun onMergeRoomsClick() {
        planEditor?.performAction(Action.StartMergeRooms)
    }

    override fun onWireAddCornerClick() {
        // Corners are added only to a selected wire.
        if(planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Wire) {
            planEditor?.addWirePoint()
            updateUi()
        }
    }


    override fun onUndoClick() {
        onUndo()
    }

    override fun onRedoClick() {
        onRedo()
    }

    /**
     * Activates the background when possible, else disables it, then refreshes the menu's
     * background button and redraws.
     */
    fun onToggleBackground() {
        val editor = planEditor
        if(editor?.canPerformAction(Action.ActivateBackground) == true) {
            editor.performAction(Action.ActivateBackground)
        } else if(editor?.canPerformAction(Action.DisableBackground) == true) {
            editor.performAction(Action.DisableBackground)
        }
        updateShowBackgroundButton()
        binding.planView.invalidate()
    }

    /**
     * Land-survey plans leave the background button alone.
     */
    private fun updateShowBackgroundButton() {
        if (!isPlanLandSurvey) {
            planEditor?.let {
                binding.contextualMenu.toggleBackground(it, this, isInSetScaleMode())
            }
        }
    }

    /**
     * The list is rebuilt before showing so it marks the current floor.
     */
    private fun onFloorSwitcherClick() {
        binding.floorSwitcher.initViewComponents(plan!!, plan?.landSurvey, planEditor?.floor?.uid, binding.floorSwitcherScrim, this)
        binding.floorSwitcher.showFloorSwitcher()
    }

    override fun closeFloorSwitcher() {
        binding.floorSwitcher.hideFloorSwitcher()
    }

    /**
     * Leaves elevation and switches the editor to the given floor type. With the 3D viewer open, a
     * new floor resets the switcher, while an existing floor reloads 3D through
     * updateElevationState.
     */
    override fun switchFloor(floorType: FloorType, isNewFloor: Boolean) {
        with(binding) {
            viewTypeSwitcher.exitElevationMode()
            closeFloorSwitcher()
            planEditor?.requestEditFloor(floorType)
            if (floor3dViewer.visibility == View.VISIBLE) {
                if (isNewFloor) {
                    viewTypeSwitcher.resetState()
                } else {
                    updateElevationState(ElevationSwitcher.ElevationState.ELEVATION_STATE_3D)
                }
            }
        }
    }

    /**
     * Switches to a floor of another plan by id and retitles the action bar.
     */
    override fun switchFloor(floorType: FloorType, planId: String?) {
        closeFloorSwitcher()

        planEditor?.requestEditPlan(planId, floorType)
        setToolBar()
    }

    /**
     * The switcher list is refreshed only when the delete was confirmed.
     */
    override fun deleteFloor(floor: Floor, floorIndex: Int) {
        super.deleteFloor(plan, floor) { alertOption ->
            if (alertOption == true) {
                binding.floorSwitcher.refreshList(floorIndex)
            }
        }
    }

    override fun duplicateFloor(floor: Floor, floorIndex: Int) {
        // Int.MAX_VALUE marks no valid floor index, and nothing opens.
        if (floorIndex == Int.MAX_VALUE) {
            return
        }

        val intent = Intent(this, FloorPickerActivity::class.java)
        intent.putExtra("EXTRA_DUPLICATE_FLOOR", CoreUtils.serializedFloor(floor))
        intent.putExtra("EXTRA_IS_FLOOR_SWITCHER", true)
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        startActivityForResult(intent, REQUEST_CODE_DUPLICATE_FLOOR)
    }

    /**
     * Reads the floor picker result and duplicates the floor into the chosen plan and floor type.
     * An existing floor of that type only gets a toast; otherwise a dialog offers to go to the
     * copy, in this plan or in the selected one.
     */
    private fun onValidateDuplicateFloor(intent: Intent) {
        if (plan == null || !intent.hasExtra("EXTRA_DUPLICATE_FLOOR") || intent.getSerializableExtra(
                "EXTRA_DUPLICATE_FLOOR"
            ) == null
        ) {
            return
        }

        val floor: Floor = CoreUtils.deserializeFloor(intent.getSerializableExtra("EXTRA_DUPLICATE_FLOOR"))
        val selectedPlan = intent.getStringExtra("EXTRA_SELECTED_PLAN_ID")
        val floorType = CoreUtils.deserializeFloorType(intent.getSerializableExtra("EXTRA_FLOOR_TYPE"))
        val removeEstimate = intent.getBooleanExtra("EXTRA_REMOVE_ESTIMATE", false)
        val removeAnnotation = intent.getBooleanExtra("EXTRA_REMOVE_ANNOTATION", false)
        closeFloorSwitcher()
        val status =
            plan!!.duplicateFloor(floor.uid, floorType, selectedPlan, removeAnnotation, removeEstimate)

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

    /**
     * A second tap closes the popup; the add menu's popup is dismissed first either way.
     */
    private fun toggleDuplicatePicker() {
        editorContextAddMenu.popupWindow?.dismiss()
        if (duplicatePopupWindow?.isShowing == true) {
            duplicatePopupWindow?.dismiss()
            binding.duplicateRoomScrim.visibility = View.GONE
            return
        }
        binding.duplicateRoomScrim.visibility = View.VISIBLE
        showDuplicateRoomMenu()
    }

    /**
     * Rebuilds the popup on each call and anchors it to the duplicate button that matches the
     * selection: furniture, room or floor. Tablets offset it 112 px right and 96 px up; phones
     * lift it 232 dp.
     */
    private fun showDuplicateRoomMenu() {
        duplicatePopupWindow?.dismiss()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        duplicateMenuView = inflater.inflate(R.layout.duplicate_room_menu, null)
        duplicateMenuView!!.apply {
            val duplicateContainer = findViewById<ViewGroup>(R.id.duplicateContainer)
            val duplicateHorizontallyContainer = findViewById<ViewGroup>(R.id.duplicateHorizontallyContainer)
            val duplicateVerticallyContainer = findViewById<ViewGroup>(R.id.duplicateVerticallyContainer)

            duplicateContainer.setOnClickListener {
                planEditor?.performAction(PlanEditor.Action.Duplicate)
                // Clicking the scrim runs its listener, which dismisses the popup and hides the
                // scrim.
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
        duplicatePopupWindow?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (isShowing) {
                dismiss()
            }
        } ?: return

        // Anchor the popup to a relative view
        if (DisplayInfoUtil.isDeviceTablet()) {
            val xOffset = 112
            val yOffset = -96
            val anchor = if (planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Furniture) {
                binding.contextualMenu.findViewById<View>(R.id.objectDuplicateButtonTablet)
            } else if (isInRoom()) {
                binding.contextualMenu.findViewById<View>(R.id.roomDuplicateButtonTablet)
            } else {
                binding.contextualMenu.findViewById<View>(R.id.floorRoomDuplicateButtonTablet)
            }
            duplicatePopupWindow?.showAsDropDown(anchor, xOffset, yOffset)
        } else {
            val yOffset = -DisplayInfoUtil.convertDpToPixel(232F, this).toInt()
            val anchor = if (planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Furniture) {
                binding.contextualMenu.findViewById<View>(R.id.objectDuplicateContainerPhone)
            } else if (isInRoom()) {
                binding.contextualMenu.findViewById<View>(R.id.roomDuplicateContainerPhone)
            } else {
                binding.contextualMenu.findViewById<View>(R.id.floorRoomDuplicateContainerPhone)
            }

            duplicatePopupWindow?.showAsDropDown(anchor, 0, yOffset)
        }
    }

    /**
     * Offers the mirrored variants when the editor allows horizontal mirroring; otherwise
     * duplicates at once.
     */
    override fun onDuplicateClick() {
        planEditor?.selectedItemType

        if (planEditor?.canPerformAction(PlanEditor.Action.DuplicateMirroredHorizontally) == true) {
            toggleDuplicatePicker()
        } else {
            planEditor?.performAction(PlanEditor.Action.Duplicate)
        }
    }

    /**
     * Shared by the add-wall sheet and the duplicate list: in a room 0 adds a partial wall and any
     * other position splits; elsewhere 0 duplicates, 1 mirrors horizontally and others mirror
     * vertically.
     */
    override fun onItemSelected(position: Int) {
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

    /**
     * Floor-level measuring goes straight to the editor without the ad-hoc bar text used in rooms.
     */
    private fun onMeasureForLandSurveyClick() {
        planEditor?.enableConstraintEditor()
        displayContextMenu(false)
        displayFloorAndElevationSwitcherContainer(false)
    }

    override fun onSetDistanceClick() {
        if (planEditor?.isEditingRoom == true) {
            isSetDiagonal = false
            onActivateConstraint(false)
        } else {
            onMeasureForLandSurveyClick()
        }
    }

    /**
     * Leaves constraint editing before undoing so the menu and switchers come back.
     */
    private fun onUndo() {
        if (planEditor?.canPerformAction(PlanEditor.Action.DisableConstraintEditor) == true) {
            disableLandSurveyMeasure()
        }
        planEditor?.performAction(PlanEditor.Action.Undo)
    }

    private fun onRedo() {
        planEditor?.performAction(PlanEditor.Action.Redo)
    }

    /**
     * These listener-facing properties read false, or SelectedItemType_None, while no editor
     * exists.
     */
    override val isElevationMode: Boolean get() {
        return planEditor?.isElevationMode == true
    }

    override val isLandSurvey: Boolean get() {
        return isPlanLandSurvey
    }

    override val selectedItemType: SelectedItemType get() {
        return planEditor?.selectedItemType ?: SelectedItemType.SelectedItemType_None
    }

    override val isRoomLevel: Boolean get() {
        return planEditor?.isEditingRoom == true
    }

    /**
     * Called when the editor turns constraint editing on: shows the ad-hoc bar and the
     * first-constraint help toast, and hides the menu and switchers.
     */
    private fun displayConstraintEditor() {
        updateUi()
        displayLandSurveyHelpIfNeeded(R.string.AdHocFirstConstraintCreation_Start, PREFS_AD_HOC_HELP_START)
        binding.addHocLayout.root.visibility = View.VISIBLE
        displayContextMenu(false)
        displayFloorAndElevationSwitcherContainer(false)
    }

    private fun hideConstraintEditor() {
        updateUi()
        binding.addHocLayout.root.visibility = View.GONE
        displayContextMenu(true)
        displayFloorAndElevationSwitcherContainer(true)
    }

    private fun isInSetScaleMode(): Boolean {
        return planEditor?.isInSetScaleMode == true
    }

    // Puts the switcher back into elevation mode when the editor is in elevation mode outside the 3D viewer
    private fun updateElevationSwitcher() {
        if (planEditor != null && planEditor!!.isElevationMode && binding.floor3dViewer.visibility != View.VISIBLE &&
            binding.viewTypeSwitcher.state !=
            ElevationSwitcher.ElevationState.ELEVATION_STATE_ELEVATION
        ) {
            binding.viewTypeSwitcher.enterElevationMode()
        }
    }

    override fun isInRoom(): Boolean {
        return if (planEditor != null) {
            planEditor!!.isEditingRoom
        } else {
            false
        }
    }

    /**
     * Moves between the plan, 3D and elevation views. Leaving elevation for 2D or 3D calls
     * onBackPressed, which in elevation mode requests room editing. Entering 3D remembers whether
     * the form was open and closes it; going to 2D or elevation reopens it from that flag.
     */
    override fun updateElevationState(elevationState: ElevationState) {
        when (elevationState) {
            ElevationState.ELEVATION_STATE_2D -> {
                if (planEditor != null && planEditor!!.isElevationMode) {
                    onBackPressed()
                }
                binding.floor3dViewer.clean3DView()
                binding.floor3dViewer.visibility = View.GONE
                if (openDetailsWhenExiting3d) {
                    openFormView()
                    openDetailsWhenExiting3d = false
                }
                displayContextMenu(true)
            }

            ElevationState.ELEVATION_STATE_3D -> {
                if (planEditor != null && planEditor!!.isElevationMode) {
                    onBackPressed()
                }

                open3d()

                // Read before closeFormView hides the form.
                openDetailsWhenExiting3d = isSidebarOpen()
                if (isSidebarOpen()) {
                    closeFormView()
                }

                displayContextMenu(false)
            }

            ElevationState.ELEVATION_STATE_ELEVATION -> {
                displayContextMenu(true)
                binding.floor3dViewer.clean3DView()
                binding.floor3dViewer.visibility = View.GONE
                planEditor?.requestEditWall()

                if (openDetailsWhenExiting3d) {
                    openFormView()
                    openDetailsWhenExiting3d = false
                }
            }

            else -> {}
        }
    }

    /**
     * Asks the user to buy the plan; OK starts PlanActivationTask with the given origin. The title
     * is the building layout symbol's name when that symbol is known.
     */
    private fun promptUserPlanActivation(origin: String?) {
        val alertDialog = AlertDialogFragment()
        alertDialog.setListener(object : AlertDialogFragment.Listener() {
            override fun onOk() {
                val activity = this@PlanEditorActivity
                PlanActivationTask.run(activity, plan?.planId, origin)
            }
        })
        val bundle = Bundle()
        if (SymbolManager.get().getSymbol(swig.GetBuildingLayoutSymbolID()) != null) {
            bundle.putString(
                "Title",
                SymbolManager.get().getSymbol(swig.GetBuildingLayoutSymbolID()).getName()
            )
        }
        bundle.putString(
            "Message",
            getString(R.string.MustPurchasePlan)
        )
        bundle.putString("OK", getString(R.string.Yes))
        bundle.putString("Cancel", getString(R.string.No))
        alertDialog.setArguments(bundle)
        alertDialog.show(supportFragmentManager, null)
    }

    /**
     * Asks for an in-app review once the plan has enough content: at least 10 objects, or at least
     * 2 objects with 3 or more rooms. E.g. 4 objects in 3 rooms qualifies, 9 objects in 2 rooms
     * does not. did_show_rating is set only after a successful review request.
     */
    private fun rateApplication() {
        if (plan == null) {
            return
        }

        var showRating = false
        if (!Preferences.getBoolean(this, "did_show_rating")) {
            val objectCount = CoreUtils.getPlanObjectCountForRating(plan)
            showRating = objectCount >= 10 || objectCount >= 2 && CoreUtils.getPlanRoomCount(plan) >= 3
        }

        if (showRating && !isFinishing) {
            // Debug or non-production builds below Android 12 use the Play Core testing
            // FakeReviewManager.
            val manager =
                if ((MPApplication.isDebug() || !MPEnvironment.isProductionApp()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) FakeReviewManager(
                    this
                ) else ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            val activity = this
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (MPApplication.isDebug()) {
                        UiUtil.toast(activity, "Display of review dialog to user successful")
                    }
                    Preferences.setBoolean(activity, "did_show_rating", true)
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    manager.launchReviewFlow(activity, reviewInfo)
                    // The next onResume refreshes the UI after the review dialog.
                    activity.rateAppOnResume = true
                }
            }
        }
    }

    /**
     * Refreshes the contextual menu for the current selection; does nothing without an editor.
     */
    private fun updateToolbarUi() {
        if (planEditor != null) {
            binding.contextualMenu.onSelectionChanged(ContextMenuSource(), planEditor!!.selectedItemType)
        }
    }

    private fun updateLinearViewsForSidebar(viewGroup: ViewGroup, context: Context) {
        val toolbarButtonSidebarWidth =
            context.resources.getDimension(R.dimen.sidebar_toolbar_button_width).toInt()
        val toolbarButtonTabletWidth =
            context.resources.getDimension(R.dimen.tablet_toolbar_button_width).toInt()

        for (index in 0..viewGroup.childCount) {
            val view = viewGroup.getChildAt(index)
            if (view is ViewGroup) {
                updateLinearViewsForSidebar(view, context)
            }
            if (view is LinearLayout) {
                if (editorFormView.visibility == View.VISIBLE) {
                    view.setOrientation(LinearLayout.VERTICAL)
                    val params = view.getLayoutParams()
                    params.width = toolbarButtonSidebarWidth
                    view.setLayoutParams(params)
                } else {
                    view.setOrientation(LinearLayout.HORIZONTAL)
                    val params = view.getLayoutParams()
                    params.width = toolbarButtonTabletWidth
                    view.setLayoutParams(params)
                }
            }
        }
    }

    /**
     * Hidden during free-form editing; shows the current floor's name.
     */
    private fun updateFloorSwitcherButton() {
        binding.floorSwitcherButton.floorSwitcherButtonContainer.visibility =
            if (!isEditingFreeForm()) View.VISIBLE else View.GONE
        binding.floorSwitcherButton.floorSwitcherButtonText.text =
            if (planEditor != null && planEditor!!.floor != null) planEditor!!.floor.name else null
    }

    /**
     * Central refresh after editor changes; skipped while isUpdatingRoomData is set or no editor
     * exists.
     */
    fun updateUi() {
        if (!isUpdatingRoomData && planEditor != null) {
            // The ad-hoc bar is hidden whenever the editor cannot perform DisableConstraintEditor.
            if (!planEditor!!.canPerformAction(PlanEditor.Action.DisableConstraintEditor)) {
                binding.addHocLayout.root.visibility = View.GONE
            }

            binding.planView.invalidate()
            // During floor rotation only the plan is redrawn and the rotate bar shows in place of
            // the menu; the switcher, layout and toolbar keep their state until rotation ends.
            binding.viewEditorBarRotate.root.visibility = if (planEditor!!.isRotatingFloor) View.VISIBLE else View.GONE
            if (planEditor!!.isRotatingFloor) {
                displayContextMenu(false)
                return
            }

            updateFloorSwitcherButton()

            updateLayout()

            // Set-scale mode shows its own bar and leaves the toolbar untouched.
            if (!isInSetScaleMode()) {
                binding.buttonsBarScaleWire.root.visibility = View.GONE
            } else {
                binding.buttonsBarScaleWire.root.visibility = View.VISIBLE
            }

            if (!isInSetScaleMode()) {
                updateToolbarUi()
            }
        }
    }

    /**
     * Pushes the current form session to the form; skipped while the phone sheet is being dragged
     * or no form session exists.
     */
    override fun updateSidebarInfo() {
        if (planEditor != null && planEditor!!.formSession != null && !isBottomSheetSliding) {
            getSidebarBundle()
            editorFormView.setData(bundle!!)
        }
    }

    override fun setIsTextFieldCurrentlyFocused(isFocused: Boolean) {
        isDetailsTextFieldFocused = isFocused
    }

    /**
     * True while a mandatory-field dialog is shown, or while an open custom sub-section reports it
     * can't save.
     */
    private fun shouldIgnorePlanEditorInteractions(): Boolean {
        var ignoreInteractions = isMandatoryFieldDialogDisplayed
        if (ignoreInteractions) {
           return true
        }
        if (editorFormView.visibility == View.VISIBLE && editorFormView.isCustomSubSection) {
            // The user may be editing a custom section
            ignoreInteractions = !editorFormView.shouldSave(true)
        }
        return ignoreInteractions
    }

    /**
     * Refills the shared bundle for the form: a pending openTabAtIndex is used once and cleared,
     * else the last selected tab. The edit type follows the form's symbol instance: floor, room,
     * or any other object, which also allows custom attributes.
     */
    private fun getSidebarBundle() {
        if (bundle == null) {
            bundle = Bundle()
        } else {
            bundle!!.clear()
        }

        // If we have an index specified of the tab that should be open when showing the form tab, open that tab
        if (openTabAtIndex != null) {
            bundle!!.putInt("EXTRA_ARGS_OPENING_TAB", openTabAtIndex!!)
            openTabAtIndex = null
        }
        // Otherwise re-open the tab that was last selected
        else {
            bundle!!.putInt("EXTRA_ARGS_OPENING_TAB", currentlySelectedFormTab)
        }
        bundle!!.putSerializable(
            "EXTRA_FORM_SESSION",
            CoreUtils.serializedFormSession(planEditor!!.formSession)
        )
        bundle!!.putBoolean("EXTRA_ARGS_OPENING_IMAGE_PICKER", false)
        bundle!!.putString("EXTRA_FORM_TITLE", planEditor!!.formSession.symbolInstance.label)
        bundle!!.putSerializable(
            "EXTRA_ROOM_EDITOR",
            CoreUtils.serializedPlanEditor(planEditor)
        )
        if (swig.CastSymbolInstanceToFloor(planEditor!!.formSession.symbolInstance) != null) {
            bundle!!.putString("EXTRA_EDIT_TYPE", "Floor")
        } else if (swig.CastSymbolInstanceToRoom(planEditor!!.formSession.symbolInstance) != null) {
            bundle!!.putBoolean("EXTRA_EDITING_ROOM", true)
            bundle!!.putString("EXTRA_EDIT_TYPE", "Room")
        } else {
            bundle!!.putBoolean("EXTRA_ALLOW_CUSTOM_ATTRIBUTES", true)
            bundle!!.putString("EXTRA_EDIT_TYPE", "Object")
        }
    }

    /**
     * Reuses the bundle from the last updateSidebarInfo, adding the disclosure id and title so the
     * form opens that section; ignored for an empty id or before any bundle exists.
     */
    override fun openSectionFields(disclosureFieldId: String, formName: String) {
        if (disclosureFieldId.isNotEmpty() && bundle != null) {
            bundle!!.putString("CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID", disclosureFieldId)
            bundle!!.putString("EXTRA_FORM_TITLE", formName)
            editorFormView.setData(bundle!!)
        }
    }

    /**
     * A null message shows an empty snackbar.
     */
    fun showFloorHint(message: String?) {
        // Open Floor Hint Snackbar
        val snackbar = Snackbar.make(
            window.decorView.findViewById(android.R.id.content), (if (message != null) message else ""), Snackbar.LENGTH_SHORT
        )
        snackbar.show()
    }

    // <editor-fold desc="Touch events">

    override fun onSingleTap(e: MotionEvent): Boolean {
        // Taps are ignored while finishing, before the editor exists, or while the form blocks
        // interaction.
        if (isFinishing || planEditor == null || this.shouldIgnorePlanEditorInteractions()) return false

        // Exceptions and errors from the editor are logged and the tap reported as unhandled; the
        // keyboard closes only when the editor consumed the tap.
        try {
            planEditor?.let {
                if (it.onSingleTap(e.x.toDouble(), e.y.toDouble())) {
                    closeKeyboard()
                    updateUi()
                    return true
                }
            }
        } catch (ex: java.lang.Exception) {
            Logger.logException(ex)
        } catch (ex: java.lang.Error) {
            Logger.logException(ex)
        }

        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (planEditor == null || isFinishing || this.shouldIgnorePlanEditorInteractions()) return false

        try {
            planEditor?.let {
                if (it.onDoubleTap(e.x.toDouble(), e.y.toDouble())) {
                    updateUi()
                    return true
                }
            }
        } catch (ex: java.lang.Exception) {
            Logger.logException(ex)
        } catch (ex: java.lang.Error) {
            Logger.logException(ex)
        }
        return false
    }

    override fun onLongPress(x: Double, y: Double, event: TouchEvent) {
        if (planEditor?.isRotatingFloor == true || this.shouldIgnorePlanEditorInteractions()) return
        planEditor?.onLongPress(x, y, event)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float, state: Int): Boolean {
        if (planEditor == null || isFinishing || this.shouldIgnorePlanEditorInteractions()) return false

        // The helper turns the two events into the previous touch, current touch and a touch
        // state; a null result means no pan.
        touchEventHelper
            ?.onScroll(e1, e2)
            ?.let { (predecessorTouch, touch, touchState) ->
                try {
                    planEditor?.let {
                        // Current point first, then the previous one, in view pixels.
                        if (it.onPan(touch.x.toDouble(), touch.y.toDouble(), predecessorTouch.x.toDouble(), predecessorTouch.y.toDouble(), touchState)) {
                            updateUi()
                            return true
                        }
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                } catch (e2: Error) {
                    e2.printStackTrace()
                }
            }
        return false
    }

    override fun onScale(scaleFactor: Float, dx: Float, dy: Float, centerX: Float, centerY: Float, state: Int): Boolean {
        if (planEditor == null || isFinishing || this.shouldIgnorePlanEditorInteractions()) return false

        // Reports the gesture as handled unless the editor threw.
        try {
            planEditor?.onScale(
                dx.toDouble(),
                dy.toDouble(),
                centerX.toDouble(),
                centerY.toDouble(),
                2,
                scaleFactor.toDouble(),
                TouchEvent.swigToEnum(state)
            )
        } catch (ex: java.lang.Exception) {
            Logger.logException(ex)
            return false
        } catch (ex: java.lang.Error) {
            Logger.logException(ex)
            return false
        }

        return true
    }

    // </editor-fold>

    // <editor-fold desc="Polygon: 'Generate building layout' feature">

    private fun showFreeFormForSymbol(selectedItemType: SelectedItemType) {
        // Only a selected furniture item switches to free-form editing.
        if (planEditor != null && selectedItemType == SelectedItemType.SelectedItemType_Furniture) {
            planEditor?.requestEditFreeForm()
        }
    }

    /**
     * For the building layout symbol, when the editor can generate one, the user chooses between
     * generating the layout from the base floor and editing the symbol's shape in free form.
     */
    private fun onPolygonSymbolAdded(symbol: Symbol) {
        if (symbol.id == swig.GetBuildingLayoutSymbolID() && planEditor != null && planEditor?.canGenerateBuildingLayout() == true) {
            val expectedTitle = getString(R.string.GenerateBuildingLayoutFromFloor, planEditor?.baseFloorName)

            AlertDialog.Builder(this)
                .setTitle(this.plan?.name)
                .setMessage(expectedTitle)
                .setPositiveButton(R.string.Yes) { _, _ ->
                    planEditor?.generateBuildingLayout()
                }.setNegativeButton(R.string.No) { _, _ ->
                    showFreeFormForSymbol(planEditor!!.selectedItemType)
                }
                .create()
                .show()
        } else {
            showFreeFormForSymbol(planEditor!!.selectedItemType)
        }
    }

    // </editor-fold>

    // region Land Survey

    private fun displayLandSurveyHelpIfNeeded(@StringRes stringResource: Int, prefKey: String) {
        // Shows the help toast while the stored count is below AD_HOC_HELP_SHOW_COUNT, then
        // increments it: stored counts 0, 1 and 2 show it, 3 stops it.
        var lsUseCount = Preferences.getInt(this, prefKey)
        if (lsUseCount < AD_HOC_HELP_SHOW_COUNT) {
            UiUtil.toast(this, stringResource)
            lsUseCount++
            Preferences.setInt(this, prefKey, lsUseCount)
        }
    }

    private fun cancelLandSurveyFreeForm() {
        planEditor?.performAction(PlanEditor.Action.RemoveSilent)
    }

    /**
     * Turns constraint editing off directly in the editor and restores the menu and switchers.
     */
    private fun disableLandSurveyMeasure() {
        planEditor?.disableConstraintEditor()
        displayContextMenu(true)
        displayFloorAndElevationSwitcherContainer(true)
    }

    // endregion

    private fun finishFreeForm(success: Boolean) {
        // A successful free-form close marks the draw-over tutorial done and records a room
        // created by corners.
        if (success) {
            Preferences.setBoolean(this, "TUTORIAL_DRAW_OVER_DONE", true)
            trackNewRoomSucceeded("corners", 1)
        }
    }

    private fun isEditingFreeForm(): Boolean = planEditor?.isEditingFreeForm ?: false

    /**
     * Free-form editing hides the sheet, form and switchers. Otherwise the sheet shows outside
     * set-scale mode, the menu shows unless constraint editing can be disabled, and the switchers
     * show unless a shape is being edited.
     */
    private fun updateLayout() {
        // Hide unneeded views during Freeform mode
        if (isEditingFreeForm()) {
            binding.bottomSheetFormView.visibility = View.GONE
            displayFloorAndElevationSwitcherContainer(false)
            editorFormView.visibility = View.GONE
            toggleNavBar()
        } else {
            binding.bottomSheetFormView.visibility = if (this.isInSetScaleMode()) View.GONE else View.VISIBLE
            displayContextMenu(planEditor != null && planEditor?.canPerformAction(PlanEditor.Action.DisableConstraintEditor) == false)
            displayFloorAndElevationSwitcherContainer(planEditor != null && planEditor?.isEditingShape == false)
            updateShowBackgroundButton()
            toggleNavBar()
        }
    }

    /**
     * The action bar hides while a free-form shape is created or a shape is edited.
     */
    private fun toggleNavBar() {
        if (planEditor?.isCreatingFreeForm == true || planEditor?.isEditingShape == true) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }
    }

    private fun displayContextMenu(isVisible: Boolean) {
        // The menu stays hidden in set-scale mode and while the 3D viewer is shown, whatever
        // isVisible says.
        binding.contextualMenu.visibility = if (isVisible && !this.isInSetScaleMode() && binding.floor3dViewer.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun displayFloorAndElevationSwitcherContainer(isVisible: Boolean) {
        binding.floorAndElevationSwitcherContainer.visibility = when {
            this.isInSetScaleMode() -> View.GONE
            isVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    // region Bottom details panel (internal implementation)

    override fun formDetailsUpdate() {
        // Opens the form if hidden; while a details text field has focus, no new data is pushed to
        // the form.
        if (editorFormView.visibility != View.VISIBLE) {
            this.openFormView()
        }

        when {
            isDetailsTextFieldFocused -> Unit // Refocused on textfield -> do nothing
            else -> updateSidebarInfo()
        }
    }

    // endregion

    override fun hasActionBarOverlay(): Boolean = false

    // region BluetoothListener interface

    override fun onBluetoothEvent(event: LaserScanUpdateEvent) = Unit

    override fun onBluetoothEvent(event: LaserStatusEvent) = Unit

    // endregion

    inner class ContextMenuSource : IEditorContextMenuSource {

        /**
         * Answers the contextual menu's questions about editor state, each false without an
         * editor; a polygon is being edited when the selected symbol's type has the polygon
         * option.
         */
        override val isEditingPolygon: Boolean
            get() {
                return planEditor
                    ?.selectedSymbolInstance
                    ?.symbol
                    ?.type
                    ?.hasOption(SymbolType.SymbolTypePolygon) == true
            }

        override fun getSelectionDisplayName(): String =
            planEditor?.selectionDisplayName.orEmpty()

        override val isDetailsPanelOpen: Boolean
            get() = planEditor?.isDetailsPanelEditorEnabled == true

        override val isCreatingFreeForm: Boolean
            get() = planEditor?.isCreatingFreeForm == true

        override val isEditingFreeForm: Boolean
            get() = planEditor?.isEditingFreeForm == true

        override val isEditingShape: Boolean
            get() = planEditor?.isEditingShape == true

        override val isEditingNewShape: Boolean
            get() = planEditor?.isEditingNewShape == true

        override val isElevationMode: Boolean
            get() = planEditor?.isElevationMode == true

        override val isEditingRoom: Boolean
            get() = planEditor?.isEditingRoom == true

        override fun canPerformAction(action: PlanEditor.Action): Boolean =
            planEditor?.canPerformAction(action) == true

        override val isSelectedSymbolInstanceNull: Boolean get() =
            planEditor?.selectedSymbolInstance == null

        /**
         * Falls back to index 0 when the editor has no selection index.
         */
        override val isSelectedPartialWall: Boolean get() =
            planEditor?.room?.isPartialWall(planEditor?.selectedItemIndex ?: 0) == true
    }

    // Forwards callbacks from the native plan editor to the activity UI.
    inner class PlanEditorListener : com.evravio.magicplan.core.swig.PlanEditorListener() {

        override fun viewUpdateToolbar() {
            updateLayout()
            updateToolbarUi()
        }

        override fun viewUpdateUndoButton() {
            if (planEditor != null)
                updateUi()
        }

        override fun viewUpdateViewSwitcher() {
            updateElevationSwitcher()
        }

        override fun viewOnConstraintEditorEnabled() {
            displayConstraintEditor()
        }

        override fun viewOnConstraintEditorDisabled() {
            hideConstraintEditor()
        }

        /**
         * The dialog is posted to the main thread and true is returned at once; the operation runs
         * later only if OK is pressed and is dropped on Cancel.
         */
        override fun onConfirmOperation(message: String, operation: DelegatedEditorOperation): Boolean {
            runOnMainThread(binding.planView) {
                val builder = AlertDialog.Builder(this@PlanEditorActivity)
                builder.setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.OK) { _, _-> operation.run() }
                    .setNegativeButton(R.string.Cancel, null)
                builder.create().show()
            }
            return true
        }
        /**
         * Same flow as onConfirmOperation, with a Delete button running the operation.
         */
        override fun onConfirmDestructiveOperation(message: String?, operation: DelegatedEditorOperation): Boolean {
            runOnMainThread(binding.planView) {
                AlertDialog.Builder(this@PlanEditorActivity)
                    .setMessage(message)
                    .setPositiveButton(R.string.Delete) { _, _-> operation.run() }
                    .setNegativeButton(R.string.Cancel, null)
                    .create()
                    .show()
            }
            return true
        }

        /**
         * Runs the operation on the main thread and refreshes the UI afterwards.
         */
        override fun onBlockingOperation(operation: DelegatedEditorOperation): Boolean {
            runOnMainThread(binding.planView) {
                operation.run()
                updateUi()
            }
            return true
        }

        /**
         * Title and button labels come from the editor; only the positive button runs the
         * operation.
         */
        override fun onConfirmExitOperationWithAllLabels(
            title: String?,
            message: String?,
            confirmMessage: String?,
            cancelMessage: String?,
            operation: DelegatedEditorOperation
        ): Boolean {
            runOnMainThread(binding.planView) {
                AlertDialog.Builder(this@PlanEditorActivity)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(cancelMessage) { _, _ -> }
                    .setPositiveButton(confirmMessage) { _, _ -> operation.run() }
                    .create()
                    .show()
            }
            return true
        }

        /**
         * After a confirmed constraint delete, constraint editing ends and the toolbar, menu and
         * switchers return.
         */
        override fun viewOnConstraintsDeletedConfirmed() {
            planEditor?.performAction(PlanEditor.Action.DisableConstraintEditor)

            binding.addHocLayout.root.visibility = View.GONE
            binding.toolbarContainer.visibility = View.VISIBLE

            displayContextMenu(true)
            displayFloorAndElevationSwitcherContainer(true)
            updateToolbarUi()
        }

        /**
         * Uses the platform AlertDialog with a single OK button; nothing runs when it closes.
         */
        override fun onImpossibleOperation(message: String) {
            android.app.AlertDialog.Builder(this@PlanEditorActivity).run {
                setMessage(message)
                setPositiveButton(android.R.string.ok, null)
                show()
            }
        }

        /**
         * The editor asks for a save, and the plan is written through CoreUtils.
         */
        override fun onNeedSave() {
            CoreUtils.savePlan(plan)
        }

        /**
         * Inside a room the new polygon only gets a hint toast about adding corners; on a floor
         * the activity decides about the building layout.
         */
        override fun onPolygonSymbolAdded(symbol: Symbol) {
            if (planEditor != null && planEditor!!.isEditingRoom) {
                binding.planView.invalidate()
                UiUtil.toast(this@PlanEditorActivity, R.string.polygon_tooltip_add_object_corner)
            } else {
                this@PlanEditorActivity.onPolygonSymbolAdded(symbol)
            }
        }

        override fun viewOnDimensionSelected(
            index: Int,
            value: Double,
            locked: Boolean,
            originX: Double,
            originY: Double,
            sizeX: Double,
            sizeY: Double
        ) {
            // The ad-hoc bar hides while the picker is shown; onFinished, onCancel or a constraint
            // delete bring it back.
            binding.addHocLayout.root.visibility = View.GONE
            processOnDimensionSelected(
                initialValue = value,
                locked = locked,
                originX = originX,
                originY = originY,
                sizeX = sizeX,
                sizeY = sizeY,
                isPlanAnimated = !isEditingFreeForm()
            )
        }

        override fun viewShowResizeController(
            targetXPositionInPixel: Double,
            targetYPositionInPixel: Double,
            minSize: Double,
            maxSize: Double,
            minSizeImperial: Double,
            maxSizeImperial: Double
        ) {
            // The picker starts at the minimum size in the active unit system, or 0 when none
            // applies, and keeps the bounds for the range check in onFinished.
            processOnDimensionSelected(
                initialValue = getProperMeterValue(minSize, minSizeImperial) ?: 0.0,
                locked = false,
                originX = 0.0,
                originY = 0.0,
                sizeX = 0.0,
                sizeY = 0.0,
                isPlanAnimated = false,
                minSize = minSize,
                maxSize = maxSize,
                minSizeImperial = minSizeImperial,
                maxSizeImperial = maxSizeImperial
            )
        }

        override fun viewShowDetails() {
            if (editorFormView.visibility != View.VISIBLE)
                openFormView()
            updateSidebarInfo()
        }

        override fun viewUpdateDetails() {
            formDetailsUpdate()
        }

        /**
         * Only hides the form view; the sheet state and the details panel editor are left as they
         * are.
         */
        override fun viewHideDetails() {
            editorFormView.visibility = View.GONE
        }

        override fun viewSetNeedsDisplay() {
            binding.planView.invalidate()
        }

        override fun viewOnClose(success: Boolean) {
            finishFreeForm(success)
        }

        override fun onInformation(message: String?) {
            showFloorHint(message)
        }

        override fun viewApplyBestScale(shouldAnimate: Boolean) {
            binding.planView.applyBestScaleAndOffset(shouldAnimate)
        }
    }

    companion object {
        /**
         * Same value as REQUEST_ADD_SYMBOL, so picks from onAddObjectClick are handled as
         * additions.
         */
        private val COMMAND_SYMBOLS = 4

        private val FRAGMENT_BOTTOM_CONTAINER_ID: Int = R.id.fragment_bottom_container

        /**
         * Request codes matched in onActivityResult; each launch passes one of them.
         */
        const val REQUEST_NEW_ROOM_CAPTURE = 1
        const val REQUEST_NEW_ROOM_FREEFORM = 2
        const val REQUEST_EDIT_ROOM = 3
        const val REQUEST_ADD_SYMBOL = 4
        const val REQUEST_CHANGE_SYMBOL = 5
        const val REQUEST_CODE_ADD_ROOM_OPTIONS = 6
        const val REQUEST_CODE_ROOM_TYPE_OPTIONS = 7
        const val REQUEST_CODE_SPLIT_ROOM = 17
        const val REQUEST_OPEN_ANNOTATION = 1122

        const val TYPE_DEFAULT = 0
        const val TYPE_DOOR = 1
        const val TYPE_CORNER = 3
        const val TYPE_PLAN_OBJECT = 5
        const val TYPE_DIMENSION = 7
        const val TYPE_WALL_DELETED = 9
        const val TYPE_WIRE = 13
        const val TYPE_WIRE_POINT = 14

        /**
         * Number of times each ad-hoc help toast is shown at most.
         */
        const val AD_HOC_HELP_SHOW_COUNT = 3

        const val PREFS_AD_HOC_HELP_START = "PREFS_AD_HOC_HELP_START"
        const val PREFS_AD_HOC_HELP_END = "PREFS_AD_HOC_HELP_END"

        internal const val CAMERA_PADDING = 15

        /**
         * Intent extra indicating if the 2D editor view is loaded in draw over image mode.
         */
        const val EXTRA_DRAW_OVER = "EXTRA_DRAW_OVER"

        /**
         * Indicate that the floor is a land survey project
         */
        const val EXTRA_IS_LAND_SURVEY = "EXTRA_IS_LAND_SURVEY"
        /**
         * Indicate that the land survey was created
         */
        const val EXTRA_LAND_SURVEY_CREATED = "EXTRA_LAND_SURVEY_CREATED"

        /**
         * Intent extra for the elevation mode of the 2D plan
         */
        const val EXTRA_ELEVATION_MODE = "EXTRA_ELEVATION_MODE"

        const val EXTRA_ROOM = "EXTRA_ROOM"

        const val EXTRA_CAN_CHANGE_FLOOR_TYPE = "EXTRA_CAN_CHANGE_FLOOR_TYPE"

        const val EXTRA_FLOOR_EDITOR = "EXTRA_FLOOR_EDITOR"
        const val EXTRA_FLOOR_OFFSET_X = "EXTRA_FLOOR_OFFSET_X"
        const val EXTRA_FLOOR_OFFSET_Y = "EXTRA_FLOOR_OFFSET_Y"
        const val EXTRA_FLOOR_SCALE = "EXTRA_FLOOR_SCALE"
        const val EXTRA_FLOOR = "EXTRA_FLOOR"
        const val EXTRA_ROOM_EDITOR = "EXTRA_ROOM_EDITOR"
        const val EXTRA_ROOM_TYPE = "EXTRA_ROOM_TYPE"
        const val EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL = "EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL"
        const val EXTRA_LAND_SURVEY_SYMBOL = "EXTRA_LAND_SURVEY_SYMBOL"

        const val ROOM_CREATION_TYPE_CAPTURE = "capture"
        const val ROOM_CREATION_TYPE_FREEFORM = "freeform"
        const val ROOM_CREATION_TYPE_SQUARE = "square"
        const val ROOM_CREATION_TYPE_DRAWOVER = "drawover"

        internal const val ON_CAPTURE_NEW_ROOM = 100
        internal const val ON_SQUARE_NEW_ROOM = 101
        internal const val ON_FREE_FORM_NEW_ROOM = 102
        internal const val ON_FILLER_NEW_ROOM = 103

        internal const val REQUEST_PICK_IMAGE_DRAW = 5676

        internal const val ACTION_ON_NEW_ROOM = "ACTION_ON_NEW_ROOM"

        /**
         * Result code from the room screen asking the editor to start adding a room.
         */
        internal const val RESULT_ADD_ROOM = 9876

        const val FREEFORM_ACTION = "FREEFORM_ACTION"

        internal const val CRASHLYTICS_PLAN_ROOM_COUNT = "plan_roomCount"

        internal const val REQUEST_FIRST_ASSEMBLY = 7462

        internal const val REQUEST_FIRST_POST_CAPTURE = 7492

        internal const val REQUEST_CODE_ROOM_INFO = 1432

        internal const val REQUEST_CODE_OPEN_STATISTICS = 12343212

        internal const val REQUEST_NEW_FLOOR = 10201
        internal const val REQUEST_CODE_FLOOR_ASSEMBLY = 10209

        /**
         * A value indicating that the room was destroyed.
         */
        internal const val ROOM_DESTROYED = 7496

        const val ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_HOME = "Home"
        const val ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_SYMBOLS = "Symbols"

        /**
         * The request code to request a stencil buy.
         */
        internal const val STENCIL_REQUEST_BUY_CODE = 20

        internal const val REQUEST_LAND_SURVEY_FREE_FORM = 303

        internal const val REQUEST_CODE_DUPLICATE_FLOOR = 10101
        const val REQUEST_APPLY_TO = 675
    }
}
