/*
 * Shows an export preview as a column of images in a WebView and lets the user request the export
 * files for the plan. The plan id, image URLs, export config index and business-only flag come
 * from the fragment arguments. The URLs are decoded and joined into one HTML page. The get-files
 * button checks privileges and plan activation, running PlanActivationTask when needed; its
 * callback either activates again in silence mode or sends the export request. The raw export
 * response is parsed into mCloudFiles through processRawResponseCallback, and
 * GetExportPlanRequestTask then shows the outcome and finishes the host activity, returning the
 * file names when they are known. If the fragment is removed or its activity finishes while
 * uploads are not allowed, the plan is deleted on the server.
 */
package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.CloudFileVector;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.ExportConfigVector;
import com.evravio.magicplan.core.swig.ListFilesResponse;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTask;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.account.activities.ExportByEmailActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.purchase.activities.PurchaseActivity;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;
import com.evravio.magicplan.util.UiUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the activation listener, so export continues in onPlanActivationDone. It is also the raw
 * response listener for the export type, which is how mCloudFiles gets filled.
 */
public class PreviewPDFFragment extends BaseFragment implements PlanActivationTask.Listener, Session.OnProcessWebServiceResponseListener {

    @BindView(R.id.svg_web_view) WebView previewWebView;
    @BindView(R.id.progressBar) View progressBar;
    private String mPlanId;
    /**
     * Filled in onCreateView from the urls argument, in the same order, and used as the image
     * sources.
     */
    private ArrayList<String> mDecodeURLs = new ArrayList<>();
    /**
     * Stays null until an export response has been parsed; while null, the success dialog finishes
     * the activity without a result.
     */
    private CloudFileVector mCloudFiles;
    private boolean mBusinessOnly = false;
    /**
     * Index into the plan's filtered export configs; getFiles and onPlanActivationDone both use it
     * to pick the same config.
     */
    private int mExportConfigIndex;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_preview_pdf, container, false);
        ButterKnife.bind(this, view);

        // Arguments must be present and must hold a urls list, which is read with size() below. A
        // missing index or businessOnly key reads as 0 or false.
        mPlanId = getArguments().getString("EXTRA_PLAN_ID");
        List<String> urls = getArguments().getStringArrayList("urls");
        mExportConfigIndex = getArguments().getInt("EXTRA_EXPORT_CONFIG_INDEX");
        mBusinessOnly = getArguments().getBoolean("businessOnly");

        // Hidden again only when the WebView reports onPageFinished for the built page.
        progressBar.setVisibility(View.VISIBLE);

        // Each URL is decoded as UTF-8, so a%20b+c becomes a b c. UTF-8 is a required Java
        // charset, so the catch is not expected to run.
        try {
            for (int index = 0; index < urls.size(); ++index) {
                mDecodeURLs.add(URLDecoder.decode(urls.get(index), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        previewWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // Each image gets its own div, with a line break before every div except the first; three
        // URLs give three image blocks separated by two breaks. max-width 100% scales wide images
        // down to the view width.
        StringBuilder htmlBuilder = new StringBuilder();
        for (int index = 0; index < mDecodeURLs.size(); ++index) {
            if (index == 0) {
                htmlBuilder.append("<div>" + "<img style='max-width:100%;box-shadow: -1px 2px 5px 1px rgba(0, 0, 0, 0.7);' src=\"" + mDecodeURLs.get(index) + "\"></div>");
            } else {
                htmlBuilder.append("<br><div>" + "<img style='max-width:100%;box-shadow: -1px 2px 5px 1px rgba(0, 0, 0, 0.7);' src=\"" + mDecodeURLs.get(index) + "\"></div>");
            }

        }
        String htmlString = "<html>" +
                "<head>" +
                "<meta charset='UTF-8'>" +
                "</head>" +
                "<body>" +
                htmlBuilder.toString() +
                "</body>" +
                "</html>";
        // With a null base URL, relative paths have nothing to resolve against, so image sources
        // must be absolute URLs.
        previewWebView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Acts only when the fragment is leaving for good, either removed or with its activity
        // finishing, not on an ordinary pause. The delete request is fired without waiting for its
        // result.
        if (isRemoving() || (getActivity() != null && getActivity().isFinishing())) {
            // Upload is not allowed: delete the plan on the server
            if (!AppPreferences.isUploadAllowed()) {
                WebServiceRequest wsr = Session.getDeletePlanRequest(mPlanId);
                new WebServiceAsyncTask().execute(wsr);
            }
        }
    }

    @Override
    public void onPlanActivationDone(PlanActivationTask.Status status, String planId) {
        // Any status except CouldNotActivate continues. While the plan is not strictly activated
        // and tokens remain, activation reruns silently with this fragment as listener, so this
        // method is called again. Once that no longer holds, the export is attempted.
        if (status != PlanActivationTask.Status.CouldNotActivate) {
            if (!Session.isPlanStrictlyActivated(mPlanId) && Session.getAvailableTokens() > 0) {
                PlanActivationTask.runInSilenceMode(this, mPlanId, "Export");
            } else {
                ExportConfigVector configs = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(mPlanId);
                ExportConfig config = configs.get(mExportConfigIndex);
                // Business-policy configs depend on the estimate privilege instead of plan
                // activation. If the check fails, the callback ends with no request and no
                // message.
                boolean isPlanActivated = config.getPolicy().equals(swig.getExportPolicyBusiness()) ? Paywall.hasEstimatePrivilege() : Session.isPlanActivated(mPlanId);
                if (isPlanActivated) {
                    // Registered before the request starts so that the raw export response reaches
                    // processRawResponseCallback.
                    Session.registerWebServiceResponseListener("export", this);
                    WebServiceRequest wsr = Session.getExportPlanRequest(mPlanId, config.getSend(), config.getID());
                    new GetExportPlanRequestTask(PreviewPDFFragment.this).execute(wsr);
                }
            }
        }
    }

    @Override
    public void processRawResponseCallback(String responseType, String responseString) {
        // The listener is removed for whatever type arrives, so each export must register again,
        // as getFiles and onPlanActivationDone do.
        Session.unregisterWebServiceResponseListener(responseType);
        if (responseType.equals("export")) {
            mCloudFiles = ListFilesResponse.ProcessListFilesResponse(responseString); // Process the response & store all files names
        }
    }

    /**
     * Sends the export request and reports its outcome in the host activity. The fragment is held
     * through a weak reference; if it is already gone when the request completes, the result is
     * dropped.
     */
    private static class GetExportPlanRequestTask extends WebServiceAsyncTaskForBaseActivity {
        private WeakReference<PreviewPDFFragment> fragmentReference;

        GetExportPlanRequestTask(PreviewPDFFragment fragment) {
            // The fragment must already be attached to a BaseActivity when the task is created.
            super((BaseActivity) fragment.getActivity());
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected void onPostExecute(WebServiceResponse response) {
            super.onPostExecute(response);

            PreviewPDFFragment previewPDFFragment = fragmentReference.get();
            if (previewPDFFragment == null) {
                return;
            }
            // The host must be an ExportByEmailActivity for this cast to hold.
            ExportByEmailActivity activity = (ExportByEmailActivity) previewPDFFragment.getActivity();

            if (activity != null && !activity.isDestroyed()) {
                // A null response maps to the FTPError text. Any non-null message is treated as a
                // failure: it is shown as a toast and the activity finishes without a result. Only
                // a null message leads to the success dialog.
                String errorMessage = response == null ? activity.getResources().getString(R.string.FTPError) : response.message;
                if (errorMessage != null) {
                    UiUtil.toast(activity, errorMessage);
                    activity.finish();
                } else {
                    final AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
                        @Override
                        public void onOk() {
                            Intent intent = new Intent();
                            // File names and the plan id go back with RESULT_OK only if the export
                            // response was parsed. Otherwise the activity just finishes with its
                            // default result.
                            if (previewPDFFragment.mCloudFiles != null) {
                                ArrayList<String> clouds = new ArrayList<>(previewPDFFragment.mCloudFiles.size());
                                for (int index = 0; index < previewPDFFragment.mCloudFiles.size(); ++index) {
                                    clouds.add(previewPDFFragment.mCloudFiles.get(index).getMName());
                                }
                                intent.putExtra("EXTRA_CLOUD_FILES", clouds);
                                intent.putExtra("EXTRA_DATA_PLAN_ID", previewPDFFragment.mPlanId);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            } else {
                                activity.finish();
                            }

                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("Message", previewPDFFragment.getString(R.string.ExportEmailDone));
                    alertDialogFragment.setArguments(bundle);
                    alertDialogFragment.show(activity.getSupportFragmentManager(), null);
                }
            }
        }
    }

    @OnClick(R.id.get_files_button_layout)
    void getFiles() {
        // Without the sketch privilege the user is sent to the purchase screen. Sample plans only
        // get an alert whose OK does nothing more.
        if (Paywall.hasSketchPrivilege()) {
            if (ProjectManagerPrivate.Instance().getMeta(mPlanId).isSamplePlan()) {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

                alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
                    @Override
                    public void onOk() {

                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("Message", getString(R.string.NotInSamplePlan));
                alertDialogFragment.setArguments(bundle);
                alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);
            } else {

                // Uses the same config lookup and privilege rule as onPlanActivationDone. When the
                // check fails, activation runs with this fragment as listener, and the export
                // continues from there.
                ExportConfigVector configs = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(mPlanId);
                ExportConfig config = configs.get(mExportConfigIndex);
                boolean isPlanActivated = config.getPolicy().equals(swig.getExportPolicyBusiness()) ? Paywall.hasEstimatePrivilege() : Session.isPlanActivated(mPlanId);
                if (!isPlanActivated) {
                    PlanActivationTask.run(this, mPlanId, mBusinessOnly, "Export");
                } else {
                    Session.registerWebServiceResponseListener("export", this);
                    WebServiceRequest wsr = Session.getExportPlanRequest(mPlanId, config.getSend(), config.getID());
                    new GetExportPlanRequestTask(this).execute(wsr);
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), PurchaseActivity.class);
            getParentActivity().startActivity(intent);
        }


    }
}
