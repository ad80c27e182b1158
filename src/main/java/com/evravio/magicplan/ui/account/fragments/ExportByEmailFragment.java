/*
 * Fragment that runs the inherited plan upload and then asks the server to export the plan with
 * one of its filtered export configurations. The configuration index comes from the host intent.
 * When the upload succeeds, onDone registers this fragment for the raw "export" response and runs
 * the export request; processRawResponseCallback parses that response into mCloudFiles. The
 * request callback then opens a PDF preview, finishes with the file names as the result, or just
 * finishes. Errors end the host with a toast or an alert, and onDestroy releases the native file
 * vector.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.CloudFileVector;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.ListFilesResponse;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.account.activities.ExportByEmailActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.ui.plans.utils.ExportHelper;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.UiUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Extended version of UploadFragment to handle emailing of a plan.
 * <p>
 * The upload is done as usual and once done, we invoke the export web service.
 */
public class ExportByEmailFragment extends UploadFragment implements Session.OnProcessWebServiceResponseListener {
    /**
     * Intent extra holding the position of the chosen config within
     * Session.getFilteredExportConfigs for the plan; it is also passed on to the preview.
     */
    private final static String EXPORT_CONFIG_INDEX = "EXTRA_EXPORT_CONFIG_INDEX";

    public static final String EXTRA_CLOUD_FILES = "EXTRA_CLOUD_FILES";
    public static final String EXTRA_DATA_PLAN_ID = "EXTRA_DATA_PLAN_ID";

    /**
     * Filled from the cloud files' URLs only when a preview opens, and cleared at the start of
     * each successful onDone.
     */
    private ArrayList<String> mPreviewURLs = new ArrayList<>();
    private int mExportConfigIndex;

    /**
     * Native vector parsed from the export response; it is null until that response arrives and
     * again after onDestroy.
     */
    private CloudFileVector mCloudFiles;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, the first filtered config, when the extra is absent.
        int index = getActivity().getIntent().getIntExtra(EXPORT_CONFIG_INDEX, 0);

        start(index, false);
        getParentActivity().hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCloudFiles != null) {
            // The SWIG wrapper owns native memory, so it is deleted explicitly and the reference
            // is cleared so it cannot be used again.
            mCloudFiles.delete();
        }
        mCloudFiles = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The index is read again into the field the callbacks use. No view is returned, so the
        // fragment shows nothing of its own.
        if (getActivity().getIntent() != null)
            mExportConfigIndex = getActivity().getIntent().getIntExtra(EXPORT_CONFIG_INDEX, 0);
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void processRawResponseCallback(String requestName, String responseSrc) {
        // Need to unregister
        Session.unregisterWebServiceResponseListener(requestName);

        // The listener is removed for any request name before this check, and only the export
        // request fills mCloudFiles.
        if (requestName.equals("export")) {
            mCloudFiles = ListFilesResponse.ProcessListFilesResponse(responseSrc);
        }
    }

    private ITaskCallback<String> wsGetExportPlanCallback = new ITaskCallback<String>() {
        @Override
        public void onSuccess(String response) {
            // The callback can arrive after the fragment has detached; with no activity there is
            // nothing to update or finish.
            if (getActivity() == null) {
                return; //not ready for callback
            }
            ExportByEmailActivity parent = (ExportByEmailActivity) getActivity();
            // The plan id comes from the parent, which onDone set to the uploaded plan's id.
            String mPlanId = parent.getPlanId();
            mProgressDialog.onEvent(new ProgressDialogWithBus.UpdateProgressEvent(1, null));

            // The paywall checks run only when the parent is running and the plan is not already
            // unlocked for this config; otherwise the export result is returned directly.
            if (getParentActivity().isUpAndRunning() && !ExportHelper.INSTANCE.isPlanUnlocked(mPlanId, mExportConfigIndex)) {
                ExportConfig config = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(mPlanId).get(mExportConfigIndex);
                // The config depends of the user has estimate or sketch feature
                if ((ProjectManagerPrivate.Instance().getMeta(mPlanId) != null && ProjectManagerPrivate.Instance().getMeta(mPlanId).isSamplePlan()
                        && config.getPolicy().equals(swig.getExportPolicyBusiness()) && !Paywall.hasEstimatePrivilege())
                        || (config.getPolicy().equals(swig.getExportPolicyBusiness()) && !Paywall.hasEstimatePrivilege())) {
                    openPreviewFiles(mPlanId, true);
                } else if ((ProjectManagerPrivate.Instance().getMeta(mPlanId) != null && ProjectManagerPrivate.Instance().getMeta(mPlanId).isSamplePlan() && !Paywall.hasSketchPrivilege())
                        || (!config.getPolicy().equals(swig.getExportPolicyStandard()) && !config.getPolicy().equals(swig.getExportPolicyBusiness()) && !Session.isPlanActivated(mPlanId))) {
                    openPreviewFiles(mPlanId, false);
                } else {
                    // Any other locked case finishes without setting a result.
                    getActivity().finish();
                }
            } else {
                // The exported file names are returned with the plan id; if no file vector was
                // parsed, the activity finishes with whatever result was set before.
                if (mCloudFiles != null) {
                    Intent cloudIntent = new Intent();
                    ArrayList<String> cloudFilesArray = new ArrayList<>(mCloudFiles.size());
                    for (int i = 0; i < mCloudFiles.size(); i++) {
                        cloudFilesArray.add(mCloudFiles.get(i).getMName());
                    }
                    cloudIntent.putExtra(EXTRA_CLOUD_FILES, cloudFilesArray);
                    cloudIntent.putExtra(EXTRA_DATA_PLAN_ID, mPlanId);
                    getActivity().setResult(Activity.RESULT_OK, cloudIntent);
                }

                getActivity().finish();
            }
        }

        @Override
        public void onError(@Nullable Throwable exception) {
            // Any request failure shows the FTP error toast and finishes the host.
            onReturnError(true);
        }
    };

    @Override
    protected void onDone(boolean success, String planId, String error) {
        if (getActivity() == null)
            return;

        ExportByEmailActivity parent = (ExportByEmailActivity) getActivity();
        if (success && parent != null) {
            parent.setPlanId(planId);
            String label = parent.getResources().getString(R.string.Cloud_UpdateMetaInformation);
            // Reports step 0 with the meta-information label; the export callback later reports
            // step 1.
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, label));

            mPreviewURLs.clear();

            // mExportConfigIndex must point inside this plan's filtered config list.
            ExportConfig config = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(planId).get(mExportConfigIndex);

            // Registering before the request runs lets the raw export response reach
            // processRawResponseCallback.
            Session.registerWebServiceResponseListener("export", this);
            WebServiceRequest request = Session.getExportPlanRequest(planId, config.getSend(), config.getID());
            WebServiceAsyncTaskForBaseActivity task = new WebServiceAsyncTaskForBaseActivity(getParentActivity(), wsGetExportPlanCallback, true);
            task.execute(request);
        } else if (error != null) {
            if (parent.isUpAndRunning()) {
                AlertDialogFragment dialog = new AlertDialogFragment();
                dialog.setListener(new AlertDialogFragment.Listener() {
                    @Override
                    public void onOk() {
                        parent.finish();
                    }
                });
                Bundle args = new Bundle();
                args.putString("Message", error);
                dialog.setArguments(args);
                dialog.show(parent.getSupportFragmentManager(), null);
            } else {
                parent.finish();
            }
        } else {
            onReturnError(true);
        }
    }

    /**
     * URLs are appended to mPreviewURLs, which onDone cleared earlier. The preview replaces this
     * fragment in fragment_container and gets the plan id, config index and URLs as arguments.
     */
    protected void openPreviewFiles(String planId, boolean businessOnly) {
        Bundle args = new Bundle();
        if (mCloudFiles != null) {
            for (int i = 0; i < mCloudFiles.size(); i++) {
                mPreviewURLs.add(mCloudFiles.get(i).getMUrl());
            }
        }
        // The flag is written only when true; otherwise the key is absent from the preview's
        // arguments.
        if (businessOnly) {
            args.putBoolean("businessOnly", true);
        }
        args.putString("EXTRA_PLAN_ID", planId);
        args.putStringArrayList("urls", mPreviewURLs);
        args.putInt(EXPORT_CONFIG_INDEX, mExportConfigIndex);
        args.putString("EXTRA_FRAGMENT_TITLE", getString(R.string.PDFPreview));

        Fragment fragment = Fragment.instantiate(getActivity(), PreviewPDFFragment.class.getName(), args);
        FragmentsSliderUtil.replaceFragment(getActivity(), fragment, false, false, R.id.fragment_container);
    }

    /**
     * true shows the FTP error toast; false marks the result as properly cancelled on the host's
     * own intent. Either way the activity finishes, and nothing happens once the fragment is
     * detached.
     */
    private void onReturnError(boolean error) {
        if (getActivity() != null) {
            if (error) {
                UiUtil.toast(getActivity(), R.string.FTPError);
            } else {
                Intent data = getActivity().getIntent();
                data.putExtra("EXTRA_RESULT_PROPERLY_CANCELLED", true);
                requireActivity().setResult(Activity.RESULT_CANCELED, data);
            }
            getActivity().finish();
        }
    }
}
