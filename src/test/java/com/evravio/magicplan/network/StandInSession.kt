package com.evravio.magicplan.network

import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.SyncStatus
import com.evravio.magicplan.core.api.UserRecord
import com.evravio.magicplan.core.swig.Defaults
import com.evravio.magicplan.server.StandInServer

/**
 * Points the app at the stand-in server through its own setting (the LOCAL web-services flavour)
 * and signs a user in to the core, as the sign-in screens leave it.
 */
object StandInSession {
    fun server(): StandInServer {
        val server = StandInServer.shared()
        Defaults.Get().selectWebServicesFlavor(Defaults.WebServicesFlavor.LOCAL, server.baseUrl)
        return server
    }

    fun signInToCore(email: String) {
        AppState.setUser(UserRecord("user-$email", email, "", "", "", "", "", false, true, true,
            null, null, null, HashSet(), SyncStatus.UP_TO_DATE))
    }
}
