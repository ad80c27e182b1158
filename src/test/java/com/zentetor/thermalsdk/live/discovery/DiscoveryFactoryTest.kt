/*
 * Tests the DiscoveryFactory instance returned by getInstance. A scan over Bluetooth, wireless and
 * USB is expected to report one USB camera and to finish the two other interfaces at once. USB, by
 * contrast, keeps discovering until it is stopped. A scan given no interface is expected to throw
 * IllegalArgumentException. Both tests use the instance from getInstance, so state left by one
 * test can be seen by the other.
 */
package com.zentetor.thermalsdk.live.discovery

import com.zentetor.thermalsdk.ErrorCode
import com.zentetor.thermalsdk.live.CameraType
import com.zentetor.thermalsdk.live.CommunicationInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveryFactoryTest {

    @Test
    fun scanningAsTheHandlerDoesFindsTheUsbCamera() {
        val found = mutableListOf<DiscoveredCamera>()
        val finished = mutableListOf<CommunicationInterface>()
        // onCameraLost is not overridden here, so the listener interface must provide a default
        // body for it.
        val listener = object : DiscoveryEventListener {
            override fun onCameraFound(discoveredCamera: DiscoveredCamera) { found.add(discoveredCamera) }
            override fun onDiscoveryError(communicationInterface: CommunicationInterface, errorCode: ErrorCode) {}
            override fun onDiscoveryFinished(communicationInterface: CommunicationInterface) { finished.add(communicationInterface) }
        }
        val discovery = DiscoveryFactory.getInstance()
        // Every result is asserted right after scan with no looper work, so callbacks are expected
        // to arrive synchronously.
        discovery.scan(listener, CommunicationInterface.BLUETOOTH, CommunicationInterface.FLIR_ONE_WIRELESS, CommunicationInterface.USB)

        assertEquals(1, found.size)
        assertEquals(CommunicationInterface.USB, found[0].identity.communicationInterface)
        assertEquals(CameraType.FLIR_ONE, found[0].identity.cameraType)
        // Finished events are expected in the order the interfaces were passed, and never for USB,
        // which stays active.
        assertEquals(listOf(CommunicationInterface.BLUETOOTH, CommunicationInterface.FLIR_ONE_WIRELESS), finished)
        assertTrue(discovery.isDiscovering(CommunicationInterface.USB))

        // Stopping the only active interface is expected to leave nothing discovering.
        discovery.stop(CommunicationInterface.USB)
        assertFalse(discovery.isDiscovering)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aScanWithoutAnInterfaceIsRefused() {
        // Called with the listener alone, so the interface varargs are empty, which scan is
        // expected to reject.
        DiscoveryFactory.getInstance().scan(object : DiscoveryEventListener {
            override fun onCameraFound(discoveredCamera: DiscoveredCamera) {}
            override fun onDiscoveryError(communicationInterface: CommunicationInterface, errorCode: ErrorCode) {}
        })
    }
}
