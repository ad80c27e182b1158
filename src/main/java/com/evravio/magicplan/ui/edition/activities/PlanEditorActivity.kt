package com.evravio.magicplan.ui.edition.activities

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.network.Session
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
import com.evravio.magicplan.ui.views.rendering.PlanView

/**
 * The activity registers itself for the plan view, the toolbars, the floor switcher, the bottom
 * sheet list, the contextual menu and the activation task, so all of their callbacks arrive on
 * this one instance.
 */
class PlanEditorActivity : FormBaseActivity(), PlanView.TouchEventsListener, IEditorToolbarListener,
    IRoomEditorToolbarListener, IFloorEditorToolbarListener, IUniversalAddListener, PlanActivationTask.Listener,
    BottomSheetListView.OnItemSelectedListener, IFloorSwitcherListener, IElevationListener,
    IContextualMenuListener, UploadCustomSymbolsTaskListener, BluetoothListener {

    /**
     * This must be assigned before any view access, because reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPlanEditorBinding

    private var duplicatePopupWindow: PopupWindow? = null
    private var duplicateMenuView: View? = null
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

    private var roomType: String? = null

    /**
     * This stays null until a helper is assigned, and touch handling that goes through it must
     * tolerate null.
     */
    private var touchEventHelper: TouchEventHelper? = null

    /**
     * These are created along with the activity, one per instance, so they do not carry over to a
     * recreated activity.
     */
    private var planEditorListener = PlanEditorListener()
    private var editorContextAddMenu = EditorContextAddMenu()
    /**
     * Like the binding, this must be assigned before use or the first read throws.
     */
    private lateinit var editorFormView: FormView

    /**
     * This starts at zero, so the first form tab is selected until another one is chosen.
     */
    private var currentlySelectedFormTab = 0

    private var fillOptionIntent: Intent? = null
    private var roomTypeOptionIntent: Intent? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var hiddenUid: String? = null
    var isSetDiagonal = false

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

    private var rateAppOnResume = false

    /**
     * This stays null until an editor is assigned, so every use must handle the null case.
     */
    private var planEditor: PlanEditor? = null

    private var positionMapSnackbar: Snackbar? = null

    // Opens the 3D view once the plan is activated.
    private val activationListenerFor3d = PlanActivationTask.Listener { request, success ->
        if (Session.isPlanActivated(success)) {
            // Nothing happens when activation fails, so the 3D view stays closed with no retry;
            // the request argument is ignored and only the success value matters.
            launch3dView(plan, R.id.fragment_bottom_container)
        }
    }

    /**
     * Results are dispatched by these numbers, so every request code used by this screen must stay
     * distinct from the others.
     */
    companion object {

        const val REQUEST_NEW_ROOM_CAPTURE = 1
        const val REQUEST_NEW_ROOM_FREEFORM = 2
        const val REQUEST_EDIT_ROOM = 3
        const val REQUEST_ADD_SYMBOL = 4
        const val REQUEST_CHANGE_SYMBOL = 5
        const val REQUEST_CODE_ADD_ROOM_OPTIONS = 6
        const val REQUEST_CODE_ROOM_TYPE_OPTIONS = 7
        const val REQUEST_CODE_SPLIT_ROOM = 17
        const val REQUEST_OPEN_ANNOTATION = 1122

        /**
         * These values are not contiguous, so numbers in the gaps have no name here and must not
         * be assumed to be free.
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_DOOR = 1
        const val TYPE_CORNER = 3
        const val TYPE_PLAN_OBJECT = 5
        const val TYPE_DIMENSION = 7
        const val TYPE_WALL_DELETED = 9
        const val TYPE_WIRE = 13
        const val TYPE_WIRE_POINT = 14

        const val AD_HOC_HELP_SHOW_COUNT = 3

        /**
         * These strings act as keys, so renaming a value stops it from matching anything stored
         * under the old key.
         */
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

        /**
         * These codes are kept in a separate 100 to 103 range, apart from the request codes.
         */
        internal const val ON_CAPTURE_NEW_ROOM = 100
        internal const val ON_SQUARE_NEW_ROOM = 101
        internal const val ON_FREE_FORM_NEW_ROOM = 102
        internal const val ON_FILLER_NEW_ROOM = 103

        internal const val REQUEST_PICK_IMAGE_DRAW = 5676

        internal const val ACTION_ON_NEW_ROOM = "ACTION_ON_NEW_ROOM"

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

        /**
         * Each new request code must be checked against every other code in this object, because
         * any overlap makes one result look like another.
         */
        internal const val REQUEST_CODE_DUPLICATE_FLOOR = 10101
        const val REQUEST_APPLY_TO = 675
    }
}
