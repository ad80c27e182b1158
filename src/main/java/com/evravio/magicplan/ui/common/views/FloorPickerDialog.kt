/*
 * Shows a dialog where the user picks one floor type for a plan from two lists, simple floors and
 * other floors, and reports the choice to an IFloorPickerListener. Each adapter calls back into
 * this object when a row is chosen. The callback clears the other list's selection, stores the
 * name and type, and refreshes the positive button. Pressing that button logs an analytics event
 * and hands the type to the listener. showFloorPickerDialog must run before anything else, since
 * it inflates the binding that the other methods use.
 */
package com.evravio.magicplan.ui.common.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.databinding.DialogFloorPickerBinding
import com.evravio.magicplan.ui.common.adapter.FloorPickerDialogAdapter
import com.evravio.magicplan.ui.common.interfaces.IFloorPickerListener
import com.evravio.magicplan.ui.common.interfaces.IFloorTypePickerListener
import com.evravio.magicplan.util.DisplayInfoUtil

class FloorPickerDialog(
  context: Context,
  var planData: PlanData,
  var listener: IFloorPickerListener
) :
  AlertDialog.Builder(context), IFloorTypePickerListener {
  /**
   * Set only in showFloorPickerDialog; onSaveClick uses its layout as the snackbar anchor.
   */
  private lateinit var binding: DialogFloorPickerBinding
  /**
   * Name and type are always written together by onFloorTypeSelected; the name alone drives the
   * button label, while saving needs both.
   */
  private var selectedFloorName: String? = null
  private var selectedFloorType: FloorType? = null

  private var currentPlan: PlanData = planData
  /**
   * Passed to both ListAvailableFloorTypes queries to list the types available for this plan.
   */
  private var selectedPlanId = planData.planId

  private var dialog: AlertDialog? = null
  private var commonAdapter: FloorPickerDialogAdapter? = null
  private var otherAdapter: FloorPickerDialogAdapter? = null

  fun showFloorPickerDialog() {
    binding = DialogFloorPickerBinding.inflate(LayoutInflater.from(context))
    val builder = AlertDialog.Builder(context)
    // Adapters are built first so they exist when the two recyclers are given them below.
    setUpAdapters()

    binding.floorPickerCommonRecycler.adapter = commonAdapter
    binding.floorPickerOtherRecycler.adapter = otherAdapter

    dialog = builder.setView(binding.root).setPositiveButton(R.string.AddFloor) { _, _ ->
      onSaveClick(binding.root)
    }.setTitle(R.string.AddFloor).create()

    dialog?.show()
    // Both calls come after show(), because the dialog's icon view and buttons are only found once
    // it is shown; before that the lookups return null and the safe calls do nothing.
    setExitIconParameters()
    // Nothing is chosen yet, so the button starts disabled with its no-selection label.
    updatePositiveButton()
  }

  private fun setExitIconParameters() {
    val icon = ContextCompat.getDrawable(context, R.drawable.icon_close_action_bar)
    icon?.setTint(context.getColor(R.color.grey))
    val closeDialogButton = dialog?.findViewById<AppCompatImageView>(android.R.id.icon)
    val closeDialogButtonSize = DisplayInfoUtil.dpToPx(8)

    closeDialogButton?.setPadding(
        closeDialogButtonSize,
        closeDialogButtonSize,
        closeDialogButtonSize,
        closeDialogButtonSize
    )

    // A 48dp square with 8dp of padding on each side leaves 32dp for the close icon itself.
    closeDialogButton?.layoutParams?.let { it.width = DisplayInfoUtil.dpToPx(48); it.height = it.width }
    // The tinted close drawable sits in the title's icon slot, and tapping it dismisses the
    // dialog.
    closeDialogButton?.setOnClickListener {
      dialog?.dismiss()
    }
    (closeDialogButton?.parent as LinearLayout).setPadding(
        DisplayInfoUtil.dpToPx(8),
        DisplayInfoUtil.dpToPx(16),
        0,
        0
    )
    dialog?.setIcon(icon)
  }

  private fun setUpAdapters() {
    // The two queries differ only in the option, which splits the available types into the common
    // list and the other list.
    val commonFloors = PlanData.ListAvailableFloorTypes(
        null, selectedPlanId,
        PlanData.ListAvailableFloorTypeOptions.SimpleFloors
    )
    commonAdapter =
      FloorPickerDialogAdapter(context, this, currentPlan, commonFloors, isCommonList = true)

    val otherFloors = PlanData.ListAvailableFloorTypes(
        null, selectedPlanId,
        PlanData.ListAvailableFloorTypeOptions.OtherFloors
    )
    otherAdapter =
      FloorPickerDialogAdapter(context, this, currentPlan, otherFloors, isCommonList = false)
  }

  /**
   * Runs from the positive button. With a name and type chosen, it records a floor-creation event
   * with the plan id and the type's numeric SWIG value as text, then passes the type on; otherwise
   * it shows a snackbar asking for a choice.
   */
  private fun onSaveClick(view: View) {
    if (selectedFloorName != null && selectedFloorType != null) {
      val projectId = planData.planId
      val floor_type = selectedFloorType?.swigValue().toString()

      val analyticsService = Services.getAnalyticsService()
      analyticsService?.track(
          "Floor Creation Succeeded", hashMapOf(
          "project_id" to projectId,
          "floor_type" to floor_type
      )
      )

      listener.onFloorPicked(selectedFloorType!!)
    } else {
      Snackbar.make(binding.floorPickerLayout, R.string.floorPickerSnackBarMessage, Snackbar.LENGTH_LONG).show()
    }
  }

  override fun onFloorTypeSelectedCommon(floorName: String?, floorType: FloorType?) {
    // Only one row across both lists stays selected, so a choice in one list clears the other
    // before it is stored.
    otherAdapter?.unselectFloor()
    onFloorTypeSelected(floorName, floorType)
  }

  override fun onFloorTypeSelectedOther(floorName: String?, floorType: FloorType?) {
    commonAdapter?.unselectFloor()
    onFloorTypeSelected(floorName, floorType)
  }

  private fun onFloorTypeSelected(floorName: String?, floorType: FloorType?) {
    selectedFloorName = floorName
    selectedFloorType = floorType
    updatePositiveButton()
  }

  private fun updatePositiveButton() {
    val button = dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
    // An empty or null name counts as no choice and disables the button; otherwise the label
    // includes the chosen name.
    if (selectedFloorName.isNullOrEmpty()) {
      button?.text = context.getString(R.string.NoFloorSelected)
      button?.isEnabled = false
    } else {
      button?.text = context.getString(R.string.AddFloorSelected, selectedFloorName)
      button?.isEnabled = true
    }
  }
}
