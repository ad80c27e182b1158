/*
 * Checks that a plan purchase started from a bare Robolectric activity, with no store available,
 * never begins: the billing helper's setup stays undone, no inventory is recorded, and a toast
 * asks the user to connect a Google account.
 */
package com.evravio.magicplan.billing

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Test
    fun withoutAStoreAPlanPurchaseIsNotStarted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val billing = Billing.getInstance(activity)
        billing.buyPlan(activity, "plan-guid", "export.1")

        assertFalse(billing.helper.mSetupDone)
        assertNull(billing.lastInventory)
        assertEquals("Please connect to your Google account", ShadowToast.getTextOfLatestToast())
    }
}
