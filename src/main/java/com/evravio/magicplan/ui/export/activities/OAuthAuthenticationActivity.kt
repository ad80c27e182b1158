/*
 * Runs an OAuth sign-in for one export config inside a WebView. onCreate looks up the config from
 * the intent extra, builds the authentication URL, clears cookies and loads the page. When a
 * loaded page starts with the redirect_uri taken from that URL, onAuthCodeReceived reads a JSON
 * token from the page, saves it as credentials for the config, and finishes with RESULT_OK, or
 * with RESULT_CANCELED if reading or saving throws.
 */
package com.evravio.magicplan.ui.export.activities

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.core.model.OAuthToken
import com.evravio.magicplan.core.swig.ExportConfig
import com.evravio.magicplan.core.swig.OAuthCredentials
import com.evravio.magicplan.core.swig.Session
import com.evravio.magicplan.databinding.ActivityOauthBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.util.Logger

class OAuthAuthenticationActivity : BaseActivity() {

    private lateinit var binding: ActivityOauthBinding
    /**
     * Assigned only after the lookup succeeds, and onAuthCodeReceived reads its id, so it must not
     * be used before that point in onCreate.
     */
    lateinit var exportConfig: ExportConfig

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityOauthBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val id = intent.getStringExtra("EXTRA_EXPORT_CONFIG_ID")
        val config = Session.getExportConfigWithIdOrNull(id)
        // A missing or unknown id closes the screen without setting a result, so the caller gets
        // the default RESULT_CANCELED.
        if (config == null) {
            Logger.logDebug("No export config with id $id")
            finish()
            return
        }
        exportConfig = config

        initActionBar(exportConfig.name, true)

        // Get authentication URL, replace query param '&amp;' with '&', fill in the state,
        // and get redirect URI
        val authenticationURLString = exportConfig.authenticationURL
            .replace("&amp;", "&")
            .replace("VAR_STATE", id ?: "")

        // Stays empty if the URL has no redirect_uri parameter, and then onPageFinished never
        // starts the token read.
        val redirectUrl: String = Uri.parse(authenticationURLString)
            .getQueryParameter("redirect_uri") ?: ""


        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            // Remote WebView debugging is turned on only outside production builds.
            if (MPEnvironment.isProductionApp() == false) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // This is a prefix match, so a redirect of ".../cb" also matches
                    // ".../cb?code=1".
                    if (redirectUrl.isNotEmpty() && (url?.startsWith(redirectUrl) == true)) {
                        onAuthCodeReceived()
                    }
                }
            }
        }
        // Clear cookies before loading the authentication page
        CookieManager.getInstance().removeAllCookies(null)
        // Flushing persists the removal, so no earlier session can skip the login page.
        CookieManager.getInstance().flush()
        binding.webView.loadUrl(authenticationURLString)
    }

    internal fun onAuthCodeReceived() {
        // Hide authentication
        binding.webView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        val activity = this
        // The callback gets the result JSON-encoded, so a string arrives wrapped in quotes with
        // its inner quotes escaped.
        binding.webView.evaluateJavascript("document.getElementById('token').getAttribute('data-mtoken')") { token ->
            if (token.isNullOrEmpty()) return@evaluateJavascript
            try {
                // Workaround to remove extra quotes and extra escaped quotes
                val tokenString = token
                    .removePrefix("\"")
                    .removeSuffix("\"")
                    .replace("\\\"", "\"")
                // Malformed JSON throws here and ends in RESULT_CANCELED.
                val mToken = Gson().fromJson(tokenString, OAuthToken::class.java)
                val credentials = OAuthCredentials(exportConfig.id)
                credentials.setMAccessToken(mToken.accessToken)
                credentials.setMExpiresIn(mToken.expiresIn)
                credentials.setCreatedAt(mToken.createdAt)
                credentials.save()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } catch (e: Exception) {
                Logger.logException(e)

                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }

    override fun hasActionBarOverlay(): Boolean = false
}
