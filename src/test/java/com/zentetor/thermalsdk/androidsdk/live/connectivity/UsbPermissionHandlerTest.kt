/*
 * Tests the USB permission flow of UsbPermissionHandler against Robolectric's shadow UsbManager.
 * The camera identity is requested once while no matching device is attached. Then a device is
 * built by reflection, attached with permission granted, and the same request is repeated. One
 * listener logs every callback as a string, so the final assertion checks both the outcome of each
 * request and their order.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity

import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import org.robolectric.RuntimeEnvironment
import com.zentetor.thermalsdk.live.CameraType
import com.zentetor.thermalsdk.live.CommunicationInterface
import com.zentetor.thermalsdk.live.Identity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UsbPermissionHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One identity is reused for the type check, the permission query and both requests.
     */
    private val flirOne = Identity(CommunicationInterface.USB, CameraType.FLIR_ONE, "FLIR ONE", null)

    @Test
    fun permissionIsGrantedForAPluggedFlirOneThatHoldsItAndAnUnpluggedOneIsAnError() {
        val events = mutableListOf<String>()
        val listener = object : UsbPermissionHandler.UsbPermissionListener {
            override fun permissionGranted(identity: Identity) { events.add("granted") }
            override fun permissionDenied(identity: Identity) { events.add("denied") }
            override fun error(errorType: UsbPermissionHandler.UsbPermissionListener.ErrorType, identity: Identity) { events.add(errorType.name) }
        }
        // Guards the rest of the test: the handler must recognise this identity as its camera
        // type.
        assertTrue(UsbPermissionHandler.isFlirOne(flirOne))

        // No USB device is attached yet, so this first request is expected to end in the
        // DEVICE_NOT_FOUND error, not a grant or a denial.
        UsbPermissionHandler().requestFlirOnePermisson(flirOne, context, listener)
        assertFalse(UsbPermissionHandler.hasFlirOnePermission(flirOne, context))

        // UsbDevice is built through its hidden constructor by reflection. The argument list must
        // match that constructor in the Android version Robolectric runs. The serial-reader
        // interface is met by a proxy that returns null for every call.
        val device: UsbDevice = ReflectionHelpers.callConstructor(UsbDevice::class.java,
            from(String::class.java, "/dev/bus/usb/001/003"), from(Int::class.java, 2507), from(Int::class.java, 6550),
            from(Int::class.java, 0), from(Int::class.java, 0), from(Int::class.java, 0),
            from(String::class.java, "FLIR"), from(String::class.java, "FLIR ONE"), from(String::class.java, "1.0"),
            from(Array<UsbConfiguration>::class.java, arrayOf<UsbConfiguration>()),
            Class.forName("android.hardware.usb.IUsbSerialReader").let { reader ->
                from(reader, java.lang.reflect.Proxy.newProxyInstance(reader.classLoader, arrayOf(reader)) { _, _, _ -> null }) },
            from(Boolean::class.java, false), from(Boolean::class.java, false), from(Boolean::class.java, false),
            from(Boolean::class.java, false), from(Boolean::class.java, false))
        // The true flag attaches the device with permission already granted; the permission query
        // and the second request both depend on it.
        shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
        assertTrue(UsbPermissionHandler.hasFlirOnePermission(flirOne, context))
        UsbPermissionHandler().requestFlirOnePermisson(flirOne, context, listener)

        // One event per request, in call order: the first request hit the error and the second was
        // granted.
        assertEquals(listOf("DEVICE_NOT_FOUND", "granted"), events)
    }
}
