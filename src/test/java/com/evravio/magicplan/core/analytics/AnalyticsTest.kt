package com.evravio.magicplan.core.analytics

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.evravio.magicplan.shadows.ShadowFirebaseAnalytics
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A second MPApplication in one JVM trips the Segment client's duplicate-tag check.
@Config(application = Application::class)
class AnalyticsTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    // The stand-in keeps its state between tests of a run.
    @After
    fun resetFirebase() {
        ShadowFirebaseAnalytics.reset()
    }

    @Test
    fun eventsReachFirebaseAnalytics() {
        Analytics.init(context)

        Analytics.logEvent("Estimator::OpenRoomView")
        Analytics.logEvent("Account Creation", "Country", "FR")
        AnalyticsLogger.GetInstance().logEvent("plan.saved")

        assertTrue(ShadowFirebaseAnalytics.collectionEnabled)
        // A user with no subscription is expected to carry the Free value.
        assertEquals("Free", ShadowFirebaseAnalytics.userProperties["UserHasSubscription"])
        val events = ShadowFirebaseAnalytics.events
        // The expected names show separators turned into underscores, so Estimator::OpenRoomView
        // becomes Estimator_OpenRoomView and plan.saved becomes plan_saved.
        assertTrue(events.contains("Estimator_OpenRoomView"))
        assertTrue(events.contains("plan_saved"))
        // Account Creation keeps its space in the expected name, and its parameters sit at the
        // same index in eventParams as the event does in events.
        val params = ShadowFirebaseAnalytics.eventParams[events.indexOf("Account Creation")]
        assertEquals("FR", params.getString("Country"))
    }

    @Test
    fun optedOutUserSendsNothing() {
        Preferences.setBoolean(context, "PREF_DISABLE_STATISTICS_TRACKING", true)
        // The opt-out is written before init, so init already sees it when it sets up collection.
        Analytics.init(context)

        Analytics.logEvent("Estimator::OpenRoomView")
        // An even count is not an event id followed by key/value pairs.
        Preferences.setBoolean(context, "PREF_DISABLE_STATISTICS_TRACKING", false)
        // The preference is re-read after the opt-out is lifted, so only the malformed arguments
        // of the next call stand between it and Firebase.
        Analytics.initAnalyticsPrefs(context)
        Analytics.logEvent("Account Creation", "Country")

        assertFalse(ShadowFirebaseAnalytics.collectionEnabled)
        assertEquals(emptyList<String>(), ShadowFirebaseAnalytics.events)
    }
}
