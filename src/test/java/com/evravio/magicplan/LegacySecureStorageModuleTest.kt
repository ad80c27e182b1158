package com.evravio.magicplan

import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.network.model.sso.AccessTokenResponse
import com.evravio.magicplan.shadows.FakeAndroidKeyStore
import com.evravio.magicplan.util.PrefsHelper
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegacySecureStorageModuleTest {

    private fun tokensOf(module: LegacySecureStorageModule): ReadableMap {
        var result: ReadableMap? = null
        module.getTokens(PromiseImpl(Callback { args -> result = args[0] as ReadableMap }, null))
        return result!!
    }

    @Test
    fun readsTheTokensTheOlderAppStoredAndClearsThem() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // Written by the older generation's own writer, at its sign-in
        PrefsHelper.init(app)
        UserDataContainer.saveAccessToken(AccessTokenResponse().apply { accessToken = "access-1"; refreshToken = "refresh-1" })

        val module = LegacySecureStorageModule(BridgeReactContext(app))
        val tokens = tokensOf(module)
        assertEquals("access-1", tokens.getString("accessToken"))
        assertEquals("refresh-1", tokens.getString("refreshToken"))

        var cleared = false
        module.clear(PromiseImpl(Callback { cleared = true }, null))
        assertEquals(true, cleared)
        val after = tokensOf(module)
        assertFalse(after.hasKey("accessToken"))
        assertFalse(after.hasKey("refreshToken"))
    }

    @Test
    fun nothingStoredGivesAnEmptyMapRatherThanAnError() {
        FakeAndroidKeyStore.install()
        val tokens = tokensOf(LegacySecureStorageModule(BridgeReactContext(RuntimeEnvironment.getApplication())))
        assertFalse(tokens.hasKey("accessToken"))
        assertFalse(tokens.hasKey("refreshToken"))
    }
}
