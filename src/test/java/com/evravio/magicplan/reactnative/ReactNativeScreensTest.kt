/*
 * Runs screens built on React Native under the app's application. These are the home screen's
 * welcome overlay on a phone, the welcome screen on a tablet, the project screen's address button,
 * the background sync service, and MainActivity with the panorama capture view. Each test gets the
 * React host through the application's ReactApplication interface. Before acting, it waits with
 * waitFor until the host's current React context names the screen under test as its current
 * activity.
 */
package com.evravio.magicplan.reactnative

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.evravio.magicplan.BackgroundSyncService
import com.evravio.magicplan.R
import com.evravio.magicplan.core.MPJsiModule
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.ui.plans.activities.ProjectActivity
import com.evravio.magicplan.waitFor
import com.evravio.magicplan.waitForBackgroundTasks
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.runtime.ReactSurfaceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The older React Native screens under the manifest's application, on React Native's host. */
@RunWith(RobolectricTestRunner::class)
class ReactNativeScreensTest {
    /**
     * React Native asks for frame after frame: they come only as the clock moves on. Each test's
     * application builds its own React host (React Native keeps one for the process).
     */
    @Before
    fun pauseFramesAndNewHost() {
        ShadowChoreographer.setPaused(true)
        ReflectionHelpers.setStaticField(DefaultReactHost::class.java, "reactHost", null)
    }

    @Test
    fun aFirstLaunchOfHomeShowsTheWelcomeOverlayAndATapOnItsScrimHidesIt() {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()

        // On a first launch the welcome content and the scrim over the home screen both start
        // visible, and tapping the scrim must hide both.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.reactWelcome).visibility)
        val scrim = home.findViewById<View>(R.id.welcomeScrim)
        assertEquals(View.VISIBLE, scrim.visibility)
        scrim.performClick()
        assertEquals(View.GONE, home.findViewById<View>(R.id.reactWelcome).visibility)
        assertEquals(View.GONE, scrim.visibility)
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-mdpi")
    fun aFirstLaunchOnATabletOpensTheWelcomeScreenWithOneSurfaceFillingIt() {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // visible() attaches the screen's window, so its content view is measured and laid out.
        val welcome = Robolectric.buildActivity(RNWelcomeView::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()

        val host = (RuntimeEnvironment.getApplication() as ReactApplication).reactHost!!
        waitFor { host.currentReactContext?.currentActivity === welcome }
        // Advances the paused clock by 100 ms so that pending frames lay the React surface out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // attachedSurfaces is a private field of the host, read by reflection, and only surfaces
        // whose context is this screen count.
        val surfaces = ReflectionHelpers.getField<Set<ReactSurfaceImpl>>(host, "attachedSurfaces").filter { it.context === welcome }
        assertEquals(1, surfaces.size)
        val content = welcome.findViewById<View>(android.R.id.content)
        // A positive height keeps the size comparison from passing on two empty views.
        assertTrue(content.height > 0)
        assertEquals(content.width to content.height, surfaces[0].view!!.let { it.width to it.height })
    }

    @Test
    fun theProjectsAddressButtonOpensTheAddressScreenAndExitReactScreenFinishesIt() {
        AppPreferences.setFeatureEnabled("NewAddressScreenEnabled", true)
        // createPlan returns a pair whose first element is what loadPlan takes. The plan gets a
        // name and a ground floor before it is serialized into the intent.
        val plan = ProjectManagerPrivate.Instance().loadPlan(
            ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        plan.identification().name = "House"
        plan.addFloor(Floor.CreateFloor(FloorType.FloorTypeGround))
        val project = Robolectric.buildActivity(ProjectActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            ProjectActivity::class.java).putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))).setup().get()
        // The project screen asks the server for its export configs: their answer comes back in this test.
        waitForBackgroundTasks()
        // The tap only records a started activity, so the test builds RNAddressModalActivity
        // itself from that intent.
        project.findViewById<View>(R.id.rnAddressModalButton).performClick()
        val intent = shadowOf(project).nextStartedActivity

        val address = Robolectric.buildActivity(RNAddressModalActivity::class.java, intent).setup().get()
        val host = (RuntimeEnvironment.getApplication() as ReactApplication).reactHost!!
        waitFor { host.currentReactContext?.currentActivity === address }
        // exitReactScreen runs on a module built over the host's current context and must finish
        // the current activity with RESULT_OK.
        MPJsiModule(host.currentReactContext as ReactApplicationContext).exitReactScreen()

        assertTrue(address.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(address).resultCode)
    }

    @Test
    fun theBackgroundSyncServiceRunsItsTaskOnTheReactHostUntilTheTaskEnds() {
        val app = RuntimeEnvironment.getApplication()
        // startCommand(0, 1) delivers the start with no flags and start id 1.
        val service = Robolectric.buildService(BackgroundSyncService::class.java, Intent(app, BackgroundSyncService::class.java))
            .create().startCommand(0, 1).get()
        val host = (app as ReactApplication).reactHost!!
        // The React context may not exist yet, so a null reads as not running. The service's task
        // is expected to run as headless task 1.
        waitFor { host.currentReactContext?.let { HeadlessJsTaskContext.getInstance(it).isTaskRunning(1) } == true }
        // Ending the task by hand must make the service stop itself.
        HeadlessJsTaskContext.getInstance(host.currentReactContext!!).finishTask(1)
        waitFor { shadowOf(service).isStoppedBySelf }
    }

    /** The React Native start's activity takes Back, a new intent, focus, keys and a configuration, and hands the panorama's result to its view. */
    @Test
    @Config(application = com.evravio.magicplan.MainApplication::class)
    fun mainActivityTakesEveryCallAndClosingThePanoramaFiresItsEventEmpty() {
        val controller = Robolectric.buildActivity(com.evravio.magicplan.MainActivity::class.java).setup()
        val main = controller.get()
        val host = (main.application as ReactApplication).reactHost!!
        waitFor { host.currentReactContext?.currentActivity === main }
        // These calls only need to complete without throwing, since nothing after them checks
        // their effects.
        main.onBackPressed()
        controller.newIntent(Intent(main, com.evravio.magicplan.MainActivity::class.java))
        main.onWindowFocusChanged(true)
        main.onKeyUp(android.view.KeyEvent.KEYCODE_MENU, android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_MENU))
        main.onConfigurationChanged(main.resources.configuration)
        controller.userLeaving()

        // The panorama view opens the capture; closing it before a shot fires onCaptureTerminated with no path.
        val context = com.facebook.react.uimanager.ThemedReactContext(host.currentReactContext as ReactApplicationContext, main)
        val events = ArrayList<com.facebook.react.uimanager.events.Event<*>>()
        // Every event dispatched for view tag 2 is collected, and createView below uses the same
        // tag.
        com.facebook.react.uimanager.UIManagerHelper.getEventDispatcherForReactTag(context, 2)!!.addListener { events.add(it) }
        // Creating the view with empty props is enough to start the capture activity for a result.
        com.evravio.magicplan.PanoramaCaptureViewManager().createView(2, context,
            com.facebook.react.uimanager.ReactStylesDiffMap(com.facebook.react.bridge.JavaOnlyMap()), null, null)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(com.evravio.magicplan.panoramiccapture.PanoramicCaptureActivity::class.java.name, started.intent.component!!.className)
        // The capture controller is built but not yet set up, so the sensors can be added before
        // the activity is created.
        val captureController = Robolectric.buildActivity(com.evravio.magicplan.panoramiccapture.PanoramicCaptureActivity::class.java, started.intent)
        val capture = captureController.get()
        // The device's motion sensors, which the shooter's engine waits for.
        shadowOf(capture.getSystemService(android.content.Context.SENSOR_SERVICE) as android.hardware.SensorManager).apply {
            addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
            addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD))
        }
        captureController.setup()
        // panoSDKMonitor is private and read by reflection. Waiting for mIsCoreInitialized means
        // the close happens on an engine that has finished starting.
        val shooter = com.evravio.magicplan.panoramiccapture.PanoramicCaptureActivity::class.java.getDeclaredField("panoSDKMonitor")
            .apply { isAccessible = true }.get(capture) as com.welletor.dmd_lib.DMD_Capture
        waitFor { shooter.mIsCoreInitialized }
        capture.onCloseClicked(capture.findViewById(R.id.closeButton))
        // Frames come as the clock moves on.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); capture.isFinishing }
        // The capture's result code and intent are handed back to MainActivity as its activity
        // result, which reaches the panorama view.
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)

        // single fails unless exactly one onCaptureTerminated event was dispatched.
        val event = events.single { it.eventName == "onCaptureTerminated" }
        // getEventData is not public, so it is invoked by reflection to read the event's map.
        val data = event.javaClass.getDeclaredMethod("getEventData").apply { isAccessible = true }.invoke(event) as com.facebook.react.bridge.ReadableMap
        assertEquals(false, data.hasKey("path"))
    }
}
