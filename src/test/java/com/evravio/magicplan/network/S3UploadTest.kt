/*
 * Sends a file up through the S3 helper to the server that StandInSession selects, and brings it
 * back down. newProcess clears S3's cached static client before each test, so the client is built
 * against the endpoint chosen in that test. addFile followed by downloadFile shows the bytes
 * survive both ways, and a key the server does not hold makes downloadFile return false.
 */
package com.evravio.magicplan.network

import android.app.Application
import com.evravio.magicplan.network.s3.S3
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class S3UploadTest {
    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    // As in a new process: an S3 client made by an earlier test of this JVM (with the endpoint of
    // its time) is not kept.
    @Before
    fun newProcess() = ReflectionHelpers.setStaticField(S3::class.java, "client", null)

    @Test
    fun anUploadedFileIsStoredAndComesBackOnDownload() {
        val server = StandInSession.server()
        val content = "plan file content".toByteArray()
        val local = folder.newFile("plan.json").apply { writeBytes(content) }

        // The result must be true and the server must hold exactly the local bytes under the same
        // bucket and key.
        assertTrue(S3.addFile("plans", "plan-42/plan.json", local.path, 1.5, false))
        assertArrayEquals(content, server.getObject("plans", "plan-42/plan.json").data)

        // The copy folder does not exist beforehand, so reading the bytes back shows the download
        // also created the parent directory.
        val downloaded = File(folder.root, "copy/plan.json")
        assertTrue(S3.downloadFile("plans", "plan-42/plan.json", downloaded.path))
        assertArrayEquals(content, downloaded.readBytes())
    }

    @Test
    fun aKeyTheServerDoesNotHoldIsNotDownloaded() {
        StandInSession.server()
        // server() is called only to point the app at the server; nothing is stored there, so the
        // key is missing.
        assertFalse(S3.downloadFile("plans", "missing/plan.json", File(folder.root, "missing.json").path))
    }
}
