/*
 * When the preceding task completes, it starts a plan upload and passes the outcome back to the
 * activity for the chosen export config.
 */
package com.evravio.magicplan.ui.plans.activities

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.evravio.magicplan.ui.account.models.ExportConfigItem
import com.evravio.magicplan.ui.account.tasks.PlanUploadTask
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.util.Logger

internal class PlanUploadCompleteListener(private val activity: ProjectActivity, private val exportConfigItem : ExportConfigItem) : OnCompleteListener<Void?> {
	override fun onComplete(task: Task<Void?>) {
		//Upload the plan
		Logger.logDebug("Uploading the plan");

		// Stored on the activity before the task starts; a null result passes null for success,
		// plan id and error.
		activity.planUploadCallback = object : ISimpleTaskCallback<PlanUploadTask.PlanUploadTaskResult> {
			override fun onSuccess(result: PlanUploadTask.PlanUploadTaskResult?) {
				activity.onPlanUploaded(exportConfigItem, result?.isSuccess, result?.planId, result?.error);
			}
		};
		var planData = activity.viewModel.planLiveData.value;
		// A missing plan gives a null plan id, and a null export config index defaults to 0.
		val parameters : PlanUploadTask.PlanUploadTaskParameters = PlanUploadTask.PlanUploadTaskParameters(planData?.planId, false, exportConfigItem.exportConfigIndex ?: 0);
		PlanUploadTask(activity, activity.planUploadCallback, true).execute(parameters);
	}
}
