/*
 * Builds and shows a single-choice dialog that switches the project list between device-only
 * projects and device-plus-cloud projects. The preselected row comes from ProjectManager's current
 * filter. On Apply, the code reads the checked state of the first list row, writes the resulting
 * filter back to ProjectManager and saves it in Preferences. The built dialog is kept in a field
 * so the Apply handler can reach its list view, and the field is cleared when the dialog is
 * dismissed.
 */
package com.evravio.magicplan.ui.plans.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import androidx.core.view.get

import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.ProjectFilter
import com.evravio.magicplan.core.api.ProjectManager
import com.evravio.magicplan.util.Preferences

class HomeScreenFilterDialog(context: Context): AlertDialog.Builder(context) {
  /**
   * Set when createFilterDialog builds the dialog and reset to null on dismiss; the Apply handler
   * returns early when it is null.
   */
  private var dialog: AlertDialog? = null

  fun createFilterDialog(): AlertDialog {
    val filterItems = listOf<CharSequence>(
      context.getString(R.string.Device),
      context.getString(R.string.HomeScreenFilterDeviceAndCloud)
    )

    // Determine the initial selection based on the current project filter
    val currentFilter = if (ProjectManager.getProjectFilter() == ProjectFilter.LOCAL) 0 else 1

    // Build the single choice alert dialog
    dialog = AlertDialog.Builder(context, R.style.SingleSelectionDialog)
        .setTitle(R.string.estimator_filter)
        .setSingleChoiceItems(filterItems.toTypedArray(), currentFilter) { _, _ ->
            // No action needed on selection change
        }
        .setPositiveButton(R.string.Apply) { _, _ ->
          val currentDialog = dialog ?: return@setPositiveButton
          // The first list entry is the "Device" (local only) option
          val listView = currentDialog.findViewById<View>(android.R.id.text1)?.parent as ListView
          // Row 0 is the device entry, so a checked row 0 gives LOCAL and anything else gives ANY;
          // picking the second row yields ANY.
          val view = listView.get(0) as AppCompatCheckedTextView
          val newFilter = if (view.isChecked) ProjectFilter.LOCAL else ProjectFilter.ANY
          ProjectManager.setProjectFilter(newFilter)
          // Saves the filter's toString under a fixed key, read back from ProjectManager after it
          // is set, so the stored value matches what ProjectManager holds.
          Preferences.setString(context, "PREF_USER_PROJECT_FILTER", ProjectManager.getProjectFilter().toString())
        }
        .setNegativeButton(R.string.Cancel) { _, _ -> }
        .setOnDismissListener {
            dialog = null
        }
        .create()

    // getButton only returns the buttons once the dialog is shown, which is why the text colours
    // are applied after show.
    dialog?.show()

    // Retrieve buttons and apply styles
    val cancelButton = dialog?.getButton(DialogInterface.BUTTON_NEGATIVE) as? TextView
    val applyButton = dialog?.getButton(DialogInterface.BUTTON_POSITIVE) as? TextView

    // Set button text color
    cancelButton?.setTextColor(ContextCompat.getColor(context, R.color.color_primary))
    applyButton?.setTextColor(ContextCompat.getColor(context, R.color.color_primary))

    // The returned dialog is already visible, because createFilterDialog shows it itself.
    return dialog!!
  }

}
