package com.evravio.magicplan.ui.common.activities

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityWebViewBinding
import com.evravio.magicplan.ui.base.BaseActivity

/**
 * An activity which can be used to display certain pages of web within the application instead of the web browser application.
 * One can also use the extra parameters: EXTRA_TITLE, EXTRA_REQUESTED_URL to load the correct url and display the proper title
 * for the Action Bar.
 */
class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebViewBinding

    companion object {
        /**
         * Extra indentifier for a page title string.
         */
        const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * Extra identifiers for the requested url that should be opened in web view.
         */
        const val EXTRA_REQUESTED_URL = "EXTRA_REQUESTED_URL"
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The extra holds a string resource id, not text. Without it the title falls back to
        // R.string.CollaboratorsTitle.
        val titleId = intent.getIntExtra(EXTRA_TITLE, R.string.CollaboratorsTitle)

        val url = intent.getStringExtra(EXTRA_REQUESTED_URL)

        initActionBar(titleId)

        // Enable javascript
        binding.webView.settings.javaScriptEnabled = true

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser app.
        binding.webView.webViewClient = WebViewClient()

        // Without a URL extra nothing is loaded and the page stays blank.
        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }

    override fun initActionBar(title: Int) {
        super.initActionBar(title)

        supportActionBar?.let { actionBar ->
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.blue_100
                    )
                )
            )
            actionBar.setDisplayHomeAsUpEnabled(true)

            // The close icon and the title text are both drawn in white on the blue_100 bar.
            val closeDrawable = ContextCompat.getDrawable(this, R.drawable.icon_close_action_bar)

            closeDrawable?.setTint(ContextCompat.getColor(this, R.color.white))
            actionBar.setHomeAsUpIndicator(closeDrawable)
            actionBar.title = HtmlCompat.fromHtml(
                "<font color='#ffffff'>${resources.getString(title)}</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_web_view_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Reload refetches the current page. The super result is still returned for every
            // item.
            R.id.navBarReload -> binding.webView.reload()
        }

        return super.onOptionsItemSelected(item)
    }
}
