// Stand-in for the 360-camera client's VideoCapture (a renamed RICOH theta-client, not served): the
// callback the React Native bridge implements.
package com.elneren.thetaclient.capture

import com.elneren.thetaclient.ThetaRepository

class VideoCapture {
    interface StartCaptureCallback {
        fun onCaptureCompleted(fileUrl: String?)

        fun onCaptureFailed(exception: ThetaRepository.ThetaRepositoryException)

        fun onStopFailed(exception: ThetaRepository.ThetaRepositoryException)

        fun onCapturing(status: CapturingStatusEnum) {}

        fun onCaptureStarted(fileUrl: String?) {}
    }
}
