/*
 * Asks the repository to stop its plugin, resolving the promise with true or rejecting with
 * whatever Throwable is thrown.
 */
package com.elneren.thetaclientreactnative

import com.facebook.react.bridge.Promise
import com.elneren.thetaclient.ThetaRepository

/**
 * Stop Plugin
 */
suspend fun stopPlugin(
    theta: ThetaRepository,
    promise: Promise
) {
    try {
        theta.stopPlugin()
        promise.resolve(true)
    } catch (t: Throwable) {
        promise.reject(t)
    }
}
