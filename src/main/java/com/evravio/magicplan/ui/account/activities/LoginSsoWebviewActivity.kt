/*
 * Runs a sign-in flow in an embedded web page and turns its result into stored tokens. onCreate
 * checks that a login URL was passed in the intent, then initWebview configures the WebView,
 * clears cookies, loads that URL and installs a client that watches finished page loads. Once a
 * finished URL starts with the success prefix, parseAuthToken reads a JSON payload out of the
 * page, stores the access and refresh tokens in secure storage and finishes. The caller receives
 * RESULT_OK only when both tokens parse; every other outcome ends with RESULT_CANCELED.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.Activity
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.core.api.SecureStorageField
import com.evravio.magicplan.core.api.SecureStorageServiceInterface
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.databinding.ActivityLoginSsoWebviewBinding
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import com.evravio.magicplan.network.model.sso.AccessTokenResponse
import com.evravio.magicplan.util.Logger

@StabilityInferred(parameters = 0)
class LoginSsoWebviewActivity : SignBaseActivity() {

    companion object {
        const val EXTRA_LOGIN_URL = "EXTRA_LOGIN_URL"
    }

    private lateinit var binding: ActivityLoginSsoWebviewBinding

    /**
     * Opts out of the base class's logged-in-state check, since this screen is itself part of
     * signing in.
     */
    override fun shouldCheckLoggedInState(): Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarCloseIcon()

        binding = ActivityLoginSsoWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no URL there is nothing to load, so the caller gets RESULT_CANCELED and the return
        // skips initWebview.
        if (!intent.hasExtra(EXTRA_LOGIN_URL)) {
            // No login url provided
            setResult(Activity.RESULT_CANCELED)
            finish()

            return
        }

        initWebview()
    }

    private fun initWebview() {

        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.clearCache(false)
        // Adds a marker to the default user agent so the sign-in pages can tell requests from this
        // WebView.
        binding.webView.settings.userAgentString =
            binding.webView.settings.userAgentString + " magicplan-sso"
        // Web contents debugging is switched on only in debug builds.
        if (MPApplication.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Clears cookies before the first load so an earlier web session does not carry into this
        // sign-in.
        clearCookies()
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_LOGIN_URL).toString())

        // Prefix match: any finished page whose URL starts with this value, query string included,
        // triggers token parsing.
        val successUrl = SqlCloudNetworkHelper.getSsoWebviewSuccessurl()
        val client = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (url?.startsWith(successUrl) == true) {
                    parseAuthToken()
                }
                super.onPageFinished(view, url)
            }
        }
        binding.webView.webViewClient = client

    }

    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }


    /**
     * evaluateJavascript returns the expression's value JSON-encoded, so the element's text comes
     * back as a quoted string with escaped quotes. The callback either reads that string or
     * cancels when it is null.
     */
    fun parseAuthToken() {
        binding.webView.evaluateJavascript(
            "document.querySelector('#token-payload').innerText",
            { token ->
                if (token == null) {
                    Logger.logDebug("No auth token found in sso page")
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    try {
                        // replacing escape chars
                        val modifiedToken = token.replace("\\", "")
                            .replace("\"\"", "\"")
                            .replace("\"{", "{")
                            .replace("}\"", "}")

                        // Malformed JSON, or a missing token that fails the !! checks, throws here
                        // and reaches the catch, which cancels.
                        val auth = Gson().fromJson(modifiedToken, AccessTokenResponse::class.java)
                        // If no secure storage service is returned, both store calls are skipped
                        // and RESULT_OK is still set.
                        val secureStorageService: SecureStorageServiceInterface? = Services.getSecureStorageService()
                        secureStorageService?.store(
                            SecureStorageField.ACCESS_TOKEN,
                            auth.accessToken!!
                        )
                        secureStorageService?.store(
                            SecureStorageField.REFRESH_TOKEN,
                            auth.refreshToken!!
                        )

                        setResult(Activity.RESULT_OK)
                        Logger.logDebug("Web SSO Auth done")
                    } catch (e: Exception) {
                        Logger.logException(e)
                        setResult(Activity.RESULT_CANCELED)
                    } finally {
                        // Runs after both success and failure, so the activity always closes once
                        // a payload has been read.
                        finish()
                    }
                }
            }
        )

    }

}
