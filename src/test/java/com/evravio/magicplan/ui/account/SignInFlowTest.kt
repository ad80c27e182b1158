/*
 * Drives the sign-in screen through Robolectric against the StandInSession server. Each test
 * builds NewLoginActivity, fills both fields and clicks through the signIn extension. It then
 * waits on whatever marks the end of the asynchronous work (a toast, a dialog, a finished screen
 * or a signed-in AppState) before checking AppState, Preferences, the server's records and the
 * activity result. Server users are added before the screen opens. Later tests carry the signed-in
 * user into AccountActivity, HomeScreenActivity and ProjectActivity to check what sign-in leaves
 * behind there.
 */
package com.evravio.magicplan.ui.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.ui.account.activities.AccountActivity
import com.evravio.magicplan.ui.account.activities.NavBarWebViewActivity
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.ui.splash.activities.SplashActivity
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.evravio.magicplan.waitFor

@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    /**
     * setup() takes the activity through create, start and resume. The caller gets the live
     * screen, so later clicks and assertions act on that same instance.
     */
    private fun openSignIn(signUp: Boolean = false): Activity {
        // BaseActivity.getSignInIntent(false) / getSignUpIntent(false).
        val intent = Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)
        // Only a true EXTRA_SIGN_UP switches the screen to sign-up mode; without the extra, the
        // same screen signs in.
        if (signUp) intent.putExtra("EXTRA_SIGN_UP", true)
        return Robolectric.buildActivity(NewLoginActivity::class.java, intent).setup().get()
    }

    /**
     * Both fields are set before the click because the click reads them. Empty strings are passed
     * on exactly as given, which is how the empty-field test reaches the screen's own checks.
     */
    private fun Activity.signIn(email: String, password: String) {
        findViewById<EditText>(R.id.emailField).setText(email)
        findViewById<EditText>(R.id.passwordField).setText(password)
        findViewById<android.view.View>(R.id.signInButton).performClick()
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsInAndKeepsTheAccount() {
        // The user must exist on the server before the first click, or the right password would be
        // refused too.
        StandInSession.server().addUser("member@example.com", "right-password")
        val screen = openSignIn()

        screen.signIn("member@example.com", "wrong-password")
        // A refused sign-in ends in a toast. Waiting for it keeps the assertions from running
        // before the server has answered.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast())
        // A refused attempt must leave nothing signed in, so the second attempt starts from a
        // clean state.
        assertFalse(AppState.isSignedIn())

        screen.signIn("member@example.com", "right-password")
        // Success finishes the screen. What follows checks what sign-in left: the user in
        // AppState, the email kept under EMAIL_ACCOUNT, and RESULT_OK for the caller.
        waitFor { screen.isFinishing }
        assertEquals("member@example.com", AppState.getUser().email)
        assertEquals("member@example.com", Preferences.getString(screen, "EMAIL_ACCOUNT"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun anEmptyFieldIsCaughtBeforeAnyRequest() {
        val server = StandInSession.server()
        // The count is a lambda so it can be read once before and once after the clicks. Only
        // requests ending in /auth/token are counted.
        val signIns = { server.requestLog.count { it.endsWith("/auth/token") } }
        // Read before the screen opens, so any token request the screen makes at any point would
        // raise the count.
        val before = signIns()
        val screen = openSignIn()

        screen.signIn("", "right-password")
        // Checked right after the click with no wait, so the empty-email check has to happen
        // synchronously on the click.
        assertEquals(screen.getString(R.string.InvalidEmail), ShadowToast.getTextOfLatestToast())
        screen.signIn("member@example.com", "")
        assertEquals(screen.getString(R.string.InvalidPassword), ShadowToast.getTextOfLatestToast())
        // Equal counts show that neither click reached the token endpoint.
        assertEquals(before, signIns())
        // The email typed is checked with the server; its answer (no such account) comes before the test ends.
        waitFor { ShadowDialog.getLatestDialog() != null }
    }

    @Test
    fun signUpCreatesTheAccountOnTheServerAndSignsIn() {
        val server = StandInSession.server()
        val screen = openSignIn(signUp = true)

        // In sign-up mode the click first shows the terms dialog. The account is only created once
        // its positive button is pressed.
        screen.signIn("newcomer@example.com", "new-password")
        // The terms are accepted first.
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sign-up finishes asynchronously, so the checks wait for AppState to report a signed-in
        // user.
        waitFor { AppState.isSignedIn() }

        // The server keeps the password exactly as sent, which shows the sign-up request carried
        // the typed password.
        assertEquals("new-password", server.getUser("newcomer@example.com").password)
        assertEquals("newcomer@example.com", AppState.getUser().email)
        // The new user owns a workspace, which sign-in makes the current one: My account's workspace card names it.
        val owned = server.getUser("newcomer@example.com").workspaces.single()
        // single() throws unless sign-up produced exactly one workspace. Its role must be owned
        // for the admin check two lines down to hold.
        assertEquals("owned", owned.role)
        assertEquals(owned.id, AppState.getUser().currentWorkspaceId)
        assertTrue(AppState.isUserAdminForCurrentWorkgroup())
        // Built only after sign-in, so the workspace card reads the current workspace that sign-in
        // set.
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(owned.name, account.findViewById<android.widget.TextView>(R.id.workspaceName).text.toString())
    }

    @Test
    fun signingOutFromTheAccountScreenForgetsTheUserAndRestartsTheApp() {
        // Puts the user straight into the core without the login screen, since only signing out is
        // under test.
        StandInSession.signInToCore("leaver@example.com")
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()

        account.findViewById<android.view.View>(R.id.logOutLayout).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper's queued work lets the steps posted after the confirmation
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AppState.isSignedIn())
        assertTrue(account.isFinishing)
        // The app restarts by starting SplashActivity. The started component's class name is
        // compared as a string.
        assertEquals(SplashActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFlagsOfTheUsersServerRecordShowTheSalesAndCommunityTabs() {
        val server = StandInSession.server()
        server.addUser("plain@example.com", "secret")
        // addUser returns the record, so the flags are added to it in place. The plain user gets
        // no flags.
        server.addUser("lead@example.com", "secret").flags.addAll(listOf("CUSTOMER_LEAD", "COMMUNITY_LEAD"))
        // Set once, before either home screen is built, so both builds read the same preference.
        Preferences.setBoolean(RuntimeEnvironment.getApplication(), "PREF_WELCOME_SCREEN_ALREADY_SHOWN", true)
        // A lambda, so a fresh home screen is built after each sign-in and reflects whoever is
        // signed in at that moment.
        val openHome = { Robolectric.buildActivity(com.evravio.magicplan.ui.plans.activities.HomeScreenActivity::class.java).setup().get() }

        // A user with no flag sees neither tab.
        openSignIn().apply { signIn("plain@example.com", "secret"); waitFor { isFinishing } }
        var home = openHome()
        assertEquals(android.view.View.GONE, home.findViewById<android.view.View>(R.id.sales).visibility)
        assertEquals(android.view.View.GONE, home.findViewById<android.view.View>(R.id.community).visibility)

        // Signing in as the lead replaces the plain user, with no sign-out in between.
        openSignIn().apply { signIn("lead@example.com", "secret"); waitFor { isFinishing } }
        home = openHome()
        // Each pair ties a tab's view id to the WebViewType its click must pass. The same checks
        // run for both tabs.
        for ((tab, type) in listOf(R.id.sales to NavBarWebViewActivity.WebViewType.SALES, R.id.community to NavBarWebViewActivity.WebViewType.COMMUNITY)) {
            assertEquals(android.view.View.VISIBLE, home.findViewById<android.view.View>(tab).visibility)
            home.findViewById<android.view.View>(tab).performClick()
            // nextStartedActivity removes the intent from Robolectric's queue, so each loop turn
            // reads the start caused by its own click.
            val web = shadowOf(home).nextStartedActivity
            assertEquals(NavBarWebViewActivity::class.java.name, web.component!!.className)
            assertEquals(type, web.getSerializableExtra("WEB_VIEW_TYPE"))
        }
        // The project screen's Community item too.
        val manager = com.evravio.magicplan.core.swig.ProjectManagerPrivate.Instance()
        // The first element of the pair createPlan returns is what loadPlan takes. The plan gets a
        // ground floor before it is serialized into EXTRA_PLAN.
        val plan = manager.loadPlan(manager.createPlan(com.evravio.magicplan.core.swig.PMPlanType.PMPlanTypeResidential).first)
        plan.addFloor(com.evravio.magicplan.core.swig.Floor.CreateFloor(com.evravio.magicplan.core.swig.FloorType.FloorTypeGround))
        val project = Robolectric.buildActivity(com.evravio.magicplan.ui.plans.activities.ProjectActivity::class.java, Intent(home,
            com.evravio.magicplan.ui.plans.activities.ProjectActivity::class.java).putExtra("EXTRA_PLAN", com.evravio.magicplan.core.extensions.swig.CoreUtils.serializedPlanData(plan))).setup().get()
        // With the lead signed in, the Community item in the project screen's menu is expected to
        // be visible.
        assertTrue(shadowOf(project).optionsMenu.findItem(R.id.item_help_community).isVisible)
        shadowOf(project).clickMenuItem(R.id.item_help_community)
        assertEquals(NavBarWebViewActivity.WebViewType.COMMUNITY, shadowOf(project).nextStartedActivity.getSerializableExtra("WEB_VIEW_TYPE"))
        // The project screen's export-config request answers before the core is reset.
        com.evravio.magicplan.waitForBackgroundTasks()
        // The reset runs only after background tasks have drained, so no pending request touches
        // the core after it is cleared.
        com.evravio.magicplan.shadows.ShadowSwigJNI.reset()
    }

    @Test
    fun signInFinishesWhenTheScreenIsLeftWhileTheSessionUpdates() {
        StandInSession.server().addUser("leaving@example.com", "secret")
        // The controller is kept, unlike in openSignIn, so the test can pause and stop the screen
        // in the middle of sign-in.
        val controller = Robolectric.buildActivity(NewLoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)).setup()
        val screen = controller.get()
        // The user leaves the app (the screen stops) just after the session update has begun.
        val leave = object : com.evravio.magicplan.ui.splash.interfaces.ISplashLoadingListener {
            // Posting at the front of the main queue makes the stop run before the next queued
            // step of the session update. Pending fragment transactions are run first, then the
            // screen is paused and stopped.
            override fun onSymbolManagerInitialized() {
                android.os.Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                    screen.supportFragmentManager.executePendingTransactions()
                    controller.pause().stop()
                }
            }
        }
        // Installed before the click, so the update that sign-in starts calls back into leave.
        com.evravio.magicplan.network.SessionUpdater.setSplashLoadingListener(leave)
        try {
            screen.signIn("leaving@example.com", "secret")
            waitFor { screen.isFinishing }
        } finally {
            // Cleared in finally, so a failing run does not leave the listener on SessionUpdater
            // for the tests after it.
            com.evravio.magicplan.network.SessionUpdater.setSplashLoadingListener(null)
            // Keeps leave strongly reachable through the whole try block, so it cannot be
            // collected while SessionUpdater may still call it.
            java.lang.ref.Reference.reachabilityFence(leave)
        }
        // Even though the screen was stopped midway, sign-in still completes and reports
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
