/*
 * Shows a plan's export options and runs the flow each one starts. Once the view exists it posts
 * getExportConfigContent, which checks that the plan has floors, asks the server for configs when
 * online, and calls updateFragment. updateFragment reads the core's filtered config vector and
 * splits it into a files page and a sharing page on the ViewPager. A click goes through
 * onItemClick: sign-in comes first, a standard export of a locally created plan first gets a
 * server plan id, then onExportClicked dispatches on the cell type. Clicks that wait for plan
 * activation are held in mPendingCellType and mPendingItem and replayed in onPlanActivationDone.
 * Server responses reach processRawResponseCallback, and results of the sign-in, email export and
 * settings screens come back in onActivityResult.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.ExportConfigResponse;
import com.evravio.magicplan.core.swig.ExportConfigVector;
import com.evravio.magicplan.core.swig.ExportSettings;
import com.evravio.magicplan.core.swig.ExportSettingsResponse;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.NewPlanRequest;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.account.activities.ExportByEmailActivity;
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity;
import com.evravio.magicplan.ui.account.activities.ShareWithActivity;
import com.evravio.magicplan.ui.account.adapters.ExportAdapter;
import com.evravio.magicplan.ui.account.fragments.ExportByEmailFragment;
import com.evravio.magicplan.ui.account.interfaces.IExportItemListener;
import com.evravio.magicplan.ui.account.models.ExportConfigItem;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.plans.activities.ExportActivity;
import com.evravio.magicplan.ui.plans.tasks.export.DownloadGeneratedFilesTask;
import com.evravio.magicplan.ui.plans.tasks.export.GetExportConfigsTask;
import com.evravio.magicplan.ui.plans.tasks.export.GetExportSettingsTask;
import com.evravio.magicplan.ui.plans.tasks.export.NewPlanTask;
import com.evravio.magicplan.ui.plans.tasks.export.OpenAmazonCartTask;
import com.evravio.magicplan.ui.plans.utils.ExportHelper;
import com.evravio.magicplan.ui.plans.utils.ExportPagerAdapter;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.UiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The export screen of a plan: the export configs the server gives for it, on two pages (files
 * to generate, and sharing), each config followed by the files it already generated.
 */
public class ExportFragment extends BaseFragment implements IExportItemListener, PlanActivationTask.Listener,
        Session.OnProcessWebServiceResponseListener {

    /**
     * Request codes handled in onActivityResult. They must stay distinct.
     */
    public static final int REQUEST_SIGN_IN = 1;
    public static final int REQUEST_CODE_EXPORT_BY_EMAIL = 2;
    public static final int REQUEST_CODE_SET_EXPORT_SETTINGS = 3;

    /**
     * Argument key of the serialized plan, written in newInstance and read in onCreate.
     */
    private static final String EXTRA_PLAN = "EXTRA_PLAN";

    /**
     * Pager page indexes; they match the order of the two maps built in updateFragment and the two
     * tab click handlers.
     */
    private static final int PAGE_FILES = 0;
    private static final int PAGE_SHARING = 1;

    /**
     * This enum is used to identify a cell type when we receive click event.
     */
    public enum ExportCellType {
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

    ViewGroup exportGroupsContainer;
    OnboardingView onboardingView;
    View scrim;
    ViewPager exportViewPager;
    View tabFilesSelector;
    View tabSharingSelector;
    View tabExportFilesContainer;
    View tabExportSharingContainer;

    /**
     * Plan read from the arguments; when the arguments are missing it stays null, and
     * getExportConfigContent and updateFragment then do nothing.
     */
    private PlanData mPlan;
    /**
     * Id of the config the user acted on last; onActivityResult uses it to know which config a
     * returning screen was for.
     */
    private String mCurrentExportConfigId;
    /**
     * Filled in processRawResponseCallback from the settings response; onSettingsClick clears it
     * before each request.
     */
    private ExportSettings mExportSettings;

    /**
     * The click waiting for a plan activation or a server plan id; it is replayed afterwards.
     */
    private ExportCellType mPendingCellType;
    private ExportConfigItem mPendingItem;

    /**
     * Flat list of every item on both pages in vector order, including file rows;
     * onRefreshFilesClick searches it by config id.
     */
    private final List<ExportConfigItem> listExportConfigItems = new ArrayList<>();

    public static ExportFragment newInstance(PlanData planData) {
        ExportFragment fragment = new ExportFragment();
        Bundle args = new Bundle();
        // The plan is stored through CoreUtils serialization and read back the same way in
        // onCreate, so it comes back with the arguments when the fragment is recreated.
        args.putSerializable(EXTRA_PLAN, CoreUtils.serializedPlanData(planData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mPlan = CoreUtils.deserializePlanData(getArguments().getSerializable(EXTRA_PLAN));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_export, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Tab taps switch pages, and the page listener keeps the selector marks in step for swipes
        // as well as taps.
        tabExportFilesContainer.setOnClickListener(v -> exportViewPager.setCurrentItem(PAGE_FILES));
        tabExportSharingContainer.setOnClickListener(v -> exportViewPager.setCurrentItem(PAGE_SHARING));
        exportViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelectors(position);
            }
        });
        // Marks the files tab before any adapter is set, since the pager starts on its first page.
        updateTabSelectors(PAGE_FILES);

        // Runs once the view is attached, after the activity's onResume: isUpAndRunning() then holds.
        view.post(this::getExportConfigContent);
    }

    private void updateTabSelectors(int page) {
        tabFilesSelector.setVisibility(page == PAGE_FILES ? View.VISIBLE : View.INVISIBLE);
        tabSharingSelector.setVisibility(page == PAGE_SHARING ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Asks the server for the plan's export configs when online, then lists the ones the core
     * holds for the plan. A plan without floors has nothing to export.
     */
    protected void getExportConfigContent() {
        if (mPlan == null || getActivity() == null) {
            return;
        }
        if (mPlan.getFloorCount() <= 0) {
            // A dialog is shown only while the activity is running; otherwise the empty message is
            // dropped and nothing is listed.
            if (getParentActivity().isUpAndRunning()) {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.ExportEmpty));
                args.putString("OK", getString(R.string.OK));
                alertDialogFragment.setArguments(args);
                alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);
            }
            return;
        }

        // Offline, no request is made and only the configs the core already holds are listed.
        if (MPEnvironment.isOnline(getActivity())) {
            // Registered before the request runs; processRawResponseCallback keeps the configs.
            Session.registerWebServiceResponseListener(Session.WEB_SERVICE_GET_EXPORT_CONFIG, this);
            // When cloud is not activated, the request is limited to the CSI config.
            String allowedOptions = (!Preferences.isCloudActivated()) ? swig.getExportConfigCSI() : "";
            // The progress indicator is hidden again in both branches of exportConfigsCallback.
            getParentActivity().showProgress(true);
            new GetExportConfigsTask(getParentActivity(), exportConfigsCallback)
                    .execute(Session.getExportConfigsRequest(mPlan.getPlanId(), allowedOptions));
        }
        // This runs at once even when a request is under way, so configs already held show before
        // the server answers; the success callback rebuilds the pages again.
        updateFragment();
    }

    private final ITaskCallback<Boolean> exportConfigsCallback = new ITaskCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            // A null activity means the fragment was detached while the task ran, so no UI is
            // touched.
            if (getActivity() == null) {
                return;
            }
            getParentActivity().showProgress(false);
            updateFragment();
        }

        @Override
        public void onError(@Nullable Throwable error) {
            if (getActivity() == null) {
                return;
            }
            getParentActivity().showProgress(false);
            // On error the pages keep what the earlier updateFragment built.
            UiUtil.toast(getActivity(), R.string.FTPError);
        }
    };

    @Override
    public void processRawResponseCallback(String tag, String data) {
        // Each request gets one response: the listener is registered again before each request.
        Session.unregisterWebServiceResponseListener(tag);
        if (tag.equals(Session.WEB_SERVICE_GET_EXPORT_CONFIG)) {
            // The parsed config vector is handed to Session here, before the task's success
            // callback rebuilds the pages.
            Session.SetExportConfigVectorInstance(ExportConfigResponse.ProcessExportConfigsResponse(data));
        } else if (tag.equals(Session.WEB_SERVICE_GET_EXPORT_SETTINGS)) {
            // A new object is built for each response, so the success callback in onSettingsClick
            // sees either these settings or null.
            mExportSettings = new ExportSettings();
            mExportSettings.readFromString(ExportSettingsResponse.ProcessExportSettingsResponse(data));
        }
    }

    /**
     * Rebuilds both pages from the configs the core filters for the plan. Items keep their index
     * in that vector, which the send-to, export and share screens read back. Configs are grouped
     * by section; a config with generated files is followed by a row of them.
     */
    private void updateFragment() {
        if (getContext() == null || mPlan == null) {
            return;
        }
        String planId = mPlan.getPlanId();
        // This is the core's Session, not the network Session used elsewhere in this class.
        ExportConfigVector configs = com.evravio.magicplan.core.swig.Session.getFilteredExportConfigs(planId);

        // Cleared first so repeated rebuilds do not pile up duplicate items.
        listExportConfigItems.clear();
        List<Map<Integer, List<ExportConfigItem>>> pages = new ArrayList<>();
        // TreeMap keeps each page's groups in ascending section order, whatever order the configs
        // come in. Example: configs in sections 3 then 1 show the section 1 group first.
        pages.add(new TreeMap<>());
        pages.add(new TreeMap<>());

        for (int i = 0; i < configs.size(); i++) {
            ExportConfig config = configs.get(i);
            List<String> files = new ArrayList<>();
            if (config.getID() != null) {
                // A config without an id gets no lookup and so no files row.
                files.addAll(ProjectManagerPrivate.Instance().getGeneratedFiles(planId, config.getID()));
            }
            // The item keeps the vector and its index i, the index passed on to the send-to,
            // export and share screens.
            ExportConfigItem item = new ExportConfigItem(configs, files, i);
            item.setUnlocked(ExportHelper.INSTANCE.isPlanUnlocked(planId, i));

            // cellTypeOf gives SCT_EXPORT exactly when this test is false, so every files-page
            // item exports by email and every sharing-page item takes one of the other actions.
            Map<Integer, List<ExportConfigItem>> page = pages.get(isSharingConfig(config) ? PAGE_SHARING : PAGE_FILES);
            List<ExportConfigItem> group = page.get(config.getSection());
            // The first config of a section creates that section's group on its page.
            if (group == null) {
                group = new ArrayList<>();
                page.put(config.getSection(), group);
            }
            group.add(item);
            listExportConfigItems.add(item);
            if (!files.isEmpty()) {
                // The files row is built without a config vector or index; onItemClick returns at
                // once when an item has no config.
                ExportConfigItem filesItem = new ExportConfigItem(null, files, null);
                group.add(filesItem);
                listExportConfigItems.add(filesItem);
            }
        }

        List<List<List<ExportConfigItem>>> listExportGroups = new ArrayList<>();
        for (Map<Integer, List<ExportConfigItem>> page : pages) {
            // Each page becomes a list of groups in section order, which is the shape
            // ExportPagerAdapter is given.
            listExportGroups.add(new ArrayList<>(page.values()));
        }
        // A new adapter would otherwise leave the pager on its first page after each rebuild.
        int currentPage = exportViewPager.getCurrentItem();
        exportViewPager.setAdapter(new ExportPagerAdapter(getContext(), listExportGroups, mPlan, this));
        exportViewPager.setCurrentItem(currentPage);
    }

    /**
     * Share, web and link configs (the ones the export adapter shows as share or link rows) go to
     * the sharing page; the ones that generate files go to the files page.
     */
    private static boolean isSharingConfig(ExportConfig config) {
        return swig.getExportConfigShare().equals(config.getID())
                || swig.getContentTypeWeb().equals(config.getContentType())
                || (config.getPingURL() != null && !config.getPingURL().isEmpty())
                || swig.getExportConfigAmazon().equals(config.getID());
    }

    private ExportCellType cellTypeOf(ExportConfig config) {
        // The order of the tests matters: a web config with a ping URL is SCT_PUBLISH, not
        // SCT_SENDTO, because the content type is checked first.
        if (swig.getExportConfigShare().equals(config.getID())) {
            return ExportCellType.SCT_SHARE;
        } else if (swig.getContentTypeWeb().equals(config.getContentType())) {
            return ExportCellType.SCT_PUBLISH;
        } else if (config.getPingURL() == null || config.getPingURL().isEmpty()) {
            return swig.getExportConfigAmazon().equals(config.getID()) ? ExportCellType.SCT_AMAZON : ExportCellType.SCT_EXPORT;
        }
        return ExportCellType.SCT_SENDTO;
    }

    @Override
    public void onItemClick(ExportAdapter.AbstractViewHolder holder, ExportConfigItem item, int position) {
        ExportConfig config = item.getExportConfig();
        if (config == null) {
            return;
        }
        // A cell type given by the view holder wins over the one derived from the config.
        ExportCellType cellType = holder.getExportCellType() != null ? holder.getExportCellType() : cellTypeOf(config);
        // Without a login the click is dropped; after sign-in onActivityResult reloads the configs
        // but does not replay it.
        if (!Session.isLogged()) {
            startActivityForResult(new Intent(getActivity(), RegisterOrLogInActivity.class), REQUEST_SIGN_IN);
            return;
        }
        // Remembers the user's choice to have the files sent.
        if (cellType == ExportCellType.SCT_EXPORT) {
            config.setSend(true);
        }
        // Kept for onActivityResult, which needs to know which config a returning screen belongs
        // to.
        mCurrentExportConfigId = config.getID();

        // A standard export of a plan that still has a local id first gets a server plan id; the
        // click is replayed then.
        if (swig.getExportPolicyStandard().equals(config.getPolicy()) && ProjectManagerPrivate.IsLocalId(mPlan.getPlanId())) {
            // The cell type waits here; the item to replay is the one NewPlanTask hands to
            // onSuccess.
            mPendingCellType = cellType;
            // The new server plan is requested in the current workspace.
            final NewPlanRequest request = Session.getNewPlanRequest(mPlan.getPlanId(), Session.getCurrentWorkspace().getId());
            new NewPlanTask(getParentActivity(), new ITaskCallback<ExportConfigItem>() {
                @Override
                public void onSuccess(ExportConfigItem result) {
                    if (getActivity() != null && result != null) {
                        // The replay goes through onExportClicked, where a standard export still
                        // checks plan activation.
                        onExportClicked(mPendingCellType, result);
                    }
                }

                @Override
                public void onError(@Nullable Throwable error) {
                    if (getActivity() != null) {
                        String message = error != null ? error.getMessage() : null;
                        // The task's error message is shown when it has text, else the generic
                        // network error string.
                        UiUtil.toast(getActivity(), message != null && !message.isEmpty() ? message : getString(R.string.FTPError));
                    }
                }
            }, item).execute(request);
        } else {
            onExportClicked(cellType, item);
        }
    }

    private void onExportClicked(ExportCellType exportCellType, @NonNull ExportConfigItem item) {
        // A null index means an item without a config position, such as a files row; a null
        // activity means the fragment is detached.
        Integer index = item.getExportConfigIndex();
        if (index == null || getActivity() == null) {
            return;
        }

        // SCT_ESTIMATE, SCT_ROLLCUT, SCT_SENDTOAPP, SCT_FACEBOOK and SCT_TWITTER do nothing here.
        switch (exportCellType) {
            case SCT_SENDTO:
                // The send-to screen gets the plan and the config's index in the vector.
                startActivity(ExportHelper.INSTANCE.getSendToIntent(getActivity(), mPlan, index));
                break;
            case SCT_EXPORT:
                onExport(exportCellType, item, index);
                break;
            case SCT_SHARE:
                onShare(exportCellType, item, index);
                break;
            case SCT_PUBLISH:
                // Publishing only tells the host, and only when the host is an ExportActivity.
                if (getActivity() instanceof ExportActivity) {
                    ((ExportActivity) getActivity()).onPublished();
                }
                break;
            case SCT_AMAZON:
                onAmazon();
                break;
            default:
                break;
        }
    }

    /**
     * A standard export needs an activated plan; activation ends in onPlanActivationDone, which
     * replays the click. Otherwise the export screen sends the export request.
     */
    private void onExport(ExportCellType cellType, ExportConfigItem item, int index) {
        ExportConfig config = item.getExportConfig();
        // Only the standard policy needs activation; other policies go straight to the email
        // export screen.
        if (config != null && swig.getExportPolicyStandard().equals(config.getPolicy())
                && !Session.isPlanActivated(mPlan.getPlanId())) {
            mPendingCellType = cellType;
            mPendingItem = item;
            // The fragment is the task's listener, so the outcome arrives in onPlanActivationDone.
            PlanActivationTask.run(this, mPlan.getPlanId(), "Export");
            return;
        }
        Intent intent = new Intent(getActivity(), ExportByEmailActivity.class);
        intent.putExtra("EXTRA_PLAN_ID", mPlan.getPlanId());
        // The index tells the email screen which config of the vector to export.
        intent.putExtra(ExportByEmailActivity.EXTRA_EXPORT_CONFIG_INDEX, index);
        startActivityForResult(intent, REQUEST_CODE_EXPORT_BY_EMAIL);
    }

    private void onShare(ExportCellType cellType, ExportConfigItem item, int index) {
        // Sharing needs an activated plan whatever the config's policy.
        if (!Session.isPlanActivated(mPlan.getPlanId())) {
            mPendingCellType = cellType;
            mPendingItem = item;
            PlanActivationTask.run(this, mPlan.getPlanId(), "Export");
            return;
        }
        Intent intent = new Intent(getActivity(), ShareWithActivity.class);
        intent.putExtra("EXTRA_PLAN_ID", mPlan.getPlanId());
        // The share screen reads the config index under this key.
        intent.putExtra("shareWithIndex", index);
        startActivity(intent);
    }

    private void onAmazon() {
        new OpenAmazonCartTask(new ITaskCallback<String>() {
            @Override
            public void onSuccess(String link) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Opening the link fails with ActivityNotFoundException when no app handles
                    // it, which ends in a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    UiUtil.toast(getActivity(), R.string.NoBrowserError);
                }
            }

            @Override
            public void onError(@Nullable Throwable error) {
                if (getActivity() != null) {
                    UiUtil.toast(getActivity(), R.string.AmazonCartError);
                }
            }
        }).execute(mPlan.getPlanId());
    }

    @Override
    public void onPlanActivationDone(PlanActivationTask.Status status, String planId) {
        // The pending click is read and cleared before anything else, so each stored click is
        // replayed at most once.
        ExportCellType cellType = mPendingCellType;
        ExportConfigItem item = mPendingItem;
        mPendingCellType = null;
        mPendingItem = null;
        // The status argument is not read; the replay happens only when Session reports the plan
        // as activated.
        if (cellType == null || item == null || getActivity() == null || !Session.isPlanActivated(mPlan.getPlanId())) {
            return;
        }
        onExportClicked(cellType, item);
    }

    /**
     * Fetches the config's settings; the settings form opens once they are in.
     */
    @Override
    public void onSettingsClick(ExportConfigItem item) {
        if (item.getExportConfig() == null) {
            return;
        }
        if (!Session.isLogged()) {
            startActivityForResult(new Intent(getActivity(), RegisterOrLogInActivity.class), REQUEST_SIGN_IN);
            return;
        }
        mCurrentExportConfigId = item.getExportConfig().getID();
        final String title = item.getExportConfig().getName();
        // Cleared so the success callback opens the form only with settings parsed from this
        // request's response.
        mExportSettings = null;
        // Registered before the task runs so processRawResponseCallback gets the settings
        // response.
        Session.registerWebServiceResponseListener(Session.WEB_SERVICE_GET_EXPORT_SETTINGS, this);
        new GetExportSettingsTask(getParentActivity(), new ITaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (getActivity() == null || mExportSettings == null) {
                    return;
                }
                FormSession formSession = new FormSession();
                // The form is given the settings pointer; onActivityResult later sends the
                // settings read from that same pointer.
                formSession.init(mPlan, mExportSettings.getSettingsPtr());
                Intent intent = FormHelper.INSTANCE.getEditSymbolFormIntent(getParentActivity(), formSession, "Export", title, null, 0, false);
                startActivityForResult(intent, REQUEST_CODE_SET_EXPORT_SETTINGS);
            }

            @Override
            public void onError(@Nullable Throwable error) {
                if (getActivity() != null) {
                    UiUtil.toast(getActivity(), R.string.FTPError);
                }
            }
        }).execute(Session.getExportSettingsRequest(mCurrentExportConfigId));
    }

    @Override
    public void onRefreshFilesClick(String id, ExportCellType exportCellType) {
        if (!Session.isLogged()) {
            startActivityForResult(new Intent(getActivity(), RegisterOrLogInActivity.class), REQUEST_SIGN_IN);
            return;
        }
        // The first item whose config has the given id is used; file rows have no config and are
        // passed over.
        for (ExportConfigItem item : listExportConfigItems) {
            ExportConfig config = item.getExportConfig();
            if (config != null && config.getID() != null && config.getID().equals(id)) {
                // The files are generated again, so the send choice is reset.
                if (exportCellType == ExportCellType.SCT_EXPORT) {
                    config.setSend(false);
                }
                mCurrentExportConfigId = id;
                // The cell type passed in wins; otherwise it is derived from the config as for a
                // click.
                onExportClicked(exportCellType != null ? exportCellType : cellTypeOf(config), item);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK) {
            // The list is reloaded after sign-in; the click that led to sign-in is not replayed.
            getExportConfigContent();
        } else if (requestCode == REQUEST_CODE_EXPORT_BY_EMAIL && resultCode == Activity.RESULT_OK
                && data != null && mCurrentExportConfigId != null) {
            // The files the server generated for the export just sent are brought into the plan.
            ArrayList<String> cloudFiles = data.getStringArrayListExtra(ExportByEmailFragment.EXTRA_CLOUD_FILES);
            // A missing file list means nothing is downloaded and the pages stay as they are.
            if (cloudFiles != null) {
                getParentActivity().showProgress(true);
                new DownloadGeneratedFilesTask(new ITaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (getActivity() != null) {
                            getParentActivity().showProgress(false);
                            updateFragment();
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable error) {
                        if (getActivity() != null) {
                            getParentActivity().showProgress(false);
                        }
                    }
                }, mPlan, mCurrentExportConfigId, cloudFiles).execute();
            }
        } else if (requestCode == REQUEST_CODE_SET_EXPORT_SETTINGS && resultCode == Activity.RESULT_OK
                && mExportSettings != null && mCurrentExportConfigId != null) {
            // The edited settings go back to the server for the current config; no result is
            // handled here.
            new WebServiceAsyncTaskForBaseActivity(getParentActivity())
                    .execute(Session.setExportSettingsRequest(mCurrentExportConfigId, mExportSettings.getSettingsPtr()));
        }
    }
}
