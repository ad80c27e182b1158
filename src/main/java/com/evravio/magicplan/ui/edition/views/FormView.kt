/*
 * Hosts an editable form as a scrolling list of cells. FormView inflates the editor layout,
 * creates its own FormViewModel and registers itself with it as the IFormListener that adds,
 * measures, refreshes and removes the header, the tab row and the cell views inside cellsLayout.
 * User actions on cells go into the view model, while pickers, viewers, dialogs and closing are
 * asked of hostListener, so nothing reaches the host until hostListener is set. Results from other
 * screens come back through the public on…/manage… methods, mostly as Intents whose extras are
 * read here. Cells are built in two paired steps: getMeasuredHeight keeps the view in currentView,
 * and addCellView inserts that same view after the tab row, which needs cellsLayout to have a
 * width first.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider

import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.analytics.AnalyticsConstants
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues
import com.evravio.magicplan.core.swig.DynamicForm
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldButtonType
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorInformation
import com.evravio.magicplan.core.swig.FloorStats
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormSessionTabs
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PlacementEditor
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PlanEditorListener
import com.evravio.magicplan.core.swig.PlanManager
import com.evravio.magicplan.core.swig.SetValue_Status
import com.evravio.magicplan.core.swig.RoomStats
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.core.theta.model.Photo
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.edition.formviews.FormFieldButtonBuilder
import com.evravio.magicplan.ui.edition.helpers.FormFragmentHelper
import com.evravio.magicplan.ui.edition.interfaces.ICustomFormListener
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.interfaces.IFormHeaderListener
import com.evravio.magicplan.ui.edition.interfaces.IFormHostListener
import com.evravio.magicplan.ui.edition.interfaces.IFormListener
import com.evravio.magicplan.ui.edition.models.CellInfo
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.edition.viewModels.FormViewModel
import com.evravio.magicplan.ui.help.models.HelpReference
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.symbols.views.SymbolView
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout
import com.evravio.magicplan.util.ColorUtils
import com.evravio.magicplan.util.StringUtil
import com.evravio.magicplan.util.UiUtil

/**
 * Acts as its own LifecycleOwner so that the FormViewModel it creates can be added as a lifecycle
 * observer without a fragment or activity around it.
 */
class FormView : FrameLayout, LifecycleOwner, IFormListener, IFormEventChanged {

    /**
     * The cell view most recently measured by getMeasuredHeight; addCellView inserts whatever is
     * held here, so the two calls must come in that order for each cell.
     */
    private var currentView: View? = null
    /**
     * Set by onButtonOrItemClick before the view model handles the click, and used by
     * openAlertPicker as the view the picker is tied to; while it is null, openAlertPicker does
     * nothing.
     */
    private var lastClickedView: TextView? = null
    /**
     * Handed to the view model by initViewModel from both setListener and setData.
     */
    private var wallThicknessChangeListener: IFieldChangeListener = FormViewWallThicknessChangeListener(this)

    /**
     * The scroll content: the header is put at index 0, the tab row is appended, and the form
     * cells are inserted after the tab row.
     */
    private lateinit var cellsLayout: LinearLayout
    /**
     * Moved to RESUMED in init; nothing in this class changes its state afterwards.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var mainView: View
    private lateinit var scrollView: NestedScrollView

    /**
     * Field id to cell view, filled by addCellView for field cells only; onTaskCategoryPicked and
     * onCustomFieldDeleted look views up here. Adding a cell with an id already present replaces
     * the older entry.
     */
    private val mapCustomFields = ArrayMap<String, View>()
    /**
     * The PlanEditorListener given to viewModel.setData and to viewModel.canClose in shouldSave;
     * its callbacks raise the ad hoc measure alerts.
     */
    private val listener = Listener()

    /**
     * Custom-form cells (custom images, disclosures) report here; image events take the same paths
     * as the regular cells'.
     */
    private val customFormListener = object : ICustomFormListener {
        // Drops the event when either argument is null, because FormView's own handlers take
        // non-null values.
        override fun onAddImageClick(cellView: View?, field: Field?) {
            if (cellView != null && field != null) {
                this@FormView.onAddImageClick(cellView, field)
            }
        }

        override fun onAddPanoImageClick(cellView: View?, field: Field?) {
            if (cellView != null && field != null) {
                this@FormView.onAddPanoImageClick(cellView, field)
            }
        }

        // The view model is called directly here, the same call FormView's own onSingleImageClick
        // makes.
        override fun onSingleImageClick(field: Field?, imageValue: String?, isCustomField: Boolean) {
            if (field != null && imageValue != null) {
                viewModel.onSingleImageClick(field, imageValue, isCustomField)
            }
        }

        override fun onImageClick(field: Field?, imageValue: String?, cellPosition: Int) {
            if (field != null && imageValue != null) {
                viewModel.onImageClick(field, imageValue, cellPosition)
            }
        }

        // Goes to FormView's handler, which opens the host's photo gallery with the form's enabled
        // state.
        override fun onCustomPhotoSeeAllClick(field: Field, formSession: FormSession, imageBasePath: String) {
            this@FormView.onCustomPhotoSeeAllClick(field, formSession, imageBasePath)
        }

        // A custom section opens through the host; nothing happens while hostListener is null.
        override fun onCustomSectionClick(sectionId: String, formName: String) {
            hostListener?.openSectionFields(sectionId, formName)
        }

        override fun isCustomSubSection(): Boolean {
            return viewModel.isCustomSubSection
        }
    }

    /**
     * Every call through it uses a safe call, so events that need the host are silently dropped
     * until it is set.
     */
    var hostListener: IFormHostListener? = null

    /**
     * Set by the plan editor before its sidebar form opens: the next setData opens the image
     * picker, and setViewModelData passes on whether the notes get the focus.
     */
    var nextOpenWillImagePicker = false
    var nextOpenWillFocusNotes = false
    var willOpenPhotosAndNotes = false

    /**
     * Read straight from the view model on each access.
     */
    val isCustomSubSection: Boolean
        get() = viewModel.isCustomSubSection
    /**
     * Assigned in init, so it is ready as soon as any constructor returns.
     */
    lateinit var viewModel: FormViewModel

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    /**
     * All three constructors end in init, so the layout, lifecycle and view model exist whichever
     * one the inflater uses.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Builds the view once per instance. Because inflate is given this FormView as root, the
     * layout is attached and the returned view is this FormView itself, so mainView lookups cover
     * the whole form.
     */
    private fun init() {
        mainView = inflate(context, R.layout.fragment_form_editor, this)
        cellsLayout = mainView.findViewById(R.id.scrollViewContent)
        // The header's link request goes on to the host; its statistics request opens the plan
        // statistics only when a plan exists.
        mainView.findViewById<FormHeaderView>(R.id.formHeaderView).listener = object : IFormHeaderListener {
            override fun openAmazon(intent: Intent) { hostListener?.openAmazon(intent) }
            override fun openStatistics() = this@FormView.openStatistics()
        }
        scrollView = mainView.findViewById(R.id.scrollView)
        // Must be created before the observer is added below, because the lifecycle getter reads
        // this lateinit field.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)
        // The factory's create builds a new instance each time instead of fetching one from a
        // ViewModelStore, so every FormView owns a separate view model.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance())
            .create(FormViewModel::class.java)
        // Added after the registry is already RESUMED, so the observer is brought up to that state
        // when it is registered.
        viewModel.let {
            lifecycle.addObserver(it)
        }
        // Returning true consumes touches that reach mainView itself, meaning touches on empty
        // space; each release of such a touch hides the keyboard.
        mainView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                hideKeyboard()
            }
            return@setOnTouchListener true
        }
        hideKeyboard()
    }

    /**
     * Hands everything to viewModel.setData by position. The order there differs from this
     * signature: isEditingCustomSymbol moves ahead of isCreatingNewParentFolder and
     * customSubFieldsDisclosureId, so any change here must follow the callee's order.
     * nextOpenWillFocusNotes comes from the field rather than a parameter, and the Listener
     * instance is added last.
     */
    fun setViewModelData(
        roomEditor: PlanEditor?,
        formSession: FormSession?,
        symbolType: String?,
        isFormEnabled: Boolean,
        isPhotoNote: Boolean,
        isPhotoNotesOnly: Boolean,
        isExportConfigForm: Boolean,
        currentCategoryId: String?,
        allowCustomAttributes: Boolean,
        openingTab: Int,
        dynamicForm: DynamicForm?,
        symbolId: String?,
        createCustomAttribute: Boolean,
        isEditingCustomField: Boolean,
        isEditingRoom: Boolean,
        willOpenImagePicker: Boolean,
        isAlteringCustomSymbol: Boolean,
        shouldDeleteOnCancel: Boolean,
        placementEditor: PlacementEditor?,
        isCreatingNewParentFolder: Boolean,
        customSubFieldsDisclosureId: String,
        isEditingCustomSymbol: Boolean,
        isSingleTabForm: Boolean
    ) {
        viewModel.setData(
            roomEditor,
            formSession,
            symbolType,
            isFormEnabled,
            isPhotoNote,
            isPhotoNotesOnly,
            isExportConfigForm,
            currentCategoryId,
            allowCustomAttributes,
            openingTab,
            dynamicForm,
            symbolId,
            createCustomAttribute,
            isEditingCustomField,
            isEditingRoom,
            willOpenImagePicker,
            nextOpenWillFocusNotes,
            isAlteringCustomSymbol,
            shouldDeleteOnCancel,
            placementEditor,
            isEditingCustomSymbol,
            isCreatingNewParentFolder,
            customSubFieldsDisclosureId,
            isSingleTabForm,
            listener
        )
    }

    /**
     * Sets the host first so that callbacks raised while the view model initialises can already
     * reach it.
     */
    fun setListener(listener: IFormHostListener) {
        hostListener = listener
        viewModel.initViewModel(wallThicknessChangeListener, this)
    }

    /**
     * The plan editor's form: the extras FormActivity reads from its intent come in a bundle.
     */
    fun setData(bundle: Bundle) {
        val session = CoreUtils.deserializeFormSession(bundle.getSerializable("EXTRA_FORM_SESSION"))
        setViewModelData(
            CoreUtils.deserializePlanEditor(bundle.getSerializable("EXTRA_ROOM_EDITOR")),
            session,
            bundle.getString("EXTRA_EDIT_TYPE"),
            true,
            false,
            false,
            false,
            null,
            bundle.getBoolean("EXTRA_ALLOW_CUSTOM_ATTRIBUTES", session?.isCustomAttributesAllowed ?: false),
            bundle.getInt("EXTRA_ARGS_OPENING_TAB", 0),
            null,
            null,
            false,
            false,
            bundle.getBoolean("EXTRA_EDITING_ROOM", false),
            nextOpenWillImagePicker,
            false,
            true,
            null,
            false,
            bundle.getString("CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID") ?: "",
            false,
            false
        )
        // Passes the current isSidebar value, so setIsSidebar has to be called before setData for
        // the sidebar mode to reach initViewModel.
        viewModel.initViewModel(wallThicknessChangeListener, this, viewModel.isSidebar)
    }

    /**
     * Must come before setData, which reads the flag when it initialises the view model.
     */
    fun setIsSidebar() {
        viewModel.isSidebar = true
    }

    fun showAppBar() {
        findViewById<View>(R.id.formAppBarContainer).visibility = View.VISIBLE
    }

    /**
     * Leaves a custom sub-section and shows the whole form again.
     */
    fun backFromCustomForms() {
        // An empty id means no sub-section is open; the cells are refreshed from that state.
        viewModel.customSubFieldsDisclosureId = ""
        viewModel.refreshCells()
    }

    /**
     * Hides the keyboard before the tab change so that a focused field does not keep it open over
     * the new tab.
     */
    fun switchTabAndCloseKeyboard(tabIndex: Int) {
        hideKeyboard()
        switchTab(tabIndex)
    }

    fun setPlanInteriorWallThickness(valueInMeters: Double, shouldUpgradePlanAtSave: Boolean) {
        viewModel.setPlanInteriorWallThickness(valueInMeters, shouldUpgradePlanAtSave)
    }

    /**
     * Both statistics links open the same plan statistics. The header is chosen by symbolType;
     * every branch unwraps view model values with !!, so the symbol, instance or plan needed by
     * that branch must be set or a NullPointerException is thrown. A null type gets the object
     * header, and an unknown non-null type gets the default header, which reads
     * viewModel.symbolType rather than the argument.
     */
    private fun updateLayoutForSymbolType(symbolType: String?, headerView: View) {
        headerView.findViewById<TextView>(R.id.symbolStatistics).setOnClickListener {
            openStatistics()
        }
        headerView.findViewById<TextView>(R.id.seeMoreStatistics).setOnClickListener { openStatistics() }

        when (symbolType) {
            "Object" -> updateObjectHeader(
                viewModel.symbol!!,
                viewModel.symbolInstance!!,
                viewModel.isFormEnabled,
                headerView
            )

            "Plan" -> updatePlanHeader(viewModel.getPlan()!!, headerView)
            "Room" -> updateRoomHeader(viewModel.symbolInstance!!, headerView)
            "Task" -> updateTaskHeader(viewModel.symbol!!, headerView)
            "Floor" -> updateFloorHeader(
                viewModel.isLandSurveyForm,
                viewModel.getPlan()!!,
                headerView
            )

            else -> {
                if (symbolType == null) {
                    updateObjectHeader(
                        viewModel.symbol!!,
                        viewModel.symbolInstance!!,
                        viewModel.isFormEnabled,
                        headerView
                    )
                } else {
                    updateDefaultHeader(
                        viewModel.symbol!!,
                        viewModel.symbolInstance!!,
                        viewModel.symbolType!!,
                        headerView
                    )
                }
            }
        }
    }

    /**
     * Fills the plan summary. Door and window labels switch to the plural only above one, so
     * counts of 0 and 1 both show the singular label, and 2 shows the plural.
     */
    private fun updatePlanHeader(plan: PlanData, headerView: View) {
        headerView.findViewById<ConstraintLayout>(R.id.symbolPlanLayout).visibility =
            View.VISIBLE
        headerView.findViewById<TextView>(R.id.symbolStatistics).visibility = View.VISIBLE

        val planManager = PlanManager.Instance().getPlan(plan.planId)
        // FloorInformation is an out-parameter: the plan manager writes the perimeter, door and
        // window counts and volume sum into it before they are read below.
        val planInfo = FloorInformation().also { planManager.getFloorInformation(it) }

        headerView.findViewById<TextView>(R.id.symbolTitle).text = plan.identification().name

        // The surface comes from CoreUtils.getPlanSurface and is formatted by the core's area
        // formatter, like the other figures.
        headerView.findViewById<TextView>(R.id.planSurfaceValue).text =
            swig.FormatArea(CoreUtils.getPlanSurface(plan))

        headerView.findViewById<TextView>(R.id.planFloorLabel).text =
            if (plan.floorCount > 1) {
                context.getString(R.string.Floors)
            } else {
                context.getString(R.string.Floor)
            }

        headerView.findViewById<TextView>(R.id.planFloorValue).text =
            context.getString(R.string.number_formatter, plan.floorCount)

        headerView.findViewById<TextView>(R.id.planPerimeterValue).text =
            swig.FormatDistance(planInfo.exteriorPerimeter)

        headerView.findViewById<TextView>(R.id.planDoorLabel).text =
            if (planInfo.doorCount > 1) {
                context.getString(R.string.DoorsCAPS)
            } else {
                context.getString(R.string.DoorWindow1)
            }

        headerView.findViewById<TextView>(R.id.planDoorValue).text =
            context.getString(R.string.number_formatter, planInfo.doorCount)

        headerView.findViewById<TextView>(R.id.planVolumeValue).text =
            swig.FormatVolume(planInfo.volumeSum)

        headerView.findViewById<TextView>(R.id.planWindowLabel).text =
            if (planInfo.windowCount > 1) {
                context.getString(R.string.Windows)
            } else {
                context.getString(R.string.Window)
            }

        headerView.findViewById<TextView>(R.id.planWindowValue).text =
            context.getString(R.string.number_formatter, planInfo.windowCount)
    }

    /**
     * Shows the floor block. A floor of type FloorTypeLandSurvey hides the statistics link and the
     * default floor block and switches to the land survey figures; any other type fills the
     * regular figures. When the view model has no floor, only the block's visibility changes.
     */
    private fun updateFloorHeader(isLandSurveyForm: Boolean, plan: PlanData, headerView: View) {
        headerView.findViewById<ConstraintLayout>(R.id.symbolFloorLayout).visibility =
            View.VISIBLE
        val floor = viewModel.getFloor()
        if (isLandSurveyForm) {
            val planManager = PlanManager.Instance().getPlan(plan.planId)
            planManager?.landSurvey
        }
        floor?.let {
            headerView.findViewById<TextView>(R.id.symbolTitle).text = it.name
            if (floor.floorType != FloorType.FloorTypeLandSurvey) {
                headerView.findViewById<TextView>(R.id.symbolStatistics).visibility = View.VISIBLE

                // FloorComputeArea returns the area and also fills this FloorStats, so the room,
                // door and window counts below are only valid after that call.
                val floorStats = FloorStats()
                val floorArea = swig.FloorComputeArea(floor, floorStats)
                headerView.findViewById<TextView>(R.id.floorSurfaceValue).text =
                    swig.FormatArea(floorArea)

                headerView.findViewById<TextView>(R.id.floorRoomLabel).text =
                    if (floorStats.roomsCount > 1) {
                        context.getString(R.string.Rooms)
                    } else {
                        context.getString(R.string.Room)
                    }

                headerView.findViewById<TextView>(R.id.floorRoomValue).text =
                    context.getString(R.string.number_formatter, floorStats.roomsCount)

                headerView.findViewById<TextView>(R.id.floorPerimeterValue).text =
                    swig.FormatDistance(floor.computePerimeter())

                headerView.findViewById<TextView>(R.id.floorDoorLabel).text =
                    if (floorStats.doorsCount > 1) context.getString(R.string.DoorsCAPS) else context.getString(
                        R.string.DoorWindow1
                    )

                headerView.findViewById<TextView>(R.id.floorDoorValue).text =
                    context.getString(R.string.number_formatter, floorStats.doorsCount)

                headerView.findViewById<TextView>(R.id.floorVolumeValue).text =
                    swig.FormatVolume(floor.computeVolume())

                headerView.findViewById<TextView>(R.id.floorWindowLabel).text =
                    if (floorStats.windowsCount > 1) {
                        context.getString(R.string.Windows)
                    } else {
                        context.getString(R.string.Window)
                    }

                headerView.findViewById<TextView>(R.id.floorWindowValue).text =
                    context.getString(R.string.number_formatter, floorStats.windowsCount)

                // These land survey labels belong to the same block and are hidden for regular
                // floors.
                headerView.findViewById<TextView>(R.id.landSurveyObjectsLabel).visibility = View.GONE
                headerView.findViewById<TextView>(R.id.landSurveyPerimeterLabel).visibility =
                    View.GONE
                headerView.findViewById<TextView>(R.id.landSurveySurfaceLabel).visibility =
                    View.GONE
            } else {
                headerView.findViewById<TextView>(R.id.symbolStatistics).visibility = View.GONE
                headerView.findViewById<ConstraintLayout>(R.id.symbolFloorLayoutDefault).visibility =
                    View.GONE

                updateLandSurveyHeader(floor, headerView)
            }
        }
    }

    /**
     * Used for symbol types with no header of their own: the shared title and separator are hidden
     * and the symbol's own view and title are shown instead. A "Wall" type gets the localised word
     * for wall; every other type shows the symbol's name.
     */
    private fun updateDefaultHeader(
        symbol: Symbol,
        symbolInstance: SymbolInstance,
        symbolType: String,
        headerView: View
    ) {
        headerView.findViewById<ConstraintLayout>(R.id.defaultLayout).visibility =
            View.VISIBLE
        headerView.findViewById<TextView>(R.id.symbolTitle).visibility = View.GONE
        headerView.findViewById<View>(R.id.symbolSeparator).visibility = View.GONE
        headerView.findViewById<SymbolViewLayout>(R.id.defaultSymbolViewLayout).visibility =
            View.VISIBLE
        headerView.findViewById<SymbolViewLayout>(R.id.defaultSymbolViewLayout)
            .init(context, symbol)
        headerView.findViewById<SymbolViewLayout>(R.id.defaultSymbolViewLayout)
            .setSymbolInstance(symbolInstance)

        when (symbolType) {
            "Wall" -> headerView.findViewById<TextView>(R.id.defaultSymbolTitle).text =
                context.getString(R.string.Wall)

            else -> headerView.findViewById<TextView>(R.id.defaultSymbolTitle).text = symbol.name
        }
    }

    /**
     * The image visibility is set twice: first from isFormEnabled, then, when the symbol has a
     * name, from whether it has any images, which wins. For example a disabled form for a named
     * symbol with 2 images still shows the image. An empty name hides the whole header instead.
     */
    private fun updateObjectHeader(
        symbol: Symbol,
        symbolInstance: SymbolInstance,
        isFormEnabled: Boolean,
        headerView: View
    ) {
        val itemImage = headerView.findViewById<SymbolViewLayout>(R.id.symbolItemImage)
        itemImage.visibility = if (isFormEnabled) View.VISIBLE else View.GONE
        if (symbol.name.isNotEmpty()) {
            headerView.findViewById<TextView>(R.id.symbolTitle).text = symbol.name
            itemImage.visibility = if (symbol.imageCount > 0) View.VISIBLE else View.GONE
            itemImage.init(context, symbol).also {
                itemImage.setSymbolInstance(symbolInstance)
            }
        } else {
            headerView.visibility = View.GONE
        }
    }

    /**
     * The symbol instance is cast to a room. AreaAndMainDimensionsValues and RoomStats are
     * out-parameters filled by the two compute calls; dim1 is shown as the length, dim2 as the
     * width, and furnitures count as the object count.
     */
    private fun updateRoomHeader(symbolInstance: SymbolInstance, headerView: View) {
        headerView.findViewById<ConstraintLayout>(R.id.symbolRoomLayout).visibility =
            View.VISIBLE
        headerView.findViewById<TextView>(R.id.symbolStatistics).visibility = View.VISIBLE

        val room = swig.CastSymbolInstanceToRoom(symbolInstance)
        val roomObject = AreaAndMainDimensionsValues().also {
            room.computeAreaAndMainDimensions(it)
        }
        val roomStats = RoomStats().also {
            room.computeRoomStats(it)
        }

        headerView.findViewById<TextView>(R.id.symbolTitle).text = room.name

        headerView.findViewById<TextView>(R.id.roomLengthValue).text =
            swig.FormatDistance(roomObject.dim1)

        headerView.findViewById<TextView>(R.id.roomWidthValue).text =
            swig.FormatDistance(roomObject.dim2)

        headerView.findViewById<TextView>(R.id.roomDoorLabel).text =
            if (roomStats.doorsCount > 1) context.getString(R.string.DoorsCAPS) else context.getString(
                R.string.DoorWindow1
            )

        headerView.findViewById<TextView>(R.id.roomDoorValue).text =
            context.getString(R.string.number_formatter, roomStats.doorsCount)

        headerView.findViewById<TextView>(R.id.roomSurfaceValue).text =
            swig.FormatArea(roomObject.area)

        headerView.findViewById<TextView>(R.id.roomObjectValue).text =
            context.getString(R.string.number_formatter, room.furnituresCount)

        // As for doors, 0 and 1 windows both get the singular label, and 2 or more the plural.
        headerView.findViewById<TextView>(R.id.roomWindowLabel).text =
            if (roomStats.windowsCount > 1) {
                context.getString(R.string.WindowsCAPS)
            } else {
                context.getString(R.string.DoorWindow2)
            }

        headerView.findViewById<TextView>(R.id.roomWindowValue).text =
            context.getString(R.string.number_formatter, roomStats.windowsCount)
    }

    /**
     * Only the "genericitem" symbol gets a description block; for other tasks just the title is
     * set.
     */
    private fun updateTaskHeader(symbol: Symbol, headerView: View) {
        headerView.findViewById<TextView>(R.id.symbolTitle).text = symbol.name
        if (symbol.id == "genericitem") {
            headerView.findViewById<SymbolViewLayout>(R.id.symbolViewLayout).visibility =
                View.VISIBLE
            headerView.findViewById<ConstraintLayout>(R.id.symbolEstimateLayout).visibility =
                View.VISIBLE

            // When the description holds a URL, the text before its first occurrence is shown and
            // the URL becomes a tappable link. For a description "Lamp\n\n" followed by the URL,
            // the shown text is "Lamp".
            val symbolAmazonUrl = StringUtil.getUrlSubstringForString(symbol.description)
            if (symbolAmazonUrl.isNotEmpty()) {
                val index = symbol.description.indexOf(symbolAmazonUrl)
                val modifiedString = symbol.description.substring(0, index)
                // Removes every "\n\n" in the remaining text, not only the one before the URL.
                val finalString = modifiedString.replace("\n\n", "")
                headerView.findViewById<TextView>(R.id.symbolDescription).text = finalString

                val linkText = context.getString(R.string.ViewOnAmazon)
                val spannableText = SpannableString(linkText)
                val defaultLink = ContextCompat.getColor(context, R.color.blue_100)
                // The colour span covers the whole link label.
                spannableText.setSpan(
                    ForegroundColorSpan(defaultLink),
                    0,
                    linkText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                headerView.findViewById<TextView>(R.id.symbolAmazonLink).text = spannableText
                // The tap builds an ACTION_VIEW intent for the URL and leaves opening it to the
                // host.
                headerView.findViewById<TextView>(R.id.symbolAmazonLink).setOnClickListener {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(symbolAmazonUrl))
                    hostListener?.openAmazon(browserIntent)
                }
            } else {
                headerView.findViewById<TextView>(R.id.symbolAmazonLink).visibility = View.GONE
                headerView.findViewById<TextView>(R.id.symbolDescription).text = symbol.description
            }
        }
    }

    /**
     * Looks the header up inside cellsLayout, so the call is harmless before addHeaderView has
     * run; the header only shows on the first tab.
     */
    override fun toggleHeaderVisibility(currentActiveTab: Int) {
        cellsLayout.findViewById<ConstraintLayout>(R.id.headerLayout)?.visibility =
            if (currentActiveTab == 0) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the cell's own visibility flag and its view in step.
     */
    override fun updateFieldVisibility(cellInfo: CellInfo, shouldShow: Boolean) {
        cellInfo.mVisible = shouldShow
        cellInfo.mFieldUi.mView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Same rule as toggleHeaderVisibility: the header is visible only on tab 0.
     */
    override fun updateHeaderView(currentActiveTab: Int) {
        cellsLayout.findViewById<ConstraintLayout>(R.id.headerLayout)?.visibility =
            if (currentActiveTab == 0) View.VISIBLE else View.GONE
    }

    /**
     * The three tabs are details, notes and forms, in that order, matching the indexes used by
     * switchTab.
     */
    override fun updateTabView(sessionTabs: FormSessionTabs) {
        val tabs = listOf(sessionTabs.detailsTab, sessionTabs.notesTab, sessionTabs.formsTab)
        var cptSectionsEmpty = 0L
        if (tabs.size >= 2) {
            if (!viewModel.isPhotoNotesOnly) {
                for (i in 0 until tabs.size) {
                    val tab = tabs[i]
                    if (tab.sections.size == 0) {
                        cptSectionsEmpty++
                    }
                }
                // The tab row is hidden only when exactly two of the three tabs have no sections.
                // For example, when only the details tab has sections the count is 2 and the row
                // is hidden; when notes also has sections the count is 1 and the row shows.
                findViewById<ConstraintLayout>(R.id.tabsMainLayout).visibility =
                    if (cptSectionsEmpty != tabs.size - 1L) View.VISIBLE else View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.tabsMainLayout).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.tabsMainLayout).visibility = View.GONE
        }

        // The click listeners are set again on every call, each replacing the previous one.
        findViewById<ConstraintLayout>(R.id.tabDetailsContainer).setOnClickListener {
            switchTab(0)
        }

        findViewById<ConstraintLayout>(R.id.tabPhotosContainer).setOnClickListener {
            switchTab(1)
        }

        findViewById<ConstraintLayout>(R.id.tabFormsContainer).setOnClickListener {
            switchTab(2)
        }

        // The details and photos tabs need at least one section to show; the forms tab does not,
        // and when it is active with no sections the noFormPlaceholder card appears instead.
        findViewById<ConstraintLayout>(R.id.tabDetailsContainer).visibility =
            if (tabs.size > 0 && tabs[0].sections.size > 0) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.tabPhotosContainer).visibility =
            if (tabs.size > 1 && tabs[1].sections.size > 0) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.tabFormsContainer).visibility =
            if (tabs.size > 2) View.VISIBLE else View.GONE
        findViewById<CardView>(R.id.noFormPlaceholder).visibility =
            if (viewModel.currentActiveTab == 2 && tabs.size > 2 && tabs[2].sections.size == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Selectors use INVISIBLE rather than GONE so each tab keeps its height whether or not it
        // is the active one.
        findViewById<View>(R.id.tabDetailsSelector).visibility =
            if (viewModel.currentActiveTab == 0) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.tabPhotosSelector).visibility =
            if (viewModel.currentActiveTab == 1) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.tabFormsSelector).visibility =
            if (viewModel.currentActiveTab == 2) View.VISIBLE else View.INVISIBLE

        // The banner only appears on the photos and forms tabs, and only while the account lacks
        // the report privilege.
        val detailsBanner = findViewById<CardView>(R.id.detailsBannerCard)
        if (viewModel.currentActiveTab == 1 || viewModel.currentActiveTab == 2) {
            detailsBanner.visibility =
                if (Paywall.hasReportPrivilege()) View.GONE else View.VISIBLE
        } else {
            detailsBanner.visibility = View.GONE
        }
        // Rebinds the banner button's click on every tab refresh.
        initSubBanner()
    }

    /**
     * Adds up the surface and perimeter of the polylines of terrain layout instances only. For two
     * terrain polylines with surfaces 100 and 50 the header shows 150, formatted. The object
     * count, however, is the number of all symbols on the floor, terrain ones included.
     */
    private fun updateLandSurveyHeader(floor: Floor, headerView: View) {
        var surface = 0.0
        var perimeter = 0.0
        val symbolInstances = floor.symbols

        for (i in 0 until symbolInstances.size.toInt()) {
            val instance = symbolInstances[i]
            if (instance.symbolID == swig.GetTerrainLayoutSymbolID()) {
                val terrainPointData = instance.polylineData
                // A terrain instance without polyline data adds nothing.
                terrainPointData?.let {
                    surface += it.computeSurface()
                    perimeter += it.computePerimeter()
                }
            }
        }

        headerView.findViewById<TextView>(R.id.landSurveySurfaceValue).text =
            swig.FormatArea(surface)
        headerView.findViewById<TextView>(R.id.landSurveyPerimeterValue).text =
            swig.FormatDistance(perimeter)
        headerView.findViewById<TextView>(R.id.landSurveyObjectsValue).text =
            context.getString(R.string.number_formatter, floor.symbols.size)
    }

    /**
     * Does nothing when the view model has no plan or no host is set.
     */
    private fun openStatistics() {
        viewModel.getPlan()?.let {
            hostListener?.openStatistics(it)
        }
    }

    /**
     * Every banner tap asks the host for the regular paywall.
     */
    private fun initSubBanner() {
        val bannerDetailsButton = findViewById<TextView>(R.id.detailsBannerButton)
        bannerDetailsButton.setOnClickListener {
            hostListener?.subBannerClicked(PaywallType.REGULAR)
        }
    }

    private fun switchTab(tabIndex: Int) {
        // The host reopens this tab when it refreshes the form.
        hostListener?.setCurrentlySelectedFormTab(tabIndex)
        viewModel.switchTab(tabIndex)
    }

    /**
     * A fresh params object for each cell; the full width matches the exact-width spec used to
     * measure cells in getMeasuredHeight.
     */
    private fun getFormCellLayoutParams(): LinearLayout.LayoutParams {
        val params =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return params
    }

    /**
     * Three cases: a true "removed" extra deletes the selected image; otherwise a paths extra
     * sends the paths on, using photoPaths when that extra's list is null; with neither extra
     * nothing happens. shouldUpdateField only checks that the update extra is present, not its
     * value, and a missing picture source becomes an empty string.
     */
    fun onImagePicked(
        photoPaths: ArrayList<String>,
        intent: Intent
    ) {
        if (intent.getBooleanExtra("removed", false)) {
            viewModel.deleteSelectedImage()
        } else if (intent.hasExtra("EXTRA_PHOTOS_PATHS")) {
            val imagePathsList =
                intent.getStringArrayListExtra("EXTRA_PHOTOS_PATHS")
            val shouldUpdateField =
                intent.hasExtra("ImagePickerEditionActivity.EXTRA_PICTURE_UPDATED")
            viewModel.onImagePicked(imagePathsList ?: photoPaths, shouldUpdateField, intent.getStringExtra(AnalyticsConstants.ARG_PICTURE_SOURCE).orEmpty())
        }
    }

    /**
     * Ignored when no field is selected; when both extras are present, deletion is chosen over the
     * update.
     */
    fun onImageEditedOrRemoved(intent: Intent) {
        if (viewModel.selectedField != null) {
            if (intent.hasExtra("EXTRA_DELETE")) {
                viewModel.deleteSelectedImage()
            } else if (intent.hasExtra("EXTRA_UPDATE")) {
                viewModel.updateImageCellUi()
            }
        }
    }

    /**
     * Needs both a form session and a selected field, otherwise the picked SVG is ignored.
     */
    fun onSvgPickedFromThirdApp(intent: Intent, activity: BaseActivity) {
        if (viewModel.formSession != null) {
            if (viewModel.selectedField != null) {
                FormFragmentHelper.onSvgPickedFromThirdApp(
                    this,
                    activity,
                    intent,
                    viewModel.formSession!!,
                    viewModel.selectedField!!
                )
            }
        }
    }

    /**
     * Same preconditions as onSvgPickedFromThirdApp. A missing "EXTRA_SVG_VALUE" is passed on as null.
     */
    fun checkSVGContentValid(intent: Intent, activity: BaseActivity) {
        if (viewModel.formSession != null) {
            if (viewModel.selectedField != null) {
                var svgValue: String? = intent.getStringExtra("EXTRA_SVG_VALUE")
                FormFragmentHelper.checkSVGContentValid(
                    this,
                    activity,
                    svgValue,
                    viewModel.formSession!!,
                    viewModel.selectedField!!
                )
            }
        }
    }

    /**
     * The category id may be null when the extra is absent, and is passed on as it is.
     */
    fun categorySelected(intent: Intent) {
        val categoryID = intent.getStringExtra("categoryID")
        viewModel.categorySelected(categoryID)
    }

    /**
     * A missing "EXTRA_CURRENT_VALUE" becomes an empty string before conversion.
     */
    fun onValuePickedInList(intent: Intent) {
        val result = intent.getStringExtra("EXTRA_CURRENT_VALUE")
        val formValue = viewModel.formValueFromString(result.orEmpty())
        viewModel.onValuePickedInList(formValue)
    }

    /**
     * The symbol is only read when the intent has extras and carries the symbol key.
     */
    fun onObjectChanged(intent: Intent) {
        if (intent.extras != null && intent.hasExtra("EXTRA_SYMBOL")) {
            val symbol = CoreUtils.deserializeSymbol(intent.getSerializableExtra("EXTRA_SYMBOL"))
            viewModel.onObjectChanged(symbol)
        }
    }

    fun manageAttribute() {
        viewModel.manageAttribute()
    }

    fun manageSignIn() {
        viewModel.manageSignIn()
    }

    /**
     * Unlike categorySelected, nothing is passed on when the category key is absent.
     */
    fun onCategorySelectedBeforeExiting(intent: Intent) {
        if (intent.hasExtra("categoryID")) {
            val categoryID = intent.getStringExtra("categoryID")
            viewModel.onCategorySelectedBeforeExiting(categoryID)
        }
    }

    /**
     * When a field id comes back, that field's cell is removed first so the refresh below builds
     * it again; a null intent or one without the id only refreshes the cells.
     */
    fun updateAddress(intent: Intent?) {
        if (intent != null && intent.hasExtra("EXTRA_FIELD_ID")) {
            val fieldId: String = intent.getStringExtra("EXTRA_FIELD_ID")!!
            removeFieldWithId(fieldId)
        }
        viewModel.updateAllCells()
    }

    /**
     * The category title cell is found through mapCustomFields, so the view is null when that
     * field was never added as a field cell.
     */
    fun onTaskCategoryPicked() {
        val categoryView = mapCustomFields["dynamic.categorytitle"]
        viewModel.onTaskCategoryPicked("dynamic.categorytitle", categoryView)
    }

    /**
     * Only handled when a room type came back; the field travels in the intent in serialised form
     * and is rebuilt here.
     */
    fun manageRoomType(intent: Intent) {
        if (intent.hasExtra("EXTRA_ROOM_TYPE")) {
            val field = CoreUtils.deserializeField(intent.getSerializableExtra("EXTRA_FIELD"))
            val roomType = intent.getStringExtra("EXTRA_ROOM_TYPE")
            viewModel.updateField(field, roomType!!)
        }
    }

    fun manageArea(intent: Intent) {
        if (intent.hasExtra("EXTRA_FIELD_ID")) {
            val fieldId = intent.getStringExtra("EXTRA_FIELD_ID")
            viewModel.manageArea(fieldId!!)
        }
    }

    fun updateField(field: Field, value: String) {
        viewModel.updateField(field, value)
    }

    fun isEditingRoom(): Boolean {
        return viewModel.isEditingRoom
    }

    /**
     * Passes true to the view model's closeRoom.
     */
    fun closeRoom() {
        viewModel.closeRoom(true)
    }

    override fun onTextFieldUpdated(value: String, field: Field) {
        hostListener?.onTextFieldUpdated(value, field)
    }

    fun onSvgLoaded(svgValue: String?) {
        viewModel.onSvgLoaded(svgValue, this)
    }

    fun save360Photo(photo: Photo) {
        viewModel.save360Photo(photo)
    }

    fun updateImageCellUI() {
        viewModel.updateImageCellUi()
    }

    /**
     * The 360 viewer asked to delete the photo it showed.
     */
    fun delete360Image() {
        viewModel.deleteSelectedImage()
    }

    /**
     * The signature screen wrote its value into the session; the cells are redrawn to show it.
     */
    fun updateSignature() {
        viewModel.updateAllCells(forceUpdate = true)
    }

    fun optimizeIfNeeded() {
        viewModel.optimizeIfNeeded()
    }

    fun canCloseCustomSymbol(): Boolean {
        return viewModel.canCloseCustomSymbol()
    }

    fun saveSessionAndFinish(listener: PlanEditorListener?) {
        viewModel.saveSessionAndFinish(listener)
    }

    fun shouldApplyFormEverywhere() {
        viewModel.shouldApplyFormEverywhere()
    }

    fun getSelectedField(): Field? {
        return viewModel.selectedField
    }

    /**
     * The flag is written before canClose runs with this view's Listener, and canClose's answer is
     * what the caller gets.
     */
    fun shouldSave(shouldSave: Boolean): Boolean {
        viewModel.shouldSave = shouldSave
        return viewModel.canClose(listener)
    }

    fun applyConstraintDimensionUpdate(status: Int) {
        viewModel.applyConstraintDimensionUpdate(status)
    }

    fun onDone() {
        viewModel.onDone()
    }

    /**
     * Removes every child, header and tab row included; mapCustomFields keeps its entries.
     */
    override fun clearCells() {
        cellsLayout.removeAllViews()
    }

    /**
     * Waits for the first layout pass in which cellsLayout has a width, then refreshes all cells
     * once and unregisters itself. Passes with width 0 leave it registered, because measuring
     * cells at width 0 would give wrong heights.
     */
    override fun setGlobalLayoutListener() {
        cellsLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (cellsLayout.width > 0) {
                    updateAllCells()
                    cellsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Measures the view at exactly the width of cellsLayout, height unbounded, and keeps it in currentView
     * for the next addCellView call. The placeholder LayoutParams give the view params to measure
     * with. Before the first layout pass cellsLayout has width 0, so this has to run after
     * setGlobalLayoutListener has fired.
     */
    override fun getMeasuredHeight(view: View): Int {
        currentView = view
        view.layoutParams = ViewGroup.LayoutParams(0, 0)
        currentView?.let { view ->
            val widthSpec = MeasureSpec.makeMeasureSpec(cellsLayout.width, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
        }
        // currentView was assigned just above, so this returns the height just measured.
        return currentView?.measuredHeight ?: 0
    }

    /**
     * index counts from just after the tab row. With the header at 0 and the tab row at 1, index 0
     * lands at child 2. Without a tab row, indexOfChild gets null and returns -1, so index is used
     * unchanged. The CellInfo tag is what removeFieldWithId matches on later.
     */
    override fun addCellView(cellInfo: CellInfo, index: Int, isField: Boolean) {
        currentView?.run {
            tag = cellInfo
            cellsLayout.addView(
                this,
                index + cellsLayout.indexOfChild(cellsLayout.findViewById(R.id.tabsMainLayout)) + 1,
                getFormCellLayoutParams()
            )
            // Only field cells are recorded, which is what onTaskCategoryPicked and
            // onCustomFieldDeleted rely on.
            if (isField) {
                mapCustomFields[cellInfo.fieldId] = this
            }
        }
    }

    /**
     * This and most of the overrides that follow only forward the request to hostListener and do
     * nothing while it is null.
     */
    override fun openAddressPicker(plan: PlanData, fieldId: String) {
        hostListener?.openAddressPicker(plan, fieldId)
    }

    /**
     * Finds cells by the CellInfo tag set in addCellView; each match is removed from the layout
     * and reported to the view model.
     */
    override fun removeFieldWithId(fieldId: String) {
        if (cellsLayout.childCount > 0) {
            for (i in 0 until cellsLayout.childCount) {
                val cell = cellsLayout.getChildAt(i)
                if (cell != null && cell.tag != null && cell.tag is CellInfo
                    && (cell.tag as CellInfo).fieldId == fieldId
                ) {
                    cellsLayout.removeView(cell)
                    viewModel.removeField(cell.tag as CellInfo)
                }
            }
        }
    }

    /**
     * Inflated without a parent, so the params are set here; the row is appended, so it must be
     * added before any cell to serve as the anchor addCellView counts from. The tab states are
     * filled straight away.
     */
    override fun addTabView(tabs: FormSessionTabs) {
        val tabsView = LayoutInflater.from(context).inflate(R.layout.form_tabs, null)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 0)
        cellsLayout.addView(tabsView, params)
        updateTabView(tabs)
    }

    /**
     * The header is filled for its symbol type before it is attached, then put at index 0 whatever
     * was added before it. It stays in the layout but hidden for photo-notes-only forms.
     */
    override fun addHeaderView(
        symbol: Symbol,
        symbolType: String?,
        formSession: FormSession,
        isPhotoNotesOnly: Boolean
    ) {
        val headerView = LayoutInflater.from(context).inflate(R.layout.form_header, null)
        updateLayoutForSymbolType(symbolType, headerView)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 0)
        if (isPhotoNotesOnly) {
            headerView.visibility = View.GONE
        }
        cellsLayout.addView(headerView, 0, params)

        // The header's symbol view is set up only after attaching, with the flag saying whether
        // the symbol is custom, and draws the session's symbol instance.
        headerView.findViewById<SymbolViewLayout>(R.id.symbolViewLayout).init(context, symbol, SymbolManager.isCustom(symbol.id))
        headerView.findViewById<SymbolViewLayout>(R.id.symbolViewLayout).setSymbolInstance(formSession.symbolInstance)

    }

    override fun finishActivity(intent: Intent?) {
        hostListener?.finishActivity(intent)
    }

    override fun cancelActivity() {
        hostListener?.cancelActivity()
    }

    override fun openRoomTypePicker(field: Field, type: PMPlanType) {
        hostListener?.openRoomTypePicker(field, type)
    }

    override fun openOptionPicker(fieldName: String, args: Bundle) {
        hostListener?.openOptionPicker(fieldName, args)
    }

    /**
     * Needs the view stored by the last onButtonOrItemClick; without it no picker opens.
     */
    override fun openAlertPicker(
        label: String,
        list: List<String>,
        listValues: FieldValueVector,
        field: Field,
        initialValue: Int
    ) {
        lastClickedView?.let {
            hostListener?.openAlertPicker(
                label,
                list,
                listValues,
                it,
                field,
                initialValue
            )
        }
    }

    override fun openFormListFragment() {
        hostListener?.openFormListFragment()
    }

    override fun openPolygonEditorForSymbolInstance(field: Field, symbolInstance: SymbolInstance) {
        hostListener?.openPolygonEditorForSymbolInstance(field, symbolInstance)
    }

    override fun onButtonRequestConfirmationClick(field: Field, action: String, formSession: FormSession) {
        hostListener?.onButtonRequestConfirmationClick(field, action, formSession)
    }

    override fun openMissingFieldDialog(listener: PlanEditorListener?) {
        hostListener?.openMissingFieldDialog(listener)
    }

    /**
     * Reports false when no host is set.
     */
    override fun isCurrentFocusTextView(): Boolean {
        return hostListener?.isCurrentFocusTextView() ?: false
    }

    override fun clearCurrentFocus() {
        hostListener?.clearCurrentFocus()
    }

    override fun openCategoryPicker(
        plan: PlanData,
        categoryId: String?
    ) {
        hostListener?.openCategoryPicker(plan, categoryId)
    }

    override fun startPlanAutoSync(plan: PlanData) {
        hostListener?.startPlanAutoSync(plan)
    }

    override fun openSvgPicker(formSession: FormSession, selectedField: Field) {
        hostListener?.openSvgPicker(formSession, selectedField)
    }

    override fun parentActivity(): BaseActivity? {
        return hostListener?.parentActivity()
    }

    /**
     * isSingleImage and is360 are passed through so the host can choose the kind of picker.
     */
    override fun openImagePicker(isSingleImage: Boolean, is360: Boolean) {
        hostListener?.openImagePicker(isSingleImage, is360)
    }

    override fun startNewThetaPhoto(cellView: View) {
       hostListener?.startNewThetaPhoto(cellView)
    }

    override fun openPhotoViewer(plan: PlanData, imageValue: String, path: String, formEnabled: Boolean, field: Field, formSession: FormSession, position: Int) {
        hostListener?.openPhotoViewer(plan, imageValue, path, formEnabled, field, formSession, position)
    }

    /**
     * Removes each listed field's view from whatever parent holds it; ids with no recorded view
     * are skipped. Each recorded view must still be attached, because its parent is cast to
     * ViewGroup. The map entries themselves stay.
     */
    override fun onCustomFieldDeleted(listDeleteFieldsId: List<String>) {
        listDeleteFieldsId.forEach {
            val view: View? = mapCustomFields[it]
            view?.let { viewNotNull ->
                (viewNotNull.parent as ViewGroup).removeView(viewNotNull)
            }
        }
    }

    override fun openThetaPhoto(
        imageValue: String,
        plan: PlanData,
        formSession: FormSession
    ) {
        hostListener?.openThetaPhoto(imageValue, plan, formSession)
    }

    override fun openCopyMeasure(symbolInstance: SymbolInstance, id: String) {
        hostListener?.openCopyMeasure(symbolInstance, id)
    }

    override fun onButtonSkuClick(formSession: FormSession, plan: PlanData) {
        hostListener?.onButtonSkuClick(formSession, plan)
    }

    override fun onButtonStatisticsClick(formSession: FormSession, plan: PlanData) {
        hostListener?.onButtonStatisticsClick(formSession, plan)
    }

    override fun onSelectCustomCategoryClick(symbol: Symbol, categoryId: String) {
        hostListener?.onSelectCustomCategoryClick(symbol, categoryId)
    }

    /**
     * Chooses the builder for one form item. A section becomes a custom field header, a custom
     * section header, a plain separator when its name is null or empty, or a labelled section; any
     * other item becomes a field cell wired to this view and to customFormListener.
     */
    override fun getFieldUiByFormItem(
        item: FormItem,
        formSession: FormSession?,
        plan: PlanData?,
        formViewModel: FormViewModel,
        formEnabled: Boolean,
        photoNotesOnly: Boolean
    ): FieldUi {
        if (item.isSection) {
            if (item.isCustomFieldHeader) {
                return FieldUi.addCustomFieldHeader(context, item.section?.name, formSession, plan, formViewModel, formEnabled)
            } else if (item.isCustomSectionHeader) {
                return FieldUi.addCustomSectionHeader(context, item.section?.fieldId, formSession)
            } else {
                return if (item.section?.name.isNullOrEmpty()) {
                    FieldUi.addFieldSeparator(context)
                } else {
                    FieldUi.addSectionLabel(context, item.section?.name)
                }
            }
        } else {
            return FieldUi.addField(context, item, formSession, formEnabled, photoNotesOnly, this, formViewModel, plan, customFormListener, formViewModel.isSidebar)
        }
    }

    /**
     * Null-safe: there may be no header symbol view yet.
     */
    override fun updateSymbolView() {
        findViewById<SymbolViewLayout>(R.id.symbolViewLayout)?.invalidate()
    }

    /**
     * Updates the cell's change marker. A field the session does not allow to change always shows
     * a white-tinted lock; otherwise the edit circle shows only when the value at this index has
     * changed, and is INVISIBLE, keeping its space, when it has not.
     */
    override fun updateCellUi(cellInfo: CellInfo, formSession: FormSession, field: Field, index: Int) {
        val hasChangedIcon = cellInfo.mFieldUi.mView.findViewById<ImageView>(R.id.hasChanged)
        hasChangedIcon?.let {
            val canChange = formSession.canChange(field.id)
            if (!canChange.first) {
                ColorUtils.setTintedDrawableInView(it, R.drawable.icon_lock_on, R.color.white, context)
                it.visibility = View.VISIBLE
            } else {
                it.setImageResource(R.drawable.editcircle)
                it.visibility = if (formSession.hasChanged(field.id, index.toLong())) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * A cell without an updater is left as it is.
     */
    override fun updateFieldUi(cellInfo: CellInfo) {
        cellInfo.mFieldUi.mUpdater?.update()
    }

    /**
     * Hides the keyboard and moves focus onto the form itself, taking it away from any text field.
     */
    override fun updateFocus() {
        UiUtil.hideKeyboard(context, mainView)
        mainView.requestFocus()
    }

    /**
     * Scrolls the whole form back to the top.
     */
    fun scrollUp() {
        scrollView.fullScroll(View.FOCUS_UP)
    }

    override fun getInfoFromIntent() {
        hostListener?.getInfoFromIntent()
    }

    override fun missingNameAlertView() {
        hostListener?.missingNameAlertView()
    }

    override fun showCustomFieldAlert(listener: AlertDialogFragment.Listener) {
        hostListener?.showCustomFieldAlert(listener)
    }

    override fun onAddressPickerClick(fieldId: String) {
        viewModel.onAddressPickerClick(fieldId)
    }

    override fun handleAskForInformationResult() {
        viewModel.updateAllCells()
    }

    /**
     * Drops the focus held inside this view before the cells are rebuilt.
     */
    override fun updateAllCells() {
        clearFocus()
        viewModel.updateAllCells()
    }

    /**
     * The view must be stored before the view model handles the click, since the click may lead to
     * openAlertPicker, which reads it.
     */
    override fun onButtonOrItemClick(
        field: Field?,
        view: TextView?
    ) {
        this.lastClickedView = view
        viewModel.onButtonOrItemClick(field)
    }

    /**
     * Binds one button cell from its type and action. Click listeners are set in sequence and a
     * later setOnClickListener on the same view replaces an earlier one, so the order of the
     * blocks below decides which handler a view keeps.
     */
    override fun updateButton(cellView: View, field: Field) {
        // Get button type
        val buttonType = viewModel.getButtonType(field.id)
        val buttonAction = viewModel.getButtonAction(field.id)

        // Surface-area buttons with both a session and a symbol instance get the category layout
        // and return early; without them they fall through to the generic handling below.
        if (buttonAction == swig.getDefineSurfaceArea()) { // Handle layout for category choice
            if (viewModel.formSession != null && viewModel.symbolInstance != null) {
                FormFieldButtonBuilder.updateCategoryButtonView(
                    cellView, field, viewModel.formSession!!, viewModel.symbolInstance!!
                )
                cellView.findViewById<TextView>(R.id.fieldName)
                    .setOnClickListener {
                        viewModel.onButtonLayoutClick(
                            field
                        )
                    }
                return
            }
        }

        // Get the view elements deeper
        val isFieldButtonAccessory = buttonType == FieldButtonType.FieldButtonType_Accessory
        var customFormValueChosen: TextView? = null
        var cellLayout: ViewGroup? =
            cellView.findViewById(R.id.cellLayout)
        // An accessory button whose action is an empty string shows its value in
        // customFormValueChosen and leaves cellLayout without a click handler.
        if (isFieldButtonAccessory) {
            if (viewModel.formSession != null && viewModel.formSession!!.getButtonAction(field.id)
                    .asString().length == 0
            ) {
                customFormValueChosen = cellView.findViewById(
                    R.id.customFormValueChosen
                )
                cellLayout = null
            }
        }
        val fieldName = cellView.findViewById<TextView>(R.id.fieldName)
        fieldName.text = field.label

        // Setup button click state
        val value = viewModel.formSession?.getValue(field.id)?.asString()
        // The stored value is mapped to its value name, which is then used as a category id to
        // show that category's name.
        val valueChoice = field.getValueName(value)
        if (customFormValueChosen != null) { // Handle text of button
            customFormValueChosen.text =
                SymbolManager.get().getCategory(valueChoice).name
            customFormValueChosen.setOnClickListener { viewModel.onSelectCategoryClick(field) }
        }
        if (cellLayout != null) { // Handle clickable of the field
            cellLayout.setOnClickListener { viewModel.onButtonLayoutClick(field) }
        }

        // Handle specific styles of the button
        if (buttonType == FieldButtonType.FieldButtonType_Link) { // Handle link type
            // Link buttons open the customisation help topic when their name is tapped.
            fieldName.setOnClickListener(LinkClickListener(cellView))
        }
        // Estimator category buttons get the category layout, and taps on the chosen value go to
        // the layout-click handler, replacing the category-select handler set above.
        if (buttonAction == "estimatorcategory") {
            if (viewModel.formSession != null && viewModel.symbolInstance != null) {
                FormFieldButtonBuilder.updateCategoryButtonView(
                    cellView, field, viewModel.formSession!!, viewModel.symbolInstance!!
                )
                cellView.findViewById<TextView>(R.id.customFormValueChosen).setOnClickListener {
                        viewModel.onButtonLayoutClick(
                            field
                        )
                    }
            }
        }
        // For this action, the name's click handler becomes copy measures, replacing a link
        // handler set above.
        if (buttonAction == swig.getApplyObjectAttributesTo()) { // Handle copy measures
            fieldName.setOnClickListener { viewModel.onButtonCopyMeasuresClick() }
        }
    }

    /**
     * Empty string when the field has no image; a non-empty source is preferred over the svg.
     */
    private val Field.imageName: String
        get() = if (image.isEmpty) {
            ""
        } else {
            if (image.source.isNotEmpty()) {
                image.source
            } else {
                image.svg
            }
        }

    /**
     * The image name is reduced to a drawable name, for example "default/icon.png" to "icon". A
     * drawable found in this package shows as a bitmap; an id of 0 switches to the SVG view drawn
     * from the field and session. An empty name leaves both views as they are.
     */
    fun setFieldImageResources(cellView: View, field: Field) {
        val fieldImageView = cellView.findViewById<ImageView>(R.id.field_image_view)
        val fieldSvgImageView = cellView.findViewById<SymbolView>(R.id.field_svg_view)
        var imageName = field.imageName
        if (imageName.isNotEmpty()) {
            imageName = imageName.replace("default/".toRegex(), "")
            imageName = imageName.replace(".png".toRegex(), "")
            val resourceId = resources.getIdentifier(imageName, "drawable", context.packageName)
            if (resourceId != 0) {
                fieldImageView.visibility = VISIBLE
                fieldSvgImageView.visibility = GONE
                fieldImageView.setImageDrawable(ContextCompat.getDrawable(context, resourceId))
            } else {
                fieldImageView.visibility = GONE
                fieldSvgImageView.visibility = VISIBLE
                fieldSvgImageView.setField(field)
                fieldSvgImageView.setFormSession(viewModel.formSession)
                fieldSvgImageView.invalidate()
            }
        }
    }

    /**
     * Always reports true.
     */
    override fun hideKeyboard(): Boolean {
        UiUtil.hideKeyboard(context, mainView)
        return true
    }

    override fun onDialogDisplayed(canBeDismissed: Boolean) {
        viewModel.canBeDismissed(canBeDismissed)
    }

    /**
     * Needs a session; the field is selected before the picker opens because
     * onSvgPickedFromThirdApp and checkSVGContentValid only act while a field is selected.
     */
    override fun onSvgViewClick(field: Field) {
        viewModel.formSession?.let { formSession ->
            viewModel.selectedField = field
            hostListener?.openSvgPicker(formSession, field)
        }
    }

    override fun onImageClick(field: Field, imageValue: String, cellPosition: Int) {
        viewModel.onImageClick(field, imageValue, cellPosition)
    }

    override fun onSingleImageClick(field: Field, imageValue: String, isCustomField: Boolean) {
        viewModel.onSingleImageClick(field, imageValue, isCustomField)
    }

    /**
     * For a 360 form both happen: the 360 capture starts and the view model's add-image handling
     * still runs.
     */
    override fun onAddImageClick(cellView: View, field: Field) {
        if (viewModel.is360()) {
            startNewThetaPhoto(cellView)
        }
        viewModel.onAddImageClick(field)
    }

    override fun onAdd360ImageFromGalleryClick(field: Field?) {
        viewModel.onAdd360ImageFromGalleryClick(field)
    }

    override fun openSubscriptionPage(paywallType: PaywallType?) {
        hostListener?.openSubscriptionPage(paywallType)
    }

    /**
     * Each ad hoc measure problem raises the same confirm dialog with a state number: 1 when the
     * object was moved by hand, 2 when measures are incompatible, 3 when solving failed. States 1
     * and 3 share their message and differ only in the state passed on.
     */
    inner class Listener : PlanEditorListener() {
        override fun onAdHocMeasureBroke() {
            alertForAdHocMeasures(
                context.getString(R.string.AdHoc_ObjectMovedByHand),
                1
            )
        }

        override fun onAdHocMeasureInconsistent() {
            alertForAdHocMeasures(
                context.getString(R.string.AdHoc_Incompatible),
                2
            )
        }

        override fun onAdHocSolvingFailed() {
            alertForAdHocMeasures(
                context.getString(R.string.AdHoc_ObjectMovedByHand),
                3
            )
        }
    }



    /**
     * Without a parent activity no dialog is shown. OK passes the state to
     * applyConstraintDimensionUpdate; Cancel undoes the last change on the room editor, if one is
     * set. The message and button labels go to the dialog as arguments under these keys.
     */
    private fun alertForAdHocMeasures(message: String, state: Int) {
        val activity = parentActivity() ?: return
        val fragment = AlertDialogFragment()
        fragment.setListener(object : AlertDialogFragment.Listener() {
            override fun onOk() {
                applyConstraintDimensionUpdate(state)
            }

            override fun onCancel() {
                viewModel.roomEditor?.undo()
            }
        })
        val bundle = Bundle()
        bundle.putString("Message", message)
        bundle.putString("OK", context.getString(R.string.OK))
        bundle.putString("Cancel", context.getString(R.string.Cancel))
        fragment.arguments = bundle
        fragment.show(activity.supportFragmentManager, null)
    }

    /**
     * Uses the cell's context to open the help topic found by name.
     */
    private inner class LinkClickListener(val cellView: View) : OnClickListener {
        override fun onClick(v: View?) {
            HelpReference.showHelp(cellView.context, HelpReference.findByName("faqcustomization"))
        }
    }

    /**
     * Nothing happens when there is no parent activity.
     */
    override fun updateTitle(title: String) {
        parentActivity()?.title = title
    }

    override fun showKeyboardAt(view: View) {
        UiUtil.showKeyboard(context, view)
    }

    override fun startPanoramicViewer(imageValue: String, plan: PlanData, formSession: FormSession) {
        hostListener?.startPanoramicViewer(imageValue, plan, formSession)
    }

    override fun startNewPanoramicPhoto(cellView: View) {
        hostListener?.startNewPanoramicPhoto(cellView)
    }

    override fun showPlacementEditorAlert() {
        hostListener?.showPlacementEditorAlert()
    }

    /**
     * onValuePickedInList takes only the value, so the field is selected first.
     */
    override fun onItemPickedInList(field: Field, value: String) {
        viewModel.selectedField = field
        viewModel.onValuePickedInList(viewModel.formValueFromString(value))
    }

    /**
     * The multi-select path passes the field id itself and leaves the selection alone.
     */
    override fun onItemPickedInMultiSelectList(field: Field, value: String) {
        viewModel.onValuePickedInMultiSelectList(viewModel.formValueFromString(value), field.id)
    }

    override fun onFieldValueUpdated(newValue: String?, field: Field): SetValue_Status? {
        return viewModel.onFieldValueUpdated(newValue, field)
    }

    override fun isInPlanEditor(): Boolean {
        return viewModel.isInPlanEditorMode
    }

    /**
     * Refreshes every cell but the given one, which keeps what the user is typing in place.
     */
    override fun updateAllCellsExcept(field: Field) {
        viewModel.updateAllCells(field)
    }

    override fun setTextFieldCurrentlyFocused(focus: Boolean) {
        hostListener?.setIsTextFieldCurrentlyFocused(focus)
    }

    override fun forceUpdateAllCells() {
        viewModel.updateAllCells(forceUpdate = true)
    }

    override fun onCustomPhotoSeeAllClick(field: Field, session: FormSession, imageBasePath: String) {
        hostListener?.openPhotoGallery(field, session, imageBasePath, viewModel.isFormEnabled)
    }

    /**
     * Selects the field first so that the panoramic photo lands in it when it comes back.
     */
    override fun onAddPanoImageClick(cellView: View, field: Field) {
        viewModel.selectedField = field
        startNewPanoramicPhoto(cellView)
    }

    override fun getCurrentTab(): Int {
        return viewModel.currentActiveTab
    }

    override fun showDisabledFieldClickMessage() {
        Toast.makeText(context, R.string.form_field_disabled, Toast.LENGTH_SHORT).show()
    }

    override fun updateFormDetails() {
        // After the cells' pass that took the focus away (a tab switch hides the field): the host's refresh rebuilds them.
        post { hostListener?.formDetailsUpdate() }
    }

    /**
     * canClose's answer is not used; saving is then turned off and the host is asked to cancel,
     * which closes the form without saving.
     */
    override fun onNeedReload() {
        viewModel.canClose()
        viewModel.shouldSave = false
        cancelActivity()
    }
}
