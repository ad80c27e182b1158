/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the AndroidNotificationService
 * held by Services, and does nothing when that service is null.
 */
package com.evravio.magicplan.network

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evravio.magicplan.core.api.Services

class MagicPlanFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the "payload" data entry is forwarded. Messages without it are ignored.
        val jsonString = remoteMessage.data["payload"]

        if (jsonString != null) {
            (Services.getNotificationService() as AndroidNotificationService?)?.notificationReceived(jsonString)
        }
    }

    override fun onNewToken(token: String) {
        (Services.getNotificationService() as AndroidNotificationService?)?.tokenUpdated(token)
    }
}
