/*
 * Builds the account activity from an explicit intent and checks its debug block. The block must
 * hold exactly one child, and the app version text must begin with "1.0(".
 */
package com.evravio.magicplan.ui.common.views

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.account.activities.AccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DebugInfoViewTest {
    @Test
    fun theAccountScreensDebugBlockShowsOnce() {
        // Opened as the bottom navigation opens it.
        val account = Robolectric.buildActivity(AccountActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)).setup().get()
        // A child count of exactly 1 catches the block being inflated or added twice, for instance
        // by two lifecycle passes.
        assertEquals(1, account.findViewById<ViewGroup>(R.id.debugInfoView).childCount)
        // The app's version, as the manifest names it.
        assertTrue(account.findViewById<TextView>(R.id.deviceAppVersionValue).text.startsWith("1.0("))
    }
}
