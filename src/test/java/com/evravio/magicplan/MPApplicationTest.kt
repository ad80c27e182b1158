package com.evravio.magicplan

import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.plaform.AndroidSecureStorageService
import com.evravio.magicplan.network.s3.S3
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's start: Robolectric runs MPApplication (through TestMPApplication) before each test. */
@RunWith(RobolectricTestRunner::class)
class MPApplicationTest {
    @Test
    fun onCreateRunsToItsEnd() {
        val app = RuntimeEnvironment.getApplication()

        assertSame(app, MPApplication.GetInstance())
        assertTrue(Services.getSecureStorageService() is AndroidSecureStorageService)
        assertNotNull(S3.getClient())
        assertNotNull(MPApplication.country)
        // The last step of onCreate.
        assertTrue(app.getSharedPreferences(Preferences.MAIN_PREFERENCES_NAME, 0).contains("PREF_SYMBOL_LAST_UPDATE_TIME"))
    }

    @Test
    fun aSecondStartInTheSameJvmRunsToItsEndToo() {
        assertSame(RuntimeEnvironment.getApplication(), MPApplication.GetInstance())
        assertTrue(Services.getSecureStorageService() is AndroidSecureStorageService)
    }
}
