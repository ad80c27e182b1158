package com.evravio.magicplan.ui.account.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.NativeObjectReferenceContainer;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.ExportConfigResponse;
import com.evravio.magicplan.core.swig.ExportConfigVector;
import com.evravio.magicplan.core.swig.ExportSettings;
import com.evravio.magicplan.core.swig.ExportSettingsResponse;
import com.evravio.magicplan.core.swig.Localization;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.Response;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstancesVectorWithId;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.account.activities.ExportByEmailActivity;
import com.evravio.magicplan.ui.account.activities.PublishOnTheWebActivity;
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity;
import com.evravio.magicplan.ui.account.adapters.ExportAdapter;
import com.evravio.magicplan.ui.account.interfaces.IExportItemListener;
import com.evravio.magicplan.ui.account.models.ExportConfigItem;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.plans.activities.PlanManagerActivity;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.HttpUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;
import com.evravio.utils.swig.VectorOfStrings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This fragment present a list of export configs options.
 */
public class ExportFragment extends BaseFragment implements PlanActivationTask.Listener, IExportItemListener, Session.OnProcessWebServiceResponseListener {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult: a successful sign-in
     * reloads the configs, the export-by-email result may start a download of generated files, and
     * the settings form result is sent back to the server.
     */
    public static final int REQUEST_SIGN_IN = 1;
    public static final int REQUEST_CODE_EXPORT_BY_EMAIL = 2;
    public static final int REQUEST_CODE_SET_EXPORT_SETTINGS = 3;

    /**
     * Appended by getSamplePlanPdfType directly onto the plan directory string, which is why each
     * one starts with a slash.
     */
    public static final String FLOOR_PLAN_PDF_FILE_NAME = "/Plan.pdf";
    public static final String ESTIMATE_PDF_FILE_NAME = "/Estimate.pdf";
    public static final String STATISTICS_PDF_FILE_NAME = "/Statistics.pdf";
    public static final String PDF = "pdf";

    /**
     * EXTRA_PLAN is both the argument key set by newInstance and the first key onCreate checks in
     * saved state; EXTRA_PLAN_ID carries the plan id to every child screen this fragment opens.
     */
    private static final String EXTRA_PLAN = "plan";
    private static final String EXTRA_PLAN_ID = "planId";

    /**
     * The settings-ref key stores a native pointer as a long; onCreate turns it back into the
     * ExportSettings object through NativeObjectReferenceContainer.
     */
    private static final String SAVED_STATE_KEY_PLAN = "mPlan";
    private static final String SAVED_STATE_KEY_CURRENT_EXPORT_CONFIG_ID = "mCurrentExportConfigId";
    private static final String SAVED_STATE_KEY_EXPORT_SETTINGS_REF = "mExportSettingsRef";

    /**
     * OpenAmazonCartTask reads the "data" object of the response and opens the string stored under
     * "link" in it.
     */
    private static final String JSON_KEY_LINK = "link";
    private static final String JSON_KEY_DATA = "data";
    /**
     * Passed as true to UploadFragment in onAmazon so the upload begins as soon as that fragment
     * is shown.
     */
    private static final String BUNDLE_EXTRA_AUTOSTART = "autostart";
    /**
     * OpenAmazonCartTask appends the plan id directly to this base, so it must keep its trailing
     * slash.
     */
    private static final String PLAN_ESTIMATE_AMAZON_URL =
            "https://service.example/api/v1/plans/plan-estimate-amazon-link/";

    /**
     * Extra under which the settings form returns the edited FormSession to onActivityResult.
     */
    public static final String EXTRA_FORM_SESSION = "formSession";

    /**
     * Cleared and refilled by displayListItems with one inflated group view per section.
     */
    @BindView(R.id.exportGroupsContainer)
    ViewGroup exportGroupsContainer;

    /**
     * Configs in display order, with priority-0 configs moved to the front; updateFragment calls
     * delete on each one before clearing the list.
     */
    private ArrayList<ExportConfig> listExportConfigs = new ArrayList<>();
    /**
     * Flat list of rows: each config row may be followed by a files row whose ExportConfig is
     * null. onRefreshFilesClick depends on a files row always sitting right after its config row,
     * and onSettingsClick indexes this list directly.
     */
    private ArrayList<ExportConfigItem> listExportConfigItems = new ArrayList<>();
    /**
     * Kept after the request runs so NewPlanTask can read the server plan id from it when the
     * request succeeds.
     */
    private Session.NewPlanRequest mNewPlanRequest;

    /**
     * Id of the config the user last acted on; it names the gen subfolder and the cloud key prefix
     * for downloads, and it is the target of get and set settings requests. It is saved with the
     * instance state.
     */
    private String mCurrentExportConfigId;

    private Plan mPlan;

    /**
     * Index into the Session config vector of the last clicked config; onPlanActivationDone reads
     * it to resume the export that waited for activation.
     */
    private int currentPosition;
    /**
     * Set only for SCT_SHARE clicks, and read by onShare and by the non-standard branch of
     * onPlanActivationDone.
     */
    private int shareCellPosition;

    /**
     * This enum is used to identify a cell type when we receive click event.
     */
    public enum ExportCellType {
        /**
         * onExportClicked acts only on SCT_SENDTO, SCT_EXPORT, SCT_SHARE, SCT_PUBLISH and
         * SCT_AMAZON; any other type passes through its switch without effect.
         */
        SCT_SENDTO,
        SCT_ESTIMATE,
        SCT_ROLLCUT,
        SCT_EXPORT,
        SCT_PUBLISH,
        SCT_SENDTOAPP,
        SCT_SHARE,
        SCT_FACEBOOK,
        SCT_TWITTER,
        SCT_AMAZON
    }

    /**
     * Native pointer of mExportSettings, recorded by GetExportSettingsTask when the settings form
     * opens and saved in onSaveInstanceState, so the object can be found again if the fragment is
     * recreated while the form is showing.
     */
    private Long mExportSettingsRef;

    /**
     * NewPlanTask reads this holder's cell type to replay the click once the plan exists on the
     * server.
     */
    private ExportAdapter.AbstractViewHolder mSelectedExportViewHolder;

    /**
     * Built by processRawResponseCallback from the "getexportsettings" response; while it is null,
     * GetExportSettingsTask opens no form.
     */
    private ExportSettings mExportSettings = null;

    /**
     * This async task download in background generated files from the cloud.
     */
    private static class DownloadGeneratedFilesTask extends AsyncTask<Void, Void, Void> {

        /**
         * A weak reference, so the running task does not keep a destroyed fragment in memory;
         * onPostExecute checks it before touching the fragment.
         */
        private WeakReference<ExportFragment> fragmentReference;

        DownloadGeneratedFilesTask(ExportFragment fragment) {
            this.fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before any download. It empties the folder
            // gen/<mCurrentExportConfigId> under the plan directory, so only the files about to be
            // fetched remain; for plan directory D and config c1 the folder is D/gen/c1.
            super.onPreExecute();
            ExportFragment fragment = fragmentReference.get();
            fragment.showProgress(true);

            // delete old files
            String localGenPath = PlanManager.Instance().getPlanDirectory(fragment.mPlan.getId()) +
                    "/gen/" + fragment.mCurrentExportConfigId;
            File localGenFolder = new File(localGenPath);

            // A missing folder is just created. Otherwise each file is deleted first, because
            // File.delete removes a directory only when it is empty, and then the folder is
            // recreated.
            if (!localGenFolder.exists()) {
                localGenFolder.mkdirs();
            } else {
                File[] filesToDelete = localGenFolder.listFiles();
                for (File aFilesToDelete : filesToDelete) {
                    aFilesToDelete.delete();
                }
                localGenFolder.delete();

                localGenFolder.mkdirs();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ExportFragment fragment = fragmentReference.get();
            // Credentials for the plans bucket, scoped to this plan, are selected before the loop
            // and reset after it, so every download in between uses them.
            AndroidS3CredentialsProviderAdapter.GetInstance().
                    retrieveAndSelectCredentials(Defaults.GetPlansBucket().getBucket(), fragment.mPlan.getId());

            // Each name from listCloudFiles gives a local path and a cloud key: for plan p1,
            // config c1 and file a.pdf the key is p1/c1/a.pdf and the target is D/gen/c1/a.pdf.
            for (String fileName : fragment.listCloudFiles) {
                String localGenPath = PlanManager.Instance().getPlanDirectory(fragment.mPlan.getId()) +
                        "/gen/" + fragment.mCurrentExportConfigId;
                String filePath = localGenPath + File.separator + fileName;

                String fileKey = fragment.mPlan.getId() +
                        File.separator + fragment.mCurrentExportConfigId + File.separator + fileName;

                S3.downloadFile(Defaults.Get().getPlansBucket().getMBucket(), fileKey, filePath);
            }

            AndroidS3CredentialsProviderAdapter.GetInstance().resetCredentials();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // updateFragment reads the generated files from the plan directory again, so the newly
            // downloaded files show up as a files row.
            if (fragmentReference == null || fragmentReference.get() == null) {
                return;
            }

            fragmentReference.get().showProgress(false);
            fragmentReference.get().updateFragment();
        }
    }

    /**
     * File names returned by the export-by-email screen; DownloadGeneratedFilesTask fetches each
     * of them from the cloud.
     */
    private ArrayList<String> listCloudFiles = new ArrayList<>();
    /**
     * Set when the export-by-email result arrives before any rows exist; GetExportConfigsTask
     * clears it and starts the download once the list has been rebuilt.
     */
    private boolean shouldPostPoneDownload = false;

    /**
     * Creates the server copy of a plan that still has a local id. On success it stores the new id
     * on mPlan and replays the pending click, so the export then runs against the server plan.
     */
    private static class NewPlanTask extends WebServiceAsyncTaskForBaseActivity {
        private WeakReference<ExportFragment> fragmentReference;
        /**
         * Holds the clicked row so it can be passed to onExportClicked when the request returns.
         */
        private WeakReference<ExportConfigItem> exportConfigItemRef;

        NewPlanTask(ExportFragment fragment, ExportConfigItem exportConfigItem) {
            super((BaseActivity) fragment.getActivity());
            this.fragmentReference = new WeakReference<>(fragment);
            exportConfigItemRef = new WeakReference<>(exportConfigItem);
        }

        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            super.onPostExecute(webServiceResponse);

            // Status 0 is the only success case handled here; any other status, or a null
            // response, shows a toast through showNetworkError.
            if (webServiceResponse != null && webServiceResponse.getStatus() == 0) {
                ExportFragment fragment = fragmentReference.get();
                if (fragment == null) return;
                fragment.mPlan.setPlanId(fragmentReference.get().mNewPlanRequest.getNewPlanId());
                fragment.onExportClicked(
                        fragment.mSelectedExportViewHolder.getExportCellType(),
                        exportConfigItemRef.get());
            } else {
                showNetworkError(fragmentReference, webServiceResponse);
            }
        }
    }

    /**
     * Fetches the cart link for a plan and opens it with ACTION_VIEW. The progress shown in
     * onPreExecute is hidden in onPostExecute when the host activity is still running.
     */
    private static class OpenAmazonCartTask extends AsyncTask<String, Void, JSONObject> {

        private WeakReference<ExportFragment> fragmentReference;

        OpenAmazonCartTask(ExportFragment fragment) {
            this.fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The host activity is cast to PlanManagerActivity, so this task requires that
            // activity to be the fragment's host.
            PlanManagerActivity activity = (PlanManagerActivity) fragmentReference.get().getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.showProgress(true);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // The plan id given to execute is appended to the base URL: for id p1 the request goes
            // to the base followed by p1.
            String planEstimateAmazonUrl = PLAN_ESTIMATE_AMAZON_URL;
            String planID = params[0];
            planEstimateAmazonUrl += planID;

            try {
                String response = HttpUtil.getContentFromUrl(planEstimateAmazonUrl);
                JSONObject json = new JSONObject(response);
                JSONObject data = json.optJSONObject(JSON_KEY_DATA);

                return data;
            } catch (Exception e) {
                e.printStackTrace();
                Utils.Log.e("Error: could not call web service - " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (fragmentReference.get() == null) {
                return;
            }
            PlanManagerActivity activity = (PlanManagerActivity) fragmentReference.get().getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.showProgress(false);
            // optString returns an empty string for a missing key, so a missing or empty link also
            // leads to the error dialog.
            if (jsonObject == null || jsonObject.optString(JSON_KEY_LINK).isEmpty()) {
                ExportFragment fragment = fragmentReference.get();
                if (fragment == null) {
                    return;
                }
                fragment.displayAmazonCartError();
                return;
            }

            try {
                Intent openAmazonAppIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(jsonObject.optString(JSON_KEY_LINK)));
                activity.startActivity(openAmazonAppIntent);
            } catch (ActivityNotFoundException e) {
                UiUtil.toast(activity, R.string.NoBrowserError);
            }
        }
    }

    /**
     * Reacts to the export-configs request. The config vector itself is stored in Session by
     * processRawResponseCallback under the "getexportconfigs" tag; this task then rebuilds the
     * list from it.
     */
    private static class GetExportConfigsTask extends WebServiceAsyncTaskForBaseActivity {

        private WeakReference<ExportFragment> fragmentReference;

        GetExportConfigsTask(ExportFragment fragment) {
            super((BaseActivity) fragment.getActivity());
            this.fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            super.onPostExecute(webServiceResponse);

            // A null response returns without any change; other failures are only logged.
            if (webServiceResponse == null) {
                return;
            }

            if (webServiceResponse.getStatus() == 0) {
                ExportFragment fragment = fragmentReference.get();
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                PlanManagerActivity activity = (PlanManagerActivity) fragment.getActivity();
                if (activity.isFinishing()) {
                    return;
                }

                fragment.updateFragment();

                activity.showProgress(false);

                // Starts the download that onActivityResult deferred because there were no rows
                // yet.
                if (fragment.shouldPostPoneDownload && fragment.listCloudFiles != null) {
                    fragment.shouldPostPoneDownload = false;
                    new DownloadGeneratedFilesTask(fragment).execute();
                }

            } else {
                Utils.Log.d("Get Export Configs Error " + webServiceResponse.getStatus());
            }
        }
    }

    /**
     * After the settings request succeeds, it registers the parsed settings as a native reference
     * and opens the generic symbol form to edit them. The form result comes back to
     * onActivityResult with REQUEST_CODE_SET_EXPORT_SETTINGS, which removes the reference again.
     */
    private static class GetExportSettingsTask extends WebServiceAsyncTaskForBaseActivity {

        private WeakReference<ExportFragment> fragmentReference;

        GetExportSettingsTask(ExportFragment fragment) {
            super((BaseActivity) fragment.getActivity());
            this.fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            super.onPostExecute(webServiceResponse);
            ExportFragment fragment = fragmentReference.get();

            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            if (webServiceResponse != null && webServiceResponse.getStatus() == 0) {
                if (fragment.mExportSettings != null && activityReference.get() != null) {
                    // Registering the object under its pointer, and keeping the pointer in
                    // mExportSettingsRef, lets onCreate look the same object up again through the
                    // saved state.
                    NativeObjectReferenceContainer.saveObjectRef(
                            fragment.mExportSettings,
                            ExportSettings.getCPtr(fragment.mExportSettings));
                    fragment.mExportSettingsRef = ExportSettings.getCPtr(fragment.mExportSettings);

                    // The form works on the model SymbolInstance, so one is built from the native
                    // pointer of the wrapped settings instance.
                    SymbolInstance symbolInstance = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.
                            getCPtr(fragment.mExportSettings.getSettingsWrapped().get()));

                    // Prepare and start Activity for result
                    Intent intent = FormHelper.INSTANCE.getEditSymbolFormIntent(
                            activityReference.get(),
                            symbolInstance, "Export", null, null);
                    fragment.startActivityForResult(intent, REQUEST_CODE_SET_EXPORT_SETTINGS);

                    fragment.getParentActivity().startAnimOpenFromRight();
                    fragmentReference.get().logEvent("ExportConfig::Show");
                }
            } else {
                showNetworkError(fragmentReference, webServiceResponse);
            }
        }
    }

    /**
     * Sends the edited settings; success needs no UI change, so only failures are reported, as a
     * toast.
     */
    private static class SetExportSettingsTask extends WebServiceAsyncTaskForBaseActivity {

        private WeakReference<ExportFragment> fragmentReference;

        SetExportSettingsTask(ExportFragment fragment) {
            super((BaseActivity) fragment.getActivity());
            this.fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            super.onPostExecute(webServiceResponse);

            ExportFragment fragment = fragmentReference.get();

            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            if (!(webServiceResponse != null && webServiceResponse.getStatus() == 0)) {
                showNetworkError(fragmentReference, webServiceResponse);
            }
        }
    }

    /**
     * Static factory method that creates a new ExportFragment
     */
    public static ExportFragment newInstance(Plan plan) {
        // The plan travels as a Serializable argument and is read back in onCreate when there is
        // no saved state.
        ExportFragment fragment = new ExportFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PLAN, plan);
        fragment.setArguments(args);

        return fragment;
    }

    public String getPlanId() {
        // Throws if mPlan was never set, so it needs onCreate to have found a plan in the
        // arguments or in saved state.
        return mPlan.getId();
    }

    /**
     * Shows the server's message, or the generic FTPError string when there is none, as a toast on
     * the UI thread. It does nothing when the fragment is gone, the activity is finishing, or
     * isUpAndRunning is false.
     */
    private static void showNetworkError(WeakReference<ExportFragment> fragmentRef, WebServiceResponse webServiceResponse) {
        if (fragmentRef.get() == null) return;

        final PlanManagerActivity activity = (PlanManagerActivity) fragmentRef.get().getActivity();

        if (activity == null) return;

        if (activity.isFinishing()) {
            return;
        }

        if (activity.isUpAndRunning()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UiUtil.toast(activity, (webServiceResponse != null && webServiceResponse.message != null) ? webServiceResponse.message : activity.getResources().getString(R.string.FTPError));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments. EXTRA_PLAN is tried first and
        // SAVED_STATE_KEY_PLAN, the key onSaveInstanceState writes, second.
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable(EXTRA_PLAN) != null) {
                mPlan = (Plan) savedInstanceState.getSerializable(EXTRA_PLAN);
            } else {
                mPlan = (Plan) savedInstanceState.getSerializable(SAVED_STATE_KEY_PLAN);
            }
            mCurrentExportConfigId = savedInstanceState.getString(SAVED_STATE_KEY_CURRENT_EXPORT_CONFIG_ID);

            // Bundle.getLong returns 0 for a missing key, so 0 means no settings object was saved.
            if (savedInstanceState.getLong(SAVED_STATE_KEY_EXPORT_SETTINGS_REF) != 0) {
                mExportSettings = (ExportSettings) NativeObjectReferenceContainer.getObject(
                        savedInstanceState.getLong(SAVED_STATE_KEY_EXPORT_SETTINGS_REF));
            }
        } else if (getArguments() != null && getArguments().getSerializable(EXTRA_PLAN) != null) {
            mPlan = (Plan) getArguments().getSerializable(EXTRA_PLAN);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Configs are requested again each time the fragment is reported visible, which also
        // refreshes the list.
        if (isVisibleToUser) {
            getExportConfigContent();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(SAVED_STATE_KEY_PLAN, mPlan);
        outState.putString(SAVED_STATE_KEY_CURRENT_EXPORT_CONFIG_ID, mCurrentExportConfigId);

        // Written only after GetExportSettingsTask has opened the settings form; otherwise
        // onCreate finds 0 and leaves mExportSettings null.
        if (mExportSettingsRef != null) {
            outState.putLong(SAVED_STATE_KEY_EXPORT_SETTINGS_REF, mExportSettingsRef);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_export, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before displayListItems, which needs exportGroupsContainer; at this
        // point it shows whatever rows already exist, possibly none.
        ButterKnife.bind(this, view);
        displayListItems();
    }

    /**
     * Groups rows by ExportConfig.getSection. A files row, which has a null config, joins the
     * section of the config row before it, and rows that come before any config row are dropped.
     * For rows A(section 1), filesA, B(section 0) the groups are 1:[A, filesA] and 0:[B]. Sections
     * are laid out in the HashMap's iteration order.
     */
    protected void displayListItems() {
        if (getContext() == null) {
            return;
        }
        exportGroupsContainer.removeAllViews();

        Map<Integer, List<ExportConfigItem>> groups = new HashMap<>();
        int currentSectionIndex = -1;

        for (ExportConfigItem item : listExportConfigItems) {
            ExportConfig exportConfig = item.getExportConfig();
            if (exportConfig != null) {
                if (!groups.containsKey(exportConfig.getSection())) {
                    groups.put(exportConfig.getSection(), new ArrayList<ExportConfigItem>());
                }

                groups.get(exportConfig.getSection()).add(item);
                currentSectionIndex = exportConfig.getSection();
            } else {
                // Uses the section of the last config row seen, because updateFragment places each
                // files row right after its config.
                if (currentSectionIndex >= 0) {
                    groups.get(currentSectionIndex).add(item);
                }
            }
        }

        for (List<ExportConfigItem> sectionItems : groups.values()) {
            ViewGroup groupView = ((ViewGroup) View.inflate(getContext(), R.layout.view_export_group, null));
            RecyclerView recyclerView = groupView.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));

            // Each adapter gets the full row list as well as its own section's rows.
            ExportAdapter exportAdapter = new ExportAdapter(this, listExportConfigItems, sectionItems, mPlan);
            recyclerView.setAdapter(exportAdapter);

            exportGroupsContainer.addView(groupView);

            UiUtil.setPaddingTop(groupView, 16);

            // Every adapter created here is appended to listAdapters.
            listAdapters.add(exportAdapter);
        }

        System.gc();
    }

    private ArrayList<ExportAdapter> listAdapters = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful sign-in the configs are fetched again, now with the logged-in
        // session.
        if (requestCode == REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK) {
            getExportConfigContent();
        } else if (requestCode == REQUEST_CODE_EXPORT_BY_EMAIL) {
            // The export screen returns the names of the files it generated in the cloud. The
            // download starts at once when configs or rows exist, and the isDownloading flag stops
            // a second start in the same pass. With no rows, shouldPostPoneDownload is set and
            // GetExportConfigsTask starts the download after its rebuild.
            boolean isDownloading = false;
            if (data != null && resultCode == Activity.RESULT_OK) {
                if (data.getExtras() != null) {
                    listCloudFiles = data.getExtras().getStringArrayList("com.evravio.magicplan.ui.account.fragments.ExportByEmailFragment.EXTRA_CLOUD_FILES");

                    if (listExportConfigs.size() > 0 && listCloudFiles != null) {
                        new DownloadGeneratedFilesTask(this).execute();

                        isDownloading = true;
                    }

                    if (listExportConfigItems.size() > 0 && listCloudFiles != null) {
                        if (!isDownloading) {
                            new DownloadGeneratedFilesTask(this).execute();
                        }
                    } else {
                        shouldPostPoneDownload = true;
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SET_EXPORT_SETTINGS) {
            // The native reference registered by GetExportSettingsTask is removed whatever the
            // result code.
            NativeObjectReferenceContainer.removeObjectRef(ExportSettings.getCPtr(mExportSettings));

            if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                FormSession formSession = (FormSession) data.getExtras().getSerializable(EXTRA_FORM_SESSION);

                // Settings are sent only with a returned form session and a known config id, and
                // the request is tied to that id.
                if (formSession != null && mCurrentExportConfigId != null && !mCurrentExportConfigId.isEmpty()) {
                    SymbolInstance symbolInstance = formSession.getSymbolInstance();

                    WebServiceRequest webServiceRequest =
                            Session.setExportSettingsRequest(mCurrentExportConfigId, symbolInstance);

                    new SetExportSettingsTask(this).execute(webServiceRequest);
                }
            }
        }
    }

    @Override
    public void processRawResponseCallback(String tag, String Data) {
        // The listener is unregistered first, so each tag is handled once per registration.
        Session.unregisterWebServiceResponseListener(tag);
        if (tag.equals("getexportsettings")) {
            // The raw settings response is turned into a string, and readFromString fills a new
            // ExportSettings from it; GetExportSettingsTask uses that object to open the form.
            String exportSettings = ExportSettingsResponse.ProcessExportSettingsResponse(Data);
            mExportSettings = new ExportSettings();
            mExportSettings.readFromString(exportSettings);
        } else if (tag.equals("getexportconfigs")) {
            // Export configs are received; update the instance.
            ExportConfigVector exportConfigs = ExportConfigResponse.ProcessExportConfigsResponse(Data);
            // The new vector is stored in Session right away; GetExportConfigsTask.onPostExecute
            // then builds the rows from it.
            Session.SetExportConfigVectorInstance(exportConfigs);
            // Update user session in case of re login.
            if (Session.isLogged()) {
                Response response = new Response();
                response.parse(Data, Data.getBytes().length, Localization.getCurrentLanguage());
                // When logged in, the user instance is refreshed from the same response, except
                // when the parsed status is 9.
                if (response.getStatus() != 9) {
                    Session.SetUserInstance(ExportConfigResponse.ProcessReleaseUser(Data));
                }
            }

            // A non-empty result is also written as XML to the plan's export-configs path, which
            // getExportConfigContent reads back when offline.
            if (Session.GetExportConfigVectorInstance().size() > 0) {
                // Store export configs for later use.
                String path = PlanManager.Instance().getExportConfigsPath(mPlan.getId());
                ExportConfigResponse exportConfigsResponse = new ExportConfigResponse();
                exportConfigsResponse.parse(Data, Data.getBytes().length, Localization.getCurrentLanguage());
                exportConfigsResponse.writeToXML(path, Localization.getCurrentLanguage());
            }
        }
    }

    @Override
    public void onPlanActivationDone(PlanActivationTask.Status status, String activationCode) {
        // Continues the export that waited for activation, but only if the plan is now activated
        // and the fragment is still attached.
        if (!Session.isPlanActivated(mPlan.getId()) || getActivity() == null) {
            return;
        }

        // For a standard-policy config at currentPosition, the share config goes to onShare and
        // any other config to the export-by-email screen; non-standard configs open
        // ShareWithFragment at shareCellPosition.
        if (Session.GetExportConfigVectorInstance().get(
                currentPosition).getPolicy().equals(swig.getExportPolicyStandard())) {
            if (Session.GetExportConfigVectorInstance().get(currentPosition).getID()
                    .equals(swig.getExportConfigShare())) {
                onShare();
            } else {
                Intent intent = new Intent(getActivity(), ExportByEmailActivity.class);
                intent.putExtra(EXTRA_PLAN_ID, mPlan.getId());
                intent.putExtra("exportConfigIndex", currentPosition);
                startActivityForResult(intent, REQUEST_CODE_EXPORT_BY_EMAIL);
            }
        } else {
            Intent intent = new Intent(getActivity(), OneFragmentActivity.class);
            intent.putExtra("fragmentClass", ShareWithFragment.class);
            intent.putExtra(EXTRA_PLAN_ID, mPlan.getId());
            intent.putExtra("shareWithIndex", shareCellPosition);
            intent.putExtra(
                    "com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE",
                    Session.GetExportConfigVectorInstance().get(shareCellPosition).getName());
            startActivity(intent);
        }
    }

    private String getAllowedOptions() {
        SymbolManager symbolManager = SymbolManager.get();
        Symbol featureCustomization = symbolManager.getSymbol("featureCustomization");
        com.evravio.magicplan.core.swig.SymbolInstance symbolInstance
                = new com.evravio.magicplan.core.swig.SymbolInstance(featureCustomization);
        String allowedExportConfigs = symbolInstance
                .getDefaultValue("AllowedExportConfigs", false).asString();
        return allowedExportConfigs;
    }

    private void updateFragment() {
        // The native config and file objects from the previous build are deleted before the lists
        // are cleared and rebuilt.
        for (ExportConfig config : listExportConfigs) {
            config.delete();
        }
        listExportConfigs.clear();
        for (ExportConfigItem item : listExportConfigItems) {
            if (item.getFiles() != null) {
                item.getFiles().delete();
            }
        }
        listExportConfigItems.clear();

        ExportConfigVector exportConfigVector = Session.GetExportConfigVectorInstance();

        PlanMeta planMeta = PlanManager.Instance().getMeta(mPlan.getId());
        // Without plan metadata no filtering is done and every config in the Session vector is
        // shown.
        if (planMeta != null) {
            // The estimate export is not available if the total cost is 0.
            if (planMeta.getEstimatorTotalCost() <= 0.0d) {
                removeExportConfig(exportConfigVector, swig.getExportConfigEstimate());
            }

            PlanData planData = PlanManager.Instance().getPlan(mPlan.getId());
            SymbolInstancesVectorWithId symbolInstancesVectorWithId = new SymbolInstancesVectorWithId();
            planData.getAllSymbolInstances(symbolInstancesVectorWithId);

            // Goes backwards so each removal shifts only indices already visited: with three
            // configs, removing index 1 still leaves index 0 to check.
            for (int i = (int) exportConfigVector.size() - 1; i >= 0; i--) {
                ExportConfig config = exportConfigVector.get(i);
                if (config.shouldBeRemoved(planData)) {
                    exportConfigVector.remove(i);
                }
            }

            // The roll cut export is not available if it was not calculated.
            if (planMeta.getRollDataSize() <= 0) {
                removeExportConfig(exportConfigVector, swig.getExportConfigRollCut());
            }
            // The share export is not available for sample plans.
            if (planMeta.isSamplePlan()) {
                removeExportConfig(exportConfigVector, swig.getExportConfigShare());
            }
        }

        // The filtered vector goes back into Session. From here on, every exportConfigIndex,
        // currentPosition and shareCellPosition refers to this filtered order.
        Session.SetExportConfigVectorInstance(exportConfigVector);

        // Re-order the listExportConfigs: priority 0 first, all others in the original order.
        for (int i = 0; i < exportConfigVector.size(); i++) {
            if (exportConfigVector.get(i).getPriority() == 0) {
                listExportConfigs.add(0, exportConfigVector.get(i));
            } else {
                listExportConfigs.add(exportConfigVector.get(i));
            }
        }

        // Each item keeps i, its index in the Session vector, not its position in the row list. A
        // config row with generated files is marked and followed by a files row.
        for (int i = 0; i < exportConfigVector.size(); i++) {
            if (com.evravio.magicplan.core.model.PlanManager.
                    getPlan(getPlanId()).isSamplePlan()) {
                // For sample plans the order of the vector is kept, and the estimate, floor-plan
                // and statistics configs get a files row holding one bundled PDF path from
                // getSamplePlanPdfType.
                ExportConfig exportConfig = exportConfigVector.get(i);
                ExportConfigItem exportConfigItem = new ExportConfigItem(exportConfig, null, i);
                listExportConfigItems.add(exportConfigItem);

                if (exportConfig.getID().equals(swig.getExportConfigEstimate())
                        || exportConfig.getID().equals(swig.getExportConfigFloorplan())
                        || exportConfig.getID().equals(swig.getExportConfigStatistics())) {
                    VectorOfStrings listGeneratedFiles = new VectorOfStrings();
                    listGeneratedFiles.add(getSamplePlanPdfType(exportConfigVector.get(i)));
                    if (!listGeneratedFiles.isEmpty()) {
                        listExportConfigItems.get(listExportConfigItems.size() - 1)
                                .setHaveGeneratedFiles(true);
                        ExportConfigItem configItemWithFiles = new ExportConfigItem(null, listGeneratedFiles, null);
                        listExportConfigItems.add(configItemWithFiles);
                    }
                }
            } else if (exportConfigVector.get(i).getPriority() == 0) {
                // A non-sample priority-0 config goes to the top, with its files row inserted at
                // index 1 so that it stays directly below.
                ExportConfigItem exportConfigItem = new ExportConfigItem(exportConfigVector.get(i), null, i);
                listExportConfigItems.add(0, exportConfigItem);

                // add generated files
                VectorOfStrings listGeneratedFiles = PlanManager.Instance().
                        getGeneratedFiles(mPlan.getId(), exportConfigItem.getExportConfig().getID());
                if (!listGeneratedFiles.isEmpty()) {
                    listExportConfigItems.get(0).setHaveGeneratedFiles(true);
                    ExportConfigItem configItemWithFiles = new ExportConfigItem(null, listGeneratedFiles, null);
                    listExportConfigItems.add(1, configItemWithFiles);
                }
            } else {
                ExportConfigItem exportConfigItem = new ExportConfigItem(exportConfigVector.get(i), null, i);
                listExportConfigItems.add(exportConfigItem);

                // add generated files
                VectorOfStrings listGeneratedFiles = PlanManager.Instance().
                        getGeneratedFiles(mPlan.getId(), exportConfigItem.getExportConfig().getID());
                if (!listGeneratedFiles.isEmpty()) {
                    listExportConfigItems.get(
                            listExportConfigItems.size() - 1).setHaveGeneratedFiles(true);
                    ExportConfigItem configItemWithFiles = new ExportConfigItem(null, listGeneratedFiles, null);
                    listExportConfigItems.add(configItemWithFiles);
                }
            }
        }
        displayListItems();
    }

    private String getSamplePlanPdfType(ExportConfig exportConfig) {
        // Returns the plan directory plus the file name for the matching config: for directory D
        // and the estimate config, D/Estimate.pdf. Any other id gets the bare directory.
        String name = PlanManager.Instance().getPlanDirectory(getPlanId());
        if (exportConfig.getID().equals(swig.getExportConfigEstimate())) {
            name += ESTIMATE_PDF_FILE_NAME;
        } else if (exportConfig.getID().equals(swig.getExportConfigFloorplan())) {
            name += FLOOR_PLAN_PDF_FILE_NAME;
        } else if (exportConfig.getID().equals(swig.getExportConfigStatistics())) {
            name += STATISTICS_PDF_FILE_NAME;
        }
        return name;
    }

    private void removeExportConfig(ExportConfigVector exportConfigVector, String exportConfigName) {
        // Removes only the first config with a matching id; configs with a null id are skipped.
        for (int i = 0; i < exportConfigVector.size(); i++) {
            ExportConfig exportConfig = exportConfigVector.get(i);
            if (exportConfig.getID() != null && exportConfig.getID().equals(exportConfigName)) {
                exportConfigVector.remove(i);
                break;
            }
        }
    }

    protected void getExportConfigContent() {
        // We can't run more than one export configs update as the same time.
        synchronized (this) {
            PlanData planData = PlanManager.Instance().getPlan(mPlan.getId());
            if (planData != null) {
                // A plan without floors has nothing to export, so the empty-export dialog is shown
                // instead, if the activity is running.
                if ((int) planData.getFloorCount() > 0) {
                    if (MPEnvironment.isOnline(getActivity())) {
                        Session.registerWebServiceResponseListener(
                                "getexportconfigs", this);
                        // When cloud is not activated the request passes the CSI config id as the
                        // allowed options; otherwise it passes an empty string.
                        String allowedOptions = (!Preferences.isCloudActivated())
                                ? swig.getExportConfigCSI() : "";
                        WebServiceRequest request = Session.getExportConfigsRequest(
                                mPlan.getId(), allowedOptions);
                        new GetExportConfigsTask(this).execute(request);
                    } else {
                        // Load the last saved version of the export configs for the plan.
                        String path = PlanManager.Instance().getExportConfigsPath(mPlan.getId());
                        File file = new File(path);
                        if (file.exists()) {
                            ExportConfigResponse exportConfigsResponse = new ExportConfigResponse();
                            exportConfigsResponse.readFromXML(
                                    path, Localization.getCurrentLanguage());
                            Session.SetExportConfigVectorInstance(exportConfigsResponse.getExportConfigs());
                        } else if (getActivity() != null) {
                            // If no export config file is found then use the
                            // default one.
                            String exportConfigsResponse;
                            try {
                                exportConfigsResponse = Utils.convertStreamToString(getResources()
                                        .openRawResource(R.raw.getlocalexportconfigsresponse));
                                if (!exportConfigsResponse.isEmpty()) {
                                    Session.SetExportConfigVectorInstance(
                                            ExportConfigResponse.ProcessExportConfigsResponse(exportConfigsResponse));
                                }
                            } catch (Exception e) {
                                Utils.Log.d("ExportFragment Exception:  " + e.getMessage());
                            }
                        }
                    }
                    // The rows are rebuilt from whatever vector Session holds at this point; on
                    // the online path GetExportConfigsTask rebuilds them again when the request
                    // succeeds.
                    if (Session.GetExportConfigVectorInstance() != null &&
                            Session.GetExportConfigVectorInstance().size() > 0) {
                        updateFragment();
                    }
                } else if (getActivity() != null && ((BaseActivity) getActivity()).isUpAndRunning()) {
                    // The plan has no floor, so there is nothing to export.
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("Message",
                                   getString(R.string.ExportEmpty));
                    args.putString("OK", getString(R.string.OK));
                    alertDialogFragment.setArguments(args);
                    alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);
                }
            }
        }
    }

    private void onExportClicked(ExportCellType exportCellType, @NonNull ExportConfigItem item) {
        // The item's index into the Session vector becomes currentPosition, so a later
        // onPlanActivationDone can resume this export.
        currentPosition = item.getExportConfigIndex();

        switch (exportCellType) {
            case SCT_SENDTO:
                onSendTo(currentPosition);
                break;
            case SCT_EXPORT:
                onExport(currentPosition);
                break;
            case SCT_SHARE:
                // Share also records its index in shareCellPosition, because onShare reads only
                // that field.
                shareCellPosition = currentPosition;
                onShare();
                break;
            case SCT_PUBLISH:
                onPublishOnTheWeb(currentPosition);
                break;
            case SCT_AMAZON:
                onAmazon();
                break;
        }
    }

    /**
     * Opens SendToFragment in OneFragmentActivity with the plan id, the title and the config
     * index, then logs the export event with the plan.
     */
    public void onSendTo(int position) {
        Intent showMessageIntent = new Intent(getActivity(), OneFragmentActivity.class);
        showMessageIntent.putExtra("fragmentClass", SendToFragment.class);
        showMessageIntent.putExtra(EXTRA_PLAN_ID, mPlan.getId());
        showMessageIntent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE",
                                   getString(R.string.Export));
        showMessageIntent.putExtra("exportConfigIndex", position);
        startActivity(showMessageIntent);

        Bundle params = new Bundle();
        params.putString("export_type", "Custom");
        logAdjustEvent("ADJUST_EVENT_TOKEN", params, mPlan);
    }

    public void onExport(int position) {
        if (getActivity() == null)
            return;

        String id = Session.GetExportConfigVectorInstance().get(position).getID();
        // The send-to-app config only shows a "coming soon" dialog, and only while the activity is
        // running.
        if (id != null && id.equals(swig.getExportConfigSendToApp())) {
            if (((BaseActivity) getActivity()).isUpAndRunning()) {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message",
                               "Feature not available. Coming soon.");
                args.putString("OK", getString(R.string.OK));
                alertDialogFragment.setArguments(args);
                alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);
            }
        } else {
            String policy = Session.GetExportConfigVectorInstance().get(position).getPolicy();
            // A standard-policy export of a plan that is not activated starts PlanActivationTask
            // with this fragment as listener; onPlanActivationDone resumes the export.
            if (policy != null &&
                    policy.equals(swig.getExportPolicyStandard()) &&
                    !Session.isPlanActivated(mPlan.getPlanId())) {
                PlanActivationTask.run(this, mPlan.getId(), "Export");
            } else {
                // Otherwise the export-by-email screen opens for a result, so the files it
                // generates can be downloaded in onActivityResult.
                Intent intent = new Intent(getActivity(), ExportByEmailActivity.class);
                intent.putExtra(EXTRA_PLAN_ID, mPlan.getId());
                intent.putExtra("exportConfigIndex", position);
                startActivityForResult(intent, REQUEST_CODE_EXPORT_BY_EMAIL);

                if (id != null && id.equals(swig.getExportConfigImage()))
                    logEvent("Export::ExportImages");
                else if (id != null && id.equals(swig.getExportConfigEstimate()))
                    logEvent("Export::Estimate");

            }
        }
    }

    public void onShare() {
        // Without activation, PlanActivationTask is started and onPlanActivationDone calls back
        // here. shareCellPosition is checked against the vector size because it may date from an
        // older vector.
        if (Session.isPlanActivated(mPlan.getId())) {
            if (shareCellPosition < Session.GetExportConfigVectorInstance().size()) {
                Intent showMessageIntent = new Intent(getActivity(), OneFragmentActivity.class);
                showMessageIntent.putExtra("fragmentClass", ShareWithFragment.class);
                showMessageIntent.putExtra(EXTRA_PLAN_ID, mPlan.getId());
                showMessageIntent.putExtra("shareWithIndex", shareCellPosition);
                showMessageIntent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE",
                                           Session.GetExportConfigVectorInstance().get(shareCellPosition).getName());
                com.evravio.magicplan.core.model.PlanManager.listPlans();
                startActivity(showMessageIntent);
            }
        } else {
            PlanActivationTask.run(this, mPlan.getId(), "Export");
        }
    }

    public void onPublishOnTheWeb(int position) {
        Intent showMessageIntent = new Intent(this.getActivity(), PublishOnTheWebActivity.class);
        showMessageIntent.putExtra(EXTRA_PLAN_ID, mPlan.getId());
        showMessageIntent.putExtra("exportConfigIndex", position);
        startActivity(showMessageIntent);
    }

    /**
     * Logs the event, then gets the cart link for the plan; a plan with no plan data shows the
     * error dialog instead.
     */
    public void onAmazon() {
        logEvent("Export::Amazon");

        if (PlanManager.Instance().getPlan(mPlan.getId()) == null) {
            displayAmazonCartError();
            return;
        }

        PlanMeta meta = PlanManager.Instance().getMeta(mPlan.getId());
        // A plan with a local id or local changes is uploaded first. The cart task then runs with
        // the id that UploadFragment reports, which can differ from the local id.
        if (com.evravio.magicplan.core.model.PlanManager.isLocalId(mPlan.getId()) || meta.hasLocalModifications()) {
            UploadFragment uploadFragment = new UploadFragment();

            Bundle args = new Bundle();
            args.putString(EXTRA_PLAN_ID, mPlan.getId());
            args.putBoolean(BUNDLE_EXTRA_AUTOSTART, true);
            uploadFragment.setArguments(args);

            uploadFragment.mListener = new UploadFragment.Listener() {
                @Override
                public void onUploadFragmentDone(String planId) {
                    Bundle params = new Bundle();
                    params.putString("export_type", "Custom");
                    logAdjustEvent("ADJUST_EVENT_TOKEN", params, mPlan);
                    new OpenAmazonCartTask(ExportFragment.this).execute(planId);
                }
            };

            FragmentsSliderUtil.replaceFragment(getActivity(), uploadFragment, true, true, R.id.upload_fragment_container);
        } else {
            new OpenAmazonCartTask(this).execute(mPlan.getId());
        }
    }

    private void displayAmazonCartError() {
        // The dialog is shown only while the host is attached and isUpAndRunning.
        if (getActivity() == null || !((BaseActivity) getActivity()).isUpAndRunning()) {
            return;
        }

        AlertDialogFragment amazonErrorDialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("Message", getString(R.string.AmazonCartError));
        args.putString("OK", getString(R.string.OK));
        amazonErrorDialog.setArguments(args);
        amazonErrorDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onItemClick(ExportAdapter.AbstractViewHolder holder, ExportConfigItem item, int position) {
        this.mSelectedExportViewHolder = holder;
        // Position -1 or a logged-out session opens sign-in for a result; a successful sign-in
        // reloads the configs through REQUEST_SIGN_IN.
        if (position != -1 && Session.isLogged()) {
            // Set the "send" flag in order to remember the user choice for the export cell.
            if (holder.getExportCellType() == ExportCellType.SCT_EXPORT) {
                item.getExportConfig().setSend(true);
            }

            // Set the id of the export which user wants to be processed.
            mCurrentExportConfigId = item.getExportConfig().getID();
            // A standard-policy export of a plan with a local id first creates the plan on the
            // server through NewPlanTask, which replays this click with the new id.
            if (item.getExportConfig().getPolicy().equals(swig.getExportPolicyStandard()) &&
                    com.evravio.magicplan.core.model.PlanManager.isLocalId(mPlan.getId())) {
                mNewPlanRequest = Session.getNewPlanRequest(mPlan.getId());
                new NewPlanTask(this, item).execute(mNewPlanRequest);
            } else {
                if (holder.getExportCellType() != null) {
                    onExportClicked(holder.getExportCellType(), item);
                }
            }
        } else {
            Intent logInIntent = new Intent(getActivity(), RegisterOrLogInActivity.class);
            startActivityForResult(logInIntent, REQUEST_SIGN_IN);
        }
    }

    @Override
    public void onSettingsClick(int position) {
        // The position indexes listExportConfigItems and must point at a config row, since a files
        // row has no ExportConfig.
        if (position != -1) {
            if (Session.isLogged()) {
                // The listener fills mExportSettings from the "getexportsettings" response, and
                // GetExportSettingsTask opens the form only when mExportSettings is non-null.
                Session.registerWebServiceResponseListener("getexportsettings", this);
                mCurrentExportConfigId = listExportConfigItems.get(position).getExportConfig().getID();
                WebServiceRequest webServiceRequest = Session.getExportSettingsRequest(mCurrentExportConfigId);
                new GetExportSettingsTask(this).execute(webServiceRequest);
            } else {
                Intent logInIntent = new Intent(getActivity(), RegisterOrLogInActivity.class);
                startActivityForResult(logInIntent, REQUEST_SIGN_IN);
            }
        }
    }

    @Override
    public void onRefreshFilesClick(int position, ExportCellType exportCellType) {
        // The position is that of a files row; its config is the row just above it. For rows [A,
        // filesA, B], a refresh at position 1 acts on A.
        if (position != -1 && Session.isLogged()) {
            // Reset the "send" flag in order to remember the user choice for the export cell.
            if (exportCellType == ExportCellType.SCT_EXPORT) {
                // Clearing the send flag makes the refreshed export a regenerate, the opposite of
                // the flag set in onItemClick.
                listExportConfigItems.get(position - 1).getExportConfig().setSend(false);
            }

            // Set the id of the export which user wants to be processed.
            mCurrentExportConfigId = listExportConfigItems.get(position - 1).getExportConfig().getID();
            onExportClicked(exportCellType, listExportConfigItems.get(position - 1));

        } else {
            Intent logInIntent = new Intent(getActivity(), RegisterOrLogInActivity.class);
            startActivityForResult(logInIntent, REQUEST_SIGN_IN);
        }
    }
}
