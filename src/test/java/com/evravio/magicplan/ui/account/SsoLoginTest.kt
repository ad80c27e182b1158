/*
 * Checks single sign-on in two halves against the StandInSession server. The first test follows
 * NewLoginActivity to LoginSsoWebviewActivity, feeds its WebView the success page and the token
 * JSON, and checks that the access token lands in secure storage. The second skips the WebView: it
 * stores the tokens itself and hands NewLoginActivity a RESULT_OK so the screen finishes signing
 * in. Both tests get real tokens by posting the user's email and password to the server's token
 * endpoint with OkHttp.
 */
package com.evravio.magicplan.ui.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.SecureStorageField
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.ui.account.activities.LoginSsoWebviewActivity
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.waitFor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SsoLoginTest {
    @Test
    fun theSsoPageOpensAndItsSuccessPageKeepsTheTokens() {
        val server = StandInSession.server()
        // Setting sso to true makes the server report SSO for this email. The password remains
        // what the token endpoint accepts.
        server.addUser("sso@example.com", "from-the-idp").sso = true
        // The sign-in screen asks for the email's auth method and offers the SSO button, which opens the address it gave.
        val login = Robolectric.buildActivity(NewLoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.emailField).setText("sso@example.com")
        // The auth-method lookup answers asynchronously, and the password button hides once it
        // reports SSO. Clicking the SSO button before that would be too early.
        waitFor { login.findViewById<View>(R.id.signInButton).visibility == View.GONE }
        login.findViewById<View>(R.id.ssoSignInButton).performClick()
        val loginUrl = server.baseUrl + "/sso/login?email=sso@example.com"
        // The SSO screen is started for a result. Its intent is taken from the for-result queue
        // and reused to build that screen.
        val intent = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(loginUrl, intent.getStringExtra("EXTRA_LOGIN_URL"))
        val screen = Robolectric.buildActivity(LoginSsoWebviewActivity::class.java, intent).setup().get()
        val web = screen.findViewById<WebView>(R.id.webView)
        assertEquals(loginUrl, shadowOf(web).lastLoadedUrl)

        // The identity provider ends on the cloud's success page (built from the settings), which holds the tokens.
        val successUrl = SqlCloudNetworkHelper.getSsoWebviewSuccessurl()
        // The message argument is the URL itself, so a failure shows which address did not start
        // with the server's base URL.
        assertTrue(successUrl, successUrl.startsWith(server.baseUrl))
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("email", "sso@example.com")
            .addFormDataPart("password", "from-the-idp").addFormDataPart("grant_type", "password").build()
        // A multipart form with grant_type password yields the same token JSON the success page
        // would hold.
        val payload = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "/cloud/api/mobile/auth/token").post(form).build())
            .execute().use { it.body!!.string() }
        // Calling the client directly stands in for the page finishing loading. The screen then
        // evaluates JavaScript, and the next line answers its callback.
        shadowOf(web).webViewClient.onPageFinished(web, successUrl)
        // The callback receives a JSON string literal, so the payload is wrapped in quotes with
        // its inner quotes escaped. For example, {"a":"b"} becomes "{\"a\":\"b\"}".
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"" + payload.replace("\"", "\\\"") + "\"")

        val access = Services.getSecureStorageService()!!.read(SecureStorageField.ACCESS_TOKEN)
        // The stored token must appear as the access_token value in the payload, which shows the
        // screen parsed and kept it.
        assertTrue(access, payload.contains("\"access_token\":\"$access\""))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun afterTheSsoPageTheSignInScreenSignsInWithTheKeptTokens() {
        val server = StandInSession.server()
        server.addUser("sso-in@example.com", "from-the-idp").sso = true
        val login = Robolectric.buildActivity(NewLoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.emailField).setText("sso-in@example.com")
        waitFor { login.findViewById<View>(R.id.signInButton).visibility == View.GONE }
        login.findViewById<View>(R.id.ssoSignInButton).performClick()
        // The SSO page keeps the identity provider's tokens, as LoginSsoWebviewActivity does, and answers OK.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("email", "sso-in@example.com")
            .addFormDataPart("password", "from-the-idp").addFormDataPart("grant_type", "password").build()
        // The tokens are fetched and stored here by the test, before the result is delivered.
        val tokens = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "/cloud/api/mobile/auth/token").post(form).build())
            .execute().use { it.body!!.string() })
        Services.getSecureStorageService()!!.store(SecureStorageField.ACCESS_TOKEN, tokens.getString("access_token"))
        Services.getSecureStorageService()!!.store(SecureStorageField.REFRESH_TOKEN, tokens.getString("refresh_token"))
        // Delivers RESULT_OK for the intent the SSO click started. This is what sets
        // NewLoginActivity signing in with the stored tokens.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)

        waitFor { login.isFinishing }
        // The signed-in user comes from the stored tokens, since no password was ever typed on
        // this screen.
        assertEquals("sso-in@example.com", AppState.getUser().email)
    }
}
