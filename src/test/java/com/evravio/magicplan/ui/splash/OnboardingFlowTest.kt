package com.evravio.magicplan.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.ui.splash.activities.OnboardingActivity
import com.evravio.magicplan.ui.splash.activities.OnboardingLoadingActivity
import com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    /** The feature flags live in the core stand-in for the whole JVM. */
    @After
    fun clearFlag() = AppPreferences.setFeatureEnabled("SignInMandatory", false)

    /** Clicks the view and opens the screen it starts, as the system would. */
    private fun Activity.clickTo(viewId: Int): Activity {
        findViewById<android.view.View>(viewId).performClick()
        val next = shadowOf(this).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    @Test
    fun welcomeThenTheQuestionsKeepTheirAnswersThenLoadingLeadsToSignUp() {
        // The debug screen's flag: sign-in is mandatory, so the splash screen opens the welcome screen.
        AppPreferences.setFeatureEnabled("SignInMandatory", true)
        val app = RuntimeEnvironment.getApplication()
        val welcome = Robolectric.buildActivity(OnboardingActivity::class.java,
            Intent(app, OnboardingActivity::class.java)).setup().get()

        val intentQuestion = welcome.clickTo(R.id.newUserButton)
        val usageQuestion = intentQuestion.clickTo(R.id.question1)      // sketch
        val industryQuestion = usageQuestion.clickTo(R.id.question2)    // work
        val teamQuestion = industryQuestion.clickTo(R.id.question3)     // surveys
        val loading = teamQuestion.clickTo(R.id.question2)              // a team

        assertTrue(industryQuestion is OnboardingQuestionActivity)
        assertTrue(loading is OnboardingLoadingActivity)
        assertEquals(listOf("sketch", "work", "surveys", "true"), OnboardingQuestionActivity.getOnboardingAnswers(app).toList())
        assertTrue(Preferences.getBoolean(app, "PREF_ONBOARDING_QUESTIONS_DISPLAYED"))

        // The buttons unlock when the loading animation ends.
        // Once its animation is loaded, the system tells the drawable that the window shows; Robolectric does not.
        waitFor {
            loading.findViewById<android.widget.ImageView>(R.id.loadingAnimation).drawable?.setVisible(true, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            loading.findViewById<android.view.View>(R.id.newUserButton).isEnabled
        }
        val signUp = loading.clickTo(R.id.newUserButton)
        assertTrue(signUp is NewLoginActivity)
        assertTrue(signUp.intent.getBooleanExtra("EXTRA_SIGN_UP", false))
        assertEquals(signUp.getString(R.string.signUp), signUp.findViewById<android.widget.Button>(R.id.signInButton).text.toString())
    }

    @Test
    fun aNewRunThatEndsAtTheUsageQuestionKeepsNoIndustryFromAnEarlierRun() {
        AppPreferences.setFeatureEnabled("SignInMandatory", true)
        val app = RuntimeEnvironment.getApplication()
        fun welcome() = Robolectric.buildActivity(OnboardingActivity::class.java,
            Intent(app, OnboardingActivity::class.java)).setup().get()

        // An earlier run: sketch, work, surveys, a team.
        welcome().clickTo(R.id.newUserButton).clickTo(R.id.question1).clickTo(R.id.question2)
            .clickTo(R.id.question3).clickTo(R.id.question2)
        // The questionnaire again: sketch, then hobby, which ends it.
        val loading = welcome().clickTo(R.id.newUserButton).clickTo(R.id.question1).clickTo(R.id.question1)

        assertTrue(loading is OnboardingLoadingActivity)
        assertEquals(listOf("sketch", "hobby", "", ""), OnboardingQuestionActivity.getOnboardingAnswers(app).toList())
    }
}
