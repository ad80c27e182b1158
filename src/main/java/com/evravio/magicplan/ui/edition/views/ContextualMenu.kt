/*
 * Shows a toolbar over the plan editor whose buttons depend on what is selected and which editing
 * mode is active. At construction it inflates the tablet or the phone layout once, copies the
 * matching child views into fields that do not depend on the device, sends each button's click to
 * a callback on the nullable listener, and records the menu containers in a list. Each
 * onSelectionChanged call stores the editor source and selection type, hides every container and
 * picks one branch of a first-match when chain. It then refreshes the details label, undo/redo,
 * the duplicate icons and the background control. Only the binding for the current device type is
 * ever initialized, so every direct binding access is guarded by the same tablet check.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.databinding.ViewContextualMenuPhoneBinding
import com.evravio.magicplan.databinding.ViewContextualMenuTabletBinding
import com.evravio.magicplan.databinding.ViewEditorBackgroundShowBinding
import com.evravio.magicplan.ui.edition.helpers.BackgroundToggleHelper
import com.evravio.magicplan.ui.edition.interfaces.IContextualMenuListener
import com.evravio.magicplan.ui.plans.interfaces.IEditorContextMenuSource
import com.evravio.magicplan.util.DisplayInfoUtil

/**
 * The contextual menu is a view that shows buttons contextually depending on what is selected
 * in the editor.
 * The contextual menu layout itself is only initialized once but the layout is toggled visible
 * or not depending on the editor's selected object.
 */
class ContextualMenu : FrameLayout {

    /**
     * Each constructor calls init() in its body, and Kotlin runs that body after all property
     * initializers, so layoutList and the default field values already exist when the containers
     * are registered. The other two constructors behave the same way for XML inflation.
     */
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    // Source of the current editor state
    private var planEditorSource: IEditorContextMenuSource? = null
    // Listener of this class
    var listener: IContextualMenuListener? = null

    // Selected item type, as given in onSelectionChanged
    private var selectedItemType: SelectedItemType? = null

    // Set to true if polygon editing is on (used on OBJECT toolbar to show the edit shape button)
    private var isEditingPolygon: Boolean = false

    // Whether a bottom sheet is open (the phone toolbar is hidden while it is)
    var isBottomSheetOpen = false

    // Initialize binding
    private lateinit var bindingPhone: ViewContextualMenuPhoneBinding
    /**
     * Exactly one of the two bindings is initialized, as chosen by
     * DisplayInfoUtil.isDeviceTablet(). Reading the other one throws
     * UninitializedPropertyAccessException, so every access sits behind the same tablet check.
     */
    private lateinit var bindingTablet: ViewContextualMenuTabletBinding
    /**
     * The three steps depend on their order. initViewsByDeviceType reads the binding inflated
     * here, initClickEvents attaches listeners to the fields it fills, and initLayoutList reads
     * the container fields it fills.
     */
    fun init() {
        // Initialize layout variable, depending on the phone/tablet setup
        if (DisplayInfoUtil.isDeviceTablet()) {
            // Passing this as parent with attachToParent set to true adds the inflated tablet
            // layout as a child of this FrameLayout.
            bindingTablet = ViewContextualMenuTabletBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            // On phones the phone layout is attached instead, and bindingTablet then stays
            // uninitialized for the life of the view.
            bindingPhone = ViewContextualMenuPhoneBinding.inflate(LayoutInflater.from(context), this, true)
        }

        // Initialize child views from the binding
        initViewsByDeviceType()
        // Listening for clicks
        initClickEvents()
        // Initializing the layout list
        // It uses the views set in {initViewsByDeviceType} method
        initLayoutList()
    }

    /**
     * Rebuilds the whole menu from the editor state. Nothing here observes the editor, so the menu
     * changes only when this method is called again.
     */
    fun onSelectionChanged(planEditorSource: IEditorContextMenuSource, selectedItemType: SelectedItemType) {
        // Both values are kept in fields because the private toolbar setters read planEditorSource
        // and selectedItemType instead of taking them as arguments.
        this.planEditorSource = planEditorSource
        this.selectedItemType = selectedItemType

        // Hiding first leaves visible only the containers chosen by the when chain below. hideAll
        // touches containers only, so each button keeps the visibility an earlier call gave it
        // until its setter runs again.
        hideAll()
        // Must be stored before the when chain, because setObjectToolbarView reads
        // isEditingPolygon to show or hide the edit shape button.
        isEditingPolygon = planEditorSource.isEditingPolygon

        // Toolbar is visible if no bottom sheet is open
        resetToolbarVisibility()

        // The label is updated on every call, whichever toolbar is chosen. In the details button
        // rule below, the open-panel test counts only on tablets. On a phone the button stays
        // visible while the panel is open, unless a shape or free form is being created or edited.
        detailsLabel.text = planEditorSource.getSelectionDisplayName()

        // The details button is hidden if the details panel is opened already on tablet, or while
        // creating or editing a shape
        val detailsPanelIsOpen = planEditorSource.isDetailsPanelOpen

        // ***** Details button VISIBILITY *****
        detailsButton.visibility = if (
                (detailsPanelIsOpen && DisplayInfoUtil.isDeviceTablet())
                || planEditorSource.isCreatingFreeForm
                || planEditorSource.isEditingFreeForm
                || planEditorSource.isEditingShape
                || planEditorSource.isEditingNewShape
        ) GONE else VISIBLE

        // ***** CONTEXTUAL MENu *****
        when {
            // New shape mode - free form layout
            planEditorSource.isEditingShape && planEditorSource.isEditingNewShape -> setShapeToolbarView(isAddVisible = true, isRemoveVisible = false)

            // Editing shape mode - free form layout
            planEditorSource.isEditingShape -> {
                // Removing a point of an existing shape is offered only when the editor allows
                // Remove. A new shape, handled by the previous branch, never shows the delete
                // button.
                val isEnabled = planEditorSource.canPerformAction(PlanEditor.Action.Remove)

                // With isAddVisible false, the cancel button is hidden and the add point button is
                // shown. An existing shape therefore gets add point, plus delete only when Remove
                // is allowed.
                setShapeToolbarView(isAddVisible = false, isRemoveVisible = isEnabled)
            }
            // The when chain stops at the first true branch, so the shape tests above win over the
            // free form tests. A state where isEditingShape and isCreatingFreeForm are both true
            // gets the shape toolbar. Creating a free form shows cancel and delete but not add
            // point.
            planEditorSource.isCreatingFreeForm -> setShapeToolbarView(isAddVisible = true, isRemoveVisible = true)
            // Editing an existing free form shows add point and delete, with no cancel button.
            planEditorSource.isEditingFreeForm -> setShapeToolbarView(isAddVisible = false, isRemoveVisible = true)

            // The wall view shows its wall navigation with the room or a wall of it selected; its objects keep their menus.
            planEditorSource.isElevationMode && (selectedItemType == SelectedItemType.SelectedItemType_Room
                    || selectedItemType == SelectedItemType.SelectedItemType_Wall) -> setElevationToolbarView()

            // Selected Room mode
            selectedItemType == SelectedItemType.SelectedItemType_Room -> setRoomToolbarView()
            // Selected Wire mode
            selectedItemType == SelectedItemType.SelectedItemType_Wire -> setWireToolbarView()
            // Selected Wire Point mode
            selectedItemType == SelectedItemType.SelectedItemType_WirePoint -> setWirePointToolbarView()
            // Selected Wall mode
            selectedItemType == SelectedItemType.SelectedItemType_Wall -> setWallToolbarView()
            // Selected Corner mode
            selectedItemType == SelectedItemType.SelectedItemType_Corner -> setCornerToolbarView()
            // All object modes
            shouldDisplayObjectToolbarView(planEditorSource, selectedItemType) -> setObjectToolbarView()

            // Reached only when shouldDisplayObjectToolbarView returned false, which for these
            // four types means the selection has no symbol instance. This case reuses the wire
            // point container. Example: a door with a null symbol instance skips the object branch
            // and lands here. A door that has one shows the door menu even in elevation mode,
            // because the object branch comes before the isElevationMode fallback.
            shouldDisplayPinkSquareToolbarView(planEditorSource, selectedItemType) -> setWirePointToolbarView()

            // Elevation mode
            planEditorSource.isElevationMode -> setElevationToolbarView()

            // Editing mode in a room
            planEditorSource.isEditingRoom -> setRoomToolbarView()

            // Default : Floor mode (any of the facets selected)
            else -> setFloorToolbarView()
        }

        // Enabling undo/redo actions
        undoButton.isEnabled = planEditorSource.canPerformAction(PlanEditor.Action.Undo)
        // Undo and redo sit in their own container, which hideAll never touches, so they are
        // refreshed on every call whatever toolbar is chosen.
        redoButton.isEnabled = planEditorSource.canPerformAction(PlanEditor.Action.Redo)

        // Setting enabled alpha
        val kAlphaDisabled = 0.18f;
        // The alpha follows the same actions as isEnabled just above: 0.18 for a button whose
        // action cannot run now, 1 for one that can.
        val kAlphaEnabled = 1f;

        undoButton.alpha = if(planEditorSource.canPerformAction(PlanEditor.Action.Undo)) kAlphaEnabled else kAlphaDisabled
        redoButton.alpha = if(planEditorSource.canPerformAction(PlanEditor.Action.Redo)) kAlphaEnabled else kAlphaDisabled

        // DUPLICATE
        if (DisplayInfoUtil.isDeviceTablet()) {
            // The duplicate icons are read only from the tablet binding. On phones this block is
            // skipped, so bindingTablet, which is uninitialized there, is never read.
            val shouldShowDuplicateButton = planEditorSource.canPerformAction(PlanEditor.Action.DuplicateMirroredHorizontally)

            // Display the Duplicate menu icons only when mirrored duplication is possible
            if (shouldShowDuplicateButton) {
                // One flag drives all seven duplicate icons whatever menu is visible. An icon set
                // VISIBLE inside a GONE container still does not appear on screen.
                bindingTablet.floorRoomDuplicateMenuIcon.visibility = VISIBLE
                bindingTablet.roomDuplicateMenuIcon.visibility = VISIBLE
                bindingTablet.objectDuplicateMenuIcon.visibility = VISIBLE
                bindingTablet.doorDuplicateMenuIcon.visibility = VISIBLE
                bindingTablet.windowDuplicateMenuIcon.visibility = VISIBLE
                bindingTablet.wireDuplicateMenuIcon.visibility = VISIBLE
                bindingTablet.wallItemDuplicateMenuIcon.visibility = VISIBLE
            } else {
                // When mirrored duplication is refused, all seven icons are hidden, including
                // those in containers that are not currently shown.
                bindingTablet.floorRoomDuplicateMenuIcon.visibility = GONE
                bindingTablet.roomDuplicateMenuIcon.visibility = GONE
                bindingTablet.objectDuplicateMenuIcon.visibility = GONE
                bindingTablet.doorDuplicateMenuIcon.visibility = GONE
                bindingTablet.windowDuplicateMenuIcon.visibility = GONE
                bindingTablet.wireDuplicateMenuIcon.visibility = GONE
                bindingTablet.wallItemDuplicateMenuIcon.visibility = GONE
            }
        }

        // Background hide/show target
        backgroundVisibilityContainer.root.visibility = if (planEditorSource.canPerformAction(PlanEditor.Action.ActivateBackground) || planEditorSource.canPerformAction(PlanEditor.Action.DisableBackground)) {
            // Reached when either ActivateBackground or DisableBackground is allowed, so the
            // control stays available whether the background is on or off. It is hidden only when
            // neither action is possible.
            VISIBLE
        } else {
            GONE
        }
    }

    // *************************** PINK SQUARE VIEW *************************** //

    /**
     * Checks whether an object type is selected without a symbol instance (shown as the pink
     * square)
     * */
    private fun shouldDisplayPinkSquareToolbarView(planEditor: IEditorContextMenuSource, selectedType: SelectedItemType?): Boolean {
        // Tests the same four types as shouldDisplayObjectToolbarView with the symbol instance
        // test inverted, so for those types exactly one of the two predicates is true. A null
        // selectedType matches neither.
        return (selectedType == SelectedItemType.SelectedItemType_Furniture
                || selectedType == SelectedItemType.SelectedItemType_Door
                || selectedType == SelectedItemType.SelectedItemType_WallObject
                || selectedType == SelectedItemType.SelectedItemType_Window) && planEditor.isSelectedSymbolInstanceNull
    }

    // *************************** OBJECT VIEW *************************** //

    /**
     * Children objects show the Object menu layout when not pink square
     * */
    private fun shouldDisplayObjectToolbarView(planEditor: IEditorContextMenuSource, selectedType: SelectedItemType?): Boolean {
        // Checked before the pink square predicate in onSelectionChanged. For Furniture, Door,
        // WallObject or Window with a symbol instance it returns true, and setObjectToolbarView
        // then picks the container for that type.
        return (selectedType == SelectedItemType.SelectedItemType_Furniture
                || selectedType == SelectedItemType.SelectedItemType_Door
                || selectedType == SelectedItemType.SelectedItemType_WallObject
                || selectedType == SelectedItemType.SelectedItemType_Window) && !planEditor.isSelectedSymbolInstanceNull
    }

    // Floor
    private lateinit var floorAddItemButton: View
    /**
     * Button fields are assigned once by initViewsByDeviceType and never reassigned afterwards.
     * Their clicks reach the listener through the handlers set in initClickEvents.
     */
    private lateinit var floorRotateButton: View
    private lateinit var floorRoomAddItemButton: View
    private lateinit var floorRoomMergeButton: View
    private lateinit var floorRoomDuplicateButton: View
    private lateinit var floorRoomDeleteButton: View

    // Room
    private lateinit var roomAddItemButton: View
    /**
     * setRoomToolbarView decides set size, edit layout, duplicate and delete from four separate
     * editor actions. The add item button keeps its layout visibility.
     */
    private lateinit var roomSetSizeButton: View
    private lateinit var roomEditLayoutButton: View
    private lateinit var roomDuplicateButton: View
    private lateinit var roomDeleteButton: View

    // Wall
    private lateinit var wallAddItemButton: View
    /**
     * setWallToolbarView sets add corner, add wall and split room. Add item and delete keep their
     * layout visibility.
     */
    private lateinit var wallAddCornerButton: View
    private lateinit var wallAddWallButton: View
    private lateinit var wallSplitRoomButton: View
    private lateinit var wallDeleteButton: View

    // Restore wall
    private lateinit var restoreWallRestoreButton: View

    // Object
    private lateinit var objectSetDistanceButton: View
    private lateinit var objectAddItemButton: View
    private lateinit var objectDuplicateButton: View
    /**
     * Shown only when isEditingPolygon was true at the last onSelectionChanged that chose the
     * generic object menu.
     */
    private lateinit var objectEditShapeButton: View
    private lateinit var objectDeleteButton: View

    // Door
    private lateinit var doorAddItemButton: View
    private lateinit var doorTypeButton: View
    private lateinit var doorRotateButton: View
    private lateinit var doorDuplicateButton: View
    private lateinit var doorDeleteButton: View

    // Window
    private lateinit var windowAddItemButton: View
    private lateinit var windowTypeButton: View
    private lateinit var windowDuplicateButton: View
    private lateinit var windowDeleteButton: View

    // Corner
    private lateinit var cornerSetDiagonalButton: View
    private lateinit var cornerDeleteButton: View

    // Wire
    private lateinit var wireAddItemButton: View
    private lateinit var wireAddPointButton: View
    private lateinit var wireDuplicateButton: View
    private lateinit var wireDeleteButton: View

    // Wire point
    private lateinit var wirePointDeleteButton: View

    // Wall Elevation
    private lateinit var wallElevationPreviousButton: View
    /**
     * Previous and next are shown through wallElevationMenuContainer or
     * wallElevationNavigationMenuContainer, and setElevationToolbarView always shows both
     * containers together.
     */
    private lateinit var wallElevationNextButton: View
    private lateinit var wallElevationAddItemButton: View

    // New shape / editing shape
    private lateinit var shapeAddPointButton: View
    /**
     * All three shape buttons are given a visibility on every setShapeToolbarView call, so they
     * never carry over a stale state.
     */
    private lateinit var shapeCancelButton: View
    private lateinit var shapeDeleteButton: View

    // Undo & Redo
    private lateinit var undoButton: View
    private lateinit var redoButton: View

    // Details
    private lateinit var detailsButton: View
    /**
     * Receives getSelectionDisplayName() on every onSelectionChanged call.
     */
    private lateinit var detailsLabel: TextView

    // Wall items
    private lateinit var wallItemAddItemButton: View
    private lateinit var wallItemRotateButton: View
    private lateinit var wallItemDuplicateButton: View
    private lateinit var wallItemDeleteButton: View

    // Background visibility
    private lateinit var backgroundVisibilityContainer: ViewEditorBackgroundShowBinding

    // Lists of contextual menu collections
    private lateinit var floorMenuContainer: ViewGroup
    /**
     * Each of these containers is also registered in layoutList, which is the only way hideAll
     * reaches it. A new container must be added there too, or it will stay visible across
     * selections.
     */
    private lateinit var floorRoomMenuContainer: ViewGroup
    private lateinit var roomMenuContainer: ViewGroup
    private lateinit var wallMenuContainer: ViewGroup
    private lateinit var restoreWallMenuContainer: ViewGroup
    private lateinit var objectMenuContainer: ViewGroup
    private lateinit var doorMenuContainer: ViewGroup
    private lateinit var windowMenuContainer: ViewGroup
    private lateinit var cornerMenuContainer: ViewGroup
    private lateinit var wireMenuContainer: ViewGroup
    private lateinit var wirePointMenuContainer: ViewGroup
    private lateinit var wallElevationMenuContainer: ViewGroup
    private lateinit var wallElevationNavigationMenuContainer: ViewGroup
    private lateinit var shapeMenuContainer: ViewGroup
    private lateinit var wallItemMenuContainer: ViewGroup

    // Undo & Redo
    private lateinit var undoRedoContainer: ViewGroup

    // Initializes all the views (MUST be called after layout initialized)
    private fun initViewsByDeviceType() {
        // Read once and used for every assignment below, so all fields come from the same binding.
        // The binding that init() did not inflate is never dereferenced here.
        val isDeviceTablet = DisplayInfoUtil.isDeviceTablet()

        // Undo & Redo
        undoButton = if (isDeviceTablet) bindingTablet.undoRedoTablet.undoIcon else bindingPhone.undoRedoPhone.undoIcon
        redoButton = if (isDeviceTablet) bindingTablet.undoRedoTablet.redoIcon else bindingPhone.undoRedoPhone.redoIcon

        // Details
        detailsButton = if (isDeviceTablet) bindingTablet.detailsButtonTablet else bindingPhone.detailsButtonPhone
        detailsLabel = if (isDeviceTablet) bindingTablet.detailsLabelTablet else bindingPhone.detailsLabelPhone
        // The elevation toolbar shows this container together with the navigation container
        // assigned further down.
        wallElevationMenuContainer = if (isDeviceTablet) bindingTablet.wallElevationMenuContainerTablet else bindingPhone.wallElevationMenuContainerPhone
        doorMenuContainer = if (isDeviceTablet) bindingTablet.doorMenuContainerTablet else bindingPhone.doorMenuContainerPhone
        restoreWallMenuContainer = if (isDeviceTablet) bindingTablet.restoreWallMenuContainerTablet else bindingPhone.restoreWallMenuContainerPhone
        floorRoomMenuContainer = if (isDeviceTablet) bindingTablet.floorRoomMenuContainerTablet else bindingPhone.floorRoomMenuContainerPhone
        roomMenuContainer = if (isDeviceTablet) bindingTablet.roomMenuContainerTablet else bindingPhone.roomMenuContainerPhone
        objectMenuContainer = if (isDeviceTablet) bindingTablet.objectMenuContainerTablet else bindingPhone.objectMenuContainerPhone
        windowMenuContainer = if (isDeviceTablet) bindingTablet.windowMenuContainerTablet else bindingPhone.windowMenuContainerPhone
        floorMenuContainer = if (isDeviceTablet) bindingTablet.floorMenuContainerTablet else bindingPhone.floorMenuContainerPhone
        wallMenuContainer = if (isDeviceTablet) bindingTablet.wallMenuContainerTablet else bindingPhone.wallMenuContainerPhone
        cornerMenuContainer = if (isDeviceTablet) bindingTablet.cornerMenuContainerTablet else bindingPhone.cornerMenuContainerPhone
        wireMenuContainer = if (isDeviceTablet) bindingTablet.wireMenuContainerTablet else bindingPhone.wireMenuContainerPhone
        wirePointMenuContainer = if (isDeviceTablet) bindingTablet.wirePointMenuContainerTablet else bindingPhone.wirePointMenuContainerPhone
        wallElevationNavigationMenuContainer = if (isDeviceTablet) bindingTablet.wallElevationNavigationMenuContainerTablet else bindingPhone.wallElevationNavigationMenuContainerPhone
        shapeMenuContainer = if (isDeviceTablet) bindingTablet.shapeMenuContainerTablet else bindingPhone.shapeMenuContainerPhone
        wallItemMenuContainer = if (isDeviceTablet) bindingTablet.wallItemMenuContainerTablet else bindingPhone.wallItemMenuContainerPhone
        // This container is not added to layoutList, so hideAll never hides the undo/redo area.
        undoRedoContainer = if (isDeviceTablet) bindingTablet.undoRedoTablet.undoRedoContainer else bindingPhone.undoRedoPhone.undoRedoContainer

        // FLOOR OBJECT MODE
        // ***********************************
        floorAddItemButton = if (isDeviceTablet) bindingTablet.floorAddItemButtonTablet else bindingPhone.floorAddItemContainerPhone
        floorRotateButton = if (isDeviceTablet) bindingTablet.floorRotateButtonTablet else bindingPhone.floorRotateContainerPhone

        // FLOOR ROOM LAYOUT MODE
        // ***********************************
        floorRoomAddItemButton = if (isDeviceTablet) bindingTablet.floorRoomAddItemButtonTablet else bindingPhone.floorRoomAddItemContainerPhone

        // The merge button's visibility is decided later by setRoomToolbarView from the
        // StartMergeRooms action.
        floorRoomMergeButton = if (isDeviceTablet) bindingTablet.floorRoomMergeButtonTablet else bindingPhone.floorRoomMergeContainerPhone

        floorRoomDuplicateButton = if (isDeviceTablet) bindingTablet.floorRoomDuplicateButtonTablet else bindingPhone.floorRoomDuplicateContainerPhone

        floorRoomDeleteButton = if (isDeviceTablet) bindingTablet.floorRoomDeleteButtonTablet else bindingPhone.floorRoomDeleteContainerPhone

        // ROOM OBJECT MODE
        // ***********************************
        roomAddItemButton = if (isDeviceTablet) bindingTablet.roomAddItemButtonTablet else bindingPhone.roomAddItemContainerPhone
        roomSetSizeButton = if (isDeviceTablet) bindingTablet.roomSetSizeButtonTablet else bindingPhone.roomSetSizeContainerPhone
        roomEditLayoutButton = if (isDeviceTablet) bindingTablet.roomEditLayoutButtonTablet else bindingPhone.roomEditLayoutContainerPhone

        roomDuplicateButton = if (isDeviceTablet) bindingTablet.roomDuplicateButtonTablet else bindingPhone.roomDuplicateContainerPhone
        roomDeleteButton = if (isDeviceTablet) bindingTablet.roomDeleteButtonTablet else bindingPhone.roomDeleteContainerPhone

        // WALL MODE
        // ***********************************
        wallAddItemButton = if (isDeviceTablet) bindingTablet.wallAddItemButtonTablet else bindingPhone.wallAddItemContainerPhone
        wallAddCornerButton = if (isDeviceTablet) bindingTablet.wallAddCornerButtonTablet else bindingPhone.wallAddCornerContainerPhone
        wallAddWallButton = if (isDeviceTablet) bindingTablet.wallAddWallButtonTablet else bindingPhone.wallAddWallContainerPhone
        wallSplitRoomButton = if (isDeviceTablet) bindingTablet.wallSplitRoomButtonTablet else bindingPhone.wallSplitRoomContainerPhone
        wallDeleteButton = if (isDeviceTablet) bindingTablet.wallDeleteButtonTablet else bindingPhone.wallDeleteContainerPhone

        // RESTORE WALL MODE
        restoreWallRestoreButton = if (isDeviceTablet) bindingTablet.restoreWallRestoreButtonTablet else bindingPhone.restoreWallRestoreContainerPhone

        // OBJECT MODE
        // ***********************************
        objectAddItemButton = if (isDeviceTablet) bindingTablet.objectAddItemButtonTablet else bindingPhone.objectAddItemContainerPhone
        objectSetDistanceButton = if (isDeviceTablet) bindingTablet.objectSetDistanceButtonTablet else bindingPhone.objectSetDistanceContainerPhone

        objectDuplicateButton = if (isDeviceTablet) bindingTablet.objectDuplicateButtonTablet else bindingPhone.objectDuplicateContainerPhone
        objectEditShapeButton = if (isDeviceTablet) bindingTablet.objectEditShapeButtonTablet else bindingPhone.objectEditShapeContainerPhone
        objectDeleteButton = if (isDeviceTablet) bindingTablet.objectDeleteButtonTablet else bindingPhone.objectDeleteContainerPhone

        // DOOR MODE
        // ***********************************
        doorAddItemButton = if (isDeviceTablet) bindingTablet.doorAddItemButtonTablet else bindingPhone.doorAddItemContainerPhone
        doorTypeButton = if (isDeviceTablet) bindingTablet.doorTypeButtonTablet else bindingPhone.doorTypeContainerPhone
        doorRotateButton = if (isDeviceTablet) bindingTablet.doorRotateButtonTablet else bindingPhone.doorRotateContainerPhone

        doorDuplicateButton = if (isDeviceTablet) bindingTablet.doorDuplicateButtonTablet else bindingPhone.doorDuplicateContainerPhone
        doorDeleteButton = if (isDeviceTablet) bindingTablet.doorDeleteButtonTablet else bindingPhone.doorDeleteContainerPhone

        // WINDOW MODE
        // ***********************************
        windowAddItemButton = if (isDeviceTablet) bindingTablet.windowAddItemButtonTablet else bindingPhone.windowAddItemContainerPhone
        windowTypeButton = if (isDeviceTablet) bindingTablet.windowTypeButtonTablet else bindingPhone.windowTypeContainerPhone

        windowDuplicateButton = if (isDeviceTablet) bindingTablet.windowDuplicateButtonTablet else bindingPhone.windowDuplicateContainerPhone

        windowDeleteButton = if (isDeviceTablet) bindingTablet.windowDeleteButtonTablet else bindingPhone.windowDeleteContainerPhone

        // WALL OBJECT MODE
        wallItemAddItemButton = if (isDeviceTablet) bindingTablet.wallItemAddItemButtonTablet else bindingPhone.wallItemAddItemContainerPhone
        wallItemRotateButton = if (isDeviceTablet) bindingTablet.wallItemRotateButtonTablet else bindingPhone.wallItemRotateContainerPhone
        wallItemDuplicateButton = if (isDeviceTablet) bindingTablet.wallItemDuplicateButtonTablet else bindingPhone.wallItemDuplicateContainerPhone
        wallItemDeleteButton = if (isDeviceTablet) bindingTablet.wallItemDeleteButtonTablet else bindingPhone.wallItemDeleteContainerPhone

        // CORNER MODE
        // ***********************************
        cornerSetDiagonalButton = if (isDeviceTablet) bindingTablet.cornerSetDiagonalButtonTablet else bindingPhone.cornerSetDiagonalContainerPhone
        cornerDeleteButton = if (isDeviceTablet) bindingTablet.cornerDeleteButtonTablet else bindingPhone.cornerDeleteContainerPhone

        // WIRE MODE
        // ***********************************
        wireAddItemButton = if (isDeviceTablet) bindingTablet.wireAddItemButtonTablet else bindingPhone.wireAddItemContainerPhone
        wireAddPointButton = if (isDeviceTablet) bindingTablet.wireAddPointButtonTablet else bindingPhone.wireAddPointContainerPhone

        wireDuplicateButton = if (isDeviceTablet) bindingTablet.wireDuplicateButtonTablet else bindingPhone.wireDuplicateContainerPhone
        wireDeleteButton = if (isDeviceTablet) bindingTablet.wireDeleteButtonTablet else bindingPhone.wireDeleteContainerPhone

        // WIRE POINT MODE
        // ***********************************
        wirePointDeleteButton = if (isDeviceTablet) bindingTablet.wirePointDeleteButtonTablet else bindingPhone.wirePointDeleteContainerPhone

        // WALL ELEVATION MODE
        // ***********************************
        wallElevationPreviousButton = if (isDeviceTablet) bindingTablet.wallElevationPreviousButtonTablet else bindingPhone.wallElevationPreviousButtonPhone
        wallElevationNextButton = if (isDeviceTablet) bindingTablet.wallElevationNextButtonTablet else bindingPhone.wallElevationNextButtonPhone
        wallElevationAddItemButton = if (isDeviceTablet) bindingTablet.wallElevationAddItemButtonTablet else bindingPhone.wallElevationAddItemContainerPhone

        // FREE SHAPE
        // ***********************************
        shapeAddPointButton = if (isDeviceTablet) bindingTablet.shapeAddPointButtonTablet else bindingPhone.shapeAddPointContainerPhone
        shapeCancelButton = if (isDeviceTablet) bindingTablet.shapeCancelButtonTablet else bindingPhone.shapeCancelContainerPhone
        shapeDeleteButton = if (isDeviceTablet) bindingTablet.shapeDeleteButtonTablet else bindingPhone.shapeDeleteContainerPhone

        // BACKGROUND
        // **********************************
        backgroundVisibilityContainer = if (isDeviceTablet) bindingTablet.editorBackgroundContainer else bindingPhone.editorBackgroundContainer

        // Background text label
        backgroundVisibilityContainer.visibilityBackgroundLabel.run {
            // The background text label is shown only on tablets, while the button and image
            // button stay as laid out on phones.
            visibility = if (DisplayInfoUtil.isDeviceTablet()) VISIBLE else GONE
        }
    }

    // Initializes list of layouts with the concrete views from the layout binding
    // **************************
    private fun initLayoutList() {
        // The order of the list is not significant, because hideAll only iterates it to hide each
        // entry.
        layoutList.add(floorMenuContainer)
        layoutList.add(floorRoomMenuContainer)
        layoutList.add(roomMenuContainer)
        layoutList.add(wallMenuContainer)
        layoutList.add(restoreWallMenuContainer)
        layoutList.add(objectMenuContainer)
        layoutList.add(doorMenuContainer)
        layoutList.add(windowMenuContainer)
        layoutList.add(cornerMenuContainer)
        layoutList.add(wireMenuContainer)
        layoutList.add(wirePointMenuContainer)
        layoutList.add(wallElevationMenuContainer)
        layoutList.add(wallElevationNavigationMenuContainer)
        layoutList.add(shapeMenuContainer)
        // Fifteen containers are registered here. undoRedoContainer is the only container field
        // left out.
        layoutList.add(wallItemMenuContainer)
    }

    // List of all the contextual menu layouts. This is useful to populate so we can hide them all
    // in one fell swoop when contextual menu is cleaned
    private val layoutList: MutableList<ViewGroup> = mutableListOf()

    // ****************************** COMMON CLICK EVENTS ***************************** //

    private fun initClickEvents() {
        // Details button
        detailsButton.setOnClickListener {
            // Every click is forwarded through the nullable listener, so taps before a listener is
            // assigned do nothing. The details button passes fixed arguments: 0 and three false
            // flags.
            listener?.onSelectionInfoClick(0, false, false, false)
        }

        // Floor mode
        floorAddItemButton.setOnClickListener {
            // The add buttons pass the tapped view itself, so one listener method serves the add
            // button of every toolbar and still receives the exact view that was tapped.
            listener?.onUniversalAddClick(it)
        }
        floorRotateButton.setOnClickListener {
            listener?.onRotateClick()
        }
        floorRoomAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        floorRoomMergeButton.setOnClickListener {
            // Merge all rooms
            listener?.onMergeRoomsClick()
        }
        // The floor-room duplicate and delete buttons reuse the room menu callbacks
        // onDuplicateClick and onDeleteRoomClick.
        floorRoomDuplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        floorRoomDeleteButton.setOnClickListener {
            listener?.onDeleteRoomClick()
        }

        // Room mode
        roomAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        roomSetSizeButton.setOnClickListener {
            listener?.onSetSizeClick()
        }
        roomEditLayoutButton.setOnClickListener {
            listener?.onEditLayoutClick()
        }
        roomDuplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        roomDeleteButton.setOnClickListener {
            listener?.onDeleteRoomClick()
        }

        // Wall mode
        wallAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        wallAddCornerButton.setOnClickListener {
            listener?.onAddCornerClick()
        }
        wallAddWallButton.setOnClickListener {
            listener?.onAddPartialWallClick()
        }
        wallSplitRoomButton.setOnClickListener {
            listener?.onSplitRoomClick()
        }
        wallDeleteButton.setOnClickListener {
            // Deleting a wall goes through onDeleteObjectClick, the same callback as objects,
            // doors, windows, corners, wires and wire points, whereas both room menus use
            // onDeleteRoomClick.
            listener?.onDeleteObjectClick()
        }
        restoreWallRestoreButton.setOnClickListener {
            // Reachable only while the restore container is shown, which setWallToolbarView does
            // when RestoreWall is allowed.
            listener?.onRestoreWallClick()
        }

        // Object mode
        objectAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        objectSetDistanceButton.setOnClickListener {
            listener?.onSetDistanceClick()
        }
        objectDuplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        objectEditShapeButton.setOnClickListener {
            // Can be tapped only when setObjectToolbarView has made this button visible, which
            // requires isEditingPolygon.
            listener?.onEditShapeClick()
        }
        objectDeleteButton.setOnClickListener {
            listener?.onDeleteObjectClick()
        }

        // Door mode
        doorAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        doorTypeButton.setOnClickListener {
            listener?.onChangeObjectTypeClick()
        }
        doorRotateButton.setOnClickListener {
            // Doors and wall items rotate through onRotateObjectClick, while the floor rotate
            // button uses onRotateClick.
            listener?.onRotateObjectClick()
        }
        doorDuplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        doorDeleteButton.setOnClickListener {
            listener?.onDeleteObjectClick()
        }

        // Window mode
        windowAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        windowTypeButton.setOnClickListener {
            listener?.onChangeObjectTypeClick()
        }
        windowDuplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        windowDeleteButton.setOnClickListener {
            listener?.onDeleteObjectClick()
        }

        // Corner mode
        cornerSetDiagonalButton.setOnClickListener {
            listener?.onSetDiagonalClick()
        }
        cornerDeleteButton.setOnClickListener {
            listener?.onDeleteObjectClick()
        }

        // Wire mode
        wireAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        wireAddPointButton.setOnClickListener {
            // Calls onWireAddCornerClick, a different callback from the shape add point button
            // further down, which calls onFreeFormAddCornerClick.
            listener?.onWireAddCornerClick()
        }
        wireDuplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        wireDeleteButton.setOnClickListener {
            listener?.onDeleteObjectClick()
        }

        // Wire point mode
        wirePointDeleteButton.setOnClickListener {
            // The wire point container also serves pink square selections, so deleting a
            // furniture, door, window or wall object without a symbol instance goes through this
            // button.
            listener?.onDeleteObjectClick()
        }

        // Undo & Redo
        undoButton.setOnClickListener {
            // Undo and redo clicks are forwarded even though the buttons may be disabled. A
            // disabled View does not deliver clicks, so the isEnabled state set in
            // onSelectionChanged controls this.
            listener?.onUndoClick()
        }

        redoButton.setOnClickListener {
            listener?.onRedoClick()
        }

        // Wall elevation mode
        wallElevationPreviousButton.setOnClickListener {
            // Previous and next wall navigation forward to the listener without arguments, so the
            // receiver tracks which wall is current.
            listener?.onPreviousWallClick()
        }
        wallElevationNextButton.setOnClickListener {
            listener?.onNextWallClick()
        }
        wallElevationAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }

        // Free form mode
        shapeAddPointButton.setOnClickListener {
            listener?.onFreeFormAddCornerClick()
        }

        shapeCancelButton.setOnClickListener {
            // Visible only when setShapeToolbarView was called with isAddVisible true.
            listener?.onCancelShapeClick()
        }

        shapeDeleteButton.setOnClickListener {
            // shapeDeleteButton calls onFreeFormRemoveCornerClick, and its visibility follows
            // isRemoveVisible in setShapeToolbarView.
            listener?.onFreeFormRemoveCornerClick()
        }

        // Wall items mode
        wallItemAddItemButton.setOnClickListener {
            listener?.onUniversalAddClick(it)
        }
        wallItemRotateButton.setOnClickListener {
            listener?.onRotateObjectClick()
        }
        wallItemDuplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        wallItemDeleteButton.setOnClickListener {
            listener?.onDeleteObjectClick()
        }
    }

    // ****************************** SETTING CONTEXTUAL MENU ***************************** //

    private fun setFloorToolbarView() {
        // The fallback when no other branch matched, reached with the plan's floor selected and no
        // room being edited.
        floorMenuContainer.visibility = VISIBLE
    }

    private fun setRoomToolbarView() {
        // Editing a room
        val planEditor = planEditorSource
        // onSelectionChanged assigns planEditorSource before calling this, so the null checks only
        // satisfy the nullable field type. isEditingRoom picks the room menu, whose four
        // conditional buttons each follow one editor action.
        if (planEditor != null && planEditor.isEditingRoom) {
            roomSetSizeButton.visibility = if (planEditor.canPerformAction(PlanEditor.Action.EnableSetSizeMode)) VISIBLE else GONE
            roomEditLayoutButton.visibility = if (planEditor.canPerformAction(PlanEditor.Action.EnableLayoutMode)) VISIBLE else GONE
            roomDuplicateButton.visibility = if (planEditor.canPerformAction(PlanEditor.Action.Duplicate)) VISIBLE else GONE
            roomDeleteButton.visibility = if (planEditor.canPerformAction(PlanEditor.Action.Remove)) VISIBLE else GONE
            roomMenuContainer.visibility = VISIBLE
        } else {
            // Outside room editing the floor-room menu is shown, and its merge button appears only
            // when StartMergeRooms is allowed.
            floorRoomMergeButton.visibility = if (planEditor != null && planEditor.canPerformAction(PlanEditor.Action.StartMergeRooms)) VISIBLE else GONE
            floorRoomMenuContainer.visibility = VISIBLE
        }
    }

    private fun setWallToolbarView() {
        val planEditor = planEditorSource

        // Only the restore menu is shown when the wall can be restored
        if (planEditor != null && planEditor.canPerformAction(PlanEditor.Action.RestoreWall)) {
            // When RestoreWall is allowed, the normal wall menu stays hidden and only the restore
            // container is shown.
            restoreWallMenuContainer.visibility = VISIBLE
        } else {
            // Show add wall and split room if selected wall is a full wall
            val partialWallSelected = planEditor != null && planEditor.isSelectedPartialWall

            wallAddCornerButton.visibility = if (planEditor != null && planEditor.canPerformAction(PlanEditor.Action.AddWallPoint)) VISIBLE else GONE
            // Example: on a partial wall where AddPartialWall and SplitRoom are both allowed, add
            // wall and split room are still hidden because partialWallSelected is true. Add corner
            // depends only on AddWallPoint.
            wallAddWallButton.visibility = if (planEditor != null && planEditor.canPerformAction(PlanEditor.Action.AddPartialWall) && !partialWallSelected) VISIBLE else GONE
            wallSplitRoomButton.visibility = if (planEditor != null && planEditor.canPerformAction(PlanEditor.Action.SplitRoom) && !partialWallSelected) VISIBLE else GONE
            wallMenuContainer.visibility = VISIBLE
        }
    }

    private fun setObjectToolbarView() {
        when {
            // Doors, windows and wall objects get their own containers. Furniture is the only type
            // that reaches else, so only it gets the generic object menu with the edit shape
            // button.
            selectedItemType == SelectedItemType.SelectedItemType_Door -> doorMenuContainer.visibility = VISIBLE
            selectedItemType == SelectedItemType.SelectedItemType_Window -> windowMenuContainer.visibility = VISIBLE
            selectedItemType == SelectedItemType.SelectedItemType_WallObject -> wallItemMenuContainer.visibility = VISIBLE
            else -> {
                // Show Edit shape button ONLY if isEditingPolygon returns true
                objectEditShapeButton.visibility = if (isEditingPolygon) VISIBLE else GONE

                objectMenuContainer.visibility = VISIBLE
            }
        }

        // Set distance
        planEditorSource?.isElevationMode?.let {
            // The safe calls skip this only when planEditorSource is null. The set distance button
            // is then hidden in elevation mode and shown otherwise, for every object type that
            // reaches this method.
            objectSetDistanceButton.visibility = if (it) GONE else VISIBLE
        }
    }

    private fun setCornerToolbarView() {
        cornerMenuContainer.visibility = VISIBLE
    }

    private fun setWireToolbarView() {
        wireMenuContainer.visibility = VISIBLE
    }

    private fun setWirePointToolbarView() {
        wirePointMenuContainer.visibility = VISIBLE
    }

    private fun setShapeToolbarView(isAddVisible: Boolean, isRemoveVisible: Boolean) {
        // Called for new shapes, existing shapes and free forms. isAddVisible chooses between the
        // cancel button and the add point button, so exactly one of the two is visible.
        shapeMenuContainer.visibility = VISIBLE
        // The cancel button cancels the new shape
        shapeCancelButton.visibility = when {
            isAddVisible -> VISIBLE
            else -> GONE
        }

        // The add point button is shown only when the cancel button is not
        shapeAddPointButton.visibility = when {
            !isAddVisible -> VISIBLE
            else -> GONE
        }

        shapeDeleteButton.visibility = when {
            // Example: creating a free form passes (true, true) and shows cancel and delete.
            // Editing an existing shape where Remove is refused passes (false, false) and shows
            // only add point.
            isRemoveVisible -> VISIBLE
            else -> GONE
        }

        // Close the form view if it was open
        listener?.closeFormView()
    }

    private fun setElevationToolbarView() {
        // Elevation mode shows two containers at once. Both are in layoutList, so the next hideAll
        // clears both.
        wallElevationNavigationMenuContainer.visibility = VISIBLE
        wallElevationMenuContainer.visibility = VISIBLE
    }

    private fun hideAll() {
        // Hiding all the layouts that are visible. This will make sure the visibility is recycled
        // from view to view and there is no need to use a longer switch case
        layoutList.forEach {
            // Only containers are hidden. Buttons toggled inside them keep their last visibility,
            // which is why each setter assigns every button it makes conditional.
            if (it.visibility == VISIBLE) it.visibility = View.GONE
        }
    }

    /**
     * Resets toolbar visibility (only on phones)
     */
    fun resetToolbarVisibility() {
        if (!DisplayInfoUtil.isDeviceTablet()) {
            // Does nothing on tablets, where bindingPhone is uninitialized and never read. After
            // changing isBottomSheetOpen, callers must call this method or onSelectionChanged for
            // the change to appear.
            bindingPhone.contextMenuToolbarPhone.visibility = if (!isBottomSheetOpen) VISIBLE else GONE
        }
    }

    /**
     * Toggles the visibility of the background
     */
    fun toggleBackground(planEditor: PlanEditor, context: Context, isInSetScaleMode: Boolean) {
        // Hands the editor, the scale-mode flag and the three background views to
        // BackgroundToggleHelper. The views come from whichever binding was inflated.
        BackgroundToggleHelper.toggleBackground(
            planEditor,
            context,
            isInSetScaleMode,
            backgroundVisibilityContainer.visibilityBackgroundButton,
            backgroundVisibilityContainer.visibilityBackgroundImageButton,
            backgroundVisibilityContainer.visibilityBackgroundLabel
        )
    }

    /**
     * Sets the click callback of the background visibility button, to implement Toggle behavior
     * for show background / deactivate background
     */
    fun onBackgroundVisibilityContainerClick(onClick: () -> Unit) {
        // Setting a listener replaces any earlier one on the same button, so only the most recent
        // callback runs.
        backgroundVisibilityContainer.visibilityBackgroundButton.setOnClickListener { onClick() }
    }
}
