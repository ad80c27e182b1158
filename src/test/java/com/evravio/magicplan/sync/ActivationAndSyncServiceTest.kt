/*
 * Covers crediting a plan offline and activating it once online, against the server StandInSession
 * provides. A user with one token is signed in, a plan marked credited is saved locally, and the
 * device credit count is set to one. A connectivity broadcast makes ConnectivityReceiver start
 * ActivationAndSyncService with the sync action; the service is started by hand and the test waits
 * for its broadcast. Afterwards the server holds the plan as credited with the token spent, and
 * locally both the plan's credit status and the device count are cleared.
 */
package com.evravio.magicplan.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evravio.magicplan.core.model.Plan
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.util.Session
import com.evravio.magicplan.util.Storage
import com.evravio.magicplan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The oldest generation's sync: coming online starts the service, which activates the plan credited offline. */
@RunWith(RobolectricTestRunner::class)
class ActivationAndSyncServiceTest {
    @Test
    fun goingOnlineActivatesThePlanCreditedOffline() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInSession.server()
        server.addUser("old@example.com", "secret")
        server.setTokens("old@example.com", 1)
        StandInSession.signInToCore("old@example.com")
        // A plan credited while offline (one credit counted on the device), not known to the server yet.
        Plan().apply { setName("Cottage"); setCreditStatus(Plan.PMPlanCredit.PMPlanCreditTrue.ordinal); save() }
        Session.setCreditCount(1)

        val results = mutableListOf<Boolean>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { results += intent.getBooleanExtra("result", false) }
        }, IntentFilter(ActivationAndSyncService.ACTION_PLANS_SYNCED))

        // mOnline is cleared before the broadcast; with it cleared, the receiver starts the sync
        // service, as the next assertion checks.
        ConnectivityReceiver.mOnline = null
        ConnectivityReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val started = shadowOf(app).nextStartedService
        assertEquals(ActivationAndSyncService.TASK_SYNCPLANS, started.action)
        Robolectric.buildService(ActivationAndSyncService::class.java, started).create().startCommand(0, 1)
        // The outcome comes by broadcast, so waitFor polls for it instead of asserting right after
        // startCommand.
        waitFor { results.isNotEmpty() }

        assertEquals(listOf(true), results)
        val saved = Plan.load(File(Storage.getPlansDirectory(app), "Cottage"))
        // The local plan's id is the key the server files the plan under.
        val planOnServer = server.getUser("old@example.com").plans[saved.id]!!
        assertTrue(planOnServer.credited)
        // The single token moved from the user to the plan: 1 before, 0 after.
        assertEquals(0, server.getUser("old@example.com").tokens)
        assertEquals(Plan.PMPlanCredit.PMPlanCreditNone.ordinal, saved.creditStatus)
        assertEquals(0, Session.getCreditCount())
    }
}
