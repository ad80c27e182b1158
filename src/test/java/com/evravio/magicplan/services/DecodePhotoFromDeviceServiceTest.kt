/*
 * Runs DecodePhotoFromDeviceService on a real JPEG written to a temporary folder. The static
 * decode call starts the service, and the recorded intent is then run by hand. A local receiver
 * collects what the service announces, and the test expects one finish broadcast carrying the same
 * path list and the camera source.
 */
package com.evravio.magicplan.services

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecodePhotoFromDeviceServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aPictureIsDecodedAndTheEndIsBroadcastWithItsPaths() {
        val app = RuntimeEnvironment.getApplication()
        val photo = folder.newFile("photo.jpg")
        // A real 40 by 30 JPEG gives the service valid image data rather than an empty file.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        val received = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter(DecodePhotoFromDeviceService.ACTION_DECODE_FINISHED))

        DecodePhotoFromDeviceService.decode(app, arrayListOf(photo.path), DecodePhotoFromDeviceService.SOURCE.CAMERA)
        // Robolectric records the started service instead of running it, so handleIntent below
        // runs it on the test thread.
        val started = shadowOf(app).nextStartedService
        Robolectric.buildIntentService(DecodePhotoFromDeviceService::class.java, started).create().handleIntent()
        // LocalBroadcastManager delivers through the main looper, so it is drained before the
        // broadcasts are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        assertEquals(arrayListOf(photo.path), received[0].getStringArrayListExtra("EXTRA_PHOTOS_PATHS"))
        assertEquals(DecodePhotoFromDeviceService.SOURCE.CAMERA,
            received[0].getSerializableExtra(DecodePhotoFromDeviceService.EXTRA_SOURCE))
    }
}
