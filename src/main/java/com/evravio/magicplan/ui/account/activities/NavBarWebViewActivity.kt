/*
 * Shows one of two web pages inside a screen with a bottom navigation bar, chosen by the
 * WebViewType passed in the intent. The same type picks both the action bar title and the URL.
 * SALES loads a fixed contact page with the user's email in the query, and COMMUNITY loads a
 * redirect on the configured cloud server, passed through urlWithAuth.
 */
package com.evravio.magicplan.ui.account.activities

import android.net.Uri
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.databinding.ActivityNavBarWebViewBinding
import com.evravio.magicplan.network.SqlCloudNetworkHelper

@StabilityInferred(parameters = 0)
class NavBarWebViewActivity : BottomNavBarActivity() {

    companion object {
        const val WEB_VIEW_TYPE = "WEB_VIEW_TYPE"
    }

    private lateinit var binding: ActivityNavBarWebViewBinding

    enum class WebViewType {
        SALES, COMMUNITY
    }

    lateinit var webViewType: WebViewType

    override fun hasActionBarOverlay(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the extra is missing or holds another type, so callers must always
        // pass a WebViewType.
        webViewType = intent.getSerializableExtra(WEB_VIEW_TYPE) as WebViewType

        binding = ActivityNavBarWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(
            getString(
                if (webViewType == WebViewType.SALES) R.string.HomeScreen_TalkToSales else R.string.HomeScreen_Community
            ),
            false
        )
        hideBackTransition = true

        val url =
            if (webViewType == WebViewType.SALES) {
                "https://go.vendor.example/talk-to-sales-product?utm_campaign=Talk%20to%20sales%20-%20product&utm_source=app&utm_medium=android&email=${Uri.encode(UserDataContainer.email)}"
            } else {
                SqlCloudNetworkHelper.urlWithAuth("${AppPreferences.getCloudUrl()}/redirect/community")
            }

        binding.webViewNavBar.settings.javaScriptEnabled = true
        binding.webViewNavBar.settings.allowContentAccess = true
        binding.webViewNavBar.settings.domStorageEnabled = true
        // With a WebViewClient set, links open in this WebView rather than being handed to an
        // external browser.
        binding.webViewNavBar.webViewClient = WebViewClient()
        binding.webViewNavBar.loadUrl(url)

        // Runs after setContentView so the layout's navigation view exists.
        initBottomNavBar(binding.bottomNavigation)
    }
}
