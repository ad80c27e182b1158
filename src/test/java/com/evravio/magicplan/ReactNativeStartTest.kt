package com.evravio.magicplan

import org.robolectric.RuntimeEnvironment
import com.evravio.magicplan.core.api.Services
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ReactNativeStartTest {
    @Test
    fun onCreateRegistersThePlatformServices() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertNotNull(MainApplication.getInstance())
        assertNotNull(Services.getPlatformService())
        assertNotNull(app.reactHost)
    }
}
