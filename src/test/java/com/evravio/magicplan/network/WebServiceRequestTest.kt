/*
 * Sends legacy web-service requests built by Session to the server and checks both the parsed
 * answer and the server's own state. Each test points the app at the server, adds a user there,
 * and signs that user in to the core before building a request. Reading webServiceResponse makes
 * the call and parses the reply. The tests cover plan removal, a plan the server lacks, a wrong
 * password, and a purchase sent for verification.
 */
package com.evravio.magicplan.network

import android.app.Application
import com.evravio.magicplan.core.model.WebServiceResponse
import com.evravio.magicplan.network.responses.IabResponse
import com.evravio.magicplan.network.tasks.NetworkXMLTask
import com.evravio.magicplan.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebServiceRequestTest {
    @Test
    fun removePlanReachesTheServerAndItsAnswerIsParsed() {
        val server = StandInSession.server()
        // The plan is put straight into the user's plan map on the server, so the removal has
        // something to delete.
        val plan = StandInServer.Plan().apply { id = "plan-to-remove" }
        server.addUser("remover@example.com", "secret").plans[plan.id] = plan
        StandInSession.signInToCore("remover@example.com")

        val response = Session.getDeletePlanRequest(plan.id).webServiceResponse

        assertTrue(response.isSuccessful)
        // Checks the server side as well: the plan is gone from the user's map, not only reported
        // as removed.
        assertFalse(server.getUser("remover@example.com").plans.containsKey(plan.id))
        // The log holds request paths, and endsWith matches the endpoint whatever base URL was
        // selected.
        assertTrue(server.requestLog.any { it.endsWith("/removeplan.php") })
    }

    @Test
    fun aPlanTheServerDoesNotHoldComesBackWithItsStatus() {
        StandInSession.server().addUser("nothing@example.com", "secret")
        StandInSession.signInToCore("nothing@example.com")

        val response = Session.getDeletePlanRequest("unknown-plan").webServiceResponse

        // A missing plan comes back as a status in the parsed response rather than as an
        // exception.
        assertEquals(WebServiceResponse.STATUS_PLAN_NOT_FOUND, response.status)
        assertFalse(response.isSuccessful)
    }

    @Test
    fun theLegacySignInRefusesAWrongPassword() {
        StandInSession.server().addUser("legacy@example.com", "right")
        StandInSession.signInToCore("legacy@example.com")

        // The wrong password is tried before the right one on the same user, so the refusal
        // depends on the password alone.
        assertEquals(NetworkHelper.STATUS_INVALID_PASSWORD,
            Session.getSigninRequest("legacy@example.com", "wrong").webServiceResponse.status)
        assertTrue(Session.getSigninRequest("legacy@example.com", "right").webServiceResponse.isSuccessful)
    }

    @Test
    fun aPurchaseSentForVerificationIsNotGranted() {
        StandInSession.server().addUser("buyer@example.com", "secret")
        StandInSession.signInToCore("buyer@example.com")
        val purchase = mapOf("itemnumber" to "sketch.1month", "orderid" to "GPA.1", "token" to "purchase-token")

        // The purchase request is parsed as an IabResponse, and call() runs the task on the test
        // thread.
        val task = NetworkXMLTask(Session.getPurchasePlanRequest(purchase), IabResponse::class.java)
        task.call()

        assertFalse(task.response.isSuccessful)
        // Nothing granted also means no transaction is memorised, which shows up as 0.
        assertEquals(0, task.response.memorizedTransaction)
    }
}
