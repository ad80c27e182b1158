package com.evravio.magicplan.ui.edition.activities

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.DelegatedEditorOperation
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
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
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.UiUtil

class PlanEditorActivity : FormBaseActivity(), PlanView.TouchEventsListener, IEditorToolbarListener,
    IRoomEditorToolbarListener, IFloorEditorToolbarListener, IUniversalAddListener,
    PlanActivationTask.Listener, BottomSheetListView.OnItemSelectedListener, IFloorSwitcherListener,
    IElevationListener, IContextualMenuListener, UploadCustomSymbolsTaskListener, BluetoothListener {

    private lateinit var binding: ActivityPlanEditorBinding
    private lateinit var editorFormView: FormView
    private var planEditor: PlanEditor? = null

    // Forwards callbacks from the native plan editor to the activity UI.
    inner class PlanEditorListener : com.evravio.magicplan.core.swig.PlanEditorListener() {

        override fun viewUpdateToolbar() {
            updateLayout()
            updateToolbarUi()
        }

        override fun viewUpdateUndoButton() {
            // planEditor may be null before it is set or after it is cleared; the refresh is
            // skipped then.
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
         * The dialog is posted to the main thread and this returns true before the user answers.
         * The operation runs later, only from the OK button, and Cancel drops it.
         */
        override fun onConfirmOperation(message: String, operation: DelegatedEditorOperation): Boolean {
            runOnMainThread(binding.planView) {
                val builder = AlertDialog.Builder(this@PlanEditorActivity)
                // Not cancelable, so Back or an outside tap cannot dismiss it; the user must
                // choose OK or Cancel.
                builder.setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.OK) { _, _-> operation.run() }
                    .setNegativeButton(R.string.Cancel, null)
                builder.create().show()
            }
            return true
        }
        /**
         * This dialog stays cancelable, so dismissing it by Back or an outside tap also skips the
         * delete, as Cancel does.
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

        override fun onBlockingOperation(operation: DelegatedEditorOperation): Boolean {
            runOnMainThread(binding.planView) {
                // The operation runs before updateUi so that the refreshed UI reflects its result;
                // both run on the main thread.
                operation.run()
                updateUi()
            }
            return true
        }

        override fun onConfirmExitOperationWithAllLabels(
            title: String?,
            message: String?,
            confirmMessage: String?,
            cancelMessage: String?,
            operation: DelegatedEditorOperation
        ): Boolean {
            // Any of the labels may be null. The operation runs only from the confirm button; the
            // cancel button and dismissal do nothing.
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

        override fun viewOnConstraintsDeletedConfirmed() {
            // The constraint editor is disabled in the editor first, then the ad hoc layout gives
            // way to the normal toolbar, context menu and switchers.
            planEditor?.performAction(PlanEditor.Action.DisableConstraintEditor)

            binding.addHocLayout.root.visibility = View.GONE
            binding.toolbarContainer.visibility = View.VISIBLE

            displayContextMenu(true)
            displayFloorAndElevationSwitcherContainer(true)
            updateToolbarUi()
        }

        override fun onImpossibleOperation(message: String) {
            android.app.AlertDialog.Builder(this@PlanEditorActivity).run {
                setMessage(message)
                setPositiveButton(android.R.string.ok, null)
                show()
            }
        }

        override fun onNeedSave() {
            CoreUtils.savePlan(plan)
        }

        override fun onPolygonSymbolAdded(symbol: Symbol) {
            // While a room is being edited, the new symbol only triggers a redraw and a hint about
            // adding corners. Otherwise it goes to the activity's own handler.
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
            // The ad hoc layout is hidden before the dimension editor is shown.
            binding.addHocLayout.root.visibility = View.GONE
            processOnDimensionSelected(
                value = value,
                locked = locked,
                originX = originX,
                originY = originY,
                sizeX = sizeX,
                sizeY = sizeY,
                animated = !isEditingFreeForm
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
            // The shown value starts at the minimum size, or 0.0 if getProperMeterValue gives
            // null. Origin and size are zero and nothing is locked. Both metric and imperial
            // bounds are passed on.
            processOnDimensionSelected(
                value = getProperMeterValue(minSize, minSizeImperial) ?: 0.0,
                locked = false,
                originX = 0.0,
                originY = 0.0,
                sizeX = 0.0,
                sizeY = 0.0,
                animated = false,
                minSize = minSize,
                maxSize = maxSize,
                minSizeImperial = minSizeImperial,
                maxSizeImperial = maxSizeImperial
            )
        }

        override fun viewShowDetails() {
            // The form opens only if it is not already visible, but the sidebar info is refreshed
            // either way.
            if (editorFormView.visibility != View.VISIBLE)
                openFormView()
            updateSidebarInfo()
        }

        override fun viewUpdateDetails() {
            formDetailsUpdate()
        }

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
}
