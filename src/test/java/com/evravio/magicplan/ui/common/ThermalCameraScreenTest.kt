/*
 * Runs the photo activity under Robolectric for two flows. In the first, a USB device is
 * registered with the shadow UsbManager with its permission already granted. The test then waits
 * for the thermal button to show, taps it, and checks that a frame reaches the thermal ImageView
 * with as many pixels as the shadow camera's WIDTH × HEIGHT. In the second, three separate
 * launches each take a photo and press done. Each launch must return exactly one path, and the
 * three paths must be distinct files with content.
 */
package com.evravio.magicplan.ui.common

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.View
import android.widget.ImageView
import com.evravio.magicplan.R
import com.evravio.magicplan.shadows.ShadowThermalCamera
import com.evravio.magicplan.ui.common.activities.FotoApparatActivity
import com.evravio.magicplan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** The photo screen finds the thermal camera plugged in on USB, and its thermal button streams it. */
@RunWith(RobolectricTestRunner::class)
class ThermalCameraScreenTest {

    @Test
    fun theThermalCameraPluggedInStreamsOnTheScreen() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The camera stand-in's USB device, plugged in with its permission held
        val device: UsbDevice = ReflectionHelpers.callConstructor(UsbDevice::class.java,
            from(String::class.java, "/dev/bus/usb/001/003"), from(Int::class.java, 2507), from(Int::class.java, 6550),
            from(Int::class.java, 0), from(Int::class.java, 0), from(Int::class.java, 0),
            from(String::class.java, "FLIR"), from(String::class.java, "FLIR ONE"), from(String::class.java, "1.0"),
            from(Array<UsbConfiguration>::class.java, arrayOf<UsbConfiguration>()),
            Class.forName("android.hardware.usb.IUsbSerialReader").let { reader ->
                from(reader, java.lang.reflect.Proxy.newProxyInstance(reader.classLoader, arrayOf(reader)) { _, _, _ -> null }) },
            from(Boolean::class.java, false), from(Boolean::class.java, false), from(Boolean::class.java, false),
            from(Boolean::class.java, false), from(Boolean::class.java, false))
        // The device is registered before the activity is built, so the device list is already
        // filled when setup() drives the activity through onCreate, onStart and onResume; the true
        // flag grants USB permission.
        shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)

        val activity = Robolectric.buildActivity(FotoApparatActivity::class.java).setup().get()
        val thermalButton = activity.findViewById<View>(R.id.flirButton)
        // The button only appears once the screen has reacted to the attached device, so the test
        // polls for it; clicking a hidden button would not start the stream.
        waitFor { thermalButton.visibility == View.VISIBLE }
        thermalButton.performClick()

        val thermalView = activity.findViewById<ImageView>(R.id.thermal_camera_view)
        // Frames arrive after the click, not during it. The drawable becomes a BitmapDrawable only
        // once a frame has been drawn, so the cast below is guarded.
        waitFor { thermalView.drawable is BitmapDrawable }
        val frame = (thermalView.drawable as BitmapDrawable).bitmap
        // Only the pixel counts are compared, so a frame of HEIGHT by WIDTH, with the sides
        // swapped, also passes.
        assertEquals(ShadowThermalCamera.WIDTH * ShadowThermalCamera.HEIGHT, frame.width * frame.height)
    }

    /** Add item > Photo > Take a photo, three times in one run: the camera screen opens each time, and each photo is kept. */
    @Test
    fun theCameraScreenOpensEachTimeAndEachPhotoIsKept() {
        val photos = (1..3).map {
            // Each pass builds a fresh activity, so no view state carries over between the three
            // photos.
            val controller = Robolectric.buildActivity(FotoApparatActivity::class.java).setup()
            val activity = controller.get()
            activity.findViewById<View>(R.id.takePictureButton).performClick()
            waitFor { activity.findViewById<View>(R.id.doneButton).visibility == View.VISIBLE }
            activity.findViewById<View>(R.id.doneButton).performClick()
            // The !! fails the test if done returns no path list at all.
            val paths = shadowOf(activity).resultIntent.getStringArrayListExtra("EXTRA_PHOTOS_PATHS")!!
            // Each instance is torn down before the next launch, so the three runs never overlap.
            controller.pause().stop().destroy()
            // single() fails if one run returns zero or several paths, so each run must add
            // exactly one photo.
            paths.single()
        }
        // Three runs give three distinct paths; if two runs wrote the same file, the set would
        // hold 2 and the test would fail.
        assertEquals(3, photos.toSet().size)
        // The path is the failure message. File.length() is 0 both for an empty file and for one
        // that does not exist, so this also checks that the file is there.
        photos.forEach { assertTrue(it, java.io.File(it).length() > 0) }
    }
}
