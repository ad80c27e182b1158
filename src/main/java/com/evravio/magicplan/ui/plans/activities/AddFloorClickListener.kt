/*
 * Handles the add-floor button. On a sample plan it first asks for confirmation in a dialog, where
 * OK adds the floor and Cancel hides the dialog; otherwise it calls the activity's add-floor
 * handler directly.
 */
package com.evravio.magicplan.ui.plans.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

import com.evravio.magicplan.R

internal class AddFloorClickListener(private val activity: ProjectActivity) : View.OnClickListener {
	override fun onClick(view: View) {
		var planData = activity.viewModel.planLiveData.value;
		// A null plan value falls through to the else branch, so the floor is added without a
		// prompt.
		if (planData != null && planData.isSamplePlan) {
			val alert: AlertDialog = AlertDialog.Builder(activity).create();
			alert.setMessage(activity.getResources().getString(R.string.Walkthrough_NewRoomInSamplePlan));
			// Not cancelable, so the user has to press OK or Cancel.
			alert.setCancelable(false);
			alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getResources().getString(R.string.OK),
					object : DialogInterface.OnClickListener {
						override fun onClick(di: DialogInterface, i: Int) {
							activity.onAddFloorClick();
						}
					});
			alert.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getResources().getString(R.string.Cancel),
					object : DialogInterface.OnClickListener {
						override fun onClick(di: DialogInterface, i: Int) {
							alert.hide();
						}
					});
			alert.show();
		} else {
			activity.onAddFloorClick();
		}
	}
}
