package com.evravio.magicplan.ui.account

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
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.account.activities.AccountActivity
import com.evravio.magicplan.ui.account.activities.CancelSubscriptionActivity
import com.evravio.magicplan.ui.account.activities.CancelSurveyActivity
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.ui.account.activities.SubscriptionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.evravio.magicplan.waitFor

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    @After
    fun resetCore() = ShadowSwigJNI.reset()

    @Test
    fun anUnpaidAccountListsNoSubscription() {
        val server = StandInSession.server()
        server.addUser("unpaid@example.com", "secret-1")
        val login = Robolectric.buildActivity(NewLoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.emailField).setText("unpaid@example.com")
        login.findViewById<EditText>(R.id.passwordField).setText("secret-1")
        login.findViewById<View>(R.id.signInButton).performClick()
        waitFor { login.isFinishing }

        // The account screen opens the onboarding questions until the user's answers are kept on the user.
        val controller = Robolectric.buildActivity(AccountActivity::class.java).setup()
        val account = controller.get()
        val started = { name: String -> generateSequence { shadowOf(account).nextStartedActivity }.lastOrNull { it.component?.className == name } }
        assertTrue(started(OnboardingQuestionActivity::class.java.name) != null)
        Preferences.setString(account, "PREF_QUALIFICATION_INTENT", "sketch")   // as the questions leave their answers
        Preferences.setBoolean(account, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", true)
        controller.pause().resume().pause().resume()
        assertEquals(null, started(OnboardingQuestionActivity::class.java.name))
        assertEquals(MarketingIntent.SKETCH, AppState.getUser().marketingIntent)

        // The account screen's subscriptions row opens the subscriptions for the administrator of the current workspace.
        val opened = { started(SubscriptionsActivity::class.java.name) }
        ShadowSwigJNI.addWorkspace("owned", "space-own", "My space", 0, "company-1")
        account.findViewById<View>(R.id.subscriptionLayout).performClick()
        assertEquals(null, opened())
        Session.setCurrentWorkspace("space-own")   // as the workspace switch sets it
        account.findViewById<View>(R.id.subscriptionLayout).performClick()
        val screen = Robolectric.buildActivity(SubscriptionsActivity::class.java, opened()).setup().get()
        waitFor { screen.findViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        assertTrue(server.requestLog.last().endsWith("/getsubscriptions.php"))
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.activeSubscriptionsRecycler).adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pastSubscriptionContainer).visibility)
    }

    @Test
    fun cancellingNamesTheTierAndLeadsToTheSurvey() {
        // As SubscriptionActivity hands its record on.
        val record = SubscriptionRecord("sub1", SubscriptionSource.PLAY_STORE, "Google Play", SubscriptionTier.STANDARD,
            SubscriptionCycle.YEAR, "ref1", 1, SubscriptionStatus.ACTIVE, "2026-01-01", "2027-01-01",
            SubscriptionPrice("99", "USD", "$99"), null)
        val intent = Intent(RuntimeEnvironment.getApplication(), CancelSubscriptionActivity::class.java)
            .putExtra("EXTRA_SUBSCRIPTION", record)
        val screen = Robolectric.buildActivity(CancelSubscriptionActivity::class.java, intent).setup().get()
        assertEquals("Standard", screen.findViewById<TextView>(R.id.cancelTierBefore).text.toString())

        screen.findViewById<View>(R.id.cancelContinueButton).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CancelSurveyActivity::class.java.name, next.component!!.className)
        assertEquals("sub1", next.getParcelableExtra<SubscriptionRecord>("EXTRA_SUBSCRIPTION")!!.subscriptionId)
    }
}
