package com.evravio.magicplan.core.flir

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Looper
import com.evravio.magicplan.shadows.ShadowDiscoveryFactory
import com.zentetor.thermalsdk.ErrorCode
import com.zentetor.thermalsdk.live.WirelessCameraDetails
import com.zentetor.thermalsdk.live.connectivity.ConnectionStatusListener
import com.zentetor.thermalsdk.live.discovery.DiscoveredCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThermalCameraHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val frames = mutableListOf<Bitmap>()
    /**
     * Counts calls to the handler's FLIR status callback, the only error path these tests watch.
     */
    private var errors = 0
    private val listener = object : ThermalCameraHandler.StreamDataListener {
        override fun images(dataHolder: FrameDataHolder) {}
        // Only bitmap frames are recorded; the FrameDataHolder overload ignores its data.
        override fun images(bitmap: Bitmap) { frames.add(bitmap) }
    }

    private fun connectOverWifi(): ConnectivityManager.NetworkCallback {
        val details = WirelessCameraDetails.Builder().ssid("FLIR-ONE-1234").password("secret").build()
        val handler = ThermalCameraHandler()
        handler.discoveredCamera = DiscoveredCamera(ShadowDiscoveryFactory.USB_CAMERA, details)
        handler.flirStatusHandler = ThermalCameraHandler.FLIRStatusHandler { errors++ }
        // The connection listener ignores its error code, because errors are counted through
        // flirStatusHandler instead.
        handler.connect(handler.discoveredCamera, ConnectionStatusListener { _: ErrorCode? -> }, context, listener)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() fails unless connect registered exactly one network callback with the system
        // ConnectivityManager.
        return shadowOf(connectivity).networkCallbacks.single()
    }

    @Test
    fun cameraOnItsOwnWifiStreamsOnceTheNetworkIsJoined() {
        val callback = connectOverWifi()
        // No frames may arrive before the network is available, because streaming waits for the
        // join.
        assertTrue(frames.isEmpty())

        callback.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1))
        // Idling the main looper for one second lets work delayed up to that time run before the
        // frames are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(frames.isNotEmpty())
        assertEquals(0, errors)
    }

    @Test
    fun unreachableCameraWifiIsReportedAsAnError() {
        connectOverWifi().onUnavailable()

        assertEquals(1, errors)
        assertTrue(frames.isEmpty())
    }
}
