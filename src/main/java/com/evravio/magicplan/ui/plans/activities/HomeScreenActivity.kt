/*
 * Hosts the home screen: the plan list, toolbar search and filter, pull-to-refresh and bottom
 * navigation. Through IHomeScreenHostListener, the list view asks this activity to launch other
 * screens, and onActivityResult passes their results back to homeScreenView by request code. Each
 * onResume rebinds the list's data source and registers a PullToRefreshListener whose CloudService
 * status changes drive the loading view and the refresh spinner; it may then launch the
 * onboarding, cloud activation or welcome flows. onPause undoes that registration. EventBus
 * subscriptions live from onCreate to onDestroy, and plan download and upload callbacks are
 * forwarded to the list adapter by plan id.
 */
package com.evravio.magicplan.ui.plans.activities

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.facebook.react.ReactFragment
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.CloudService
import com.evravio.magicplan.core.api.ProjectFilter
import com.evravio.magicplan.core.api.ProjectManager
import com.evravio.magicplan.core.api.PullToRefreshListenerInterface
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.api.SyncStatus
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.core.api.WorkgroupType
import com.evravio.magicplan.core.events.NewPlanSuccessfulEvent
import com.evravio.magicplan.core.events.SessionExpiredEvent
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.ActivityHomescreenBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import com.evravio.magicplan.network.autosync.events.AutoSyncFinishedEvent
import com.evravio.magicplan.reactnative.RNWelcomeView
import com.evravio.magicplan.services.ConnectivityBroadcastReceiver
import com.evravio.magicplan.ui.account.activities.AccountActivity
import com.evravio.magicplan.ui.account.activities.BottomNavBarActivity
import com.evravio.magicplan.ui.account.activities.WorkspaceActivity
import com.evravio.magicplan.ui.account.interfaces.IPlanDownloadListener
import com.evravio.magicplan.ui.account.interfaces.IPlanUploadListener
import com.evravio.magicplan.ui.common.activities.CloudActivationActivity
import com.evravio.magicplan.ui.edition.helpers.FormHelper
import com.evravio.magicplan.ui.plans.interfaces.IHomeScreenHostListener
import com.evravio.magicplan.ui.plans.views.HomeScreenFilterDialog
import com.evravio.magicplan.ui.plans.views.HomeScreenLoadingView
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.Utils
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeScreenActivity : BottomNavBarActivity(), IHomeScreenHostListener, IPlanDownloadListener,
    IPlanUploadListener, DefaultHardwareBackBtnHandler {

    /**
     * Assigned first in onCreate; every other method reads it, so none of them may run before
     * onCreate.
     */
    private lateinit var binding: ActivityHomescreenBinding

    /**
     * Kept so that onDestroy unregisters the same receiver instance that onCreate registered.
     */
    private var connectivityBroadcastReceiver: ConnectivityBroadcastReceiver? = null
    /**
     * Set on the first SessionExpiredEvent, so repeated events log out and return to the welcome
     * screen only once per activity instance.
     */
    private var hasDisplayedExpiredSessionMessage = false

    //region Lifecycle Methods
    public override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        binding = ActivityHomescreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.inflateMenu(R.menu.home_screen_toolbar_menu)

        // With the toolbar as the support action bar, onCreateOptionsMenu and
        // onOptionsItemSelected drive its menu.
        setSupportActionBar(binding.toolbar)
        connectivityBroadcastReceiver = ConnectivityBroadcastReceiver()
        // Registered here and removed in onDestroy, so the receiver lives for the whole activity
        // lifetime, not only while resumed.
        registerReceiver(
            connectivityBroadcastReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // A missing or empty saved filter falls back to ANY; a non-empty value must exactly match
        // a ProjectFilter constant name, because valueOf throws IllegalArgumentException for
        // anything else.
        val userFilter = Preferences.getString(this, "PREF_USER_PROJECT_FILTER")
        if (userFilter.isNullOrEmpty()) {
            ProjectManager.setProjectFilter(ProjectFilter.ANY)
        } else {
            val projectFilter =
                Preferences.getString(this, "PREF_USER_PROJECT_FILTER")
            ProjectManager.setProjectFilter(ProjectFilter.valueOf(projectFilter))
        }

        initBottomNavBar(binding.bottomNavigation)



        // The list view calls back into this activity for opening plans, onboarding, purchase
        // pages and workspace pickers.
        binding.homeScreenView.hostListener = this;
        // The spinner is cleared right away; from then on PullToRefreshListener sets isRefreshing
        // from the CloudService status it receives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull to refresh is ignored while the welcome view is shown
            if (binding.reactWelcome.visibility != View.VISIBLE) {
                onRefreshCloud()
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        // The imported plan is read from the launching intent's extras only once, at creation.
        if (intent.getBooleanExtra("EXTRA_IMPORT_PLAN", false)) {
            downloadImportedPlan()
        }
        // Registered last, so no event handler can run before the binding and views are set up.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume();

        // A new listener is registered on every resume and cleared with null in onPause, so status
        // callbacks reach this activity only while it is resumed.
        CloudService.registerListener(PullToRefreshListener())

        ProjectManagerPrivate.Instance().unloadAllPlans()
        // Session.update runs on its own thread and is not awaited, so the main thread is not
        // blocked.
        Thread { Session.update() }.start()

        binding.homeScreenView.bindDataSourceAndRefresh()

        // Status changes that occurred while paused were not delivered, so the UI is set from the
        // current status. For example, IN_PROGRESS gives CHECKING, updateWorkspaceUI(false) and a
        // running spinner.
        val refreshing = CloudService.pullToRefreshStatus() == SyncStatus.IN_PROGRESS
        binding.homeScreenLoadingView.setState(
            if (refreshing) HomeScreenLoadingView.ProgressState.CHECKING
            else HomeScreenLoadingView.ProgressState.HIDDEN
        )
        binding.homeScreenView.updateWorkspaceUI(!refreshing)
        binding.swipeRefreshLayout.isRefreshing = refreshing
        // Pull-to-refresh is only enabled for signed-in users.
        binding.swipeRefreshLayout.isEnabled = AppState.isSignedIn()
        // Rebuilds the menu so the filter item's visibility and the search hint match the current
        // sign-in state and workgroup.
        invalidateOptionsMenu()

        // The plan id is consumed once and then removed from the intent, so a later resume does
        // not open the same plan again.
        if (intent.hasExtra("EXTRA_PLAN_ID_TO_OPEN")) {
            val planIdToOpen = intent.getStringExtra("EXTRA_PLAN_ID_TO_OPEN")
            if (planIdToOpen != null) {
                openPlan(binding.homeScreenView.getPlanDataFromPlanId(planIdToOpen))
                intent.removeExtra("EXTRA_PLAN_ID_TO_OPEN")
            }
        }
        // Runs in this order on every resume: questionnaire, cloud activation, sync indicator,
        // then the one-time welcome view.
        showQuestionnaireIfNeeded()
        showCloudActivationIfNeeded()
        updateSyncingView(AppState.getUser().syncStatus)
        showWelcomeViewIfNeeded()
    }

    /**
     * Only ERROR, IN_PROGRESS and UP_TO_DATE change the view; any other status leaves it as it is.
     * The helpers post to the UI thread, so callers may be on any thread.
     */
    fun updateSyncingView(status: SyncStatus) {
        when (status) {
            SyncStatus.ERROR -> hideSyncingView()
            SyncStatus.IN_PROGRESS -> showSyncingView()
            SyncStatus.UP_TO_DATE -> hideSyncingView()
            else -> {}
        }
    }

    private fun showSyncingView() {
        runOnUiThread {
            // The syncing view is suppressed during a pull-to-refresh because the loading view
            // already shows CHECKING.
            if (CloudService.pullToRefreshStatus() != SyncStatus.IN_PROGRESS) {
                binding.homeScreenView.showSyncingView()
            }
        }
    }

    private fun hideSyncingView() {
        runOnUiThread {
            binding.homeScreenView.hideSyncingView()
        }
    }

    /**
     * Acts only when sign-in is optional and the user is signed in. Answers finished locally but
     * not flagged on the account are sent; with no local answers and no flag, onboarding opens
     * without a plan; once the flag is set, both local onboarding preferences are reset to false.
     */
    private fun showQuestionnaireIfNeeded() {
        if (!AppPreferences.isFeatureEnabled("SignInMandatory")) {
            if (AppState.isSignedIn()) {
                val questionFinished = Preferences.getBoolean(
                    this, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED"
                )
                val questionDone = AppState.hasUserFlag(UserFlag.QUALIFICATION_FLOW_DONE)
                if (questionFinished && !questionDone) {
                    sendQuestionnaireAnswers()
                } else if (!questionDone) {
                    openOnboarding(null)
                } else {
                    Preferences.setBoolean(this, "PREF_ONBOARDING_SKIPPED", false)
                    Preferences.setBoolean(
                        this,
                        "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED",
                        false
                    )
                }
            }
        }
    }

    /**
     * Only hides the containers; the React fragment added by showWelcomeViewIfNeeded stays
     * attached.
     */
    fun dismissWelcomeView() {
        runOnUiThread {
            binding.reactWelcome.visibility = View.GONE
            binding.welcomeScrim.visibility = View.GONE
        }
    }

    /**
     * Back presses that React Native passes here go through onBackPressed, so an open plan sheet
     * is closed first.
     */
    override fun invokeDefaultOnBackPressed() {
        this.onBackPressed()
    }

    /**
     * Shown once per install, because the preference is set true right after either branch,
     * whether or not the user dismisses the view. Tablets get a separate activity; phones get an
     * in-layout fragment over a scrim.
     */
    private fun showWelcomeViewIfNeeded() {
        if (!Preferences.getBoolean(
                this, "PREF_WELCOME_SCREEN_ALREADY_SHOWN"
            )
        ) {
            if (DisplayInfoUtil.isDeviceTablet()) {
                val intent = Intent(this, RNWelcomeView::class.java)
                startActivityForResult(intent, REQUEST_CODE_WELCOME_SCREEN)
            } else {
                val reactFragment = ReactFragment.Builder()
                    .setComponentName("RNWelcomeView")
                    .setFabricEnabled(false)
                    .build()
                binding.reactWelcome.visibility = View.VISIBLE
                binding.welcomeScrim.visibility = View.VISIBLE
                this.supportFragmentManager.beginTransaction()
                    .add(R.id.reactWelcome, reactFragment).commit()
                // Moving the guidelines to 0 and 1 makes the React container span the full width.
                binding.reactGuidelineLeft.layoutParams =
                    (binding.reactGuidelineLeft.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.guidePercent = 0.0f
                    }
                binding.reactGuidelineRight.layoutParams =
                    (binding.reactGuidelineRight.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.guidePercent = 1.0f
                    }
                // Tapping the scrim around the welcome view dismisses it.
                binding.welcomeScrim.setOnClickListener {
                    dismissWelcomeView()
                }
            }
            Preferences.setBoolean(this, "PREF_WELCOME_SCREEN_ALREADY_SHOWN", true)


        }
    }

    /**
     * Repeats on every resume until Preferences.didSelectCloudMode returns true, and only for
     * signed-in users when sign-in is optional.
     */
    private fun showCloudActivationIfNeeded() {
        if(!Preferences.didSelectCloudMode()){
            if(!AppPreferences.isFeatureEnabled("SignInMandatory")){
                if(AppState.isSignedIn()){
                    openCloudActivationActivity()
                }
            }
        }
    }

    /**
     * The results are saved before the local flags are cleared; with
     * PREF_ONBOARDING_QUESTIONNAIRE_FINISHED false, the send branch in showQuestionnaireIfNeeded
     * is not taken again.
     */
    private fun sendQuestionnaireAnswers() {
        OnboardingQuestionActivity.saveOnboardingResults(this)

        Preferences.setBoolean(this, "PREF_ONBOARDING_SKIPPED", false);
        Preferences.setBoolean(
            this,
            "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED",
            false
        );

        val answerIntent =
            OnboardingQuestionActivity.getOnboardingAnswerForIntent(this).toString()
        val answerUseCase =
            OnboardingQuestionActivity.getOnboardingAnswerForUseCase(this)
                .toString()
        val answerTeam =
            OnboardingQuestionActivity.getOnboardingAnswerForTeam(this).toString()
        val answerIndustry =
            OnboardingQuestionActivity.getOnboardingAnswerForIndustry(this)
        // Nothing is tracked when no analytics service is available. skip_status and
        // register_status are fixed at "0" and "1" on this path.
        Services.getAnalyticsService()?.track(
            "Marketing Values Added", hashMapOf(
                "marketing_intent" to answerIntent,
                "marketing_use_case" to answerUseCase,
                "marketing_team" to answerTeam,
                "industry" to answerIndustry,
                "skip_status" to "0",
                "register_status" to "1"
            )
        )
    }

    /**
     * Mirrors onResume: the cloud listener is cleared and the list stops observing its data
     * source.
     */
    public override fun onPause() {
        super.onPause()
        CloudService.registerListener(null)
        binding.homeScreenView.unbindDataSource()
    }
//endregion

    public override fun onDestroy() {
        super.onDestroy()
        connectivityBroadcastReceiver?.let { unregisterReceiver(it) }
        EventBus.getDefault().unregister(this)
    }

    /**
     * The search hint depends on whether the current workgroup is a workspace. A search string
     * still held by ProjectManager re-expands the field with that query, and the filter item is
     * shown only to signed-in users.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_screen_toolbar_menu, menu)
        val searchItem = menu.findItem(R.id.search_item)
        (searchItem.actionView as SearchView).queryHint =
            if (AppState.getCurrentWorkgroup().type == WorkgroupType.WORKSPACE)
                getText(R.string.HomeScreenSearchPlaceholderWorkspace)
            else
                getText(R.string.HomeScreenSearchPlaceholderTeam)
        if (ProjectManager.getSearchString().isNotEmpty()) {
            setupSearchField(searchItem)
        }
        menu.findItem(R.id.filter).isVisible = AppState.isSignedIn()
        return true
    }

    /**
     * Both handled items still fall through to the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search_item -> {
                setupSearchField(item)
            }
            R.id.filter -> {
                HomeScreenFilterDialog(this).createFilterDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Filtering happens only on submit; text changes are ignored.
     */
    private fun setupSearchField(searchItem: MenuItem) {
        val previousSearch = ProjectManager.getSearchString()
        val searchField = searchItem.actionView as SearchView

        searchItem.expandActionView()
        searchField.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                ProjectManager.setSearchString(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })
        // Submitting the stored query re-applies it through onQueryTextSubmit, so the field and
        // ProjectManager agree.
        searchField.setQuery(previousSearch, true)
        val closeButton = searchField.findViewById<ImageView>(R.id.search_close_btn)
        // Clears the query without submitting it, resets the stored search and collapses the
        // field. Rebuilding the menu then leaves it collapsed, because the search string is empty.
        closeButton.setOnClickListener {
            searchField.setQuery("", false)
            ProjectManager.setSearchString("")
            searchField.isIconified = true
            searchField.onActionViewCollapsed()
            invalidateOptionsMenu()
        }
    }


    //region Implementation of HomeScreenHostListener
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 1234 is the code onDuplicatePlan uses. Only OK results that carry data are routed; every
        // other code, including plan description, edit plan and welcome, goes only to the
        // superclass.
        if (requestCode == 1234
            && resultCode == RESULT_OK
            && intent != null) {
            binding.homeScreenView.onPlanDuplicateResult(intent)
        } else if (requestCode == REQUEST_CODE_WORKSPACE_MOVE_PROJECT && resultCode == RESULT_OK
            && intent != null) {
            binding.homeScreenView.onMovePlanConfirmed(intent)
        } else if (requestCode == REQUEST_CODE_WORKSPACE_SWITCH && resultCode == RESULT_OK
            && intent != null) {
            val newSelectedWorkspaceId =
                intent.getStringExtra("EXTRA_WORKSPACE_SELECTED_ID")

            if (newSelectedWorkspaceId != null) {
                binding.homeScreenView.onSwitchWorkspace(newSelectedWorkspaceId);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // Back first closes an open plan sheet; normal back handling runs only when nothing needed
        // closing.
        if (!binding.homeScreenView.planSheetNeedsToClose()) {
            super.onBackPressed()
        }
    }

    override fun openPurchasePage() {
        openPurchasePage(PaywallType.REGULAR)
    }

    override fun openLinkWithAuth(url: String) {
        // The URL is wrapped by SqlCloudNetworkHelper.urlWithAuth before it is opened.
        openLinkInChrome(SqlCloudNetworkHelper.urlWithAuth(url))
    }

    override fun openPlan(planData: PlanData) {
        // A signed-out user who has neither finished nor skipped onboarding is sent to onboarding
        // with the plan id when opening a sample plan, provided sign-in is optional.
        if (planData.isSamplePlan
            && !AppPreferences.isFeatureEnabled("SignInMandatory")
            && !Preferences.getBoolean(this, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED")
            && !Preferences.getBoolean(this, "PREF_ONBOARDING_SKIPPED")
            && !AppState.isSignedIn()) {
            openOnboarding(planData.planId)
        } else {
            // Sample plans opened while signed out are tracked, then all plans follow the same
            // path: Paywall.willOpenPlan is called before the serialized plan is passed to
            // ProjectActivity.
            if (planData.isSamplePlan && !AppState.isSignedIn()) {
                Services.getAnalyticsService()?.track(
                    "Demo Project Opened", HashMap()
                )
            }
            Paywall.willOpenPlan(planData.planId)
            val intent = Intent(this, ProjectActivity::class.java)
            intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(planData))
            startActivityForResult(intent, REQUEST_CODE_PLAN_DESCRIPTION)
        }
    }

    override fun openWorkspaceSwitcher() {
        startActivityForResult(
            Intent(this, WorkspaceActivity::class.java),
            REQUEST_CODE_WORKSPACE_SWITCH
        )
    }

    override fun onPlanReadyToBeEdited(plan: PlanData) {
        startActivityForResult(
            FormHelper.getEditPlanFormIntent(this, plan),
            REQUEST_CODE_ON_EDIT_PLAN
        )
    }

    override fun openOnboarding(planIdToOpen: String?) {
        val onboardingQuestionIntent = Intent(this, OnboardingQuestionActivity::class.java)
        if (planIdToOpen != null) {
            onboardingQuestionIntent.putExtra("EXTRA_PLAN_ID_TO_OPEN", planIdToOpen)
        }
        startActivity(onboardingQuestionIntent)
    }

    private fun onRefreshCloud() {
        // Offline, no cloud call is made: the loading view shows OFFLINE and the spinner stops.
        val isOnline = Utils.isNetworkAvailable(this)
        if (isOnline) {
            binding.homeScreenView.refreshCloud()
        } else {
            binding.homeScreenLoadingView.setState(HomeScreenLoadingView.ProgressState.OFFLINE)
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    fun openAccountScreen() {
        // The plan context menu is dismissed before leaving; overridePendingTransition(0, 0)
        // removes the transition animation.
        binding.homeScreenView.dismissPlanContextMenu()
        startActivity(Intent(this, AccountActivity::class.java))
        overridePendingTransition(0, 0)
    }

    fun scrollToTop() {
        binding.homeScreenView.scrollToTop()
    }

    private fun downloadImportedPlan() {
        // The null check on extras guards the !! that follows.
        if (intent.extras != null) {
            binding.homeScreenView.downloadImportedPlan(intent.extras!!)
        }
    }
//endregion

    override fun onDuplicatePlan(planId: String) {
        // Duplication requires paywall permission to create a new plan, otherwise the purchase
        // page opens. The result returns under code 1234 to onPlanDuplicateResult.
        if (Paywall.canCreateNewPlan()) {
            val intent = Intent(this, DuplicateProjectActivity::class.java)
            intent.putExtra("EXTRA_PLAN_ID", planId)
            startActivityForResult(intent, 1234)
        } else {
            openPurchasePage()
        }
    }

    override fun openCloudActivationActivity() {
        startActivity(Intent(this,CloudActivationActivity::class.java))
    }

    override fun openPlanWorkspacePicker(planId: String) {
        // WorkspaceActivity opens straight into its transfer dialog for this plan; an OK result
        // goes to onMovePlanConfirmed.
        val intent = Intent(this, WorkspaceActivity::class.java).apply {
            putExtra("EXTRA_SHOULD_OPEN_TRANSFER_DIALOG", true)
            putExtra("EXTRA_PLAN_ID", planId)
        }

        startActivityForResult(intent, REQUEST_CODE_WORKSPACE_MOVE_PROJECT)
    }

    //region Implementation of IPlanDownloadListener
    override fun setDownloadFilesCount(fileCount: Int, planId: String) {
        // Downloads and uploads share the adapter's per-plan file count and progress methods.
        binding.homeScreenView.setAdapterFilesCount(fileCount, planId)
    }

    override fun setDownloadProgress(progress: Int, planId: String) {
        binding.homeScreenView.setAdapterFilesProgress(progress, planId);
    }

    override fun finishDownload() {
        binding.homeScreenView.finishAdapterCloudProcess()
    }

    override fun setDownloadNetworkError() {
        // A network error ends the adapter's cloud process in the same way as a finished download.
        binding.homeScreenView.finishAdapterCloudProcess()
    }
    //endregion

    //region Implementation of IPlanUploadListener
    override fun setUploadFilesCount(fileCount: Int, planId: String) {
        binding.homeScreenView.setAdapterFilesCount(fileCount, planId)
    }

    override fun setUploadPrepareProgress(progress: Int, planId: String) {
        // The prepare and upload phases report through the same progress method, so both share one
        // progress display.
        binding.homeScreenView.setAdapterFilesProgress(progress, planId)
    }

    override fun setUploadProgress(progress: Int, planId: String) {
        binding.homeScreenView.setAdapterFilesProgress(progress, planId)
    }

    override fun finishUpload() {
        binding.homeScreenView.finishAdapterCloudProcess()
    }

    override fun setUploadNetworkError() {
        // An upload network error ends the adapter's cloud process the same way a finished upload
        // does.
        binding.homeScreenView.finishAdapterCloudProcess()
    }
    //endregion

    @Subscribe
    fun onEvent(autoSyncFinishedEvent: AutoSyncFinishedEvent?) {
        // Events that arrive while the activity is not resumed are dropped; onResume rebinds and
        // refreshes the list anyway.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.homeScreenView.onAutoSyncFinished()
        }
    }
    @Subscribe
    fun onEvent(newPlanSuccessfulEvent: NewPlanSuccessfulEvent) {
        // Each successfully created plan starts its own auto-sync, keyed by its plan id.
        startPlanAutoSync(newPlanSuccessfulEvent.planId)
    }

    @Subscribe
    fun onEvent(sessionExpiredEvent: SessionExpiredEvent?) {
        // Logout applies only when sign-in is mandatory; otherwise an expired session leaves the
        // user on this screen.
        if (AppPreferences.isFeatureEnabled("SignInMandatory") && !hasDisplayedExpiredSessionMessage) {
            hasDisplayedExpiredSessionMessage = true
            UserDataContainer.onLoggedOut(applicationContext)
            returnToWelcomeScreen()
        }
    }

    /**
     * Callbacks may come from any thread, so the work is posted to the UI thread. ERROR maps to
     * OFFLINE, UP_TO_DATE to UP_TO_DATE and IN_PROGRESS to CHECKING; the workspace UI and the
     * spinner follow whether the status is IN_PROGRESS.
     */
    private inner class PullToRefreshListener : PullToRefreshListenerInterface() {
        override fun pullDownToRefreshStatusChanged() {
            this@HomeScreenActivity.runOnUiThread {
                // The syncing view is hidden on every status change, because the loading view
                // takes over while a refresh is reported.
                binding.homeScreenView.hideSyncingView()
                val pullToRefreshStatus = CloudService.pullToRefreshStatus()
                when (pullToRefreshStatus) {
                    SyncStatus.ERROR -> binding.homeScreenLoadingView.setState(
                        HomeScreenLoadingView.ProgressState.OFFLINE
                    )
                    SyncStatus.UP_TO_DATE -> binding.homeScreenLoadingView.setState(
                        HomeScreenLoadingView.ProgressState.UP_TO_DATE
                    )
                    SyncStatus.IN_PROGRESS -> binding.homeScreenLoadingView.setState(
                        HomeScreenLoadingView.ProgressState.CHECKING
                    )
                    else -> {}
                }
                binding.homeScreenView.updateWorkspaceUI(pullToRefreshStatus != SyncStatus.IN_PROGRESS)
                binding.swipeRefreshLayout.isRefreshing =
                    pullToRefreshStatus == SyncStatus.IN_PROGRESS
            }
        }
    }

    /**
     * Of these request codes, only the workspace move and switch codes are matched in
     * onActivityResult; the rest just label launches.
     */
    companion object {
        private const val REQUEST_CODE_PLAN_DESCRIPTION = 100
        private const val REQUEST_CODE_ON_EDIT_PLAN = 103
        private const val REQUEST_CODE_WORKSPACE_MOVE_PROJECT = 106
        private const val REQUEST_CODE_WORKSPACE_SWITCH = 1234554321
        private const val REQUEST_CODE_WELCOME_SCREEN = 1273847821
    }
}
