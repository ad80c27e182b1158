/*
 * Signs in through SqlCloudNetworkHelper as a user added to the server and checks what ends up in
 * UserDataContainer. setUp installs FakeAndroidKeyStore and initialises PrefsHelper with the
 * application before each test. A wrong password must leave no access token, the right one must
 * store a token and turn on token use, and a refresh token must yield one new access token and be
 * refused when used again.
 */
package com.evravio.magicplan.network

import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.shadows.FakeAndroidKeyStore
import com.evravio.magicplan.util.PrefsHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SqlCloudSignInTest {
    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        PrefsHelper.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aUserTheServerHoldsSignsInAndGetsATokenAndAWrongPasswordIsRefused() {
        StandInSession.server().addUser("holder@example.com", "right-password")

        assertFalse(SqlCloudNetworkHelper.loginAndGetTokenSync("holder@example.com", "wrong-password"))
        // The failed attempt runs before any successful one, so the null shows that the refused
        // sign-in stored nothing.
        assertNull(UserDataContainer.getAccessToken())

        assertTrue(SqlCloudNetworkHelper.loginAndGetTokenSync("holder@example.com", "right-password"))
        assertNotNull(UserDataContainer.getAccessToken()?.accessToken)
        // A stored token also switches the container to sending it with requests.
        assertTrue(UserDataContainer.shouldUseAuthToken())
    }

    @Test
    fun theRefreshTokenGivesANewAccessTokenOnce() {
        StandInSession.server().addUser("refresher@example.com", "pw")
        assertTrue(SqlCloudNetworkHelper.loginAndGetTokenSync("refresher@example.com", "pw"))
        // !! fails the test here if the successful sign-in stored no token.
        val first = UserDataContainer.getAccessToken()!!

        assertTrue(SqlCloudNetworkHelper.getNewAccessTokenSync(first.refreshToken!!))
        // Compares against the token captured before the refresh, because getAccessToken now
        // returns the new one.
        assertTrue(first.accessToken != UserDataContainer.getAccessToken()?.accessToken)
        // A refresh token is spent by its use.
        assertFalse(SqlCloudNetworkHelper.getNewAccessTokenSync(first.refreshToken!!))
    }
}
