/*
 * Bridges a single photo capture to React Native. onSuccess resolves the promise with the file
 * URL, which may be null, and onError rejects it. Both then clear the module's photoCapture
 * reference. Each capturing status in between is sent to JS as a PHOTO-CAPTURING notify event.
 */
package com.elneren.thetaclientreactnative

import com.facebook.react.bridge.Promise
import com.elneren.thetaclient.ThetaRepository
import com.elneren.thetaclient.capture.CapturingStatusEnum
import com.elneren.thetaclient.capture.PhotoCapture

/**
 * Callback executed when taking a picture with [ThetaRepository]
 */
class TakePictureCallback constructor(
    private val promise: Promise,
    private val reactModule: ThetaClientReactNativeModule
) : PhotoCapture.TakePictureCallback {
    override fun onSuccess(fileUrl: String?) {
        promise.resolve(fileUrl)
        reactModule.photoCapture = null
    }

    override fun onCapturing(status: CapturingStatusEnum) {
        super.onCapturing(status)
        reactModule.sendNotifyEvent(
            toNotify(
                "PHOTO-CAPTURING",
                toCapturingNotifyParam(status)
            )
        )
    }

    override fun onError(exception: ThetaRepository.ThetaRepositoryException) {
        promise.reject(exception)
        reactModule.photoCapture = null
    }
}
