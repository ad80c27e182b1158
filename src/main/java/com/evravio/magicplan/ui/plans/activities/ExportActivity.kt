/*
 * Hosts the export screen for one plan and offers a shared check that runs before an export
 * starts. onCreate deserializes the plan from the launching intent, keeps its id, and puts an
 * ExportFragment for that plan in the container. onPublished later uses the stored id to open the
 * plan's web sharing page. The companion helper runs the given action directly unless the export
 * is a floorplan or CSI type and the plan reports missing required fields. In that case it warns
 * first.
 */
package com.evravio.magicplan.ui.plans.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.ExportConfig
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanMeta
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.activities.WebViewActivity
import com.evravio.magicplan.ui.plans.fragments.ExportFragment

class ExportActivity : BaseActivity() {

    lateinit var mPlanId: String

    companion object {
         /**
          * Exposed as a static method so Java callers can use it without the companion instance.
          */
         @JvmStatic
         fun whenExportIsPossibleWithConfig(context: Context, planMeta: PlanMeta, exportConfig: ExportConfig, proceedRunnable: Runnable) {

            if (exportConfig.contentType == swig.getContentTypeFloorplan() || exportConfig.contentType == swig.getContentTypeCSI()) {
                // The !! throws if the message is null. An empty string means no fields are
                // missing, and the export proceeds without a dialog.
                val missingFieldsMessage = planMeta.missingRequiredFieldMessage!!
                if (missingFieldsMessage.isNotEmpty()) {
                    AlertDialog.Builder(context).apply {
                        setTitle(R.string.MandatoryFieldWarningTitle)
                        setMessage(missingFieldsMessage)
                        setPositiveButton(R.string.export_ProceedAnyway) {
                            dialog, which -> proceedRunnable.run()
                        }
                        // Cancel only dismisses the dialog, so proceedRunnable is never run on
                        // this path.
                        setNegativeButton(R.string.Cancel) {
                            dialog, which -> Unit

                        }
                    }.create().show()
                } else {
                    proceedRunnable.run()
                }
            } else {
                proceedRunnable.run()
            }
         }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        initActionBar(R.string.Export, true)

        setContentView(R.layout.activity_export)

        val extras = intent?.extras
        val planData: PlanData = CoreUtils.deserializePlanData(extras?.getSerializable("EXTRA_PLAN"))
        // Must be set before onPublished runs, because reading an unset lateinit property throws.
        mPlanId = planData.planId

        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the transaction go ahead even after the state has been saved.
        this.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, ExportFragment.newInstance(planData))
                .commitAllowingStateLoss()

    }

    fun onPublished() {
        // Builds the cloud base URL plus "/projects/<planId>/webview/sharing" and passes it
        // through urlWithAuth before loading.
        val url = SqlCloudNetworkHelper.urlWithAuth(AppPreferences.getCloudUrl() + "/projects/" + mPlanId + "/webview/sharing")
        startActivity(Intent(this@ExportActivity, WebViewActivity::class.java).apply {
            // The title is passed as a string resource id, an Int, not as resolved text.
            putExtra("EXTRA_TITLE", R.string.PublishOnTheWeb)
            putExtra("EXTRA_REQUESTED_URL", url)
        })

        startAnimOpenFromBottom()
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

}
