/*
 * Bridges a video capture's lifecycle to React Native. The two terminal outcomes settle the JS
 * promise and then null out the module's videoCapture and videoCapturing fields. Start, progress
 * and stop-failure are pushed to JS as notify events through reactModule.sendNotifyEvent. Each
 * event is built with toNotify from an event name and a parameter map.
 */
package com.elneren.thetaclientreactnative

import com.facebook.react.bridge.Promise
import com.elneren.thetaclient.ThetaRepository
import com.elneren.thetaclient.capture.CapturingStatusEnum
import com.elneren.thetaclient.capture.VideoCapture

/**
 * Callback executed when starting video capture with [ThetaRepository]
 */
class StartCaptureCallback constructor(
    private val promise: Promise,
    private val reactModule: ThetaClientReactNativeModule
) : VideoCapture.StartCaptureCallback {
    override fun onCaptureCompleted(fileUrl: String?) {
        promise.resolve(fileUrl)
        reactModule.videoCapture = null
        reactModule.videoCapturing = null
    }

    override fun onCaptureFailed(exception: ThetaRepository.ThetaRepositoryException) {
        promise.reject(exception)
        reactModule.videoCapture = null
        reactModule.videoCapturing = null
    }

    /**
     * Only emits an event: the promise stays pending and both capture fields stay set. When the
     * exception has no message, its toString() is sent instead.
     */
    override fun onStopFailed(exception: ThetaRepository.ThetaRepositoryException) {
        reactModule.sendNotifyEvent(
            toNotify(
                "VIDEO-CAPTURE-STOP-ERROR",
                toMessageNotifyParam(exception.message ?: exception.toString())
            )
        )
    }

    override fun onCapturing(status: CapturingStatusEnum) {
        super.onCapturing(status)
        reactModule.sendNotifyEvent(
            toNotify(
                "VIDEO-CAPTURE-CAPTURING",
                toCapturingNotifyParam(status)
            )
        )
    }

    /**
     * A null fileUrl is sent as an empty string, so the started event always carries a string.
     */
    override fun onCaptureStarted(fileUrl: String?) {
        reactModule.sendNotifyEvent(
            toNotify(
                "VIDEO-CAPTURE-STARTED",
                toStartedNotifyParam(fileUrl ?: "")
            )
        )
    }
}
