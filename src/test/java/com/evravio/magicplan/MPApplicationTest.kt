package com.evravio.magicplan

import android.Manifest
import android.app.Application
import android.content.Context
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.plaform.AndroidSecureStorageService
import com.evravio.magicplan.network.s3.S3
import com.evravio.magicplan.shadows.FakeAndroidKeyStore
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MPApplicationTest {
    @Test
    fun onCreateRunsToItsEnd() {
        // The permissions the manifest asks for, granted as the system does on install.
        val host = RuntimeEnvironment.getApplication()
        shadowOf(host).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        FakeAndroidKeyStore.install()
        val app = MPApplication()
        ReflectionHelpers.callInstanceMethod<Any>(app, "attachBaseContext", ClassParameter.from(Context::class.java, host.baseContext))

        app.onCreate()

        assertSame(app, MPApplication.GetInstance())
        assertTrue(Services.getSecureStorageService() is AndroidSecureStorageService)
        assertNotNull(S3.getClient())
        assertNotNull(MPApplication.country)
        // The last step of onCreate.
        assertTrue(app.getSharedPreferences(Preferences.MAIN_PREFERENCES_NAME, 0).contains("PREF_SYMBOL_LAST_UPDATE_TIME"))
    }
}
