/*
 * Tests that auto-sync uploads a plan's files when connectivity returns while the home screen is
 * open. savedPlan sets the server field, signs a user in to the core, turns on the cloud and
 * auto-sync, and writes a file into a new plan's folder. networkChanges opens the home screen and
 * broadcasts a connectivity change, and uploadWork polls WorkManager for the unique work named
 * after the plan id and file name. Because savedPlan sets server, every test calls it first, and
 * resetCore clears the core shadows after each test. Most tests install a test WorkManager with a
 * synchronous executor and release its constraints through the test driver; the last test keeps
 * the app's own WorkManager.
 */
package com.evravio.magicplan.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.server.StandInServer
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.Storage
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/** Auto-sync: connectivity coming back to the home screen sends the plans' changed files to the cloud. */
@RunWith(RobolectricTestRunner::class)
class AutoSyncTest {
    /**
     * The core shadows keep their state in statics, so without this reset it would carry into the
     * next test in the same JVM.
     */
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit: reading it before savedPlan has run throws UninitializedPropertyAccessException.
     */
    private lateinit var server: StandInServer

    /** A signed-in user with the cloud and auto-sync on, whose plan has a file saved in its folder. */
    private fun savedPlan(email: String, testWorkManager: Boolean = true): Pair<String, File> {
        server = StandInSession.server()
        // With testWorkManager false no test instance is installed, and WorkManager.getInstance
        // later returns whatever the app's start set up.
        if (testWorkManager) WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The first element of the returned pair is used as the plan id, which also names the
        // plan's folder under the plans directory.
        val id = ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first
        StandInSession.signInToCore(email)
        Preferences.setCloudActivated(true)
        Preferences.setAutoSyncEnabled(true)
        // mkdirs creates the plan's folder first; the file gets "{}" so it exists with content and
        // a modification time to upload.
        val file = File(Storage.getPlansDirectory(), "$id/plan.json").apply { parentFile!!.mkdirs(); writeText("{}") }
        return id to file
    }

    /** The home screen is open when the device's network changes to the state given. */
    private fun networkChanges(connected: Boolean) {
        // Set before the home screen is built, so HomeScreenActivity already sees the welcome
        // screen as shown when it is created.
        Preferences.setBoolean(app, "PREF_WELCOME_SCREEN_ALREADY_SHOWN", true)
        Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Arguments are state, type, subtype 0, available true, and connected last; a disconnected
        // change therefore reports a wifi network that is available but not connected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, connected))
        // The broadcast goes to receivers the home screen registered, and idling the main looper
        // next delivers it.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The upload work queued for the plan's file, once the pass has run in the background (or after 1 s). */
    private fun uploadWork(id: String, file: File): List<WorkInfo> {
        // Polls up to ten times, sleeping 100 ms before each query and stopping once work appears;
        // found on the third try, it returns after about 300 ms, and never found, it returns empty
        // after about a second.
        var work = listOf<WorkInfo>()
        repeat(10) {
            if (work.isEmpty()) {
                Thread.sleep(100)
                // The unique work name is the plan id and the file name joined by an underscore;
                // for example, plan "abc" and plan.json give "abc_plan.json".
                work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("${id}_${file.name}").get()
            }
        }
        return work
    }

    @Test
    fun connectivityComingBackUploadsThePlansChangedFiles() {
        val (id, file) = savedPlan("sync@example.com")
        // Counts the requests already logged, so metadataSent looks only at requests made after
        // this point.
        val before = server.requestLog.size
        val metadataSent = { server.requestLog.drop(before).any { it.endsWith("/processplanupload.php") } }
        networkChanges(connected = true)

        val work = uploadWork(id, file).single()
        // The queued work waits on its network constraint; the test driver marks all constraints
        // met so the synchronous executor can run it.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // At most 50 rounds of idling plus a 100 ms sleep, about five seconds, and later rounds do
        // nothing once the metadata request has been logged.
        repeat(50) {
            if (!metadataSent()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }

        val stored = server.getObject("plans", "$id/plan.json")
        assertArrayEquals(file.readBytes(), stored.data)
        // lastModified is in milliseconds and the stored metadata is in seconds, hence the
        // division by 1000.0 before the web-service double formatting.
        assertEquals(NetworkHelper.INSTANCE.formatDoubleForWs(file.lastModified() / 1000.0),
            stored.userMetadata["lastmodificationdate"])
        // Every file of the plan is up: its metadata goes to the web service.
        assertTrue(server.requestLog.toString(), metadataSent())
    }

    @Test
    fun aPictureWaitsForAnUnmeteredNetworkThePlanFileGoesOnAny() {
        val (id, file) = savedPlan("pictures@example.com")
        // A .jpg next to plan.json in the same plan folder gets its own unique work and its own
        // network constraint.
        val picture = File(file.parentFile, "img_room.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        networkChanges(connected = true)

        // Each file is looked up under its own unique work name, so the two constraints are read
        // separately.
        assertEquals(NetworkType.CONNECTED, uploadWork(id, file).single().constraints.requiredNetworkType)
        assertEquals(NetworkType.UNMETERED, uploadWork(id, picture).single().constraints.requiredNetworkType)
    }

    @Test
    fun nothingIsSentOfflineNorWithAutoSyncOff() {
        val (id, file) = savedPlan("nosync@example.com")
        // Nothing must be queued while disconnected, so uploadWork spends its full second and
        // returns an empty list.
        networkChanges(connected = false)
        assertTrue(uploadWork(id, file).isEmpty())

        // With auto-sync off, even a connected network must queue nothing.
        Preferences.setAutoSyncEnabled(false)
        networkChanges(connected = true)
        assertTrue(uploadWork(id, file).isEmpty())
    }

    @Test
    fun theAppsOwnWorkManagerQueuesThePlansUploadsWhenTheNetworkComesBack() {
        // WorkManager as the app's start leaves it (no test set-up): a test's WorkManager is forgotten.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        // testWorkManager = false keeps savedPlan from installing the test instance again after
        // the reset above.
        val (id, file) = savedPlan("started@example.com", testWorkManager = false)
        val picture = File(file.parentFile, "img_room.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        networkChanges(connected = true)

        // Checks that the instance in use is not a TestDriver, so the work found below was queued
        // through the app's own WorkManager.
        assertTrue(WorkManager.getInstance(app) !is androidx.work.testing.TestDriver)
        assertEquals(NetworkType.CONNECTED, uploadWork(id, file).single().constraints.requiredNetworkType)
        assertEquals(NetworkType.UNMETERED, uploadWork(id, picture).single().constraints.requiredNetworkType)
    }
}
