/*
 * Tests camera connection, live thermal streaming and measurements against shadow camera and
 * discovery classes under Robolectric. connectedCamera connects to the USB identity that the
 * discovery shadow exposes. streamFrames starts a stream whose frame callback updates a
 * ThermalStreamer, sets palette and fusion on the thermal image, appends a rendered bitmap and
 * keeps that image. Frames only arrive as the main looper advances, so each test drives time with
 * idle or idleFor and then reads the newest image through the returned function. Measurements are
 * added to that image and checked against the scene values of the shadow camera.
 */
package com.zentetor.thermalsdk.live.streaming

import android.graphics.Color
import android.os.Looper
import com.evravio.magicplan.shadows.ShadowDiscoveryFactory
import com.evravio.magicplan.shadows.ShadowThermalCamera
import com.zentetor.thermalsdk.ErrorCode
import com.zentetor.thermalsdk.androidsdk.image.BitmapAndroid
import com.zentetor.thermalsdk.image.Point
import com.zentetor.thermalsdk.image.ThermalImage
import com.zentetor.thermalsdk.image.fusion.FusionMode
import com.zentetor.thermalsdk.image.measurements.MeasurementException
import com.zentetor.thermalsdk.image.palettes.PaletteManager
import com.zentetor.thermalsdk.live.Camera
import com.zentetor.thermalsdk.live.CameraType
import com.zentetor.thermalsdk.live.CommunicationInterface
import com.zentetor.thermalsdk.live.ConnectParameters
import com.zentetor.thermalsdk.live.Identity
import com.zentetor.thermalsdk.live.connectivity.ConnectionStatusListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThermalStreamingTest {

    /**
     * Disconnect callback that ignores the error code; none of these tests expect a disconnect.
     */
    private val noDisconnect = ConnectionStatusListener { _: ErrorCode? -> }

    /**
     * Returns a camera already connected to the shadow USB identity with default parameters. A
     * failed connect throws out of here and fails the calling test.
     */
    private fun connectedCamera(): Camera {
        val camera = Camera()
        camera.connect(ShadowDiscoveryFactory.USB_CAMERA, noDisconnect, ConnectParameters())
        return camera
    }

    /** Starts streaming as ThermalCameraHandler does and keeps the thermal image of the newest frame. */
    private fun streamFrames(stream: Stream, streamer: ThermalStreamer, frames: MutableList<android.graphics.Bitmap>): () -> ThermalImage? {
        // Holds the image of the newest frame. The returned lambda reads this variable, so it also
        // sees frames delivered after streamFrames returns.
        var latest: ThermalImage? = null
        stream.start({
            // Each frame refreshes the streamer before its thermal image and rendered image are
            // read.
            streamer.update()
            streamer.withThermalImage { thermalImage ->
                thermalImage.setPalette(PaletteManager.getDefaultPalettes()[0])
                // Fusion must be non-null here; if it is not, the !! throws inside the frame
                // callback.
                thermalImage.fusion!!.setFusionMode(FusionMode.MSX)
                frames.add(BitmapAndroid.createBitmap(streamer.image).bitMap)
                latest = thermalImage
            }
        }, { fail("streaming error $it") })
        return { latest }
    }

    @Test
    fun connectingToTheUsbCameraOffersAThermalStream() {
        val camera = connectedCamera()

        assertTrue(camera.isConnected)
        assertTrue(camera.streams[0].isThermal)

        // After disconnect the camera is expected to have no streams left.
        camera.disconnect()
        assertFalse(camera.isConnected)
        assertTrue(camera.streams.isEmpty())
    }

    @Test
    fun aCameraThatDoesNotAnswerIsNotConnected() {
        val camera = Camera()
        // A Bluetooth identity that the shadow setup is expected not to answer: connect must throw
        // IOException and leave the camera unconnected.
        val bluetooth = Identity(CommunicationInterface.BLUETOOTH, CameraType.FLIR_ONE, "FLIR ONE Edge", null)
        try {
            camera.connect(bluetooth, noDisconnect, ConnectParameters())
            fail("connect should fail")
        } catch (expected: IOException) {
        }
        assertFalse(camera.isConnected)
    }

    @Test
    fun streamingRendersEachFrameAsABitmapUntilStopped() {
        val stream = connectedCamera().streams[0]
        val streamer = ThermalStreamer(stream)
        val frames = mutableListOf<android.graphics.Bitmap>()
        val image = streamFrames(stream, streamer, frames)

        // Two frame intervals are expected to yield three frames: one at start, then one at each
        // interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ShadowThermalCamera.FRAME_INTERVAL_MS))
        assertTrue(stream.isStreaming)
        assertEquals(3, frames.size)
        val bitmap = frames.last()
        assertEquals(ShadowThermalCamera.WIDTH, bitmap.width)
        assertEquals(ShadowThermalCamera.HEIGHT, bitmap.height)
        // The warm object is the hottest part of the frame, so it is rendered white; the cold left edge black.
        assertEquals(Color.WHITE, bitmap.getPixel(80, 60))
        // For the cold edge only the red channel is checked, and it must be 0.
        assertEquals(0, Color.red(bitmap.getPixel(0, 0)))
        assertEquals(FusionMode.MSX, image()!!.fusion!!.currentFusionMode)
        assertEquals("iron", image()!!.palette!!.name)

        // After stop, another second of looper time must add no frames, so the count stays at 3.
        stream.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(stream.isStreaming)
        assertEquals(3, frames.size)
    }

    @Test
    fun spotAndBoxMeasurementsReadTheNewestFrame() {
        val stream = connectedCamera().streams[0]
        val frames = mutableListOf<android.graphics.Bitmap>()
        val image = streamFrames(stream, ThermalStreamer(stream), frames)
        // Four frame intervals of streaming. frames.size is read after stop so it matches the
        // frame whose image is kept; sceneAt receives that number for the expected box maximum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4 * ShadowThermalCamera.FRAME_INTERVAL_MS))
        stream.stop()
        val frame = frames.size
        val measurements = image()!!.measurements

        // Spot at x 10, y 20. The box starts at x 50, y 30 and is 20 by 20, so it contains the
        // expected maximum at 60, 40 and has its minimum at the corner 50, 30.
        measurements.addSpot(10, 20)
        measurements.addRectangle(50, 30, 20, 20)

        assertEquals(2, measurements.size())
        val spot = measurements.spots[0]
        // The spot reading must equal a fixed constant, while the box maximum depends on sceneAt
        // for the same frame.
        assertEquals(20.1, spot.value.value, 1e-9)
        assertEquals(Point(10, 20), spot.position)
        val box = measurements.rectangles[0]
        assertEquals(ShadowThermalCamera.sceneAt(60, 40, frame), box.maxValue.value, 1e-9)
        assertEquals(20.5, box.minValue.value, 1e-9)
        assertEquals(Point(60, 40), box.maxMarkerPosition)
        assertEquals(Point(50, 30), box.minMarkerPosition)
        // The spot must hold a value equal to a direct read of the image at the same point.
        assertEquals(image()!!.getValueAt(Point(10, 20)), spot.value)
    }

    @Test
    fun aBoxIsMovedByOffsetAndCannotBeChangedOnceRemoved() {
        val stream = connectedCamera().streams[0]
        val image = streamFrames(stream, ThermalStreamer(stream), mutableListOf())
        // idle only runs work that is due now, so just the first frame is expected before the box
        // is added.
        shadowOf(Looper.getMainLooper()).idle()
        val measurements = image()!!.measurements
        measurements.addRectangle(50, 30, 20, 20)
        val box = measurements.rectangles[0]

        // offset moves by deltas: 50 + 5 = 55 and 30 - 3 = 27, with the size unchanged.
        box.offset(5, -3)
        assertEquals(Point(55, 27), box.position)
        assertEquals(20, box.width)
        try {
            // Shifting right by the full image width pushes the box past the edge. This is
            // expected to throw IllegalArgumentException rather than clamp.
            box.offset(ShadowThermalCamera.WIDTH, 0)
            fail("a box moved outside the image")
        } catch (expected: IllegalArgumentException) {
        }

        // Once removed, the box reports a null position and a width of -1. Both offset and moveTo
        // are then expected to throw MeasurementException.
        measurements.remove(box)
        assertFalse(measurements.contains(box))
        assertNull(box.position)
        assertEquals(-1, box.width)
        try {
            box.offset(1, 1)
            fail("a removed box was moved")
        } catch (expected: MeasurementException) {
        }
        try {
            box.moveTo(Point(0, 0))
            fail("a removed box was moved")
        } catch (expected: MeasurementException) {
        }
    }
}
