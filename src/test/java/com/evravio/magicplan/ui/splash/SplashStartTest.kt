/*
 * Runs the activity that the package manager's launch intent names, under Robolectric, and checks
 * what its first start leaves behind: the next screen, the sample plans directory and project, one
 * device-id request to the server, and the launch counter in preferences. A second start with the
 * same intent then checks that the device id kept from the first start is reused, with no new
 * request.
 */
package com.evravio.magicplan.ui.splash

import android.app.Activity
import com.evravio.magicplan.core.api.ProjectManager
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.evravio.magicplan.waitFor

/** The manifest's start: its launcher activity, run from the launch intent to the next screen. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    @Test
    fun theLauncherUpdatesTheSessionInstallsSamplePlansAsksForADeviceIdThenOpensHome() {
        val server = StandInSession.server()
        // The request log is read as a baseline, so the checks below count only the requests this
        // test's starts make.
        val asked = server.requestLog.count { it.endsWith("/newdevice.php") }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded from the launch intent's component and narrowed to Activity, so the
        // test follows whichever activity the manifest marks as launcher.
        val splashClass = Activity::class.java.classLoader!!.loadClass(launch.component!!.className).asSubclass(Activity::class.java)

        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()
        // The two waits watch separate effects: the started screen, and then the onboarding
        // counter that the device id's answer sets.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // The device id's answer comes back on the main thread and counts the launch for onboarding.
        waitFor { Preferences.getInt(splash, "PREF_DID_SHOW_ON_BOARDING_SCREEN") == 1 }

        assertEquals(HomeScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(Storage.getSamplePlansDirectory().isDirectory)
        // The first start made exactly one device-id request.
        assertEquals(asked + 1, server.requestLog.count { it.endsWith("/newdevice.php") })
        assertEquals(1, Preferences.getInt(splash, "PREF_LAUNCHES_COUNT"))
        assertEquals(listOf("Sample House"), ProjectManager.getProjectInfoItems().map { it.name })

        // The device id that the server gave is kept: the next start asks for none.
        val device = Preferences.getDeviceId()
        assertTrue(device.isNotEmpty())
        // Same launch intent again: the count still at asked + 1 afterwards shows this start read
        // the kept id.
        val again = Robolectric.buildActivity(splashClass, launch).setup().get()
        waitFor { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(device, Preferences.getDeviceId())
        assertEquals(asked + 1, server.requestLog.count { it.endsWith("/newdevice.php") })
    }
}
