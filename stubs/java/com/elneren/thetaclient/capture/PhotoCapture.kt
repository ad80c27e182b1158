// Stand-in for the 360-camera client's PhotoCapture (a renamed RICOH theta-client, not served): the
// callback the React Native bridge implements.
package com.elneren.thetaclient.capture

import com.elneren.thetaclient.ThetaRepository

class PhotoCapture {
    interface TakePictureCallback {
        fun onSuccess(fileUrl: String?)

        fun onCapturing(status: CapturingStatusEnum) {}

        fun onError(exception: ThetaRepository.ThetaRepositoryException)
    }
}
