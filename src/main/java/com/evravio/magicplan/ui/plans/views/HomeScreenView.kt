/*
 * Shows the user's plans as a grid and turns taps on them into opening, downloading, uploading,
 * duplicating, moving or deleting those plans. init wires the binding, a view model, the grid and
 * a ProjectsAdapter that reads from a ConcreteProjectInfoSource, which forwards ProjectManager
 * change events to the adapter. A tap on a card goes through onProjectClick, which picks a single
 * dialog or action from the plan's status flags. The card menu goes through displayPlanMenu, which
 * enables bottom-sheet actions. Transfers run as full-screen fragments in the hosting
 * HomeScreenActivity, and the adapter's cloudProcessStarted flag lets only one run at a time.
 */
package com.evravio.magicplan.ui.plans.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.ProjectInfoItem
import com.evravio.magicplan.core.api.ProjectInfoListListenerInterface
import com.evravio.magicplan.core.api.ProjectManager
import com.evravio.magicplan.core.api.ProjectStatus
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.swig.FreePlans
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanMeta
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.ViewHomescreenBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.account.fragments.DownloadFragment
import com.evravio.magicplan.ui.account.fragments.UploadFragment
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.common.interfaces.ISignInSignUpDialogListener
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.ui.edition.interfaces.IPlanBannerListener
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.ui.plans.adapters.ProjectsAdapter
import com.evravio.magicplan.ui.plans.fragments.DeletePlanFragment
import com.evravio.magicplan.ui.plans.interfaces.IHomeScreenHostListener
import com.evravio.magicplan.ui.plans.interfaces.IHomeScreenViewListener
import com.evravio.magicplan.ui.plans.interfaces.IProjectInfoSource
import com.evravio.magicplan.ui.plans.interfaces.IProjectsListListener
import com.evravio.magicplan.ui.plans.tasks.RefreshEmbeddedSymbolsCallable
import com.evravio.magicplan.ui.plans.viewModels.HomeScreenViewModel
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.ui.views.ItemOffsetDecoration
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.FragmentsSliderUtil
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.max

/**
 * Several paths cast context straight to BaseActivity or HomeScreenActivity, so this view must be
 * inflated inside such an activity for those paths to work.
 */
class HomeScreenView : FrameLayout, IProjectsListListener, GenericBottomSheetView.ISheetVisibilityListener, IHomeScreenViewListener, IPlanBannerListener, ISignInSignUpDialogListener {
    /**
     * Receives navigation requests such as opening a plan, links or the purchase page; every call
     * uses ?. so each request is dropped while this is null.
     */
    var hostListener: IHomeScreenHostListener? = null
    /**
     * Assigned in init after the grid's span lookup is created; the lookup only reads it at layout
     * time, once it is set.
     */
    lateinit var adapter: ProjectsAdapter
    private lateinit var binding: ViewHomescreenBinding
    private lateinit var viewModel: HomeScreenViewModel
    /**
     * Replaced with a new fragment on each download that passes the guards in downloadPlanWithId.
     */
    private var downloadFragment: WeakReference<DownloadFragment>? = null
    /**
     * Set once in init; bindDataSourceAndRefresh and unbindDataSource attach and detach it from
     * ProjectManager.
     */
    private var source: IProjectInfoSource? = null

    /**
     * All three constructors call init, so the view is fully wired whichever inflation path
     * creates it.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    fun init() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = ViewHomescreenBinding.inflate(LayoutInflater.from(context), this, true)
        // Calling create on the factory directly builds a new HomeScreenViewModel each time init
        // runs, with no ViewModelStore to retain it.
        viewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance())
                .create(
                    HomeScreenViewModel::class.java
                )
        // Lets the view model call back into the IHomeScreenViewListener overrides further down.
        viewModel.registerListener(this)

        // Phones keep 2 columns; tablets fit one column per 188 dp of screen width, never fewer
        // than 2.
        var nbOfColumns = 2
        if (DisplayInfoUtil.isDeviceTablet()) {
            val width = (context as BaseActivity).windowManager.defaultDisplay.width
            // Example: width 1600 px with dpToPx(188) = 376 gives 1600 / 376 = 4 columns; width
            // 600 px gives 1, which max raises to 2.
            nbOfColumns = max(width / DisplayInfoUtil.dpToPx(188), 2)
        }

        val gridLayoutManager = GridLayoutManager(context, nbOfColumns)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Items of view type 1 fill a whole row of nbOfColumns cells; every other item takes
            // one cell.
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 1) nbOfColumns else 1
            }
        }

        binding.projectsRecycler.layoutManager = gridLayoutManager
        val decoration = ItemOffsetDecoration(context, R.dimen.margin_medium)
        binding.projectsRecycler.addItemDecoration(decoration)

        // Signed-in users get the view model's add action; anyone else is offered sign-in or
        // sign-up first.
        binding.addPlanFab.setOnClickListener {
            if (AppState.isSignedIn()) {
                viewModel.onFabClick()
            } else {
                showSignUpDialog()
            }
        }
        // The sheet reports closing through onHiding and onCancel, which bring back the add button
        // that displayPlanMenu hides.
        binding.planMenuSheet.setScrim(binding.scrim)
        binding.planMenuSheet.setVisibilityListener(this)
        source = ConcreteProjectInfoSource(context)
        // source was assigned on the line above, so the !! does not throw here.
        adapter = ProjectsAdapter(source!!, this)
        binding.projectsRecycler.adapter = adapter
        // With no item animator, adapter updates redraw items without change animations.
        binding.projectsRecycler.itemAnimator = null
        binding.freePlanBanner.setListener(this)
        // Sets the initial banner state from the free-plan count, subscription and sign-in state;
        // showFreeBanner passes true as the first argument instead of false.
        binding.freePlanBanner.updateBanner(
            false,
            FreePlans.remainingCount(),
            Session.hasAnActiveSubscription(),
            AppState.isSignedIn()
        )
        updateWorkspaceUI(true)
    }

    fun showSyncingView() {
        binding.syncingView.showSyncingView()
    }

    fun hideSyncingView() {
        binding.syncingView.hideSyncingView()
    }

    fun showSignUpDialog() {
        val dialog = HomeScreenSignInSignUpDialog(context, this)
        dialog.showPickerDialog()
    }

    /**
     * Refreshing right after binding lets the list pick up changes made while the source was
     * unbound.
     */
    fun bindDataSourceAndRefresh() {
        source?.bindDataSource()
        adapter.onDataChanged()
    }


    /**
     * Pairs with bindDataSourceAndRefresh; ProjectManager is given a null listener, so list events
     * stop reaching the adapter.
     */
    fun unbindDataSource() {
        source?.unbindDataSource()
    }

    fun scrollToTop() {
        binding.projectsRecycler.smoothScrollToPosition(0)
    }

    /**
     * After switching, the current search string is set again unchanged on ProjectManager, and
     * workspace clicking is re-enabled.
     */
    fun onSwitchWorkspace(workspaceID: String) {
        viewModel.onSwitchWorkspace(workspaceID)
        updateWorkspaceUI(true)
        ProjectManager.setSearchString(ProjectManager.getSearchString())
    }

    fun onAutoSyncFinished() {
        adapter.onDataChanged()
    }

    override fun updateWorkspaceUI(isClickable: Boolean) {
        adapter.toggleWorkspaceClicking(isClickable)
    }

    fun refreshCloud() {
        viewModel.refreshCloud(context)
    }

    /**
     * Handles the duplicate screen's result; with no EXTRA_PLAN_ID nothing is duplicated, but the
     * list still scrolls to the top and the banner is refreshed.
     */
    fun onPlanDuplicateResult(intent: Intent) {
        binding.projectsRecycler.scrollToPosition(0)
        intent.getStringExtra("EXTRA_PLAN_ID")
            ?.let { planID ->
                val workspaceId = intent.getStringExtra("EXTRA_WORKSPACE_ID") ?: ""
                val projectName = intent.getStringExtra("EXTRA_PROJECT_NAME") ?: ""
                val removeEstimate = intent.getBooleanExtra(
                    "EXTRA_REMOVE_ESTIMATE",
                    false
                )
                val removeAnnotations = intent.getBooleanExtra(
                    "EXTRA_REMOVE_ANNOTATIONS",
                    false
                )

                // The view model takes removeAnnotations before removeEstimate, the reverse of the
                // order the extras are read in.
                viewModel.duplicatePlan(
                    planID,
                    workspaceId,
                    projectName,
                    removeAnnotations,
                    removeEstimate
                )
                adapter.onDataChanged()
            }
        showFreeBanner()
    }

    /**
     * Picks one action from the status flags; the first matching check wins, so a plan that is
     * both locked and in conflict only gets the locked dialog.
     */
    override fun onProjectClick(projectInfoItem: ProjectInfoItem) {
        var status = projectInfoItem.status
        val planID: String = projectInfoItem.planId
        // If ProjectManager reports that opening changed the embedded-symbols status, the status
        // is re-read; a plan that can no longer be found ends the click.
        if (ProjectManager.onProjectWillOpenMaybeUpdateEmbeddedSymbolsStatus(planID)) {
            status = ProjectManager.getProjectInfoItem(planID)?.status ?: return
        }

        // The analytics event fires only for sample projects tapped while signed out, and only
        // when an analytics service exists.
        if (status.contains(ProjectStatus.IS_SAMPLE_PROJECT) && !AppState.isSignedIn()) {
            Services.getAnalyticsService()?.track(
                "Demo Project Clicked",
                HashMap()
            )
        }
        if (status.contains(ProjectStatus.IS_LOCKED)) {
            onLockedPlanClick(projectInfoItem)
        } else if (status.contains(ProjectStatus.IS_IN_CONFLICT)) {
            onPlanConflictClick(projectInfoItem)
        } else if (status.contains(ProjectStatus.HAS_OUTDATED_SYMBOLS)) {
            offerEmbeddedSymbolsUpdate(projectInfoItem)
        } else if (status.contains(ProjectStatus.IS_CLOUD) && !status.contains(ProjectStatus.IS_LOCAL)) {
            downloadPlanWithId(projectInfoItem.planId)
        } else if (status.contains(ProjectStatus.HAS_LOCAL_CHANGES)) {
            // Local changes are checked before remote ones, so a plan with both opens directly
            // without the remote-changes prompt.
            openPlan(projectInfoItem)
        } else if (status.contains(ProjectStatus.HAS_REMOTE_CHANGES)) {
            onPlanHasRemoteChanges(projectInfoItem)
        } else {
            openPlan(projectInfoItem)
        }
    }

    /**
     * Applying the update runs RefreshEmbeddedSymbolsCallable on the AsyncTask thread pool through
     * Tasks.call. The completion listener, which runs on the main thread, opens the plan whether
     * the task succeeded or failed. Keep opens the plan unchanged, and Cancel only closes the
     * dialog.
     */
    private fun offerEmbeddedSymbolsUpdate(projectInfoItem: ProjectInfoItem) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.UpdateEmbeddedSymbolsAlertTitle))
        builder.setMessage(context.getString(R.string.UpdateEmbeddedSymbols))
        // Not cancelable, so the dialog closes only through one of its three buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(context.getString(R.string.ApplyEmbeddedSymbolsUpdate)) { dialog, id ->
            // run background task
            val task = Tasks.call(
                AsyncTask.THREAD_POOL_EXECUTOR,
                RefreshEmbeddedSymbolsCallable(projectInfoItem.planId)
            )

            // notify on GUI thread
            task.addOnCompleteListener { task ->
                openPlan(projectInfoItem)
            }
        }
        builder.setNegativeButton(context.getString(R.string.DontChangePlan)) { dialog, id ->
            openPlan(projectInfoItem)
        }
        builder.setNeutralButton(context.getString(R.string.Cancel)) { dialog, id -> }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Resolves a conflict: the positive button downloads the cloud copy, the negative one uploads
     * the local copy, and neutral does nothing.
     */
    private fun onPlanConflictClick(projectInfoItem: ProjectInfoItem) {
        // lastModified is in seconds and is scaled to the milliseconds Date expects before it is
        // formatted into the message.
        val modified = DateFormat.format(
            /* format */ "dd MMM. yyyy hh:mm",
            /* date */Date((projectInfoItem.lastModified * 1000L).toLong())
        ).toString()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.HomeScreen_ProjectHasConflictAlert_Title))
        val info = String.format(
            context.getString(R.string.ConflictInfo),
            projectInfoItem.name, modified
        )
        builder.setMessage(info)
        builder.setCancelable(false)
        builder.setPositiveButton(context.getString(R.string.HomeScreen_ProjectHasConflictAlert_DownloadButton)) { dialog, id ->
            downloadPlanWithId(projectInfoItem.planId)
        }
        builder.setNegativeButton(context.getString(R.string.HomeScreen_ProjectHasConflictAlert_UploadButton)) { dialog, id ->
            uploadPlanWithId(projectInfoItem.planId)
        }
        builder.setNeutralButton(context.getString(R.string.Cancel)) { dialog, id -> }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Apply downloads the remote changes; Not apply opens the local copy as it is.
     */
    private fun onPlanHasRemoteChanges(projectInfoItem: ProjectInfoItem) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.HomeScreen_ProjectHasRemoteChangesAlert_Title))
        builder.setMessage(context.getString(R.string.HomeScreen_ProjectHasRemoteChangesAlert_Message))
        builder.setCancelable(false)
        builder.setPositiveButton(context.getString(R.string.HomeScreen_ProjectHasRemoteChangesAlert_ApplyButton)) { dialog, id ->
            downloadPlanWithId(projectInfoItem.planId)
        }
        builder.setNegativeButton(context.getString(R.string.HomeScreen_ProjectHasRemoteChangesAlert_NotApplyButton)) { dialog, id ->
            openPlan(projectInfoItem)
        }
        builder.setNeutralButton(context.getString(R.string.Cancel)) { dialog, id -> }
        builder.create().show()
    }

    /**
     * Alert function to ask the user if he wants to unlock or view the plan
     *
     * @param projectInfoItem Plan info item
     */
    private fun onLockedPlanClick(projectInfoItem: ProjectInfoItem, onUnlocked: () -> Unit = {}) {
        // When a free-plan token can be used, the unlock dialog appears only inside
        // HomeScreenActivity. Unlock records the free-plan use, then runs onUnlocked only if
        // Paywall now grants access. From onProjectClick the default no-op is passed, so unlocking
        // there does not open the plan; the menu's download button passes onDownload.
        val planId = projectInfoItem.planId
        if (Paywall.canOpenPlanAsFreePlan(planId)) {
            // Can open as a free plan that will consume a token.
            if (context is HomeScreenActivity) {
                val remainingCount = FreePlans.remainingCount()
                val builder = AlertDialog.Builder(context)
                builder.setTitle(
                    context.getString(
                        R.string.HomeScreen_LockedProjectDialogTitle,
                        projectInfoItem.name
                    )
                )
                builder.setMessage(
                    context.getString(
                        R.string.HomeScreen_LockedProjectDialogSubtitle,
                        remainingCount
                    )
                )
                builder.setCancelable(false)
                builder.setPositiveButton(
                    context.getString(
                        R.string.HomeScreen_LockedProjectDialogOptionUnlock,
                        remainingCount
                    )
                ) { dialog, id ->
                    Paywall.didOpenPlanAsFreePlan(planId)
                    if (Paywall.canAccessPlan(planId)) onUnlocked()
                }
                builder.setNegativeButton(context.getString(R.string.HomeScreen_LockedProjectDialogOptionReadonly)) { dialog, id ->
                    val url =
                        AppPreferences.getCloudUrl() + "/plans/view/" + planId
                    hostListener?.openLinkWithAuth(url)
                }
                builder.setNeutralButton(
                    context.getString(R.string.Cancel)
                ) { dialog, id -> }
                builder.create().show()
            }
        } else {
            // With no free-plan use available, the choices are subscribing through the purchase
            // page, viewing read-only on the web, or cancelling.
            val builder = AlertDialog.Builder(context)
            builder.setTitle(
                context.getString(
                    R.string.HomeScreen_LockedProjectDialogTitle,
                    projectInfoItem.name
                )
            )
            builder.setMessage(context.getString(R.string.HomeScreen_LockedProjectDialogSubtitleZero))
            builder.setCancelable(false)
            builder.setPositiveButton(context.getString(R.string.HomeScreen_LockedProjectDialogOptionSubscribeAndUnlock)) { dialog, id ->
                hostListener?.openPurchasePage()
            }
            builder.setNegativeButton(context.getString(R.string.HomeScreen_LockedProjectDialogOptionReadonly)) { dialog, id ->
                val url =
                    AppPreferences.getCloudUrl() + "/plans/view/" + planId
                hostListener?.openLinkWithAuth(url)
            }
            builder.setNeutralButton(
                context.getString(R.string.Cancel)
            ) { dialog, id -> }
            builder.create().show()
        }
    }

    /**
     * Opens the plan if it is stored locally
     */
    private fun openPlan(planInfoItem: ProjectInfoItem) {
        val planID: String = planInfoItem.planId
        // The plan data lock is cleared even when the plan is not local and nothing is opened.
        PlanMeta.ClearPlanDataLock(planID)
        // Plans without IS_LOCAL are ignored here; cloud-only plans reach downloadPlanWithId from
        // onProjectClick instead.
        if (planInfoItem.status.contains(ProjectStatus.IS_LOCAL)) {
            val planData: PlanData =
                viewModel.openPlan(planID)
            hostListener?.openPlan(planData)
        }
    }

    /**
     * Used for id-only requests: nothing happens if no PlanMeta exists, and the plan opens only
     * when its meta reports a storage location.
     */
    override fun openPlan(planId: String) {
        val planMeta: PlanMeta? = viewModel.getPlanMeta(planId)
        if (planMeta != null) {
            PlanMeta.ClearPlanDataLock(planId)
            if (planMeta.storageLocation() != null) {
                val planData: PlanData =
                    viewModel.openPlan(planId)
                hostListener?.openPlan(planData)
            }
        }
    }

    /**
     * Loads the plan through the view model without clearing its lock or notifying the host,
     * leaving both to the caller.
     */
    fun getPlanDataFromPlanId(planId: String): PlanData {
        val planData: PlanData =
            viewModel.openPlan(planId)
        return planData
    }

    /**
     * An import needs a non-empty EXTRA_PLAN_ID; the whole extras bundle is passed on so expiry,
     * hash, open-after and shared flags reach the download.
     */
    fun downloadImportedPlan(extras: Bundle) {
        extras.getString("EXTRA_PLAN_ID")?.let { planId ->
            if (planId.isNotEmpty()) {
                downloadPlanWithId(planId, extras)
            }
        }

    }

    private fun downloadPlanWithId(
        planId: String,
        extras: Bundle? = null,
        isFromContextMenu: Boolean = false
    ) {
        // With no network, only an error snackbar is shown and no transfer state is touched.
        if (!Utils.isNetworkAvailable(context)) {
            displayFTPError()
            return
        }
        adapter.isCloudProcessFromContextMenu = isFromContextMenu
        // Only one process is allowed at a time
        if (adapter.cloudProcessStarted) return
        adapter.cloudProcessStarted = true
        adapter.cloudProcessType = ProjectsAdapter.CloudProcessType.DOWNLOAD
        downloadFragment = WeakReference(DownloadFragment())
        val args = Bundle()
        args.putString("EXTRA_PLAN_ID", planId)
        args.putBoolean("autostart", true)
        // Expiry date and hash are copied together, and only when the expiry key is present;
        // EXTRA_SHARED_PLAN defaults to false.
        extras?.let {
            if (extras.containsKey("EXTRA_PLAN_EXPIRE_DATE")) {
                args.putString(
                    "EXTRA_PLAN_EXPIRE_DATE",
                    extras.getString("EXTRA_PLAN_EXPIRE_DATE")
                )
                args.putString(
                    "EXTRA_PLAN_HASH",
                    extras.getString("EXTRA_PLAN_HASH")
                )
            }
            if (extras.containsKey("EXTRA_SHOULD_OPEN_PLAN")) {
                // Stored on the view model rather than in the fragment arguments, so the view
                // model decides what to open after the download.
                viewModel.shouldOpenPlanId =
                    extras.getString("EXTRA_SHOULD_OPEN_PLAN")
            }
            args.putBoolean(
                "EXTRA_SHARED_PLAN",
                extras.getBoolean("EXTRA_SHARED_PLAN", false)
            )
        }
        downloadFragment!!.get()!!.arguments = args
        // When the download fragment reports completion, the list is refreshed.
        downloadFragment!!.get()!!.mListener = DownloadFragment.Listener {
            adapter.onDataChanged()
        }
        // The adapter is told which plan is downloading before the fragment is shown in the
        // full-screen container.
        if (context is HomeScreenActivity) {
            adapter.startPlanDownload(planId)
            FragmentsSliderUtil.replaceFragment(
                context as HomeScreenActivity,
                downloadFragment!!.get(),
                true,
                true,
                R.id.fullscreen_fragment_container
            )
        }
    }

    /**
     * Sets up the shared bottom sheet for one plan and shows it. Button listeners are set again on
     * each call, replacing those set for the previously shown plan. Disabled buttons are drawn at
     * 0.4 alpha.
     */
    private fun displayPlanMenu(projectInfoItem: ProjectInfoItem) {
        if (TextUtils.isEmpty(projectInfoItem.planId)) return
        val planID: String = projectInfoItem.planId
        val status = projectInfoItem.status
        val duplicateButtonLayout: ViewGroup? =
            binding.planMenuSheet.findViewById(R.id.duplicate_button_layout)
        val duplicateTextView: TextView? =
            binding.planMenuSheet.findViewById(R.id.duplicate_text_view)
        val uploadButtonLayout: ViewGroup? =
            binding.planMenuSheet.findViewById(R.id.upload_button_layout)
        val uploadTextView: TextView? = binding.planMenuSheet.findViewById(R.id.upload_text_view)
        val downloadButtonLayout: ViewGroup? =
            binding.planMenuSheet.findViewById(R.id.download_button_layout)
        val downloadTextView: TextView? =
            binding.planMenuSheet.findViewById(R.id.download_text_view)
        val moveProjectButtonLayout: ViewGroup? =
            binding.planMenuSheet.findViewById(R.id.move_project_button_layout)
        val trashButtonLayout: ViewGroup? = binding.planMenuSheet.findViewById(R.id.trash_button_layout)

        moveProjectButtonLayout?.setOnClickListener {
            moveProjectToWorkspace(projectInfoItem.planId)
        }

        trashButtonLayout?.setOnClickListener {
            displayPlanDeleteDialog(projectInfoItem.planId)
        }

        // Signed-out users cannot duplicate or delete sample projects; in this branch no duplicate
        // listener is set.
        if (!AppState.isSignedIn() && status.contains(ProjectStatus.IS_SAMPLE_PROJECT)) {
            duplicateButtonLayout?.alpha = 0.4f
            duplicateButtonLayout?.isEnabled = false
            trashButtonLayout?.alpha = 0.4f
            trashButtonLayout?.isEnabled = false
        } else {
            // Duplicating needs a local copy of the plan.
            val enableDuplicate = status.contains(ProjectStatus.IS_LOCAL)
            duplicateButtonLayout?.alpha = if (enableDuplicate) 1f else 0.4f
            duplicateButtonLayout?.isEnabled = enableDuplicate
            duplicateButtonLayout?.setOnClickListener {
                onDuplicate(projectInfoItem.planId)
            }
            trashButtonLayout?.alpha = 1f
            trashButtonLayout?.isEnabled = true
        }
        Utils.fitText(duplicateTextView)
        // Upload is offered for local changes or conflicts but never for samples; for example, a
        // sample with local changes stays disabled.
        val enableUpload: Boolean =
            status.contains(ProjectStatus.HAS_LOCAL_CHANGES) || status.contains(ProjectStatus.IS_IN_CONFLICT)
        val uploadEnabled =
            enableUpload && !status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
        uploadButtonLayout?.alpha = if (uploadEnabled) 1f else 0.4f
        uploadButtonLayout?.isEnabled = uploadEnabled
        uploadButtonLayout?.setOnClickListener {
            onUpload(projectInfoItem)
        }
        Utils.fitText(uploadTextView)
        // Download is disabled only for a local plan with no remote changes and no conflict.
        // Example: a cloud-only plan, or a local one with HAS_REMOTE_CHANGES, gets an enabled
        // button.
        var enableDownload: Boolean = !(status.contains(ProjectStatus.IS_LOCAL)
                && !status.contains(ProjectStatus.HAS_REMOTE_CHANGES)
                && !status.contains(ProjectStatus.IS_IN_CONFLICT))
        enableDownload = enableDownload && !status.contains(ProjectStatus.IS_SAMPLE_PROJECT)
        downloadButtonLayout?.alpha = if (enableDownload) 1f else 0.4f
        downloadButtonLayout?.isEnabled = enableDownload
        downloadButtonLayout?.setOnClickListener {
            // check if plan is locked or not before continue
            if (Paywall.canAccessPlan(planID)) {
                onDownload(projectInfoItem)
            } else {
                onLockedPlanClick(projectInfoItem) { onDownload(projectInfoItem) }
            }
        }
        Utils.fitText(downloadTextView)
        // This check runs after the status-based setting, so a preference that disallows uploads
        // always wins.
        if (!AppPreferences.isUploadAllowed()) {
            uploadButtonLayout?.alpha = 0.4f
            uploadButtonLayout?.isEnabled = false
        }
        updatePlanContextMenu(status.contains(ProjectStatus.IS_SAMPLE_PROJECT), planID)
        // Hidden while the sheet is open; onHiding and onCancel make it visible again.
        binding.addPlanFab.visibility = GONE
        binding.planMenuSheet.findViewById<TextView>(R.id.planMenuTitle).text = projectInfoItem.name
        binding.planMenuSheet.show()
    }

    /**
     * The picker's result comes back through onMovePlanConfirmed.
     */
    private fun moveProjectToWorkspace(planId: String) {
        binding.planMenuSheet.hide()
        hostListener?.openPlanWorkspacePicker(planId)
    }

    /**
     * Moves a plan to the chosen workspace. A plan with local changes is uploaded first. When that
     * upload reports success, the plan is transferred if the network is up; otherwise the plan
     * manager is only refreshed. A successful transfer refreshes the list, and a failure shows the
     * error snackbar.
     */
    fun onMovePlanConfirmed(intent: Intent) {
        binding.planMenuSheet.hide()
        val planId = intent.getStringExtra("EXTRA_PLAN_ID")
        val workspaceId = intent.getStringExtra("EXTRA_WORKSPACE_SELECTED_ID")
        val movePlanCallBack: ITaskCallback<Boolean> = object : ITaskCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                adapter.onDataChanged()
            }

            override fun onError(exception: Throwable?) {
                displayFTPError()
            }

        }
        // Returns without any message when either id is missing; plans the adapter does not know
        // are also skipped.
        if (planId.isNullOrEmpty() || workspaceId.isNullOrEmpty()) return
        adapter.getProjectInfoItemPerPlanId(planId)?.let { projectInfoItem ->
            if (projectInfoItem.status.contains(ProjectStatus.HAS_LOCAL_CHANGES)) {
                // The callback is only invoked from the upload fragment's completion listener. If
                // uploadPlanWithId returns early because the network is down or a transfer is
                // running, no transfer follows.
                uploadPlanWithId(planId, false, object : ISimpleTaskCallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        if (!Utils.isNetworkAvailable(context)) {
                            viewModel.refreshPlanManager()
                        } else {
                            viewModel.transferPlan(workspaceId, planId, movePlanCallBack)
                        }
                    }
                })
            } else {
                viewModel.transferPlan(workspaceId, planId, movePlanCallBack)
            }
        }
    }

    /**
     * After a confirmed deletion, the list and the free-plan banner are refreshed, since deleting
     * may change the free-plan count.
     */
    private fun displayPlanDeleteDialog(planId: String) {
        binding.planMenuSheet.hide()
        DeletePlanFragment.showDialog(
            (context as HomeScreenActivity).supportFragmentManager,
            planId,
        ) {
            adapter.onDataChanged()
            showFreeBanner()
        }
    }

    private fun onDuplicate(planId: String) {
        binding.planMenuSheet.hide()
        if (!TextUtils.isEmpty(planId)) {
            openDuplicateProjectActivity(planId)
        }
    }

    /**
     * Conflicted plans get a confirmation dialog before uploading; other plans upload at once if
     * their id is non-empty.
     */
    private fun onUpload(projectInfoItem: ProjectInfoItem) {
        binding.planMenuSheet.hide()
        if (projectInfoItem.status.contains(ProjectStatus.IS_IN_CONFLICT)) {
            onUploadInfo(projectInfoItem)
        } else if (!TextUtils.isEmpty(projectInfoItem.planId)) {
            uploadPlanWithId(projectInfoItem.planId)
        }
    }

    /**
     * If uploads are not allowed, the host opens cloud activation and nothing is uploaded.
     */
    private fun onUploadInfo(projectInfoItem: ProjectInfoItem) {
        if (!AppPreferences.isUploadAllowed()) {
            hostListener?.openCloudActivationActivity()
        } else {
            val listener = object : AlertDialogFragment.Listener() {
                override fun onOk() {
                    uploadPlanWithId(projectInfoItem.planId)
                }
            }
            val projectName = projectInfoItem.name
            UiUtil.showAlertMessageWithListener(
                context,
                (context as HomeScreenActivity).supportFragmentManager,
                projectName,
                String.format(context.getString(R.string.UploadInfo), projectName),
                context.getString(R.string.Upload),
                listener
            )
        }
    }

    /**
     * Uses the same one-transfer-at-a-time guard as downloadPlanWithId. The fragment starts on its
     * own, and uploadWithoutExport is set. When it completes, the plan it reports is opened again
     * if the adapter asks for that, the list is refreshed, and then uploadCallback gets true.
     */
    private fun uploadPlanWithId(
        planId: String,
        isFromContextMenu: Boolean = false,
        uploadCallback: ISimpleTaskCallback<Boolean>? = null
    ) {

        if (Utils.isNetworkAvailable(context)) {
            adapter.isCloudProcessFromContextMenu = isFromContextMenu
            if (adapter.cloudProcessStarted) return
            adapter.cloudProcessStarted = true
            adapter.cloudProcessType = ProjectsAdapter.CloudProcessType.UPLOAD
            val uploadFragment = UploadFragment()
            val args = Bundle()
            args.putString("EXTRA_PLAN_ID", planId)
            args.putBoolean("autostart", true)
            args.putBoolean("uploadWithoutExport", true)
            uploadFragment.arguments = args
            uploadFragment.mListener = UploadFragment.Listener {
                if (adapter.needToOpenPlanAfterUpload(it)) {
                    openPlan(it)
                }
                adapter.onDataChanged()
                uploadCallback?.onSuccess(true)
            }
            FragmentsSliderUtil.replaceFragment(
                (context as HomeScreenActivity),
                uploadFragment,
                true,
                true,
                R.id.fullscreen_fragment_container
            )
        } else {
            displayFTPError()
        }
    }

    /**
     * Conflicted plans need confirmation first; otherwise the download is marked as started from
     * the context menu.
     */
    private fun onDownload(projectInfoItem: ProjectInfoItem) {
        binding.planMenuSheet.hide()
        if (projectInfoItem.status.contains(ProjectStatus.IS_IN_CONFLICT)) {
            downloadConflictsInfo(projectInfoItem)
        } else {
            downloadPlanWithId(projectInfoItem.planId, null, true)
        }
    }

    private fun downloadConflictsInfo(projectInfoItem: ProjectInfoItem) {
        // lastModified is in seconds and Date needs milliseconds, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms.
        val lastMod = Date((projectInfoItem.lastModified * 1000L).toLong())
        // Confirming starts a download that is not marked as coming from the context menu.
        val listener = object : AlertDialogFragment.Listener() {
            override fun onOk() {
                downloadPlanWithId(projectInfoItem.planId)
            }
        }
        val projectName = projectInfoItem.name
        UiUtil.showAlertMessageWithListener(
            context,
            (context as HomeScreenActivity).supportFragmentManager,
            projectName,
            context.getString(
                R.string.DownloadInfo,
                projectName,
                DateFormat.format("dd MMM. yyyy hh:mm", lastMod)
            ),
            context.getString(R.string.Download),
            listener
        )
    }

    /**
     * The move button is shown only when the user has at least two workspaces, the plan is neither
     * a sample nor a free plan, and a subscription is active. Example: two workspaces, subscribed,
     * normal plan means visible; one workspace means hidden.
     */
    private fun updatePlanContextMenu(isSamplePlan: Boolean, planId: String) {
        val moveProjectButtonLayout: ViewGroup? =
            binding.planMenuSheet.findViewById(R.id.move_project_button_layout)
        moveProjectButtonLayout?.visibility =
            if (Session.getWorkspaces().size <= 1
                || isSamplePlan
                || ProjectManagerPrivate.Instance().isFreePlan(planId)
                || !Session.hasAnActiveSubscription()
            )
                View.GONE else View.VISIBLE
    }

    fun dismissPlanContextMenu() {
        binding.planMenuSheet.hide()
    }

    override fun displayFTPError() {
        // Shown for both network and transfer errors, anchored on the root view.
        UiUtil.snackBar(rootView, R.string.FTPError)
    }

    override fun openPlanMoveWorkspacePicker() {
        // Nothing
    }

    override fun displayDeleteDialog(planId: String) {
        // Nothing
    }

    override fun onProjectMenuClick(projectInfoItem: ProjectInfoItem) {
        displayPlanMenu(projectInfoItem)
    }

    override fun onOpenProject(projectId: String) {
        openPlan(projectId)
    }

    override fun openWorkspaceSwitcher() {
        hostListener?.openWorkspaceSwitcher()
    }

    /**
     * Both ways the sheet can close bring back the add button hidden by displayPlanMenu.
     */
    override fun onHiding() {
        binding.addPlanFab.visibility = VISIBLE
    }

    override fun onCancel() {
        binding.addPlanFab.visibility = VISIBLE
    }

    override fun openPurchasePage() {
        hostListener?.openPurchasePage()
    }

    override fun onPlanReadyToBeEdited(planData: PlanData) {
        hostListener?.onPlanReadyToBeEdited(planData)
    }

    override fun openDuplicateProjectActivity(planId: String) {
        hostListener?.onDuplicatePlan(planId)
    }

    /**
     * Based on the adapter's item count, so any row the adapter shows counts as non-empty.
     */
    override fun isPlanListEmpty(): Boolean {
        return adapter.itemCount == 0
    }

    override fun toggleEmptyPlanPlaceholder(showPlaceholder: Boolean) {
        // The empty placeholder appears only for signed-in users, even when showPlaceholder is
        // true.
        binding.homeScreenEmptyPlaceholderContainer.visibility =
            if (showPlaceholder && AppState.isSignedIn()) VISIBLE else GONE
        binding.freePlanBanner.updateBanner(
            false,
            FreePlans.remainingCount(),
            Session.hasAnActiveSubscription(),
            AppState.isSignedIn()
        )
    }

    override fun showFreeBanner() {
        binding.freePlanBanner.updateBanner(
            true, FreePlans.remainingCount(),
            Session.hasAnActiveSubscription(),
            AppState.isSignedIn()
        )
    }

    /**
     * Progress may be reported from any thread, so the adapter is changed inside runOnUiThread.
     */
    fun setAdapterFilesCount(fileCount: Int, planId: String) {
        (context as HomeScreenActivity).runOnUiThread {
            adapter.cloudProcessFileCount = fileCount
            adapter.onPlanCloudProcessDataChanged(planId)
        }
    }

    fun setAdapterFilesProgress(progress: Int, planId: String) {
        (context as HomeScreenActivity).runOnUiThread {
            adapter.cloudProcessFileProgress = progress
            adapter.onPlanCloudProcessDataChanged(planId)
        }
    }

    /**
     * listPlans runs on the calling thread before the adapter's finish step is posted to the UI
     * thread.
     */
    fun finishAdapterCloudProcess() {
        ProjectManagerPrivate.Instance().listPlans()
        (context as HomeScreenActivity).runOnUiThread {
            adapter.finishPlanCloudProcess()
        }
    }

    /**
     * Returns whatever the sheet's onBackPressed reports, so the activity can tell whether this
     * view consumed the back press.
     */
    fun planSheetNeedsToClose(): Boolean {
        return binding.planMenuSheet.onBackPressed()
    }

    /**
     * The result is delivered to the hosting activity under REQUEST_SIGN_IN.
     */
    override fun onSignIn() {
        (context as BaseActivity).let {
            it.startActivityForResult(it.getSignInIntent(false), REQUEST_SIGN_IN)
        }
    }

    /**
     * The result is delivered to the hosting activity under REQUEST_SIGN_UP.
     */
    override fun onSignUp() {
        (context as BaseActivity).let {
            it.startActivityForResult(
                it.getSignUpIntent(false),
                REQUEST_SIGN_UP
            )
        }
    }

    /**
     * Reads project items from ProjectManager and passes its list and item change events to the
     * adapter's listener, with the context cast to BaseActivity.
     */
    class ConcreteProjectInfoSource(val context: Context) : IProjectInfoSource {
        private var listener: IProjectInfoSource.Listener? = null

        init {
            // Sets the current search string again on ProjectManager when the source is created.
            ProjectManager.setSearchString(ProjectManager.getSearchString())
        }

        override fun getProjectInfoItems(): ArrayList<ProjectInfoItem> {
            return ProjectManager.getProjectInfoItems()
        }

        override fun getProjectInfoItem(id: String): ProjectInfoItem? {
            return ProjectManager.getProjectInfoItem(id)
        }

        override fun setListener(l: IProjectInfoSource.Listener?) {
            listener = l
        }

        override fun bindDataSource() {
            // Until the adapter sets a listener, events from ProjectManager are dropped.
            ProjectManager.registerListener(object : ProjectInfoListListenerInterface() {
                override fun onProjectInfoListChanged() {
                    if (listener != null) {
                        listener!!.onDataChanged(context as BaseActivity)
                    }
                }

                override fun onProjectInfoChanged(id: String) {
                    if (listener != null) {
                        listener!!.updateProjectItem(id, context as BaseActivity)
                    }
                }
            })
        }

        /**
         * Registering null detaches this source from ProjectManager's change events.
         */
        override fun unbindDataSource() {
            ProjectManager.registerListener(null)
        }
    }

    companion object {
        /**
         * Distinct request codes let the activity tell sign-in results from sign-up results.
         */
        private const val REQUEST_SIGN_IN = 303
        private const val REQUEST_SIGN_UP = 304
        private const val DATE_FORMAT: String = "dd MMM. yyyy hh:mm"
    }
}
