package com.evravio.magicplan.util

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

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
}
