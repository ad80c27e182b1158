/*
 * Connects the home screen's listener to the ProjectManagerPrivate singleton, which creates,
 * loads, duplicates and unloads plans. Purchase checks go through Paywall, and workspace changes
 * and transfers go through Session and NetworkHelper. Their callbacks then refresh either the plan
 * manager or the cloud. After all plans are unloaded, unloadPlans runs a pending follow-up action
 * chosen by a stored action code and plan id, then clears both. registerListener must be called
 * before any method that reaches the listener.
 */
package com.evravio.magicplan.ui.plans.viewModels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

import com.evravio.magicplan.core.api.CloudService
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.events.NewPlanSuccessfulEvent
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanMeta
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.network.NetworkHelper
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.ui.plans.interfaces.IHomeScreenViewListener
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.greenrobot.eventbus.EventBus

/**
 * The class is scoped to the Application and gets its coroutine scope from MainScope, which runs
 * on the main dispatcher.
 */
class HomeScreenViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, CoroutineScope by MainScope() {

    private var isUnloadingPlans = false
    private var isOpeningPlan = false
    var shouldOpenPlanId: String? = null

    /**
     * Left uninitialised until registerListener runs, so an earlier onFabClick, openNewPlan,
     * unloadPlans or workspace error throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: IHomeScreenViewListener

    /**
     * Holds one of the ACTION_AFTER_UNLOADING_* codes, and null when no action is pending.
     */
    private var actionAfterUnloading: Int? = null

    private val refreshCloudWsCallback = ISimpleTaskCallback<WebServiceResponse> {
        ProjectManagerPrivate.Instance().refresh()
    }

    /**
     * The plan manager is refreshed whether the workspace switch succeeds or fails, and only the
     * failure path also asks the listener to show the FTP error.
     */
    private val changeWorkspaceCallback: ITaskCallback<Boolean> = object : ITaskCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            refreshPlanManager();
        }

        override fun onError(exception: Throwable?) {
            refreshPlanManager();
            listener.displayFTPError();
        }
    }

    fun registerListener(listener: IHomeScreenViewListener) {
        this.listener = listener
    }

    fun onFabClick() {
        // When the paywall refuses, no plan is created and only the purchase page opens.
        if(Paywall.canCreateNewPlan()) {
            openNewPlan(PMPlanType.PMPlanTypeResidential)
            listener.showFreeBanner()
        } else {
            listener.openPurchasePage()
        }
    }

    /**
     * The safe call yields null if the singleton is null or the plan has no metadata.
     */
    fun getPlanMeta(planId: String) : PlanMeta? {
        return ProjectManagerPrivate.Instance()?.getMeta(planId)
    }

    fun onSwitchWorkspace(workspaceID: String) {
        Session.setWorkSpace(workspaceID, changeWorkspaceCallback)
    }

    fun refreshCloud(context: Context) {
        CloudService.refresh();

    }

    fun openNewPlan(planType: PMPlanType) {
        // createPlan returns a pair whose first element is the new plan id, which is used both as
        // the analytics project_id and as the id handed to the listener.
        val newPlan = ProjectManagerPrivate.Instance().createPlan(planType);
        val paramsMap = HashMap<String, String>()
        paramsMap["project_id"] = newPlan.first

        // The !! throws if there is no analytics service, and by then the plan has already been
        // created but not yet opened.
        val mixpanel = Services.getAnalyticsService()!!
        mixpanel.track("Project Created", paramsMap)

        listener.openPlan(newPlan.first)
    }

    fun openPlan(planId: String) : PlanData {
        isOpeningPlan = true
        return ProjectManagerPrivate.Instance().loadPlan(planId)
    }

    /**
     * unloadAllPlans runs synchronously, so the unloading flag is true only for the length of that
     * call.
     */
    fun unloadPlans(context: BaseActivity) {
        isUnloadingPlans = true
        ProjectManagerPrivate.Instance().unloadAllPlans()
        isUnloadingPlans = false
        // Without a plan id only the new plan action can still run
        if (actionPlanIdAfterUnloading.isNullOrEmpty() && actionAfterUnloading != ACTION_AFTER_UNLOADING_NEW_PLAN) {
            actionAfterUnloading = null
            actionPlanIdAfterUnloading = null
            return
        }
        // For example, code 2 with id "p1" reloads p1 after the unload and passes it to the
        // listener only if loadPlan returned non-null, while code 9 with a null id still reaches
        // onNewPlanClick.
        when(actionAfterUnloading) {
            // These !! uses rely on the guard above, which has already returned for an empty or
            // null id on every code except NEW_PLAN.
            ACTION_AFTER_UNLOADING_OPEN -> listener.openPlan(actionPlanIdAfterUnloading!!)
            ACTION_AFTER_UNLOADING_EDIT -> {
                val plan = ProjectManagerPrivate.Instance().loadPlan(actionPlanIdAfterUnloading)
                if(plan != null) {
                    listener.onPlanReadyToBeEdited(plan)
                }
            }
            ACTION_AFTER_UNLOADING_MOVE -> listener.openPlanMoveWorkspacePicker();
            ACTION_AFTER_UNLOADING_DELETE -> listener.displayDeleteDialog(actionPlanIdAfterUnloading!!)
            ACTION_AFTER_UNLOADING_DUPLICATE -> listener.openDuplicateProjectActivity(actionPlanIdAfterUnloading!!)
            ACTION_AFTER_UNLOADING_DOWNLOAD -> downloadPlanWithId(actionPlanIdAfterUnloading!!)
            ACTION_AFTER_UNLOADING_DOWNLOAD_INFO -> downloadInfo(actionPlanIdAfterUnloading!!)
            ACTION_AFTER_UNLOADING_UPLOAD -> uploadPlanWithId(actionPlanIdAfterUnloading!!)
            // The purchase flow receives the nullable id directly, along with the activity and the
            // "Home" source label.
            ACTION_AFTER_UNLOADING_BUY -> PlanActivationTask.run(context, actionPlanIdAfterUnloading, "Home")
            ACTION_AFTER_UNLOADING_NEW_PLAN -> onNewPlanClick()
        }
        // Both fields are reset after dispatch, so the same action cannot run again on a later
        // unload.
        actionAfterUnloading = null
        actionPlanIdAfterUnloading = null
    }

    private fun onNewPlanClick() {
    }
    private var actionPlanIdAfterUnloading: String? = null

    private fun downloadInfo(planId: String) {
    }

    private fun downloadPlanWithId(planId: String) {
    }

    private fun uploadPlanWithId(planId: String) {
    }

    /**
     * NetworkHelper takes the plan id before the workspace id, which is the reverse of this
     * method's order. The cloud is refreshed only on success, before the result is forwarded.
     */
    fun transferPlan(workspaceId: String, planId: String, callback: ITaskCallback<Boolean>) {
        NetworkHelper.INSTANCE.transferPlan(planId, workspaceId, object: ITaskCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                CloudService.refresh()
                callback.onSuccess(result)
            }

            override fun onError(exception: Throwable?) {
                callback.onError(exception)
            }

        })
    }

    fun refreshPlanManager() {
        ProjectManagerPrivate.Instance().refresh()
    }

    /**
     * Any Exception from duplication, refresh or posting is printed and swallowed, so on failure
     * the caller receives no event and no error.
     */
    fun duplicatePlan(planId: String, workgroupId: String, projectName: String, removeAnnotations: Boolean, removeEstimate: Boolean) {
        try {
            val duplicateId = ProjectManagerPrivate.Instance()
                .duplicatePlan(planId, workgroupId, projectName, removeAnnotations, removeEstimate)
                .first
            refreshPlanManager()

            val bus = EventBus.getDefault()
            // Observers on the default EventBus receive the duplicate's id only after the plan
            // manager has been refreshed.
            bus.post(NewPlanSuccessfulEvent(duplicateId))
        } catch (ex: Exception) {
            ex.printStackTrace();
        }
    }

    /**
     * The codes only need to be distinct, since unloadPlans compares them solely for equality.
     */
    companion object {
        private const val ACTION_AFTER_UNLOADING_OPEN = 1
        private const val ACTION_AFTER_UNLOADING_EDIT = 2
        private const val ACTION_AFTER_UNLOADING_UPLOAD = 3
        private const val ACTION_AFTER_UNLOADING_DOWNLOAD = 4
        private const val ACTION_AFTER_UNLOADING_BUY = 5
        private const val ACTION_AFTER_UNLOADING_DUPLICATE = 6
        private const val ACTION_AFTER_UNLOADING_DELETE = 7

        private const val ACTION_AFTER_UNLOADING_DOWNLOAD_INFO = 8
        private const val ACTION_AFTER_UNLOADING_NEW_PLAN = 9
        private const val ACTION_AFTER_UNLOADING_MOVE = 10
    }

}
