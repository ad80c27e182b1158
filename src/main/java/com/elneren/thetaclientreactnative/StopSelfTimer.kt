/*
 * Asks the repository to stop the self-timer, resolving the promise with true or rejecting with
 * whatever Throwable is thrown.
 */
package com.elneren.thetaclientreactnative

import com.facebook.react.bridge.Promise
import com.elneren.thetaclient.ThetaRepository

/**
 * Stop Self-timer
 */
suspend fun stopSelfTimer(
    theta: ThetaRepository,
    promise: Promise
) {
    try {
        theta.stopSelfTimer()
        promise.resolve(true)
    } catch (t: Throwable) {
        promise.reject(t)
    }
}
