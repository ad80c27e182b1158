/*
 * Shows a grid of the plan's floors, as a dialog on tablets or as a bottom sheet with a scrim on
 * phones. The mode is picked with DisplayInfoUtil.isDeviceTablet() in init and checked again on
 * each show or hide call. init builds only the views for that mode. initViewComponents must run
 * next to attach the adapter, grid layout, toolbar handlers, scrim and listener before showing is
 * useful. The toolbar's add item opens a FloorPickerDialog, whose choice comes back through
 * onFloorPicked and goes on to the listener.
 */
package com.evravio.magicplan.ui.edition.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.ui.common.interfaces.IFloorPickerListener
import com.evravio.magicplan.ui.common.views.FloorPickerDialog
import com.evravio.magicplan.ui.edition.adapters.FloorSwitcherAdapter
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.ui.views.ItemOffsetDecoration
import com.evravio.magicplan.util.DisplayInfoUtil

class FloorSwitcher : GenericBottomSheetView, IFloorPickerListener {
    /**
     * Set only on phones, and only when the inflated layout has floorSwitcherBottomSheet; it stays
     * null on tablets, so the safe calls on it below do nothing there.
     */
    private var bottomSheetBehaviour: BottomSheetBehavior<View>? = null
    private lateinit var floorSwitcherContainer: View
    /**
     * Caller-owned view, null until initViewComponents; it is shown when the sheet opens and
     * hidden by the sheet callback once the sheet reaches STATE_HIDDEN.
     */
    private var bottomSheetScrim: View? = null
    /**
     * Created only on tablets; stays null on phones.
     */
    private var dialog: AlertDialog? = null
    private var adapter: FloorSwitcherAdapter? = null

    private lateinit var floorSwitcherAppBar: MaterialToolbar
    private lateinit var recyclerView: RecyclerView

    private var listener: IFloorSwitcherListener? = null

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

    fun init() {
        val isDeviceTablet = DisplayInfoUtil.isDeviceTablet()
        if (isDeviceTablet) {
            // Inflated without a parent because it becomes the dialog's content rather than a
            // child of this view.
            floorSwitcherContainer = View.inflate(context, R.layout.view_floor_switcher, null)
            recyclerView = floorSwitcherContainer.findViewById(R.id.floorTileGridView)
            floorSwitcherAppBar = floorSwitcherContainer.findViewById(R.id.floorSwitcherAppBar)
            dialog = AlertDialog.Builder(context)
                .setView(floorSwitcherContainer)
                .create()
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.visibility = View.GONE
            dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.visibility = View.GONE
        } else {
            // Attached to this view, so on phones the sheet lives inside the FloorSwitcher itself.
            floorSwitcherContainer = View.inflate(context, R.layout.view_floor_switcher_bottom_sheet, this)
            recyclerView = floorSwitcherContainer.findViewById(R.id.floorTileGridView)
            floorSwitcherAppBar = floorSwitcherContainer.findViewById(R.id.floorSwitcherAppBar)

            val bottomSheetBehaviorCallback: BottomSheetCallback =
                object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Whatever moved the sheet to hidden (hideFloorSwitcher, refreshList or
                        // the behaviour itself), the scrim disappears here and not in those
                        // methods.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetScrim?.visibility = GONE
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // do nothing
                    }
                }
            val bottomSheet = floorSwitcherContainer.findViewById<FrameLayout>(R.id.floorSwitcherBottomSheet)
            if (bottomSheet != null) {
                bottomSheetBehaviour =
                    BottomSheetBehavior.from<View>(bottomSheet)
                // Starts hidden so the sheet only appears after showFloorSwitcher.
                bottomSheetBehaviour!!.state = BottomSheetBehavior.STATE_HIDDEN
                bottomSheetBehaviour!!.setBottomSheetCallback(bottomSheetBehaviorCallback)
            }
        }
        val itemDecoration = ItemOffsetDecoration(context, R.dimen.margin_medium)
        recyclerView.addItemDecoration(itemDecoration)
    }

    fun initViewComponents(
        plan: PlanData,
        landSurvey: Floor?,
        currentPlanEditorFloorId: String?,
        scrim: View,
        listener: IFloorSwitcherListener
    ) {
        bottomSheetScrim = scrim
        this.listener = listener

        // The adapter gets the same listener that this view forwards floor picks to.
        adapter = FloorSwitcherAdapter(plan, landSurvey, currentPlanEditorFloorId, context, listener)

        floorSwitcherAppBar.setNavigationOnClickListener {
            listener.closeFloorSwitcher()
        }
        // Every menu click returns true, so all are consumed, but only the add item acts.
        floorSwitcherAppBar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.floorSwitcherToolbarMenuAdd) {
                val projectId = plan.planId
                val analyticsService = Services.getAnalyticsService()
                // If no analytics service is returned, the event is skipped and the picker still
                // opens.
                analyticsService?.track("Floor Creation Clicked", hashMapOf(
                    "project_id" to projectId
                ))

                // This view is the picker's listener, so a chosen floor type comes back through
                // onFloorPicked.
                val floorPickerDialog = FloorPickerDialog(
                    context,
                    plan,
                    this
                )
                floorPickerDialog.showFloorPickerDialog()
                true
            } else {
                true
            }
        }

        recyclerView.adapter = adapter
        // Three columns on tablets, two on phones.
        val spanCount = if (DisplayInfoUtil.isDeviceTablet()) GRID_TYPE_TABLET_SPAN_COUNT else GRID_TYPE_PHONE_SPAN_COUNT
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
    }

    fun showFloorSwitcher() {
        if (DisplayInfoUtil.isDeviceTablet()) {
            dialog?.show()
        } else {
            // Opens half-expanded and shows the scrim in the same step; hiding the scrim is left
            // to the sheet callback.
            bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            bottomSheetScrim?.visibility = VISIBLE
        }
    }

    fun hideFloorSwitcher() {
        if (DisplayInfoUtil.isDeviceTablet()) {
            dialog?.dismiss()
        } else {
            // Only the sheet state changes here; the scrim goes away when the callback sees
            // STATE_HIDDEN.
            bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Updates the adapter's count before notifying it. refreshList(2) animates removal of position
     * 2 and leaves the sheet open. With no index, every item is rebound and the sheet is hidden;
     * on tablets the behaviour is null, so the dialog stays up.
     */
    fun refreshList(floorIndex: Int? = null) {
        adapter?.refreshItemsCount()
        if (floorIndex != null) {
            adapter?.notifyItemRemoved(floorIndex)
        } else {
            adapter?.notifyDataSetChanged()
            bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onFloorPicked(floorType: FloorType) {
        // The second argument is always true for floors added through the picker.
        listener?.switchFloor(floorType, true)
    }

    companion object {
        private const val GRID_TYPE_PHONE_SPAN_COUNT = 2
        private const val GRID_TYPE_TABLET_SPAN_COUNT = 3
    }
}
