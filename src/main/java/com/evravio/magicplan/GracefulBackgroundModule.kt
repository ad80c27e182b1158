/*
 * Gives JavaScript two blocking synchronous methods. The request method starts the headless sync
 * service through BackgroundSyncService.startIfNeeded, and the end method does nothing but return
 * true.
 */
package com.evravio.magicplan

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class GracefulBackgroundModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "GracefulBackgroundModule"
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun requestGracePeriodForBackgroundWork(): Boolean {
        // Starts the headless sync service unless one is already running.
        BackgroundSyncService.startIfNeeded(reactContext.applicationContext)
        // Returns true even when a sync was already running or the start failed.
        return true
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun endGracePeriodForBackgroundWork(): Boolean {
        // No flag is reset here; the sync flag clears only in the service's onDestroy or on a
        // failed start.
        return true
    }
}
