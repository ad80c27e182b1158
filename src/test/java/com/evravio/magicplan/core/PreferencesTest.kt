package com.evravio.magicplan.core

import android.app.Application
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.CloudSyncChoice
import com.evravio.magicplan.core.swig.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.shadows.ShadowAppPreferences
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {
    // The stand-ins keep their state between tests of a run.
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowAppPreferences.reset()
    }

    @Test
    fun preferenceSetIsReadBack() {
        Preferences.get().setUnits(Preferences.Units.UnitsFeet)
        Preferences.get().author = "Ann"
        // The cloud-sync choice is a set of options, and a single WIFI entry must come back as an
        // equal EnumSet.
        AppPreferences.setCloudSyncChoice(EnumSet.of(CloudSyncChoice.WIFI))

        assertEquals(Preferences.Units.UnitsFeet, Preferences.get().units)
        assertEquals("Ann", Preferences.get().author)
        assertEquals(EnumSet.of(CloudSyncChoice.WIFI), AppPreferences.getCloudSyncChoice())
    }

    @Test
    fun nonProductionFlavourPointsWebServicesAtThisMachine() {
        assertFalse(MPEnvironment.isProductionApp())
        assertTrue(MPEnvironment.useDevServers())
        // The three checks go together: outside production, dev servers are used and the API
        // domain is expected to be localhost.
        assertEquals("localhost", MPEnvironment.getApiDomain())
    }
}
