/*
 * Tests the polling of UsbScanner against Robolectric's shadow UsbManager. The test enables USB
 * host support and attaches an unrelated device plus a camera carrying the scanner's own vendor
 * and product ids. It then starts a scan with a recording listener and calls poll while advancing
 * the main looper. The camera alone is expected to be reported once as found, then as lost after
 * it is removed. scan must run before poll, since only scan receives the listener.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zentetor.thermalsdk.ErrorCode
import com.zentetor.thermalsdk.live.CameraType
import com.zentetor.thermalsdk.live.CommunicationInterface
import com.zentetor.thermalsdk.live.Identity
import com.zentetor.thermalsdk.live.discovery.DiscoveredCamera
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UsbScannerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a UsbDevice through its hidden constructor by reflection, varying only the name, ids
     * and product name. Argument order and types must match that constructor in the Android
     * version under test.
     */
    private fun usbDevice(name: String, vendorId: Int, productId: Int, productName: String): UsbDevice =
        ReflectionHelpers.callConstructor(UsbDevice::class.java,
            from(String::class.java, name), from(Int::class.java, vendorId), from(Int::class.java, productId),
            from(Int::class.java, 0), from(Int::class.java, 0), from(Int::class.java, 0),
            from(String::class.java, "FLIR"), from(String::class.java, productName), from(String::class.java, "1.0"),
            from(Array<UsbConfiguration>::class.java, arrayOf<UsbConfiguration>()),
            Class.forName("android.hardware.usb.IUsbSerialReader").let { reader ->
                from(reader, java.lang.reflect.Proxy.newProxyInstance(reader.classLoader, arrayOf(reader)) { _, _, _ -> null }) },
            from(Boolean::class.java, false), from(Boolean::class.java, false), from(Boolean::class.java, false),
            from(Boolean::class.java, false), from(Boolean::class.java, false))

    @Test
    fun aPluggedFlirOneIsFoundAndLostWhenUnplugged() {
        // Declares USB host support on the shadow package manager before the scanner is created.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_USB_HOST, true)
        val usbManager = shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager)
        // A device with other ids; since only the camera is expected in found, the scanner must
        // ignore devices without its vendor and product ids.
        usbManager.addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/002", 1234, 1, "Keyboard"), true)
        val flirOne = usbDevice("/dev/bus/usb/001/003", UsbScanner.FLIR_USB_VENDOR_ID, UsbScanner.FLIR_USB_PRODUCT_ID, "FLIR ONE")
        usbManager.addOrUpdateUsbDevice(flirOne, true)
        val found = mutableListOf<Identity>()
        val lost = mutableListOf<Identity>()
        val scanner = UsbScanner(context)
        scanner.scan(object : DiscoveryEventListener {
            override fun onCameraFound(discoveredCamera: DiscoveredCamera) { found.add(discoveredCamera.identity) }
            override fun onCameraLost(identity: Identity) { lost.add(identity) }
            override fun onDiscoveryError(communicationInterface: CommunicationInterface, errorCode: ErrorCode) {}
        })

        // Polled twice with 2 seconds of looper time in between. The list must still hold one
        // identity, so a camera already seen is not reported again.
        scanner.poll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        scanner.poll()
        // Identity equality is used here, so the reported identity must match the expected one in
        // every field.
        assertEquals(listOf(Identity(CommunicationInterface.USB, CameraType.FLIR_ONE, "FLIR ONE", null)), found)
        assertTrue(lost.isEmpty())

        // After removal, another poll that follows more looper time is expected to report the same
        // identity as lost.
        usbManager.removeUsbDevice(flirOne)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        scanner.poll()
        // Comparing with found checks both which identity was lost and that it was lost exactly
        // once.
        assertEquals(found, lost)
    }
}
