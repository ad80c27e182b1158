package com.evravio.magicplan.ui.plans.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Pair
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.account.activities.SendToActivity
import com.evravio.magicplan.util.Logger
import java.io.File

/**
 * Helpers shared by the project and export screens: generated files, send-to and export unlock.
 */
object ExportHelper {

    /**
     * Content URI of a generated file, through the app's FileProvider ("<package>.provider"), and
     * its MIME type. Throws IllegalArgumentException when the file is outside the provider's paths.
     */
    fun getFileUriAndMimeType(context: Context, filePath: String): Pair<Uri, String> {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(filePath))
        val extension = filePath.substring(filePath.lastIndexOf('.') + 1).lowercase()
        val mimeType = context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: "*/*"
        return Pair(uri, mimeType)
    }

    /**
     * Opens the send-to screen for the plan and the export config at index in its filtered
     * configs; it closes with the close icon and fades.
     */
    fun getSendToIntent(context: Context, plan: PlanData, index: Int): Intent {
        return Intent(context, SendToActivity::class.java).apply {
            putExtra("EXTRA_PLAN_ID", plan.planId)
            putExtra("EXTRA_EXPORT_CONFIG_INDEX", index)
            putExtra("EXTRA_CLOSE_ICON", true)
        }
    }

    /**
     * Logs the export configs of the session that have no id: requests name their config by id,
     * so such a config cannot be sent.
     */
    @JvmStatic
    fun doSanityCheckOnExportConfigIds() {
        val configs = Session.GetExportConfigVectorInstance() ?: return
        for (i in 0 until configs.size) {
            val id = configs[i].id
            if (id.isNullOrEmpty()) {
                Logger.logDebug("Export config at index $i (${configs[i].name}) has no id")
            }
        }
    }

    /**
     * Whether the export config at exportConfigIndex of the plan's filtered configs may give its
     * files without a preview: business exports need the estimate privilege, sample plans the
     * sketch privilege, standard exports are open, and the others need an activated plan.
     */
    fun isPlanUnlocked(planId: String, exportConfigIndex: Int): Boolean {
        val configs = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(planId)
        if (exportConfigIndex < 0 || exportConfigIndex >= configs.size) return false
        val policy = configs[exportConfigIndex].policy
        val meta = ProjectManagerPrivate.Instance().getMeta(planId)
        return when {
            policy == swig.getExportPolicyBusiness() -> Paywall.hasEstimatePrivilege()
            meta != null && meta.isSamplePlan -> Paywall.hasSketchPrivilege()
            policy == swig.getExportPolicyStandard() -> true
            else -> Session.isPlanActivated(planId)
        }
    }
}
