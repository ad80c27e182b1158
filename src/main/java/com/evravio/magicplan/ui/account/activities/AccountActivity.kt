/*
 * Builds the account screen as a bottom-navigation tab. onCreate inflates the view binding and
 * attaches click listeners that open the profile, settings, legal, help, subscription, company and
 * sign-in screens, mostly through startActivityForResult with the request codes in the companion
 * object. updateUi redraws the screen content from the signed-in state, the current user, the
 * current workspace and its subscription plan, and it runs from onResume, onActivityResult and
 * userInfoChanged. Each onResume also checks whether the onboarding questionnaire or cloud-mode
 * activation must be shown. updateUi also starts an asynchronous company-profile fetch, whose
 * callback later toggles a hint under the company card.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.app.ShareCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.api.SyncStatus
import com.evravio.magicplan.core.api.UserFlag
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.core.model.workspaces.WorkspaceDataContainer
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.databinding.ActivityAccountBinding
import com.evravio.magicplan.network.ISqlTaskCallback
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import com.evravio.magicplan.network.model.companyProfile.CompanyProfileResponse
import com.evravio.magicplan.ui.common.activities.CloudActivationActivity
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.purchase.models.Product
import com.evravio.magicplan.ui.purchase.utils.BillingUtil
import com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity
import com.evravio.magicplan.util.LocalImageUtil
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.Utils
import java.util.Calendar
import okhttp3.ResponseBody

/**
 * Account activity displays sections to edit user profile, see user's workspace members and certain app preferences.
 */
class AccountActivity : BottomNavBarActivity() {

    /**
     * Request codes passed to startActivityForResult. onActivityResult only tells the subscription
     * and help codes apart from the rest, and the sign-in flows use the literal code 1 instead of
     * any of these.
     */
    companion object {
        const val REQUEST_SUBSCRIPTION_SCREEN = 12345
        const val REQUEST_HELP_SCREEN = 54321
        const val REQUEST_PROFILE_SCREEN = 2468
        const val REQUEST_SETTINGS_SCREEN = 10938
        const val REQUEST_LEGAL_SCREEN = 10109
        const val REQUEST_COMPANY_PROFILE = 1357
        /**
         * Intent extra key. This activity reads a boolean under it from its own launch intent,
         * defaulting to false, and forwards that value to every sign-in intent it starts.
         */
        const val EXTRA_FINISH_AFTER_LOGIN = "EXTRA_FINISH_AFTER_LOGIN"
    }

    /**
     * Assigned in onCreate. Because it is lateinit, any access before that, including from
     * updateUi or the callbacks below, would throw.
     */
    private lateinit var binding: ActivityAccountBinding

    /**
     * Store page address inserted into the share text by shareApp. rateApp builds its own store
     * addresses from packageName instead.
     */
    private var PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.evravio.magicplan"

    /**
     * Result handler for the company profile fetch started near the end of updateUi. Since
     * updateUi runs on every resume, result and user change, a new fetch is issued each time. The
     * hint text under the company card is shown only when the returned profile reports isEmpty.
     */
    private val getCompanyCallback = object : ISqlTaskCallback<CompanyProfileResponse> {
        override fun onSuccess(response: CompanyProfileResponse) {
            binding.companySubText.visibility = if (response.isEmpty) VISIBLE else GONE
        }

        override fun onError(exception: Throwable?) {}

        // Server error bodies are turned into a user message by SqlCloudNetworkHelper and shown as
        // a toast using the application context.
        override fun onError(errorBody: ResponseBody) {
            UiUtil.toast(applicationContext, SqlCloudNetworkHelper.handleSqlCloudError(applicationContext, errorBody))
        }
    }


    override fun hasActionBarOverlay(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideBackTransition = true

        initActionBar(R.string.HomeScreen_MyAccount, false)

        // Subscription.
        binding.subscriptionLayout.setOnClickListener {
            // Only admins of the current workgroup can open the subscription screen. For anyone
            // else the tap is ignored without feedback.
            if (AppState.isUserAdminForCurrentWorkgroup()) {
                openSubscriptionScreen()
            }
        }
        // Log out.
        binding.logOutLayout.setOnClickListener {
            attemptSignOut()
        }
        // Help and Support.
        binding.supportLayout.setOnClickListener {
            openHelpSupportScreen()
        }
        // Bug report.
        binding.bugReportLayout.setOnClickListener {
            // Both feedback rows append a fixed path to the configured cloud URL and pass it
            // through urlWithAuth before opening it.
            openLinkInChromeWithAuth(SqlCloudNetworkHelper.urlWithAuth(AppPreferences.getCloudUrl() + "/redirect/feedback-bug-reports"))
        }
        // Suggest a feature.
        binding.suggestFeatureLayout.setOnClickListener {
            openLinkInChromeWithAuth(SqlCloudNetworkHelper.urlWithAuth(AppPreferences.getCloudUrl() + "/redirect/feedback-feature-requests"))
        }
        // T&C&L.
        binding.privacyLayout.setOnClickListener {
            openPrivacyScreen()
        }
        // App preferences.
        binding.appPreferencesLayout.setOnClickListener {
            openSettingsScreen()
        }
        // Sign in.
        binding.loginLayout.setOnClickListener {
            // Sign-in and sign-up start the same sign-in intent with request code 1. Sign-up
            // differs only by the EXTRA_SIGN_UP flag added below.
            val intent = getSignInIntent(false)
            intent.putExtra(EXTRA_FINISH_AFTER_LOGIN, getIntent().getBooleanExtra(EXTRA_FINISH_AFTER_LOGIN, false))
            startActivityForResult(intent, 1)
        }
        // Sign up.
        binding.signUpLayout.setOnClickListener {
            val intent = getSignInIntent(false).apply {
                putExtra(EXTRA_FINISH_AFTER_LOGIN, getIntent().getBooleanExtra(EXTRA_FINISH_AFTER_LOGIN, false))
                putExtra("EXTRA_SIGN_UP", true)
            }
            startActivityForResult(intent, 1)
        }
        // Profile.
        binding.accountLayout.setOnClickListener {
            // updateUi shows this row only when signed in, but the listener still checks the state
            // again and starts sign-in if the user is signed out.
            when {
                AppState.isSignedIn() -> {
                    val profileIntent = Intent(this, ProfileActivity::class.java)
                    startActivityForResult(profileIntent, REQUEST_PROFILE_SCREEN)
                    // Passing 0 for both animations turns off the window transition. The profile,
                    // settings, company, help, subscription and legal screens are opened the same
                    // way.
                    overridePendingTransition(0, 0)
                }
                else -> {
                    val intent = getSignInIntent(false)
                    intent.putExtra(EXTRA_FINISH_AFTER_LOGIN, getIntent().getBooleanExtra(EXTRA_FINISH_AFTER_LOGIN, false))
                    startActivityForResult(intent, 1)
                }
            }
        }

        // Company profile.
        binding.companyProfileLayout.setOnClickListener {
            openCompanyInfoScreen()
        }
        // Members.
        binding.membersButton.setOnClickListener {
            openWorkspacesManagementWithAccessToken()
        }

        // Members but no subscription.
        binding.membersButtonNoSub.setOnClickListener {
            // This button is visible only when the workspace has no plan, so a tap leads to the
            // regular paywall instead of member management.
            openPurchasePage(PaywallType.REGULAR)
        }

        // Rate
        binding.rateAppButton.setOnClickListener {
            rateApp()
        }

        // Share
        binding.shareAppButton.setOnClickListener {
            shareApp()
        }

        initBottomNavBar(binding.bottomNavigationAccount)
    }

    /**
     * The UI is refreshed first. The questionnaire check may then start
     * OnboardingQuestionActivity, and the cloud check may start CloudActivationActivity as well.
     * Both can fire in the same resume.
     */
    override fun onResume() {
        super.onResume()
        updateUi()
        showQuestionnaireIfNeeded()
        showCloudActivationIfNeeded()
    }

    /**
     * Maps the sync status to the indicator. Only IN_PROGRESS shows it; UP_TO_DATE and ERROR hide
     * it; any other status leaves it as it is. The show and hide helpers post to the UI thread, so
     * callers need not be on it.
     */
    fun updateSyncingView(status: SyncStatus) {
        when (status) {
            SyncStatus.UP_TO_DATE -> {
                hideSyncingView()
            }
            SyncStatus.IN_PROGRESS -> {
                showSyncingView()
            }
            SyncStatus.ERROR -> {
                hideSyncingView()
            }
            else -> {}
        }
    }

    private fun showSyncingView() {
        runOnUiThread {
            binding.syncingView.showSyncingView()
        }
    }

    private fun hideSyncingView() {
        runOnUiThread {
            binding.syncingView.hideSyncingView()
        }
    }

    /**
     * Runs only for signed-in users, and only when sign-in is not mandatory. If answers were
     * finished locally but the QUALIFICATION_FLOW_DONE user flag is unset, they are sent. If the
     * flag is unset and nothing was finished, the questionnaire opens. Once the flag is set, both
     * local onboarding preferences are cleared.
     */
    private fun showQuestionnaireIfNeeded() {
        if (!AppPreferences.isFeatureEnabled("SignInMandatory") && AppState.isSignedIn()) {
            val questionnaireFinished = Preferences.getBoolean(this, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED")
            val flagIsTrue = AppState.hasUserFlag(UserFlag.QUALIFICATION_FLOW_DONE)
            if (questionnaireFinished && !flagIsTrue) {
                sendQuestionnaireAnswers()
            } else if (!flagIsTrue) {
                //this is first time when we open the questions
                openOnboarding()
            } else {
                //reset skipped preference
                Preferences.setBoolean(this, "PREF_ONBOARDING_SKIPPED", false)
                Preferences.setBoolean(this, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", false)
            }
        }
    }

    /**
     * Under the same signed-in and not-mandatory conditions as the questionnaire, this opens cloud
     * activation on every resume until Preferences reports that a cloud mode was selected.
     */
    private fun showCloudActivationIfNeeded() {
        if (!Preferences.didSelectCloudMode() && !AppPreferences.isFeatureEnabled("SignInMandatory") && AppState.isSignedIn()) {
            openCloudActivationActivity()
        }
    }

    /**
     * Saves the results through OnboardingQuestionActivity, then clears both local flags. After
     * that, a later resume can no longer take the send branch of showQuestionnaireIfNeeded,
     * because questionnaireFinished reads false.
     */
    private fun sendQuestionnaireAnswers() {
        OnboardingQuestionActivity.saveOnboardingResults(this)

        Preferences.setBoolean(this, "PREF_ONBOARDING_SKIPPED", false)
        Preferences.setBoolean(this, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", false)
        val answer1 = OnboardingQuestionActivity.getOnboardingAnswerForIntent(this).toString()
        val answer2 = OnboardingQuestionActivity.getOnboardingAnswerForUseCase(this).toString()
        val answer3 = OnboardingQuestionActivity.getOnboardingAnswerForTeam(this).toString()
        val answer4 = OnboardingQuestionActivity.getOnboardingAnswerForIndustry(this)
        val event = "Marketing Values Added"
        // Event properties for the analytics call. The first three answers are converted with
        // toString, and the skip and register statuses are fixed strings for this path.
        val extraData: HashMap<String, Any?> = hashMapOf(
            "marketing_intent" to answer1,
            "marketing_use_case" to answer2,
            "marketing_team" to answer3,
            "industry" to answer4,
            "skip_status" to "0",
            "register_status" to "1"
        )

        // If getAnalyticsService returns null, the safe call skips tracking and no event is sent.
        Services.getAnalyticsService()?.track(event, extraData as HashMap<String, String>)
    }

    private fun openOnboarding() {
        val intent = Intent(this, OnboardingQuestionActivity::class.java)
        startActivity(intent)
    }

    private fun openCloudActivationActivity() {
        val intent = Intent(this, CloudActivationActivity::class.java)
        startActivity(intent)
    }

    /**
     * Every returning screen refreshes the account state of the bottom bar. When the subscription
     * or help screen returns result code 888, this activity finishes. Any other result, including
     * sign-in with code 1, only redraws through updateUi.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.bottomNavigationAccount.setAccountNavBar(this)
        if ((requestCode == REQUEST_SUBSCRIPTION_SCREEN || requestCode == REQUEST_HELP_SCREEN) && resultCode == 888) {
            finish()
        } else {
            updateUi()
        }
    }

    /**
     * Posted with runOnUiThread because updateUi changes views, which must happen on the UI
     * thread.
     */
    override fun userInfoChanged() {
        runOnUiThread {
            updateUi()
        }
    }

    /**
     * Recomputes the whole screen from global state on each call, so repeated calls are harmless.
     * Each visibility below is set explicitly for both outcomes of its condition.
     */
    private fun updateUi() {
        val currentUser = AppState.getUser()
        LocalImageUtil.loadImageFromPathInView(
            LocalImageUtil.ImageSource.IMAGE_AVATAR,
            currentUser.avatarUrl,
            binding.userPicture,
            this
        )

        if (AppState.isSignedIn()) {
            // When signed in, the name line falls back to the user's email if getFormattedUserName
            // returns null.
            binding.greetingText.text = getGreetingsString(currentUser.firstName, currentUser.lastName)
            binding.userName.text =
                UserDataContainer.getFormattedUserName(currentUser.firstName, currentUser.lastName) ?: currentUser.email
        } else {
            binding.greetingText.text = getString(R.string.HeyThere)
            binding.userName.text = getGreetingsString("", "")
        }

        //Set profile section
        binding.accountLayout.visibility = if (AppState.isSignedIn()) VISIBLE else GONE
        // The signed-in state switches between the profile rows and the login and sign-up rows, so
        // the two groups never show together.
        binding.profileSubText.visibility = if (AppState.isSignedIn()) VISIBLE else GONE
        binding.loginLayout.visibility = if (AppState.isSignedIn()) GONE else VISIBLE
        binding.signUpLayout.visibility = if (AppState.isSignedIn()) GONE else VISIBLE

        binding.companyCardView.visibility = if (AppState.isSignedIn()) VISIBLE else GONE
        binding.membersSubText.visibility = if (AppState.isSignedIn()) VISIBLE else GONE


        //Set workspace section
        val currentWorkspaceId = Session.getCurrentWorkspace().id.toString()

        // Workspace name and level are looked up by the current workspace id in string form, the
        // same key later passed to Paywall and the ownership checks.
        binding.workspaceName.text = WorkspaceDataContainer.getCurrentWorkspaceName(currentWorkspaceId)
        binding.workspaceChip.text = WorkspaceDataContainer.getCurrentWorkspaceLevel(currentWorkspaceId, this)

        // The plan drives the member views. With NONE, the no-member layout and the paywall button
        // show. With any other plan, the members label shows, and the members button is visible
        // only if this user also owns the workspace.
        val currentSubscriptionPlan = Paywall.getSubscriptionPlan(currentWorkspaceId)

        binding.noMemberLayout.visibility = if (currentSubscriptionPlan == Paywall.SubscriptionPlan.NONE) VISIBLE else GONE
        binding.membersLabel.visibility = if (currentSubscriptionPlan != Paywall.SubscriptionPlan.NONE) VISIBLE else GONE
        // The description formats the TierPricing string with the price of the monthly sketch
        // product from BillingUtil.
        val additionalSubscriptionText = String.format(getString(R.string.TierPricing), BillingUtil.getProductPriceByKey(Product.KEY_SKETCH_MONTH()))
        binding.noMemberDescription.text = additionalSubscriptionText

        binding.membersButton.visibility =
            if (currentSubscriptionPlan != Paywall.SubscriptionPlan.NONE && WorkspaceDataContainer.isCurrentWorkspaceOwner(
                    currentWorkspaceId,
                    this
                )
            ) {
                VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout while it is
                // hidden.
                INVISIBLE
            }
        binding.membersButtonNoSub.visibility = if (currentSubscriptionPlan == Paywall.SubscriptionPlan.NONE) VISIBLE else GONE

        // The whole members section is hidden for non-owners, whatever the plan.
        binding.membersLayout.visibility = if (WorkspaceDataContainer.isCurrentWorkspaceOwner(currentWorkspaceId, this)) VISIBLE else GONE

        // Example: plan REPORT shows the ReportExportTitle string. A plan outside these four
        // leaves whatever text a previous call or the layout set.
        if (currentSubscriptionPlan == Paywall.SubscriptionPlan.NONE) {
            binding.subscriptionValue.text = getString(R.string.ProjectFree)
        } else if (currentSubscriptionPlan == Paywall.SubscriptionPlan.SKETCH) {
            binding.subscriptionValue.text = getString(R.string.SketchExportTitle)
        } else if (currentSubscriptionPlan == Paywall.SubscriptionPlan.REPORT) {
            binding.subscriptionValue.text = getString(R.string.ReportExportTitle)
        } else if (currentSubscriptionPlan == Paywall.SubscriptionPlan.ESTIMATE) {
            binding.subscriptionValue.text = getString(R.string.EstimateExportTitle)
        }

        binding.logOutCardView.visibility = if (AppState.isSignedIn()) VISIBLE else GONE
        binding.logOutEmail.text = UserDataContainer.email

        // Display hint that we should fill company profile
        SqlCloudNetworkHelper.fetchCompanyProfile(getCompanyCallback)

        // The sync indicator reads AppState.getUser() again here rather than reusing currentUser
        // from the top of the method.
        updateSyncingView(AppState.getUser().syncStatus)
    }

    private fun getGreetingsString(firstName: String, lastName: String): String {

        val calendar = Calendar.getInstance()
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)

        // Each hour falls in one range; the first minute of a range keeps the previous greeting. The
        // effective mapping is: 03:00 night, 03:01 to 12:00 morning, 12:01 to 18:00 afternoon,
        // 18:01 to 21:00 evening, 21:01 to 02:59 night.
        val userGreeting = when (hours) {
            in 3..11 -> {
                when {
                    hours == 3 && minutes == 0 -> getString(R.string.GoodNight)
                    else -> getString(R.string.GoodMorning)
                }
            }

            in 12..17 -> {
                when {
                    hours == 12 && minutes == 0 -> getString(R.string.GoodMorning)
                    else -> getString(R.string.GoodAfternoon)
                }
            }

            in 18..20 -> {
                when {
                    hours == 18 && minutes == 0 -> getString(R.string.GoodAfternoon)
                    else -> getString(R.string.GoodEvening)
                }
            }

            else -> {

                when {
                    hours == 21 && minutes == 0 -> getString(R.string.GoodEvening)
                    else -> getString(R.string.GoodNight)
                }
            }
        }

        // A trailing comma is added only when getFormattedUserName returns non-null for the given
        // names. Example: at 09:30 with a formatted name, the result is the GoodMorning string
        // plus a comma. At exactly 12:00 it is still GoodMorning, because the 12 o'clock case
        // checks minutes == 0.
        return if (UserDataContainer.getFormattedUserName(firstName, lastName) != null) "$userGreeting," else userGreeting
    }

    /**
     * This function shares a message with a link to the app in the store.
     */
    private fun shareApp() {
        // Builds a plain-text share intent, with the store URL substituted into the ShareAppText
        // format string.
        val sendIntent: Intent = ShareCompat.IntentBuilder.from(this)
            .setType("text/plain")
            .setSubject(getString(R.string.ShareAppSubject))
            .setText(String.format(getString(R.string.ShareAppText), PLAY_STORE_URL))
            .intent

        // If no activity can handle the share intent, ActivityNotFoundException is caught and an
        // error toast is shown instead.
        try {
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            UiUtil.toast(this, getString(R.string.ShareAppError))
        }
    }

    /**
     * Open the play store page of the app...
     */
    private fun rateApp() {
        // The rating flag is stored before any store intent is launched. The market scheme is
        // tried first. When no app handles it, the same details page is opened over http.
        Preferences.setBoolean(this, "did_show_rating", true)
        val uri: Uri = Uri.parse("market://details?id=" + packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                )
            )
        }
    }

    /**
     * Opens up the Settings Screen.
     */
    private fun openSettingsScreen() {
        val settingsIntent = Intent(this, SettingsActivity::class.java)
        startActivityForResult(settingsIntent, REQUEST_SETTINGS_SCREEN)
        overridePendingTransition(0, 0)
    }

    /**
     * Open company info screen when the network is available and a workspace and company profile are set.
     */
    private fun openCompanyInfoScreen() {

        // The network check comes first. Then the current workspace id and the company profile id
        // must both be non-null. Each failed check shows its own toast and returns without opening
        // the screen.
        if (!Utils.isNetworkAvailable(applicationContext)) {
            UiUtil.toast(applicationContext, R.string.FTPError)
            return
        } else if (Session.getCurrentWorkspace().id == null || Session.getCurrentCompanyProfileId() == null) {
            UiUtil.toast(this, R.string.GenericWSError)
            return
        }

        val companyInfoIntent = Intent(this, CompanyProfileActivity::class.java)
        startActivityForResult(companyInfoIntent, REQUEST_COMPANY_PROFILE)
        overridePendingTransition(0, 0)
    }

    /**
     * Open the Help and Support screen.
     */
    private fun openHelpSupportScreen() {
        val helpScreenIntent = Intent(this, HelpSupportActivity::class.java)
        startActivityForResult(helpScreenIntent, REQUEST_HELP_SCREEN)
        overridePendingTransition(0, 0)
    }

    /**
     * Open the subscriptions screen.
     */
    private fun openSubscriptionScreen() {
        val subscriptionIntent = Intent(this, SubscriptionsActivity::class.java)
        startActivityForResult(subscriptionIntent, REQUEST_SUBSCRIPTION_SCREEN)
        overridePendingTransition(0, 0)
    }

    /**
     * Opens the help page in Chrome.
     */
    private fun openHelpScreen() {
        openHelpInChrome()
    }

    /**
     * Opens up the Legal screen.
     */
    private fun openPrivacyScreen() {
        val settingsIntent = Intent(this, LegalActivity::class.java)
        startActivityForResult(settingsIntent, REQUEST_LEGAL_SCREEN)
        overridePendingTransition(0, 0)
    }

    /**
     * Opens phone dialer with a support phone prepared
     */
    private fun openPhoneSupportScreen() {
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("tel:" + Session.getSupportPhone()))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            UiUtil.toast(this, String.format(getString(R.string.PhoneToNotAvailable), Session.getSupportPhone()))
        }
    }

    /**
     * Animates the scroll container back to its origin; it is public, so callers outside this
     * class can reset the scroll position.
     */
    fun scrollToTop() {
        binding.accountActivityLayout.smoothScrollTo(0, 0)
    }
}
