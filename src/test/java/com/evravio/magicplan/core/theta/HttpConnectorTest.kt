/*
 * Runs the 360 camera's HttpConnector against ThetaCameraStandIn, a camera server on this machine
 * that is started before and stopped after each test. The main test opens a session and takes a
 * picture. It waits on a latch until the listener reports completion or an error, then downloads
 * the new file. It checks the announced total, the streamed byte count, and the yaw, pitch and
 * roll returned with the image, and closing clears the session on both sides. The other tests
 * check that a second session is refused as busy and that an unreachable address is reported as
 * disconnected.
 */
package com.evravio.magicplan.core.theta

import com.evravio.magicplan.core.theta.network.HttpConnector
import com.evravio.magicplan.core.theta.network.HttpDownloadListener
import com.evravio.magicplan.core.theta.network.HttpEventListener
import com.evravio.magicplan.server.ThetaCameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The 360 camera's connector against the camera stand-in on this machine, which the
 * "theta.camera.address" setting points at.
 */
class HttpConnectorTest {
    private val camera = ThetaCameraStandIn()

    @Before
    fun startCamera() {
        camera.start(0)
    }

    @After
    fun stopCamera() {
        camera.stop()
    }

    @Test
    fun shotPictureIsDownloadedWithTheCameraPose() {
        camera.setPose(12.5, -3.0, 1.5)
        val connector = HttpConnector("theta")
        assertEquals(HttpConnector.ShootResult.SUCCESS, connector.startSession())

        val completed = CountDownLatch(1)
        var fileId: String? = null
        val result = connector.takePicture(object : HttpEventListener {
            override fun onCheckStatus(isObjectAdded: Boolean) {}
            override fun onObjectChanged(latestCapturedFileId: String) {
                fileId = latestCapturedFileId
            }
            // Both completion and error release the latch, so a failed shot cannot hang the test,
            // and the non-null fileId check then tells the two apart.
            override fun onCompleted() = completed.countDown()
            override fun onError(stackTrace: String) = completed.countDown()
        })
        assertEquals(HttpConnector.ShootResult.SUCCESS, result)
        // The listener is called on its own schedule, so the wait is bounded at ten seconds and
        // its result is asserted.
        assertTrue(completed.await(10, TimeUnit.SECONDS))
        assertNotNull(fileId)

        var total = 0L
        var received = 0L
        val image = connector.getImage(fileId, object : HttpDownloadListener {
            override fun onTotalSize(sizeInBytes: Long) {
                total = sizeInBytes
            }
            override fun onDataReceived(sizeInBytes: Int) {
                received += sizeInBytes
            }
        })
        // The announced total must equal the stored file's size, and the received chunks must add
        // up to that total.
        assertEquals(camera.files[fileId]!!.size.toLong(), total)
        assertEquals(total, received)
        assertEquals(12.5, image.yaw!!, 1e-9)
        assertEquals(-3.0, image.pitch!!, 1e-9)
        assertEquals(1.5, image.roll!!, 1e-9)

        connector.closeSession()
        assertNull(connector.sessionId)
        assertNull(camera.sessionId)
    }

    @Test
    fun cameraInUseRefusesASecondSession() {
        assertEquals(HttpConnector.ShootResult.SUCCESS, HttpConnector("theta").startSession())
        assertEquals(HttpConnector.ShootResult.FAIL_DEVICE_BUSY, HttpConnector("theta").startSession())
    }

    @Test
    fun unreachableCameraIsReportedDisconnected() {
        camera.stop()
        // The setting is pointed at an address where a connection is expected to fail, so
        // startSession cannot reach a camera.
        System.setProperty(HttpConnector.CAMERA_ADDRESS_SETTING, "127.0.0.1:1")
        try {
            assertEquals(HttpConnector.ShootResult.FAIL_CAMERA_DISCONNECTED, HttpConnector("theta").startSession())
        } finally {
            System.clearProperty(HttpConnector.CAMERA_ADDRESS_SETTING)
        }
    }
}
