package com.evravio.magicplan.ui.plans.viewModels

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.ExportConfig
import com.evravio.magicplan.core.swig.ExportConfigResponse
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.ListFilesResponse
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanFormHelper
import com.evravio.magicplan.core.swig.PlanMeta
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask
import com.evravio.magicplan.ui.account.models.ExportConfigItem
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.plans.interfaces.IProjectListener
import com.evravio.magicplan.ui.plans.tasks.export.DownloadGeneratedFilesTask
import com.evravio.magicplan.ui.plans.tasks.export.NewPlanTask
import com.evravio.magicplan.ui.plans.utils.ExportHelper
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.util.Preferences

/**
 * Holds the plan of the project screen, its estimate and the export in progress.
 */
class ProjectViewModel(application: Application) : AndroidViewModel(application) {

    val planLiveData = MutableLiveData<PlanData?>()

    val estimator = MutableLiveData<EstimateEditor?>()

    /** The project page's exports (estimate, report, sketch, image) that the core does not hide. */
    val exportConfigItems = MutableLiveData<List<ExportConfigItem>>()

    var planMeta: PlanMeta? = null
        private set

    private var planData: PlanData? = null
    private var listener: IProjectListener? = null

    private var selectedExportConfigItem: ExportConfigItem? = null
    private var exportConfigItemForResult: ExportConfigItem? = null

    /** Total of the estimate with taxes, formatted by the core. */
    val estimatorTotalPrice: String
        get() = estimator.value?.costWithTaxes?.toStringWithTaxes() ?: ""

    fun setListener(listener: IProjectListener) {
        this.listener = listener
    }

    /**
     * Takes the plan the project manager holds under the plan's id; when it holds none the
     * screen is left.
     */
    fun initViewModel(plan: PlanData) {
        planData = ProjectManagerPrivate.Instance().getPlan(plan.planId)
        val current = planData
        if (current == null) {
            listener?.exitActivity()
            return
        }
        planMeta = ProjectManagerPrivate.Instance().getMeta(current.planId)

        estimator.value?.clear()
        val editor = EstimateEditor()
        editor.init(current)
        editor.update(false)

        planLiveData.value = current
        estimator.value = editor
        fetchExportConfigs(current.planId)
    }

    /** Kept here: the task holds its callback weakly. */
    private val exportConfigsFetched = ISimpleTaskCallback<WebServiceResponse> { loadAvailableExportConfig() }

    /**
     * Asks the server for the plan's export configs, as the export screen does; the core keeps
     * them and the page's rows are listed again.
     */
    private fun fetchExportConfigs(planId: String) {
        Session.registerWebServiceResponseListener(Session.WEB_SERVICE_GET_EXPORT_CONFIG) { tag, data ->
            Session.unregisterWebServiceResponseListener(tag)
            Session.SetExportConfigVectorInstance(ExportConfigResponse.ProcessExportConfigsResponse(data))
        }
        // When cloud is not activated, the request is limited to the CSI config.
        val allowedOptions = if (!Preferences.isCloudActivated()) swig.getExportConfigCSI() else ""
        WebServiceWithCallbackTask(exportConfigsFetched).execute(Session.getExportConfigsRequest(planId, allowedOptions))
    }

    fun getPlanData(): PlanData? = planData

    fun getPlanName(): String? = planData?.name

    fun getLandSurvey(): Floor? = planData?.landSurvey

    fun hasImagesOrNotes(): Boolean? {
        val plan = planData ?: return null
        return PlanFormHelper.getFormSessionForPlan(plan.planId)?.symbolInstance?.hasPhotosOrNotes()
    }

    fun getFormIntentForPlan(activity: BaseActivity): Intent? {
        val plan = planData ?: return null
        return FormHelper.getEditPlanFormIntent(activity, plan)
    }

    fun isEstimatorEmpty(): Boolean {
        val editor = estimator.value ?: return true
        return editor.costWithTaxes.total <= 0.0
    }

    /**
     * Rebuilds the project page's export items from the configs the core filters for the plan,
     * with their generated files, status and lock.
     */
    fun loadAvailableExportConfig() {
        val plan = planData ?: return
        val planId = plan.planId
        planMeta = ProjectManagerPrivate.Instance().getMeta(planId)
        val configs = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(planId)
        val pageExports = listOf(
            swig.getExportConfigEstimate(), swig.getExportConfigFloorplan(),
            swig.getExportConfigSketch(), swig.getExportConfigImage()
        )
        val items = mutableListOf<ExportConfigItem>()
        for (index in 0 until configs.size) {
            val id = configs[index].id
            if (id !in pageExports) continue
            val status = ProjectManagerPrivate.Instance().getGeneratedFilesStatus(planId, id)
            if (status == ProjectManagerPrivate.GenFilesStatus.GenFilesStatus_Hidden) continue
            val files = ProjectManagerPrivate.Instance().getGeneratedFiles(planId, id)
            val fileList = files.toList()
            items.add(ExportConfigItem(configs, fileList, index).apply {
                availabilityStatus = status
                isUnlocked = ExportHelper.isPlanUnlocked(planId, index)
            })
        }
        exportConfigItems.value = items
    }

    fun setExportConfigItem(exportConfigItem: ExportConfigItem) {
        selectedExportConfigItem = exportConfigItem
    }

    /** Kept until the sign-in screen returns, which resumes this export. */
    fun mustLoginBeforeExport(exportConfigItem: ExportConfigItem) {
        exportConfigItemForResult = exportConfigItem
    }

    fun getSelectedExportConfigItemForResult(): ExportConfigItem? = exportConfigItemForResult

    fun resetExportConfigItemForResult() {
        exportConfigItemForResult = null
    }

    /**
     * Gets the plan ready for an export: a standard export of a plan not activated goes through
     * activation first (the activity resumes it in onPlanActivationDone); a plan with a local id
     * gets its server id (newplan in the workspace). The callback then receives the plan id.
     */
    fun prepareExportProcess(activity: BaseActivity, exportConfigItem: ExportConfigItem, callback: ITaskCallback<String?>, workspaceId: String) {
        val plan = planData ?: return callback.onError(null)
        val planId = plan.planId
        val config = exportConfigItem.exportConfig ?: return callback.onError(null)

        if (config.policy == swig.getExportPolicyStandard() && !Session.isPlanActivated(planId)) {
            exportConfigItemForResult = exportConfigItem
            PlanActivationTask.run(activity, planId, "Export")
            return
        }

        if (ProjectManagerPrivate.IsLocalId(planId)) {
            val request = Session.getNewPlanRequest(planId, workspaceId)
            NewPlanTask(activity, object : ITaskCallback<ExportConfigItem> {
                override fun onSuccess(result: ExportConfigItem?) {
                    callback.onSuccess(request.newPlanId)
                }

                override fun onError(error: Throwable?) {
                    callback.onError(error)
                }
            }, exportConfigItem).execute(request)
        } else {
            callback.onSuccess(planId)
        }
    }

    /**
     * Asks the server to export the plan with the config, then downloads the files it generated
     * into the plan's folder; the callback gets true once they are there.
     */
    fun startExport(exportConfig: ExportConfig, callback: ITaskCallback<Boolean>) {
        val plan = planData ?: return callback.onError(null)
        val exportConfigId = exportConfig.id
        var answer: String? = null
        val request = Session.getExportPlanRequest(plan.planId, exportConfig.send, exportConfigId, ISimpleTaskCallback { answer = it })
        WebServiceWithCallbackTask(ISimpleTaskCallback<WebServiceResponse> { response ->
            val reply = answer
            if (response == null || response.status != WebServiceResponse.STATUS_OK || reply == null) {
                callback.onError(if (response?.message != null) Exception(response.message) else null)
                return@ISimpleTaskCallback
            }
            val cloudFiles = ListFilesResponse.ProcessListFilesResponse(reply)
            val names = cloudFiles.map { it.mName }
            DownloadGeneratedFilesTask(callback, plan, exportConfigId, names).execute()
        }).execute(request)
    }

    fun clear() {
        estimator.value?.clear()
        estimator.value = null
        selectedExportConfigItem = null
        exportConfigItemForResult = null
        listener = null
    }
}
