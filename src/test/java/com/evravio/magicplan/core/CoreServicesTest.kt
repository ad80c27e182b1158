package com.evravio.magicplan.core

import android.app.Application
import com.evravio.magicplan.core.api.AnalyticsServiceInterface
import com.evravio.magicplan.core.api.CloudNotificationListenerInterface
import com.evravio.magicplan.core.api.CloudNotificationServiceInterface
import com.evravio.magicplan.core.api.SecureStorageField
import com.evravio.magicplan.core.api.SecureStorageServiceInterface
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.platform.AndroidAssetLoader
import com.evravio.magicplan.core.platform.PlatformServices
import com.evravio.magicplan.core.rendering.AndroidOffscreenRendererService
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import com.evravio.magicplan.shadows.ShadowServices
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreServicesTest {
    // The stand-ins keep their state between tests of a run.
    @After
    fun resetCore() {
        ShadowServices.reset()
    }

    @Test
    fun registeredPlatformServicesAreReadBack() {
        val context = RuntimeEnvironment.getApplication()
        val platform = PlatformServices(context)
        val assets = AndroidAssetLoader(context)
        val renderer = AndroidOffscreenRendererService()
        // The app's own analytics, secure-storage and notification services are left out here;
        // minimal ones stand here.
        val analytics = object : AnalyticsServiceInterface() {
            override fun identify(userId: String, traits: HashMap<String, String>) {}
            override fun track(event: String, properties: HashMap<String, String>) {}
            override fun screen(name: String, properties: HashMap<String, String>) {}
            override fun reset() {}
        }
        // read answers an empty string and exists answers false, so this stub acts as storage with
        // no saved fields.
        val storage = object : SecureStorageServiceInterface() {
            override fun store(field: SecureStorageField, value: String) {}
            override fun read(field: SecureStorageField): String = ""
            override fun exists(field: SecureStorageField) = false
            override fun clear(field: SecureStorageField) {}
        }
        // getListener returns null whatever registerListener was given, so this stub keeps no
        // listener.
        val notifications = object : CloudNotificationServiceInterface() {
            override fun registerListener(listener: CloudNotificationListenerInterface?) {}
            override fun getListener(): CloudNotificationListenerInterface? = null
            override fun getToken(): String = ""
        }

        // Every service is registered before any getter is read, so each assertion below compares
        // against what was registered and not against a default.
        Services.registerPlatformService(platform)
        Services.registerAssetLoader(assets)
        Services.registerOffscreenRendererService(renderer)
        Services.registerAnalyticsService(analytics)
        Services.registerSecureStorageService(storage)
        Services.registerNotificationService(notifications)

        // assertSame checks identity, so a wrapper or copy made during registration would fail
        // even if it were equal.
        assertSame(platform, Services.getPlatformService())
        assertSame(assets, Services.getAssetLoader())
        assertSame(renderer, Services.getOffscreenRendererService())
        assertSame(analytics, Services.getAnalyticsService())
        assertSame(storage, Services.getSecureStorageService())
        assertSame(notifications, Services.getNotificationService())
    }
}
