/*
 * Espresso instrumented tests that launch SplashActivity through a rule, wait until its session
 * update has completed, and then drive screen objects through app flows: signing up and deleting
 * an account, opening a sample plan's estimator, and creating a project with a square room to
 * which symbols, furniture, notes or exports are applied. init() puts the app into a known state
 * by marking onboarding as skipped, both in static flags and in stored preferences, and signs in
 * when needed. The static flags on OnboardingView and OnboardingDataManager live for the whole
 * process, so a value set by one test is still set in later ones. Every test except
 * createAndDeleteAccount calls init() itself, after the rule has already launched the activity.
 */
package com.evravio.magicplan.ui.splash.tests

import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.rule.ActivityTestRule
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.onboarding.utils.OnboardingDataManager
import com.evravio.magicplan.ui.onboarding.views.OnboardingView
import com.evravio.magicplan.ui.splash.activities.SplashActivity
import com.evravio.magicplan.ui.splash.screenobject.IntroScreenObject
import com.evravio.magicplan.ui.splash.screenobject.MyPlansScreenObject
import com.evravio.magicplan.ui.splash.screenobject.ProjectScreenObject
import com.evravio.magicplan.ui.splash.utils.SplashActivityIdlingResource
import com.evravio.magicplan.util.Preferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 *
 * tests :
 * - sign up and delete account
 * - opening sample project
 * - opening estimator from sample project
 *
 */

@RunWith(AndroidJUnit4::class)
class Tests {

    /**
     * Account used by init() to sign in, and only when there is no session and the agreement
     * preference is not set.
     */
    private val userMail = "tester@mail.example"
    private val userPassword = "TEST_PASSWORD"

    /**
     * The target context belongs to the app under test, so the Preferences calls below read and
     * write the app's own stored values.
     */
    private val context = InstrumentationRegistry.getInstrumentation().targetContext

    /**
     * Used only by createAndDeleteAccount, which signs up with these values and then deletes that
     * account in the same chain.
     */
    private val testCreateAccountMail = "www@aaa.a"
    private val testCreateAccountPassword = "111111"

    @get:Rule
    var mainActivityActivityTestRule: ActivityTestRule<SplashActivity> =
        object : ActivityTestRule<SplashActivity>(SplashActivity::class.java) {
            // Set in afterActivityLaunched; afterActivityFinished assumes that hook has already
            // run.
            private lateinit var splashActivityIdlingResource: SplashActivityIdlingResource

            override fun afterActivityLaunched() {
                super.afterActivityLaunched()
                // The activity instance exists only once launch has happened, which is why the
                // resource is built in this hook.
                splashActivityIdlingResource = SplashActivityIdlingResource(activity)
                Espresso.registerIdlingResources(splashActivityIdlingResource)
            }

            override fun afterActivityFinished() {
                super.afterActivityFinished()
                // Unregistering stops a resource tied to a finished activity from being polled in
                // later tests.
                Espresso.unregisterIdlingResources(splashActivityIdlingResource)
            }
        }

    fun init() {
        // The in-memory flag and the stored preference are both set, so the running process and
        // any later read from storage agree.
        OnboardingView.shouldSkipOnboarding = true
        Preferences.setBoolean(context, "PREF_ONBOARDING_TUTORIAK_SKIPPED", true)
        OnboardingView.finalScreenDisplayed = true
        Preferences.setBoolean(context, "PREF_ONBOARDING_FINAL_SCREEN", true)

        // Example: already logged in, so no sign-in; not logged in and agreement flag false, so
        // doSignIn runs; not logged in but agreement flag true, so sign-in is skipped.
        if (!Session.isLogged() && !Preferences.getBoolean(context, "AGREEMENT_ALREADY_DISPLAYED")) {
            IntroScreenObject().doSignIn(userMail, userPassword)
        }
    }

    @Test
    fun createAndDeleteAccount() {
        // Skips init() and drives the intro screen directly from whatever login state the app is
        // in at launch.
        IntroScreenObject().doSignUp(testCreateAccountMail, testCreateAccountPassword).deleteAccount()
    }

    @Test
    fun openSampleProjectEstimator() {
        // isRunningTests is a static flag that is never reset here. Once set, it stays true for
        // later tests in the same process.
        OnboardingDataManager.isRunningTests = true

        init()
        MyPlansScreenObject()
            .clickSamplePlan()
        ProjectScreenObject()
            .clickOnEstimator()
    }

    @Test
    fun createRoomAndAddAnnotationSymbol() {
        OnboardingDataManager.isRunningTests = true

        init()
        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .addAnnotationSymbol()
    }

    @Test
    fun editSymbolsCategories() {
        OnboardingDataManager.isRunningTests = true

        init()
        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .editCategoryList()
    }

    @Test
    fun roomWithFurniture() {
        // Here init() runs before isRunningTests is set, so during any sign-in the flag holds
        // whatever value earlier tests in this process left.
        init()

        OnboardingDataManager.isRunningTests = true

        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .addFurniture()
            .addWallItem()
            .backToMainActivity()
            .openFirstPlan()
            .goIntoRoom()
            .checkRoomDetails("1", "1", "0")
    }

    @Test
    fun exportProjectScreenReport() {
        init()

        OnboardingDataManager.isRunningTests = true

        // The export tests share the same project-and-room setup and return to the project screen
        // before choosing an export.
        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .backToProjectActivity()
            .clickReportExport()
    }

    @Test
    fun exportProjectScreenSketch() {
        init()

        OnboardingDataManager.isRunningTests = true

        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .backToProjectActivity()
            .clickSketchExport()
    }

    @Test
    fun exportProjectScreenImage() {
        init()

        OnboardingDataManager.isRunningTests = true

        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .backToProjectActivity()
            .clickImageExport()
    }

    @Test
    fun exportFromExportScreenReportPdf() {
        init()

        OnboardingDataManager.isRunningTests = true

        // These variants open the dedicated export screen and differ only in the final export
        // call.
        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .backToProjectActivity()
            .openExportScreen()
            .exportReportPDF()
    }

    @Test
    fun exportFromExportScreenSketchPdf() {

        init()

        OnboardingDataManager.isRunningTests = true

        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .backToProjectActivity()
            .openExportScreen()
            .exportSketchPDF()
    }

    @Test
    fun exportFromExportScreenSketchFiles() {

        init()

        OnboardingDataManager.isRunningTests = true

        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .backToProjectActivity()
            .openExportScreen()
            .exportSketchFiles()
    }

    @Test
    fun exportFromExportScreen3DModels() {

        init()

        OnboardingDataManager.isRunningTests = true

        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .backToProjectActivity()
            .openExportScreen()
            .export3DModel()
    }

    @Test
    fun roomNotes() {

        init()

        OnboardingDataManager.isRunningTests = true

        // The note is checked only after leaving the plan and reopening it from the plan list.
        MyPlansScreenObject()
            .createProject()
            .createSquareRoom()
            .addItemNote()
            .backToMainActivity()
            .openFirstPlan()
            .goIntoRoom()
            .checkItemNote()
    }
}
