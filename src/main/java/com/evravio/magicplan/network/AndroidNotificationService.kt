/*
 * Holds the Firebase Cloud Messaging registration token and passes token changes and incoming
 * notification payloads to one registered listener. The token is requested once, asynchronously,
 * when the object is built, and MagicPlanFirebaseMessagingService later pushes refreshed tokens
 * and messages in through tokenUpdated and notificationReceived. A listener registered after a
 * token arrives is not told about it and has to read getToken.
 */
package com.evravio.magicplan.network

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.evravio.magicplan.core.api.CloudNotificationListenerInterface
import com.evravio.magicplan.core.api.CloudNotificationServiceInterface
import io.sentry.android.core.SentryLogcatAdapter

class AndroidNotificationService : CloudNotificationServiceInterface() {

    private var listener : CloudNotificationListenerInterface? = null
    /**
     * Keeps its initial value until the first successful fetch or refresh.
     */
    private var token : String = ""

    private val TAG = "AndroidAutoSyncServices"

    override fun getToken(): String {
        return token
    }

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                // On failure the stored token is left unchanged, so getToken still returns the
                // previous value.
                SentryLogcatAdapter.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            tokenUpdated(task.result)
        }
    }

    override fun getListener(): CloudNotificationListenerInterface? {
        return listener
    }

    override fun registerListener(listener: CloudNotificationListenerInterface?) {
        this.listener = listener
    }

    /**
     * Stores the token before notifying, so a listener that calls getToken sees the new value.
     */
    fun tokenUpdated(token : String) {
        Log.i(TAG, "Fetching FCM registration token ok: $token")
        this.token = token
        listener?.tokenUpdated(token)
    }

    /**
     * With no listener registered, the payload is dropped.
     */
    fun notificationReceived(jsonString : String) {
        listener?.notificationReceived(jsonString)
    }
}
