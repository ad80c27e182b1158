package com.evravio.tangoutils

import android.view.Surface
import com.google.atap.tangoservice.Tango
import com.google.atap.tangoservice.TangoCameraIntrinsics
import com.google.atap.tangoservice.TangoPointCloudData
import com.google.atap.tangoservice.TangoPoseData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TangoMathsTest {

    private val eps = 1e-4

    // A cloud in the depth camera frame (x right, y down, z forward)
    private fun cloud(points: List<DoubleArray>): TangoPointCloudData {
        val data = TangoPointCloudData()
        data.numPoints = points.size
        data.points = ByteBuffer.allocateDirect(points.size * 16).order(ByteOrder.nativeOrder()).asFloatBuffer()
        points.forEach { data.points.put(floatArrayOf(it[0].toFloat(), it[1].toFloat(), it[2].toFloat(), 1f)) }
        data.points.rewind()
        data.timestamp = 12.5
        return data
    }

    @Test
    fun poseAndProjectionConversions() {
        // A pose turned 90° about Z and moved, to a matrix and back
        val s = Math.sqrt(0.5)
        val pose = TangoPoseData().apply {
            translation = doubleArrayOf(1.0, 2.0, 3.0)
            rotation = doubleArrayOf(0.0, 0.0, s, s)
        }
        val back = Transform.matrixToPose(Transform.tangoPoseToMatrix(pose))
        assertEquals(1.0, back.position.x, eps); assertEquals(2.0, back.position.y, eps); assertEquals(3.0, back.position.z, eps)
        assertEquals(s, back.orientation.z, eps); assertEquals(s, back.orientation.w, eps)
        assertEquals(0.0, back.orientation.x, eps); assertEquals(0.0, back.orientation.y, eps)

        // The device's cameras look out of its back: device to camera is a half turn about X
        val extrinsics = Transform.getExtrinsics(Tango())
        val deviceTcolor = DoubleArray(16).also { extrinsics.deviceTColorCamera.toArray(it) }
        assertArrayEquals(doubleArrayOf(1.0, 0.0, 0.0, 0.0, 0.0, -1.0, 0.0, 0.0, 0.0, 0.0, -1.0, 0.0, 0.0, 0.0, 0.0, 1.0), deviceTcolor, eps)

        // 1920x1080, fx = fy = 1500, centred: 2 fx / width and 2 fy / height on the diagonal
        val projection = Maths.computeProjectionMatrix_From_CameraIntrinsics(
            Transform.getIntrinsics_ColorCamera_WithRotation(Surface.ROTATION_0))
        assertEquals(1.5625f, projection[0], 1e-5f)
        assertEquals(2.7778f, projection[5], 1e-4f)
        assertEquals(0f, projection[8], 1e-6f)
        assertEquals(0f, projection[9], 1e-6f)
    }

    @Test
    fun measuresAWallAheadAndTheFloorBelow() {
        val extrinsics = Transform.getExtrinsics(Tango())
        // A wall 2 m ahead of the camera
        val wallPoints = (-20..20).flatMap { i -> (-20..20).map { j -> doubleArrayOf(i * 0.05, j * 0.05, 2.0) } }
        val wall = Maths.computeWallMeasurement(extrinsics, cloud(wallPoints), 0.5f, 0.5f, 12.5, Surface.ROTATION_0)
        assertNotNull(wall)
        wall!!
        assertFalse(wall.isHorizontal)
        // The camera faces +Y in the area description (Z up), and -Z in OpenGL (Y up)
        assertEquals(2.0, wall.wallPositionInAdf.y, eps)
        assertEquals(-2.0, wall.wallPositionInOpenGL.z, eps)
        assertEquals(1.0, wall.wallNormalInOpenGL.z, eps)
        assertEquals(2.0, wall.wallScalarInOpenGL, eps)
        assertArrayEquals(doubleArrayOf(0.0, 0.0, 2.0), wall.pointInDepth, eps)
        assertArrayEquals(doubleArrayOf(0.0, 0.0, -1.0, 2.0), wall.normalInDepth, eps)
        // The device stands upright at the origin: a quarter turn about X
        val s = Math.sqrt(0.5)
        assertArrayEquals(doubleArrayOf(s, 0.0, 0.0, s), wall.devicePoseInAdf.rotation, eps)
        assertArrayEquals(doubleArrayOf(0.0, 0.0, 0.0), wall.devicePoseInAdf.translation, eps)

        // The floor 1.5 m below the camera, touched low in the image
        val floorPoints = (-20..20).flatMap { i -> (0..60).map { k -> doubleArrayOf(i * 0.1, 1.5, 3.0 + k * 0.05) } }
        val floor = Maths.computeWallMeasurement(extrinsics, cloud(floorPoints), 0.5f, 0.963f, 12.5, Surface.ROTATION_0)!!
        assertTrue(floor.isHorizontal)
        assertTrue(floor.isParallelToFloor)
        assertFalse(floor.isParallelToCeiling)
        assertEquals(1.5, floor.wallScalarInOpenGL, eps)
        assertEquals(-1.5, floor.wallPositionInOpenGL.y, eps)
        assertEquals(-1.5, floor.wallPositionInAdf.z, eps)
    }
}
