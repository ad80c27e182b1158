/*
 * Checks that running plan activation with nobody signed in and a null argument starts the account
 * screen for a result, tagged with the task's sign-in request code.
 */
package com.evravio.magicplan.billing

import com.evravio.magicplan.shadows.ShadowAppState
import com.evravio.magicplan.ui.account.activities.AccountActivity
import com.evravio.magicplan.ui.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlanActivationTaskTest {
    /**
     * Host gives Robolectric a BaseActivity to build as the task's caller, with no behaviour of
     * its own.
     */
    class Host : BaseActivity()

    @Test
    fun withNoOneSignedInActivationAsksForSignInFirst() {
        // An earlier test class's sign-in outlives it (the shadow's resetter is not run for it).
        ShadowAppState.reset()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        PlanActivationTask.run(host, null)

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(AccountActivity::class.java.name, started.intent.component!!.className)
        assertEquals(PlanActivationTask.RequestCode_Signin, started.requestCode)
    }
}
