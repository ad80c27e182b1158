/*
 * Shows a 3D floor plan in a WebView. It loads the viewer page from Defaults, then, once loading
 * finishes, runs a launch script carrying the floor type passed in the intent. A JavaScript bridge
 * named HTMLOUT lets the page hand the script's result back, and JavaScript alerts become toasts.
 * Progress shows from page start until page finish.
 */
package com.evravio.magicplan.ui.plans.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.ui.base.BaseActivity;

import java.util.Objects;

public class Floors3dPlanWebViewActivity extends BaseActivity {

    private WebView m3dFloorPlanWebView;
    private JavaScriptInterface mJavaInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_floors_3d_plan);
        m3dFloorPlanWebView = (WebView)findViewById(R.id.floor_3d_plan_web_view);

        // JavaScript must be on for both the launch script and the bridge; the name HTMLOUT must
        // match the window.HTMLOUT call built in executeScript.
        m3dFloorPlanWebView.getSettings().setJavaScriptEnabled(true);
        mJavaInterface = new JavaScriptInterface();
        m3dFloorPlanWebView.addJavascriptInterface(mJavaInterface, "HTMLOUT");

        m3dFloorPlanWebView.getSettings().setLoadWithOverviewMode(true);
        m3dFloorPlanWebView.getSettings().setUseWideViewPort(true);
        m3dFloorPlanWebView.getSettings().setDomStorageEnabled(true);
        m3dFloorPlanWebView.getSettings().setBuiltInZoomControls(true);
        m3dFloorPlanWebView.getSettings().setDisplayZoomControls(false);
        m3dFloorPlanWebView.getSettings().setSupportZoom(true);
        m3dFloorPlanWebView.getSettings().setLoadsImagesAutomatically(true);
        m3dFloorPlanWebView.getSettings().setDefaultTextEncodingName("utf-8");

        // Lets the viewer page set cookies for other domains inside this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(m3dFloorPlanWebView, true);

        m3dFloorPlanWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d("alert", message);
                Toast.makeText(Floors3dPlanWebViewActivity.this, message, Toast.LENGTH_LONG).show();
                result.confirm();
                return true;
            }
        });
        m3dFloorPlanWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showProgress(false);
                // Concatenating null writes the text null, so the script reads
                // FP.App.launchViewer('null', 'FakeID', '<floor type value>').
                String product = null;
                // The floor type comes from the launching intent; its swig integer value is passed
                // to the viewer as a quoted string.
                FloorType type = CoreUtils.deserializeFloorType(getIntent().getSerializableExtra("EXTRA_FLOOR_TYPE"));
                // Called here so the page has finished loading before FP.App is used; the returned
                // value is ignored.
                mJavaInterface.executeScript(m3dFloorPlanWebView, "FP.App.launchViewer('" + product + "', 'FakeID', '" + type.swigValue()+"')");
            }
        });
        m3dFloorPlanWebView.loadUrl(Defaults.Get().get3dViewerURL());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Plans3D::Show";
    }

    private class JavaScriptInterface {
        /**
         * Written by SendCallback on the WebView's bridge thread and read on the UI thread, hence
         * volatile.
         */
        volatile String retValue = "";
        public String executeScript(WebView webView, String script)
        {
            retValue = "";
            // The loop body runs once, so the check below sees only a result that arrived during
            // this call.
            for (int i = 0; i < 1; i++) {
                // Wraps the expression in a function that evaluates it and posts the result to
                // SendCallback through the HTMLOUT bridge.
                webView.loadUrl("javascript:var FunctionOne = function () { var res = " + script
                        + "; window.HTMLOUT.SendCallback(res); };"
                        + " FunctionOne();");
                // loadUrl runs asynchronously, so the callback may not have arrived yet
                if (!Objects.equals(retValue, "")) {
                    return retValue;
                }
            }

            return retValue;
        }

        /**
         * This annotation is what exposes the method to page JavaScript on current Android
         * versions.
         */
        @JavascriptInterface
        public void SendCallback(String script)
        {
            retValue = script;
        }
    }
}
