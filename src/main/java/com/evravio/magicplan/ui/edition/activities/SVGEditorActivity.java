/*
 * Shows an HTML/JavaScript SVG editor from the app's assets in a WebView and returns the edited
 * SVG to the calling activity. Java reaches the page by injecting javascript: URLs through
 * JavaScriptInterface.executeScript. The page answers through the bridge registered as HTMLOUT,
 * whose SendCallback stores the value that executeScript then returns. Once the page finishes
 * loading, the SVG passed in EXTRA_SVG_CONTENT is loaded into the editor. The back button or back
 * key fetches the cropped SVG and finishes with RESULT_OK and EXTRA_SVG_VALUE when it is valid, or
 * RESULT_CANCELED otherwise.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.SVGHelper;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Utils;

import java.util.Objects;

public class SVGEditorActivity extends BaseActivity {

    public final static String EXTRA_SVG_VALUE = "EXTRA_SVG_VALUE";
    public final static String EXTRA_SVG_CONTENT = "EXTRA_SVG_CONTENT";
    @BindView(R.id.svg_editor_web_view) WebView svgEditorWebView;
    @BindView(R.id.backButtonText)
    TextView backButtonText;
    @BindView(R.id.backButton)
    View backButton;
    @BindView(R.id.undoButton)
    View undoButton;

    private JavaScriptInterface mJavaInterface;

    /**
     * Carries both directions: executeScript sends a script, and SendCallback, called by the page,
     * fills retValue.
     */
    private static class JavaScriptInterface {
        /**
         * The empty string also means "no answer yet", so a script whose result is empty is
         * treated as unanswered and retried.
         */
        String retValue = "";

        // Executes javascript command, given the webview, waits to get return value and returns it to the caller.
        public String executeScript(WebView view, String script) {
            // Reset so that an answer left over from a previous call is not taken as this call's
            // result.
            retValue = "";
            int attempts = 0;
            // Up to two attempts, each re-injecting the script and checking retValue every 100 ms
            // up to 35 times, so the calling thread can block for about 7 s and receives "" if the
            // page never answers.
            loop:
            while (attempts < 2) {
                // The script's result is handed to HTMLOUT.SendCallback, which sets retValue from
                // the page's side.
                view.loadUrl("javascript:var FunctionOne = function () { " +
                        "var res = " + script + "; " +
                        "window.HTMLOUT.SendCallback(res); };" +
                        " FunctionOne();");

                int tries = 0;
                // maximum 3.5s of waiting
                while (tries < 35) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception exc) {
                        Utils.Log.e("SVGEditorActivity error: " + exc);
                    }

                    // The labelled break leaves both loops as soon as a non-empty answer arrives.
                    if (!Objects.equals(retValue, ""))
                        break loop;

                    ++tries;
                }
                ++attempts;
            }

            return retValue;
        }

        @JavascriptInterface
        public void SendCallback(String value) {
            retValue = value;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_svg_editor);

        ButterKnife.bind(this);

        backButtonText.setText(getResources().getString(R.string.Back));

        backButton.setOnClickListener(v -> onDone());
        undoButton.setOnClickListener(v -> onUndo());
        undoButton.setAlpha(1.0f);

        svgEditorWebView.getSettings().setJavaScriptEnabled(true);
        svgEditorWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        svgEditorWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        svgEditorWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        mJavaInterface = new JavaScriptInterface();

        // Registered before the page loads, so the page's scripts can call HTMLOUT.
        svgEditorWebView.addJavascriptInterface(mJavaInterface, "HTMLOUT");
        try {
            String data = Utils.inputStreamToString(getAssets().open("svgeditor/index.html"), 2048);
            // Using the asset path as base URL lets the page resolve its relative resources inside
            // svgeditor; if reading the asset fails, the catch below only logs, and the WebView
            // stays empty.
            svgEditorWebView.loadDataWithBaseURL("file:///android_asset/svgeditor/index.html", data, "text/html", "UTF-8", null);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Logger.logException(e);
            }
            e.printStackTrace();
        }

        svgEditorWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                final String svgContent = getIntent().getStringExtra(SVGEditorActivity.EXTRA_SVG_CONTENT);
                if (svgContent != null && !svgContent.isEmpty()) {
                    // Escape the content so it stays inside the single-quoted JS string literal.
                    String sSVGFormatted = svgContent.replace("\\", "\\\\").replace("'", "\\'").replace("\r", " ").replace("\n", " ");
                    // Backslashes are doubled before quotes are escaped, so the backslashes added
                    // for quotes are not doubled again; for example a'b\c becomes a\'b\\c, and
                    // line breaks become spaces.
                    mJavaInterface.executeScript(svgEditorWebView, "loadSvg('" + sSVGFormatted + "')");
                }

                showProgress(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // onDone sets the result and calls finish() before the default back handling runs.
        onDone();
        super.onBackPressed();
    }

    private void onUndo() {
        mJavaInterface.executeScript(svgEditorWebView, "undo()");
    }

    private void onDone() {
        // An empty answer from a timeout or any SVG failing the validity check ends the activity
        // with RESULT_CANCELED.
        final String sReturn = mJavaInterface.executeScript(svgEditorWebView, "getCroppedSVG()");

        final Intent returnValueIntent = new Intent();
        if (!SVGHelper.isSVGValid(sReturn)) {
            setResult(RESULT_CANCELED);
        } else {
            returnValueIntent.putExtra(EXTRA_SVG_VALUE, sReturn);
            setResult(RESULT_OK, returnValueIntent);
        }
        finish();
    }
}
