/*
 * Hosts a WebView that renders a floor plan in 3D from HTML packaged in the app assets. A show
 * method stores the plan data and plan info in fields and loads the matching viewer page. When
 * that page finishes loading, the WebView client escapes the stored data and passes it to the
 * page's JavaScript entry function. Loading about:blank clears the view without sending any data,
 * and a JavaScript bridge named HTMLOUT lets scripts pass string results back.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.ViewFloor3dViewerBinding

class Floor3DViewer : FrameLayout {

    companion object {
        const val PREF_3D_OPTION: String = "PREF_3D_OPTION"
    }

    private lateinit var binding: ViewFloor3dViewerBinding
    private lateinit var planId: String
    private lateinit var floorType : FloorType
    /**
     * Plan data read in onPageFinished, so a show method must set it before any page other than
     * about:blank finishes loading.
     */
    private lateinit var payload: String
    private lateinit var javaInterface: JavaScriptInterface

    /**
     * All three constructors call init, so the WebView is set up the same way whichever
     * constructor the layout system uses.
     */
    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        binding = ViewFloor3dViewerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.offline3DWebView.settings.javaScriptEnabled = true

        javaInterface = JavaScriptInterface()
        // The name HTMLOUT must match window.HTMLOUT in the script built by executeScript, or
        // SendCallback is never reached.
        binding.offline3DWebView.addJavascriptInterface(javaInterface, "HTMLOUT")
        binding.offline3DWebView.settings.loadWithOverviewMode = true
        binding.offline3DWebView.settings.useWideViewPort = true
        binding.offline3DWebView.settings.domStorageEnabled = true
        binding.offline3DWebView.settings.builtInZoomControls = true
        binding.offline3DWebView.settings.displayZoomControls = false
        binding.offline3DWebView.settings.loadsImagesAutomatically = true
        binding.offline3DWebView.settings.defaultTextEncodingName = "utf-8"
        binding.offline3DWebView.settings.setSupportZoom(true)
        binding.offline3DWebView.settings.allowFileAccessFromFileURLs = true

        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.offline3DWebView, true)
        binding.offline3DWebView.webChromeClient = object: WebChromeClient() {
            // Returning true after result.confirm() marks the alert as handled, so the page's
            // script goes on without a native dialog; the message is logged and shown as a toast
            // instead.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                Log.d("MPJSDebug", message)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                result.confirm()
                return true
            }

            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                Log.d("MPJSDebug", "$sourceID-$lineNumber-$message")
                super.onConsoleMessage(message, lineNumber, sourceID)
            }
        }
        binding.offline3DWebView.webViewClient = object: WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // clean3DView loads about:blank, and this return keeps the payload from being
                // injected into that empty page.
                if (url == "about:blank") return
                // showNew3DView sets planId to an empty string, so the new-viewer path always
                // reaches this and uses "FakeId".
                if (planId.isEmpty()) {
                    planId = "FakeId"
                }
                val optionViewer = AppPreferences.get3dViewerUrl()
                val cloudUrl = AppPreferences.getCloudUrl()

                // Escape the payload so it can be embedded in a single-quoted JavaScript string literal.
                var payload = this@Floor3DViewer.payload
                // Backslashes are doubled first, so the backslashes added by the later
                // replacements are not doubled again; for example, C:\x"y becomes C:\\x\"y.
                payload = payload.replace("\\", "\\\\")
                payload = payload.replace("'", "\\'")
                payload = payload.replace("\"", "\\\"")
                payload = payload.replace("\n", "\\n")
                // Carriage returns are dropped and tabs become spaces, so only \n survives as an
                // escape and the literal stays on one line.
                payload = payload.replace("\r", "")
                payload = payload.replace("\t", " ")

                // The feature flag picks the entry function: the glTF viewer takes only the
                // payload, while launchViewer also takes the plan id, the floor type's numeric
                // value, the viewer option and the cloud URL.
                if (AppPreferences.isFeatureEnabled("New3DViewerEnabled"))
                    view.evaluateJavascript("runviewer_from_gltfstring('$payload')", null)
                else
                    view.evaluateJavascript("launchViewer('$payload', '$planId', '${floorType.swigValue()}', '$optionViewer', '$cloudUrl')", null)
            }
        }
    }

    fun show3DView(planId: String, floorType : FloorType) {
        this.planId = planId
        this.floorType = floorType
        val mgr = ProjectManagerPrivate.Instance()
        val plan = mgr.getPlan(planId)
        // The !! throws if the manager returns no plan for planId.
        payload = plan!!.get3DXMLRepresentation()
        binding.offline3DWebView.loadUrl("file:///android_asset/3d_viewer_package/index.html")
    }

    fun showNew3DView(planEditor: PlanEditor) {
        planId = ""

        // With the sample-project flag on, a bundled glTF file replaces the editor's model and is
        // read as UTF-8 text.
        payload = if (AppPreferences.isFeatureEnabled("New3DViewerSampleProjectEnabled")) {
            // if development new flag
            context.assets.open("3d_viewer_gltf_package/sampleProject.gltf")
                .use { it.readBytes() }
                .toString(Charsets.UTF_8)
        } else { // Normal case
            planEditor.getGltf()
        }

        binding.offline3DWebView.loadUrl("file:///android_asset/3d_viewer_gltf_package/main.html")
    }

    fun clean3DView() {
        // This blank page triggers onPageFinished, which returns early for about:blank.
        binding.offline3DWebView.loadUrl("about:blank")
    }

    private class JavaScriptInterface {
        @JavascriptInterface
        fun SendCallback(jsResult: String) {
            // JavaScript calls this on a thread owned by the WebView, not the UI thread, and it
            // stores the script's result for executeScript to read.
            javascriptReturnedValue = jsResult
        }

        fun executeScript(webview: WebView, expression: String): String {
            // The stored result is cleared first, so a value from an earlier call is never
            // returned. The script can then be sent up to two times, stopping once a non-empty
            // result has arrived, and "" is returned if none came back.
            javascriptReturnedValue = ""
            for (cnt in 0..1) {
                webview.loadUrl("javascript:var FunctionOne = function () {" +
                        " var res = $expression; " +
                        "window.HTMLOUT.SendCallback(res); " +
                        "}; FunctionOne();")
                if (javascriptReturnedValue.isNotEmpty()) break
            }
            return javascriptReturnedValue
        }
        var javascriptReturnedValue = ""
    }
}
