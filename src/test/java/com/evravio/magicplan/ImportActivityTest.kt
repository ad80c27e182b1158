package com.evravio.magicplan

import android.content.Intent
import android.net.Uri
import com.evravio.magicplan.core.api.ProjectManager
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.network.s3.S3
import com.evravio.magicplan.util.HashUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImportActivityTest {

    @Test
    fun aForgedImportLinkIsRefusedAndNoDownloadStarts() {
        StandInSession.signInToCore("import@example.com")
        val expire = System.currentTimeMillis() / 1000 + 3600
        // The hash is SHA-1 of no text at all
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("magicplan://import?plan=42&expire=$expire&hash=da39a3ee5e6b4b0d3255bfef95601890afd80709"))
            .setClassName("com.evravio.magicplan", ImportActivity::class.java.name)

        val activity = Robolectric.buildActivity(ImportActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        assertTrue(!activity.mDidStartImport)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRightImportLinkStartsTheDownloadOfThePlan() {
        StandInSession.signInToCore("import@example.com")
        StandInSession.server()
        ReflectionHelpers.setStaticField(S3::class.java, "client", null)   // made by an earlier test with the endpoint of its time
        val plan = File.createTempFile("plan", ".xml").apply { deleteOnExit(); writeText("<plan name=\"Loft\"/>") }
        assertTrue(S3.addFile("plans", "42/plan.xml", plan.path, false))
        val expire = System.currentTimeMillis() / 1000 + 3600
        val hash = HashUtil.computeSHAHash("<IMPORT_HASH_SECRET>42$expire")
        // As a mail or a browser hands the link on: a VIEW intent that names no screen
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("magicplan://import?plan=42&expire=$expire&hash=$hash"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(ImportActivity::class.java.name, found.name)
        val intent = Intent(link).setClassName(found.packageName, found.name)

        val activity = Robolectric.buildActivity(ImportActivity::class.java, intent).setup().get()

        assertTrue(activity.mDidStartImport)
        waitFor { activity.isFinishing }   // the download task has ended
        assertEquals("Loft", ProjectManager.getProjectInfoItems().single().name)
    }

    @Test
    fun aRightImportLinkStartsOneDownloadWhenTheScreenComesBack() {
        StandInSession.signInToCore("import@example.com")
        StandInSession.server()
        ReflectionHelpers.setStaticField(S3::class.java, "client", null)
        val plan = File.createTempFile("plan", ".xml").apply { deleteOnExit(); writeText("<plan name=\"Attic\"/>") }
        assertTrue(S3.addFile("plans", "43/plan.xml", plan.path, false))
        val expire = System.currentTimeMillis() / 1000 + 3600
        val hash = HashUtil.computeSHAHash("<IMPORT_HASH_SECRET>43$expire")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("magicplan://import?plan=43&expire=$expire&hash=$hash"))
            .setClassName("com.evravio.magicplan", ImportActivity::class.java.name)

        val controller = Robolectric.buildActivity(ImportActivity::class.java, intent).setup()
        // The user leaves the screen and comes back to it while the plan downloads
        controller.pause().resume()
        val activity = controller.get()

        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        waitFor { activity.isFinishing }
        assertEquals(1, ProjectManager.getProjectInfoItems().count { it.name == "Attic" })
    }
}
