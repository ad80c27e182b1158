package com.evravio.magicplan.ui.edition.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.isValueInBoundaries
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.databinding.ActivityPlanEditorBinding
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent
import com.evravio.magicplan.ui.dimensions.models.LaserConnectedAnalyticsContext
import com.evravio.magicplan.ui.dimensions.models.Setting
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
import com.evravio.magicplan.ui.views.rendering.PlanView
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.StringUtil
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

    private var isUpdatingRoomData = false

    private var planEditor: PlanEditor? = null

    private lateinit var binding: ActivityPlanEditorBinding

    private fun processOnDimensionSelected(
        initialValue: Double,
        locked: Boolean,
        screenOriginX: Double,
        screenOriginY: Double,
        screenSizeX: Double,
        screenSizeY: Double,
        isPlanAnimated: Boolean,
        minValue: Double?,
        maxValue: Double?,
        minValueImperial: Double?,
        maxValueImperial: Double?
    ) {
        // Kept as the value the picker opened with; onDimensionUnlocked sends this value back to
        // the editor, not whatever the user typed since.
        var value = initialValue

        val bundle = Bundle()
        bundle.putDouble("valueInMeters", value)
        bundle.putBoolean("locked", locked)
        bundle.putSerializable("setting", Preferences.getUnitAndPrecision())
        bundle.putSerializable("show_next", planEditor?.willSizeNextDimension())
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
        // The bottom margin starts at half the plan view height and grows by half the dialog
        // height, so the selected dimension stays above the picker.
        var bottomMargin = binding.planView.viewData_2.viewSize.y() / 2.0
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
                        // Bounds follow the current unit system; see getProperMeterValue.
                        val max = getProperMeterValue(maxValue, maxValueImperial)
                        val min = getProperMeterValue(minValue, minValueImperial)
                        if (!valueInMeters.isValueInBoundaries(min, max)) {
                            // A missing bound is shown as 0 or Int.MAX_VALUE in the message. For
                            // example, min = null and max = 5.0 give a range of 0.0 to 5.0.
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
                            if (showAddHocMenu) {
                                binding.addHocLayout.root.visibility = View.VISIBLE
                            } else {
                                binding.toolbarContainer.visibility = View.VISIBLE
                            }
                            runOnMainThread(binding.planView) {
                                // The flag is raised only while the engine applies the value on
                                // the plan view's thread, and is cleared before updateUi runs.
                                isUpdatingRoomData = true
                                planEditor?.setDimension(valueInMeters, true, withLaser)
                                dialog.dismiss()
                                if (!isEditingFreeForm()) {
                                    restoreRoomAfterDimensions()
                                }
                                isUpdatingRoomData = false
                                updateUi()
                                // Reframing is posted 100 ms later so that it runs after this pass
                                // has dismissed the dialog and refreshed the UI.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding.planView.applyBestScaleAndOffset(true)
                                }, 100)
                            }
                        }
                    }

                    // The dialog stays open for the next dimension, so there is no dismiss,
                    // restore or reframe here.
                    override fun onNextDimension(valueInMeters: Double, setting: Setting, withLaser: Boolean) {
                        Preferences.setUnitAndPrecision(setting)
                        runOnMainThread(binding.planView) {
                            isUpdatingRoomData = true
                            planEditor?.setDimension(valueInMeters, true, withLaser)
                            isUpdatingRoomData = false
                        }
                    }

                    override fun onCancel() {
                        // Any exception is only printed, so the visibility already set stays as it
                        // is.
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

                    override fun onDimensionUnlocked() {
                        runOnMainThread(binding.planView) {
                            // Reapplies the original value unlocked and not from the laser.
                            planEditor?.setDimension(value, false, false)
                            restoreRoomAfterDimensions()
                        }
                    }

                    override fun onDeleteDimensionConstraint() {
                        if (planEditor != null) {
                            // RemoveSilent is performed only when the editor allows it; the room
                            // is restored either way.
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
            var analyticsContext: LaserConnectedAnalyticsContext
            // This branch needs a non-null editor. The room is used as the analytics context while
            // editing a room, and the floor otherwise.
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
            dialog.setLocked(locked)
            dialog.setValueInMeters(value)
            // An already shown dialog has a known height, so the plan is reframed at once with
            // half of it added to the bottom margin.
            bottomMargin += dialog.height / 2.0
            planEditor?.applyBestScaleAndOffsetForSelectedDimension(
                topMargin,
                rightMargin,
                bottomMargin,
                leftMargin
            )
        }
        // Set in both branches, so a newly shown dialog also reframes once its size is known. In
        // free-form editing the plan is not reframed around the dimension.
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
     * Imperial bounds are used only when the unit system is IMPERIAL and an imperial bound exists.
     * For example, IMPERIAL with meter 3.0 and imperial 3.048 gives 3.048. Any other system, or a
     * null imperial bound, gives 3.0.
     */
    private fun getProperMeterValue(meterValue: Double?, imperialMeterValue: Double?): Double? =
        if (Preferences.getUnitAndPrecision().system.name == "IMPERIAL" && imperialMeterValue != null) {
            imperialMeterValue
        } else {
            meterValue
        }

    private fun onActivateConstraint(isSetDiagonal: Boolean) {
        planEditor?.performAction(PlanEditor.Action.EnableConstraintEditor)
        binding.planView.invalidate()
        binding.addHocLayout.root.visibility = View.VISIBLE
        // Diagonals cannot be deleted from the ad hoc bar, so its delete button is hidden.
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

    private fun onAdHocMeasureDoneClick() {
        // Only the room path hides the ad hoc bar and shows the toolbar again. Both paths bring
        // back the context menu and the switchers.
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

    override fun onBluetoothEvent(reading: LaserReadingEvent) {
        runOnUiThread {
            // The dialog lookup runs on the UI thread. Its result decides inside the plan view's
            // runnable whether a reading goes to the picker or straight to the editor.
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
                    // When setDimension reports false and the activity is no longer up and
                    // running, the room restore is skipped.
                    if (planEditor?.setDimension(reading.distance, true, true) == false) {
                        if (!isUpAndRunning) return@runOnMainThread
                    }
                    if (!isEditingFreeForm()) restoreRoomAfterDimensions()
                    isUpdatingRoomData = false
                }
            }
        }
    }

    private fun restoreRoomAfterDimensions() {
        binding.planView.applyBestScaleAndOffset(true)
    }

    private fun getHeightMinusToolbars(): Int {
        // Space left for the plan once the toolbar container's height is removed.
        return binding.planView.height - binding.toolbarContainer.height
    }

}
