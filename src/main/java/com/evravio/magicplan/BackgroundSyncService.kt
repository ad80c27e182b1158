/*
 * Runs the JavaScript headless task "magicplan-sync" as a service and keeps it from being started
 * twice. startIfNeeded sets a shared flag before it starts the service. The flag goes back to
 * false when the service is destroyed or when starting throws, so a later call can start it again.
 */
package com.evravio.magicplan

import android.content.Context
import android.content.Intent
import android.util.Log
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import java.util.concurrent.atomic.AtomicBoolean

class BackgroundSyncService : HeadlessJsTaskService() {
    override fun getTaskConfig(intent: Intent?): HeadlessJsTaskConfig {
        val data = Arguments.createMap()
        // The task gets an empty argument map, a 90 000 ms timeout, and the final true lets it run
        // while the app is in the foreground.
        return HeadlessJsTaskConfig(
            "magicplan-sync",
            data,
            90_000L,
            true
        )
    }

    override fun onDestroy() {
        isSyncRequestActive.set(false)
        super.onDestroy()
    }

    companion object {
        private val isSyncRequestActive = AtomicBoolean(false)

        fun startIfNeeded(context: Context) {
            // This is an atomic test-and-set: only the caller that changes false to true goes on,
            // and repeated or concurrent calls return at once.
            if (!isSyncRequestActive.compareAndSet(false, true)) {
                return
            }

            try {
                context.startService(Intent(context, BackgroundSyncService::class.java))
                acquireWakeLockNow(context)
            } catch (e: Exception) {
                Log.w("BackgroundSyncService", "Could not start sync service", e)
                isSyncRequestActive.set(false)
            }
        }
    }
}
