package com.evravio.magicplan.ui.edition.activities

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.extensions.swig.serializedFloor
import com.evravio.magicplan.core.extensions.swig.serializedPlanData
import com.evravio.magicplan.core.extensions.swig.serializedRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.PlanEditor.Action
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.account.fragments.UploadFragment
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
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.DisplayInfoUtil
import java.lang.ref.WeakReference

class PlanEditorActivity : FormBaseActivity(), PlanView.TouchEventsListener,
    IEditorToolbarListener, IRoomEditorToolbarListener, IFloorEditorToolbarListener,
    IUniversalAddListener, PlanActivationTask.Listener, BottomSheetListView.OnItemSelectedListener,
    IFloorSwitcherListener, IElevationListener, IContextualMenuListener, UploadCustomSymbolsTaskListener,
    BluetoothListener {

    companion object {
        private val COMMAND_SYMBOLS = 4

        private val FRAGMENT_BOTTOM_CONTAINER_ID: Int = R.id.fragment_bottom_container
    }

    private var addSymbolOnResume: Boolean = false
    private var openTabAtIndex: Int? = null

    private var planEditor: PlanEditor? = null

    private var isPlanLandSurvey: Boolean = false
    private var duplicatePopupWindow: PopupWindow? = null

    private lateinit var binding: ActivityPlanEditorBinding
    private lateinit var editorFormView: FormView
    private var editorContextAddMenu: EditorContextAddMenu = EditorContextAddMenu()
    private var currentlySelectedFormTab: Int = 0

    private fun addSymbol(symbol: Symbol) {
        // The pending flag is cleared first, so the symbol is added only once.
        addSymbolOnResume = false
        // Drop the symbol in the middle of the visible plan area
        val center = PointF(binding.planView.width * 0.5f, heightMinusToolbars * 0.5f)
        val positionInMeter = binding.planView.getPositionInMeter(center)
        planEditor?.addSymbol(symbol, positionInMeter.x, positionInMeter.y)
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

    override fun onSelectionInfoClick(openingTab: Int, willOpenImagePicker: Boolean, willFocusOnNotes: Boolean, isFromUniversalAdd: Boolean) {
        editorFormView.nextOpenWillImagePicker = willOpenImagePicker
        editorFormView.nextOpenWillFocusNotes = willFocusOnNotes

        // A universal-add request while the form is already open only switches tab, without
        // closing and reopening the form.
        if (isFromUniversalAdd && editorFormView.visibility == View.VISIBLE) {
            when {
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
                // The requested tab is kept pending. When the form is visible it is closed here
                // and the tab is not switched directly.
                openTabAtIndex = openingTab
                if (editorFormView.visibility == View.VISIBLE) {
                    closeFormView()
                } else {
                    editorFormView.willOpenPhotosAndNotes = true
                    openFormView()
                }
            }
        }
    }

    override fun setCurrentlySelectedFormTab(tabIndex: Int) {
        currentlySelectedFormTab = tabIndex
    }

    override fun onAddObjectClick() {
        // Symbol types are bit flags combined with `or`. Room editing allows Room|Wall. A land
        // survey allows only land-survey symbols. Otherwise Floor|Room|Wall is allowed.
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
        intent.putExtra("EXTRA_SYMBOLS_UNLOCKED", Session.isPlanActivated(plan?.planId))
        // The picker gets either the room or the floor being edited, never both.
        if (planEditor?.isEditingRoom == true) {
            intent.putExtra("EXTRA_ROOM", planEditor?.getRoom().serializedRoom())
        } else {
            intent.putExtra("EXTRA_FLOOR", planEditor?.getFloor().serializedFloor())
        }
        intent.putExtra("EXTRA_PLAN", plan.serializedPlanData())
        intent.putExtra("EXTRA_TYPE_FILTER", symbolFilter)
        intent.putExtra("EXTRA_CLOSE_ICON", true)
        intent.putExtra("EXTRA_WALL_SELECTED", planEditor?.selectedItemType == SelectedItemType.SelectedItemType_Wall)
        // In elevation mode, EXTRA_WALL_SELECTED is written again as true, replacing the value put
        // above.
        if (planEditor?.isElevationMode == true) {
            intent.putExtra("EXTRA_ELEVATION_MODE", true)
            intent.putExtra("EXTRA_WALL_SELECTED", true)
        }

        // The picker's result comes back under request code COMMAND_SYMBOLS (4).
        startActivityForResult(intent, COMMAND_SYMBOLS)
        // The slide-up animation is used on phones only; tablets keep the default transition.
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

    override fun onUniversalAddClick(view: View) {
        // Any open duplicate popup is dismissed so it does not overlap the add menu.
        duplicatePopupWindow?.dismiss()

        // When the menu asks for add presses to be ignored, the press hides the menu instead of
        // showing it.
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
        // The listener is a property of the activity, so the weak reference stays valid for as
        // long as the activity lives.
        open3dFloorPlan(plan, planEditor?.floor, FRAGMENT_BOTTOM_CONTAINER_ID, WeakReference(activationListenerFor3d))
        Services.getAnalyticsService()?.track("3D View Clicked", hashMapOf(
                "project_id" to plan?.planId,
                "floor_type" to planEditor?.floor?.floorType?.swigValue().toString()))
    }

    /**
     * Runs when activation for the 3D view succeeds. The new viewer renders from the live editor.
     * The older viewer loads the plan by id, so a copy older than the server meta is uploaded
     * first. A null server meta skips the upload check.
     */
    private val activationListenerFor3d = object : PlanActivationTask.Listener {
        override fun planActivationSuccess(planData: PlanData, activation: Activation) {
            val serverMeta = ProjectManagerPrivate.Instance().getMeta(plan?.planId)
            val floor = planEditor?.floor
            val floorType = floor?.floorType

            if (floorType != null && plan != null) {
                binding.floor3dViewer.visibility = View.VISIBLE
                if (AppPreferences.isFeatureEnabled("New3DViewerEnabled")) {
                    binding.floor3dViewer.showNew3DView(planEditor!!)
                } else {
                    // Only a non-null, out-of-date server meta triggers the upload; otherwise the
                    // 3D view opens directly.
                    if (serverMeta != null && !planData.isPlanUpToDate(serverMeta)) {
                        uploadPlanBefore3D()
                    } else {
                        val planId = plan!!.planId
                        binding.floor3dViewer.show3DView(planId, floorType)
                    }
                }
            }
        }

        override fun planActivationFailure() {
        }
    }

    /**
     * Called once the upload finishes. It opens the view without checking staleness again, so a
     * completed upload cannot trigger another one.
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
            // The callback reopens the 3D view after this fragment's upload completes.
            mListener = { open3d() }
        }

        supportFragmentManager.beginTransaction().add(FRAGMENT_BOTTOM_CONTAINER_ID, uploadFragment).commit()
    }

    override fun onEnterRoomClick() {
        planEditor?.requestEditRoom()
    }

    override fun onDeleteRoomClick() {
        // Deletion is skipped once the activity is destroyed.
        if (!isDestroyed) {
            deleteObject()
        }
    }

    override fun onMergeRoomsClick() {
        planEditor?.performAction(Action.StartMergeRooms)
    }

    override fun onWireAddCornerClick() {
        // A corner is added only when a wire is selected; otherwise the click does nothing.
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

    fun onToggleBackground() {
        val editor = planEditor
        // At most one action runs: activate if allowed, else disable if allowed. The button and
        // the plan view are refreshed either way.
        if(editor?.canPerformAction(Action.ActivateBackground) == true) {
            editor.performAction(Action.ActivateBackground)
        } else if(editor?.canPerformAction(Action.DisableBackground) == true) {
            editor.performAction(Action.DisableBackground)
        }
        updateShowBackgroundButton()
        binding.planView.invalidate()
    }

    private fun updateShowBackgroundButton() {
        // Land-survey plans never update the background toggle.
        if (!isPlanLandSurvey) {
            planEditor?.let {
                binding.contextualMenu.toggleBackground(it, this, isInSetScaleMode)
            }
        }
    }

    private fun onFloorSwitcherClick() {
        // This throws if plan is null.
        binding.floorSwitcher.initViewComponents(plan!!, plan?.landSurvey, planEditor?.floor?.uid, binding.floorSwitcherScrim, this)
        binding.floorSwitcher.showFloorSwitcher()
    }

    override fun closeFloorSwitcher() {
        binding.floorSwitcher.hideFloorSwitcher()
    }

}
