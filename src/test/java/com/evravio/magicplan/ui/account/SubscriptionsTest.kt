/*
 * Covers the account screen's path to subscriptions and the cancel flow. A signed-up user answers
 * the onboarding questions, the answers survive signing out and back in, and the subscriptions
 * list shows one free subscription. The cancel screens are built from a SubscriptionRecord placed
 * in EXTRA_SUBSCRIPTION. The signIn helper drives NewLoginActivity until it finishes, so each test
 * starts with the server and AppState sharing the user. The core is reset after each test.
 */
package com.evravio.magicplan.ui.account

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.SubscriptionCycle
import com.evravio.magicplan.core.api.SubscriptionPrice
import com.evravio.magicplan.core.api.SubscriptionRecord
import com.evravio.magicplan.core.api.SubscriptionSource
import com.evravio.magicplan.core.api.SubscriptionStatus
import com.evravio.magicplan.core.api.SubscriptionTier
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.MarketingIntent
import com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.account.activities.AccountActivity
import com.evravio.magicplan.ui.account.activities.CancelSubscriptionActivity
import com.evravio.magicplan.ui.account.activities.CancelSurveyActivity
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.ui.account.activities.SubscriptionActivity
import com.evravio.magicplan.ui.account.activities.SubscriptionsActivity
import org.junit.After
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
import com.evravio.magicplan.waitFor

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    @After
    fun resetCore() = ShadowSwigJNI.reset()

    /**
     * Every sign-in uses the password secret-1. With signUp true the screen creates the user;
     * otherwise the user must already exist on the server.
     */
    private fun signIn(signUp: Boolean, email: String = "unpaid@example.com") {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)
        if (signUp) intent.putExtra("EXTRA_SIGN_UP", true)
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.emailField).setText(email)
        login.findViewById<EditText>(R.id.passwordField).setText("secret-1")
        login.findViewById<View>(R.id.signInButton).performClick()
        // A sign-up's terms are accepted first.
        if (signUp) (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Returns only once the login screen has finished, so callers can read AppState right
        // away.
        waitFor { login.isFinishing }
    }

    @Test
    fun anUnpaidAccountListsItsFreeSubscription() {
        val server = StandInSession.server()
        signIn(signUp = true)
        // Sets the user's token count to 2 on the server, which the subscription screen later
        // shows as two free projects left.
        server.setTokens("unpaid@example.com", 2)

        // The account screen opens the onboarding questions until the user's answers are kept on the user.
        var controller = Robolectric.buildActivity(AccountActivity::class.java).setup()
        var account = controller.get()
        // Drains every queued start and returns the last one of the given class, or null. Because
        // it drains the queue, each call sees only the starts since the previous call. It reads
        // the account variable at call time.
        val started = { name: String -> generateSequence { shadowOf(account).nextStartedActivity }.lastOrNull { it.component?.className == name } }
        assertTrue(started(OnboardingQuestionActivity::class.java.name) != null)
        Preferences.setString(account, "PREF_QUALIFICATION_INTENT", "sketch")   // as the questions leave their answers
        Preferences.setBoolean(account, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", true)
        // Two pause-and-resume rounds make the screen look at the answers again. The check below
        // expects no new onboarding start in the queue.
        controller.pause().resume().pause().resume()
        assertEquals(null, started(OnboardingQuestionActivity::class.java.name))
        // The answers kept in preferences end up on the user as the SKETCH marketing intent.
        assertEquals(MarketingIntent.SKETCH, AppState.getUser().marketingIntent)

        // The server keeps the answers with the user: after signing out and in again, they come back and nothing is asked.
        waitFor { server.getUser("unpaid@example.com").qualificationFlowDone }
        account.findViewById<View>(R.id.logOutLayout).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the sign-out work posted after the confirmation finish before AppState is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(AppState.isSignedIn())
        // Signs in to the same account; the marketing intent checked next comes back from the
        // server's record.
        signIn(signUp = false)
        assertEquals(MarketingIntent.SKETCH, AppState.getUser().marketingIntent)
        controller = Robolectric.buildActivity(AccountActivity::class.java).setup()
        account = controller.get()
        // account now points to the new screen, so started reads that screen's queue of starts.
        assertEquals(null, started(OnboardingQuestionActivity::class.java.name))

        // The subscriptions row opens the subscriptions of the workspace the user owns, which sign-in made current:
        // the user's free subscription, which tells the free plans left.
        account.findViewById<View>(R.id.subscriptionLayout).performClick()
        // The subscriptions screen is built from the intent that the row click queued.
        val screen = Robolectric.buildActivity(SubscriptionsActivity::class.java, started(SubscriptionsActivity::class.java.name)).setup().get()
        waitFor { screen.findViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        // The last logged request must be the subscriptions fetch, so nothing else was sent after
        // the list loaded.
        assertTrue(server.requestLog.last().endsWith("/getsubscriptions.php"))
        val list = screen.findViewById<RecyclerView>(R.id.activeSubscriptionsRecycler)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pastSubscriptionContainer).visibility)
        // A RecyclerView creates no rows until it is measured and laid out. An exact 1000 px
        // square gives the single row room to exist.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // last throws if no SubscriptionActivity start was queued, so the test fails at this line
        // in that case.
        val intent = generateSequence { shadowOf(screen).nextStartedActivity }.last { it.component?.className == SubscriptionActivity::class.java.name }
        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        assertEquals(subscription.getString(R.string.TwoFreeProjectsLeft),
            subscription.findViewById<TextView>(R.id.subscriptionStatusLabel).text.toString())
    }

    @Test
    fun cancellingNamesTheTierAndLeadsToTheSurvey() {
        // As SubscriptionActivity hands its record on.
        val record = SubscriptionRecord("sub1", SubscriptionSource.PLAY_STORE, "Google Play", SubscriptionTier.STANDARD,
            SubscriptionCycle.YEAR, "ref1", 1, SubscriptionStatus.ACTIVE, "2026-01-01", "2027-01-01",
            SubscriptionPrice("99", "USD", "$99"), null)
        // Builds the cancel screen directly from a record, with no sign-in and no account screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), CancelSubscriptionActivity::class.java)
            .putExtra("EXTRA_SUBSCRIPTION", record)
        val screen = Robolectric.buildActivity(CancelSubscriptionActivity::class.java, intent).setup().get()
        // The STANDARD tier is displayed as Standard.
        assertEquals("Standard", screen.findViewById<TextView>(R.id.cancelTierBefore).text.toString())

        screen.findViewById<View>(R.id.cancelContinueButton).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CancelSurveyActivity::class.java.name, next.component!!.className)
        // The record is passed on as a parcelable, and its id survives the hand-off.
        assertEquals("sub1", next.getParcelableExtra<SubscriptionRecord>("EXTRA_SUBSCRIPTION")!!.subscriptionId)
    }

    @Test
    fun theCancelReasonPickedIsKeptOnTheSubscriptionAndTheBillingPageOpens() {
        val server = StandInSession.server()
        server.addUser("leaving@example.com", "secret-1")
        signIn(signUp = false, email = "leaving@example.com")
        // The user's subscription, as the server lists it and SubscriptionActivity hands it on (a test's own call makes it a store's).
        val id = server.getUser("leaving@example.com").subscription["id"]!!
        // Changes the server's record in place so it matches the Play Store, standard-tier record
        // built below.
        server.getUser("leaving@example.com").subscription.putAll(mapOf("source" to "play_store", "tier" to "standard", "reference" to "ref-1"))
        // Reuses the server's id, so the cancel reason lands on this user's subscription.
        val record = SubscriptionRecord(id, SubscriptionSource.PLAY_STORE, "Google Play", SubscriptionTier.STANDARD,
            SubscriptionCycle.YEAR, "ref-1", 1, SubscriptionStatus.ACTIVE, "2026-01-01", "2027-01-01",
            SubscriptionPrice("99", "USD", "$99"), null)
        val intent = Intent(RuntimeEnvironment.getApplication(), CancelSurveyActivity::class.java).putExtra("EXTRA_SUBSCRIPTION", record)
        val survey = Robolectric.buildActivity(CancelSurveyActivity::class.java, intent).setup().get()

        survey.findViewById<View>(R.id.answer4).performClick()
        survey.findViewById<View>(R.id.submitButton).performClick()

        // The reason reaches the server asynchronously, so the test waits on the record. The
        // fourth answer must map to better_competitor.
        waitFor { server.getUser("leaving@example.com").subscription["userCancelReason"] == "better_competitor" }
        // Next the screen opens the store's cancel URL, which is taken from resources.
        assertEquals(survey.getString(R.string.play_store_cancel_sub_url), shadowOf(survey).nextStartedActivity.data.toString())
    }
}
