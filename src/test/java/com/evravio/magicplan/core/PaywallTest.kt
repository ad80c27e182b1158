/*
 * Checks the core paywall through the native shadow. With no plan set, it refuses every privilege,
 * new plans and access to a named plan. A plan set on the shadow comes back as the same enum
 * value, with its own privilege but not the estimate one. The After hook resets the shadow so a
 * plan set in one test does not carry into the next.
 */
package com.evravio.magicplan.core

import android.app.Application
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.shadows.ShadowSwigJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {
    // The stand-ins keep their state between tests of a run.
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
    }

    @Test
    fun unpaidUserIsRefused() {
        assertEquals(Paywall.SubscriptionPlan.NONE, Paywall.getCurrentSubscriptionPlan())
        assertFalse(Paywall.hasSketchPrivilege())
        assertFalse(Paywall.hasEstimatePrivilege())
        assertFalse(Paywall.canCreateNewPlan())
        assertFalse(Paywall.canAccessPlan("plan"))
        assertFalse(Paywall.canOpenPlanAsFreePlan("plan"))
    }

    @Test
    fun subscriptionPlanComesBackThroughItsNativeValue() {
        // The plan is handed to the shadow as its native value and must map back to REPORT when
        // read.
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.REPORT)
        assertEquals(Paywall.SubscriptionPlan.REPORT, Paywall.getSubscriptionPlan("workspace"))
        assertTrue(Paywall.hasReportPrivilege())
        assertFalse(Paywall.hasEstimatePrivilege())
    }
}
