package com.evravio.magicplan.util

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import com.evravio.magicplan.core.capture.CaptureManager
import com.evravio.magicplan.core.swig.capture.ARConfigMgr
import com.evravio.magicplan.core.swig.capture.CameraConfig

/**
 * Returns the first camera whose lens faces back, or null when none does. A camera that reports no
 * LENS_FACING value is skipped.
 */
object CameraInfoUtil {
	@Throws(CameraAccessException::class)
	fun getBackCameraId(manager: CameraManager): String? {

		for (cameraId in manager.getCameraIdList()) {
			val cameraCharacteristics: CameraCharacteristics =
					manager.getCameraCharacteristics(cameraId)
			val CameraCharacteris = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
			if (CameraCharacteris != null && CameraCharacteris == CameraCharacteristics.LENS_FACING_BACK) {
				return cameraId
			}
		}

		return null
	}

	@Throws(CameraAccessException::class)
	fun getAnyCameraId(manager: CameraManager): String? {
		// Any facing is accepted. The result is null when the device lists no camera.
		return manager.getCameraIdList().firstOrNull()
	}

	/**
	 * Has the core set up its AR config for this device and screen, for the capture run by
	 * captureManager; the camera config the core chose, or null when the core has none for it.
	 */
	@Suppress("UNUSED_PARAMETER")
	fun initValuesForAr(context: Context, captureManager: CaptureManager): CameraConfig? {
		val metrics = context.resources.displayMetrics
		if (!ARConfigMgr.InitConfig(Build.MODEL, metrics.widthPixels, metrics.heightPixels)) {
			return null
		}
		return ARConfigMgr.Get().m_cameraConfig
	}
}
