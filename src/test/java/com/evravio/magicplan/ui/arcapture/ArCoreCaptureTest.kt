package com.evravio.magicplan.ui.arcapture

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.ui.arcapture.activities.ARCoreCaptureActivity
import com.evravio.magicplan.ui.arcapture.activities.ArBaseCaptureActivity
import com.evravio.magicplan.ui.arcapture.activities.OldArCoreCaptureActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ARCore capture screens open on the Sceneform stand-in; ARCore's session (a native library)
 * does not run on the JVM, so the run goes as far as the camera permission the session waits for.
 */
@RunWith(RobolectricTestRunner::class)
class ArCoreCaptureTest {
    private fun <T : Activity> open(screen: Class<T>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra(ArBaseCaptureActivity.EXTRA_ROOM_SERIALIZABLE, Room())
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun theArCoreCaptureAsksForTheCamera() {
        val activity = open(ARCoreCaptureActivity::class.java)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun theOlderArCoreCaptureAsksForTheCamera() {
        val activity = open(OldArCoreCaptureActivity::class.java)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }
}
