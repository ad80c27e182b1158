/*
 * Drives PurchaseActivity and CancelSurveyActivity under Robolectric. The first test waits for the
 * store prices loaded at application start and checks the sketch page of the subscription pager.
 * It then follows a Subscribe tap twice: signed out, the tap starts NewLoginActivity and changes
 * nothing; once signed in and handed the login result, the purchase runs with its progress bar
 * until the main looper is drained. The second test builds the survey from an intent that carries
 * a SubscriptionRecord, and checks the store page the survey opens.
 */
package com.evravio.magicplan.ui.purchase

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.SubscriptionCycle
import com.evravio.magicplan.core.api.SubscriptionPrice
import com.evravio.magicplan.core.api.SubscriptionRecord
import com.evravio.magicplan.core.api.SubscriptionSource
import com.evravio.magicplan.core.api.SubscriptionStatus
import com.evravio.magicplan.core.api.SubscriptionTier
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.ui.account.activities.CancelSurveyActivity
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.ui.purchase.activities.PurchaseActivity
import com.evravio.magicplan.ui.purchase.utils.BillingUtil
import com.evravio.magicplan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The purchase screen and the cancel survey, on the store stand-in (the user stays unpaid). */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theStoresPriceOffersSubscribeAndATapWhileSignedOutAsksForSignInAndLeavesTheUserUnpaid() {
        // The application's start connected to the store and asked the server for the products it sells.
        waitFor { BillingUtil.getProductPriceByKey("sketch.1month").isNotEmpty() }
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        idle()
        val pager = purchase.findViewById<ViewPager>(R.id.subscriptionViewPager)
        // The pager holds three subscription pages; getChildAt(0) is the first page laid out, the
        // sketch page, whose title, price and button are checked.
        assertEquals(3, pager.adapter!!.count)
        val sketch = pager.getChildAt(0)
        assertEquals(purchase.getString(R.string.subscriptionTitleSketch),
            sketch.findViewById<TextView>(R.id.subscriptionTitle).text.toString())
        assertEquals("$9.99", sketch.findViewById<TextView>(R.id.subscriptionPrice).text.toString())
        assertEquals(View.VISIBLE, sketch.findViewById<View>(R.id.subscriptionButton).visibility)

        sketch.findViewById<View>(R.id.subscriptionButton).performClick()

        // Signed out, the tap starts the login screen instead of buying; nextStartedActivity
        // returns that intent, which receiveResult answers below.
        val login = shadowOf(purchase).nextStartedActivity
        assertEquals(NewLoginActivity::class.java.name, login.component!!.className)
        assertEquals(Paywall.SubscriptionPlan.NONE, Paywall.getCurrentSubscriptionPlan())
        assertFalse(purchase.isFinishing)

        // Signed in, the purchase goes on to the store (its progress shows; no "changed on the web site" alert), which refuses it.
        StandInSession.signInToCore("buyer@example.com")
        // receiveResult hands the login intent back with RESULT_OK, as onActivityResult would get
        // it after a sign-in, and the purchase resumes from there.
        shadowOf(purchase).receiveResult(login, Activity.RESULT_OK, null)
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The progress bar is showing before the idle and is gone after it, so the store's answer
        // arrives through work posted to the main looper.
        assertTrue(purchase.isProgressBarVisible)
        idle()
        assertFalse(purchase.isProgressBarVisible)
        assertEquals(Paywall.SubscriptionPlan.NONE, Paywall.getCurrentSubscriptionPlan())
    }

    @Test
    fun theCancelSurveyOpensTheStoresCancelPageOnceAnAnswerIsPicked() {
        // The record's source is SubscriptionSource.PLAY_STORE, which matches the
        // play_store_cancel_sub_url the survey is expected to open.
        val record = SubscriptionRecord("sub1", SubscriptionSource.PLAY_STORE, "Google Play", SubscriptionTier.SKETCH,
            SubscriptionCycle.MONTH, "ref1", 1, SubscriptionStatus.ACTIVE, "2026-01-01", "2027-01-01",
            SubscriptionPrice("9.99", "USD", "$9.99"), null)
        // As the cancel screen forwards it (that screen itself names the tier through a native the stand-in leaves null).
        val surveyIntent = Intent(RuntimeEnvironment.getApplication(), CancelSurveyActivity::class.java)
            .putExtra("EXTRA_SUBSCRIPTION", record)

        val survey = Robolectric.buildActivity(CancelSurveyActivity::class.java, surveyIntent).setup().get()
        // An answer is picked before Submit, and the data of the started activity must then be the
        // cancel page URL.
        survey.findViewById<View>(R.id.answer4).performClick()
        survey.findViewById<View>(R.id.submitButton).performClick()
        idle()

        // Uri.parse turns the string resource into the Uri that the started intent carries, so
        // both sides are compared as Uri values.
        assertEquals(Uri.parse(survey.getString(R.string.play_store_cancel_sub_url)),
            shadowOf(survey).nextStartedActivity.data)
    }
}
