/*
 * Acts on the bottom-sheet choice for one floor. Item 0 opens a floor picker to duplicate the
 * floor, and item 1 deletes it, then refreshes the pager and export section when the deletion
 * succeeds.
 */
package com.evravio.magicplan.ui.plans.activities

import android.content.Intent

import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.ui.common.activities.FloorPickerActivity
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.views.BottomSheetListView

internal class FloorMoreMenuItemListener(private val activity: ProjectActivity, private val floor: Floor) : BottomSheetListView.OnItemSelectedListener {
	override fun onItemSelected(i: Int) {
		val planData = activity.viewModel.planLiveData.value;
		// With no plan data loaded nothing happens, and indexes other than 0 and 1 are ignored.
		if (planData != null) {
			if (i == 0) {
				//Duplicate floor
				if (activity.selectedFloorIndex == Int.MAX_VALUE) {
					//No action for this index
				} else {
					val intent = Intent(activity, FloorPickerActivity::class.java)
					// Floor and plan go to the picker as serialized extras, and its result returns
					// to the activity under request code 101.
					intent.putExtra("EXTRA_DUPLICATE_FLOOR", CoreUtils.serializedFloor(floor));
					intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(planData));
					activity.startActivityForResult(intent, 101);
				}
			} else if (i == 1) {
				//Delete floor
				if (activity.selectedFloorIndex == Int.MAX_VALUE) {
					//No action for this index
				} else {
					activity.deleteFloor(planData, floor, object : ISimpleTaskCallback<Boolean> {
						override fun onSuccess(result: Boolean?) {
							// Only an explicit true refreshes the views; false or null leaves them
							// unchanged.
							if (result == true) {
								activity.pagerAdapter?.forceViewRefresh(activity.viewModel.getLandSurvey());
								activity.updateExportSectionUi();
							}
						}
					});
				}
			}
		}
	}
}
