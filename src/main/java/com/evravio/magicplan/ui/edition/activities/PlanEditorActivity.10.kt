package com.evravio.magicplan.ui.edition.activities

import android.view.MotionEvent
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.TouchEvent
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent
import com.evravio.magicplan.ui.edition.helpers.TouchEventHelper
import com.evravio.magicplan.ui.edition.interfaces.IContextualMenuListener
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IElevationListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorSwitcherListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.edition.interfaces.UploadCustomSymbolsTaskListener
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.plans.interfaces.IEditorContextMenuSource
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

class PlanEditorActivity :
    FormBaseActivity(),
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
    private lateinit var editorFormView: FormView
    private var isDetailsTextFieldFocused = false
    private var planEditor: PlanEditor? = null
    private var touchEventHelper: TouchEventHelper? = null

    // <editor-fold desc="Touch events">

    override fun onSingleTap(e: MotionEvent): Boolean {
        // Returning false leaves the tap unconsumed, both while the activity is finishing or
        // interactions are blocked and when the editor does not handle the tap.
        if (isFinishing || planEditor == null || this.shouldIgnorePlanEditorInteractions()) return false

        // Errors as well as Exceptions from the editor are caught and logged, so a failing tap is
        // reported as unconsumed instead of crashing the gesture handling.
        try {
            planEditor?.let {
                if (it.onSingleTap(e.x.toDouble(), e.y.toDouble())) {
                    // The keyboard is closed and the UI refreshed only when the editor reports it
                    // handled the tap.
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

    /**
     * Unlike the other gestures, this has no isFinishing or null-editor check, and long presses
     * are dropped while a floor is being rotated.
     */
    override fun onLongPress(x: Double, y: Double, event: TouchEvent) {
        if (planEditor?.isRotatingFloor == true || this.shouldIgnorePlanEditorInteractions()) return
        planEditor?.onLongPress(x, y, event)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float, state: Int): Boolean {
        if (planEditor == null || isFinishing || this.shouldIgnorePlanEditorInteractions()) return false

        // A null helper or a null result from onScroll skips the pan and returns false. The triple
        // yields the previous touch, the current touch and its state.
        touchEventHelper
            ?.onScroll(e1, e2)
            ?.let { (predecessorTouch, touch, touchState) ->
                try {
                    planEditor?.let {
                        // The current point is passed before the previous one.
                        if (it.onPan(touch.x.toDouble(), touch.y.toDouble(), predecessorTouch.x.toDouble(), predecessorTouch.y.toDouble(), touchState)) {
                            updateUi()
                            return true
                        }
                    }
                } catch (e1: Exception) {
                    // Unlike the other gestures, failures here are only printed, not sent to
                    // Logger.
                    e1.printStackTrace()
                } catch (e2: Error) {
                    e2.printStackTrace()
                }
            }
        return false
    }

    override fun onScale(scaleFactor: Float, dx: Float, dy: Float, centerX: Float, centerY: Float, state: Int): Boolean {
        if (planEditor == null || isFinishing || this.shouldIgnorePlanEditorInteractions()) return false

        try {
            // The editor's result is not checked. The gesture counts as consumed whenever nothing
            // throws, and any throw, including from converting state, returns false.
            planEditor?.onScale(
                dx.toDouble(),
                dy.toDouble(),
                centerX.toDouble(),
                centerY.toDouble(),
                2,
                scaleFactor,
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
        if (planEditor != null && selectedItemType == SelectedItemType.SelectedItemType_Furniture) {
            planEditor?.requestEditFreeForm()
        }
    }

    private fun onPolygonSymbolAdded(symbol: Symbol) {
        // Only the building layout symbol, on an editor that can generate one, asks first. Yes
        // generates the layout without opening the free form, while No falls back to free-form
        // editing.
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
        // The hint is shown at most three times per prefKey. Counts 0, 1 and 2 show it and store
        // 1, 2 and 3, and from 3 on nothing changes.
        var lsUseCount = Preferences.getInt(this, prefKey)
        if (lsUseCount < 3) {
            UiUtil.toast(this, stringResource)
            lsUseCount++
            Preferences.setInt(this, prefKey, lsUseCount)
        }
    }

    private fun cancelLandSurveyFreeForm() {
        planEditor?.performAction(PlanEditor.Action.RemoveSilent)
    }

    /**
     * Re-shows the menu and switchers once the constraint editor is disabled, still subject to
     * set-scale mode.
     */
    private fun disableLandSurveyMeasure() {
        planEditor?.disableConstraintEditor()
        displayContextMenu(true)
        displayFloorAndElevationSwitcherContainer(true)
    }

    // endregion

    private fun finishFreeForm(success: Boolean) {
        // A failed free form records nothing.
        if (success) {
            Preferences.setBoolean(this, "TUTORIAL_DRAW_OVER_DONE", true)
            trackNewRoomSucceeded("corners", 1)
        }
    }

    /**
     * A null editor counts as not editing.
     */
    private val isEditingFreeForm: Boolean
        get() = planEditor?.isEditingFreeForm ?: false

    private fun updateLayout() {
        // Hide unneeded views during Freeform mode
        if (isEditingFreeForm) {
            // Free-form mode hides the details sheet, the switchers and the form view together.
            binding.bottomSheetFormView.visibility = View.GONE
            displayFloorAndElevationSwitcherContainer(false)
            editorFormView.visibility = View.GONE
            toggleNavBar()
        } else {
            binding.bottomSheetFormView.visibility = if (this.isInSetScaleMode) View.GONE else View.VISIBLE
            // The context menu shows only when DisableConstraintEditor cannot be performed, and
            // the switchers only when no shape is being edited.
            displayContextMenu(planEditor != null && planEditor?.canPerformAction(PlanEditor.Action.DisableConstraintEditor) == false)
            displayFloorAndElevationSwitcherContainer(planEditor != null && planEditor?.isEditingShape == false)
            updateShowBackgroundButton()
            toggleNavBar()
        }
    }

    private fun toggleNavBar() {
        // The action bar is hidden while creating a free form or editing a shape, and shown
        // otherwise.
        if (planEditor?.isCreatingFreeForm == true || planEditor?.isEditingShape == true) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }
    }

    private fun displayContextMenu(isVisible: Boolean) {
        // The menu stays hidden in set-scale mode or while the 3D viewer is visible, whatever
        // isVisible says.
        binding.contextualMenu.visibility = if (isVisible && !this.isInSetScaleMode && binding.floor3dViewer.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun displayFloorAndElevationSwitcherContainer(isVisible: Boolean) {
        // Set-scale mode overrides the requested visibility.
        binding.floorAndElevationSwitcherContainer.visibility = when {
            this.isInSetScaleMode -> View.GONE
            isVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    // region Bottom details panel (internal implementation)

    override fun formDetailsUpdate() {
        // The form view is opened before any refresh, and the refresh is skipped while a details
        // text field has focus.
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

    companion object

    inner class ContextMenuSource : IEditorContextMenuSource {

        override val isEditingPolygon: Boolean
            get() {
                // False whenever any link in the chain is null.
                return planEditor
                    ?.selectedSymbolInstance
                    ?.symbol
                    ?.type
                    ?.hasOption(SymbolType.SymbolTypePolygon) == true
            }

        override val selectionDisplayName: String
            get() = planEditor?.selectionDisplayName.orEmpty()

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

        override fun isSelectedSymbolInstanceNull(): Boolean =
            planEditor?.selectedSymbolInstance == null

        /**
         * With a null editor the whole expression is false, so the 0 fallback index is never used.
         */
        override fun isSelectedPartialWall(): Boolean =
            planEditor?.room?.isPartialWall(planEditor?.selectedItemIndex ?: 0) == true
    }
}
