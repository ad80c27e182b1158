/*
 * Displays the acknowledgements screen: once the layout is set, the WebView is bound and loads a
 * legal notices page bundled in the app's assets.
 */
package com.evravio.magicplan.ui.prefs.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        initActionBar(R.string.Acknowledgements, true);
        webView.loadUrl("file:///android_asset/legal-mentions/index.html");
    }

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }

}
