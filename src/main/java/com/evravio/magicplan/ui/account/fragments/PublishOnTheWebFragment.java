/*
 * Uploads a plan through UploadFragment and then publishes it on the web. Each onResume starts an
 * upload using the export config index from the activity intent. After a successful upload, onDone
 * stores the plan id on the host activity and sends a show-plan request for the chosen config. The
 * callback then either tells the host it was published and closes, or passes the error to the base
 * onDone. A feature flag decides whether the host is cast to ExportActivity or
 * PublishOnTheWebActivity.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.os.Bundle;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.ExportConfigVector;
import com.evravio.magicplan.core.swig.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.account.activities.PublishOnTheWebActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.plans.activities.ExportActivity;

public class PublishOnTheWebFragment extends UploadFragment {

    private int mExportConfigIndex;
    private boolean isNewSharing = false;

    /**
     * Runs when the show-plan request completes, and does nothing if the fragment is no longer
     * attached. Status 0 counts as success.
     */
    private ISimpleTaskCallback<WebServiceResponse> exportPlanWsRequest = response -> {
        if (getActivity() != null) {
            getParentActivity().showProgress(false);

            if (response != null && response.status == 0) {

                if (isNewSharing) {
                    ((ExportActivity) getActivity()).onPublished();
                } else {
                    ((PublishOnTheWebActivity) getActivity()).onPublished();
                }
                close(getActivity().getIntent().getStringExtra("EXTRA_PLAN_ID"));
            } else {
                // The server's message is preferred, with FTPError as the fallback. The base
                // onDone shows it in an alert and closes after OK.
                final String errorMessage = response != null && response.message != null ? response.message : getActivity().getString(R.string.FTPError);
                super.onDone(false, getActivity().getIntent().getStringExtra("EXTRA_PLAN_ID"), errorMessage);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mExportConfigIndex = getActivity().getIntent().getIntExtra("EXTRA_EXPORT_CONFIG_INDEX", EXPORT_CONFIG_INDEX_DEFAULT_VALUE);
        isNewSharing = AppPreferences.isFeatureEnabled("ShowWebShareProject");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so each return to the screen starts
        // another upload.
        start(mExportConfigIndex, true);
    }

    @Override
    protected void onDone(boolean success, String planId, String errorMsg) {
        // Failures keep the base behaviour of an alert followed by close.
        if (!success || errorMsg != null) {
            super.onDone(success, planId, errorMsg);
        } else if (getActivity() != null) {

            if (isNewSharing) {
                ((ExportActivity) getActivity()).mPlanId = planId;
            } else {
                ((PublishOnTheWebActivity) getActivity()).mPlanId = planId;
            }

            ExportConfigVector configs = Session.getFilteredExportConfigs(planId);
            ExportConfig config = configs.get(mExportConfigIndex);

            // With the new sharing flow the send flag is always false; otherwise it follows the
            // config. For example, flag off and config send true gives true.
            WebServiceRequest wsRequest = com.evravio.magicplan.network.Session.getShowPlanRequest(planId, !isNewSharing && config.getSend());
            getParentActivity().showProgress(true);
            new WebServiceWithCallbackTask(exportPlanWsRequest).execute(wsRequest);
        }
    }
}
