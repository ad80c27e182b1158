/*
 * Collects a handwritten signature in a WebView that shows a local HTML page, and stores it as the
 * SVG value of one form field. Buttons and the undo menu item post string messages into the page.
 * The page answers through the "magicplan" JavaScript bridge with JSON, which updates the bridge's
 * SVG and empty flag and then calls the listener built in onCreate. onCreate must finish wiring
 * the bridge and clients before onResume loads the page. When the page finishes loading, it
 * receives the translated label and is asked whether the canvas is empty.
 */
package com.evravio.magicplan.ui.edition.activities

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.Signature
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.ActivitySignatureBinding
import com.evravio.magicplan.ui.base.BaseActivity

import org.json.JSONException
import org.json.JSONObject

class SignatureActivity : BaseActivity() {
    companion object {
        const val REQUEST_UPDATE_SIGNATURE = 2124

        const val EXTRA_IS_SIDEBAR = "EXTRA_IS_SIDEBAR"
    }

    private lateinit var binding: ActivitySignatureBinding
    private lateinit var javaInterface: JavaScriptInterface

    private lateinit var fieldId: String
    private lateinit var formSession: FormSession
    /**
     * Stays false when the intent has no EXTRA_IS_SIDEBAR.
     */
    private var isSidebar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignatureBinding.inflate(layoutInflater)

        //initialize Action Bar
        initActionBar("", true)
        val closeButton = ContextCompat.getDrawable(this, R.drawable.ic_close)
        closeButton?.setTint(ContextCompat.getColor(this, R.color.icons_grey))
        supportActionBar?.setHomeAsUpIndicator(closeButton)

        setContentView(binding.root)
        // Both the field id and the serialized form session are required, and a missing one leads
        // to finish().
        if (intent.hasExtra("EXTRA_FIELD") && intent.getStringExtra("EXTRA_FIELD")!= null) {
            fieldId = intent.getStringExtra("EXTRA_FIELD")!!
        } else {
            finish()
        }

        if (intent.hasExtra("EXTRA_FORM_SESSION") && intent.getSerializableExtra("EXTRA_FORM_SESSION")!= null) {
            formSession = CoreUtils.deserializeFormSession(intent.getSerializableExtra("EXTRA_FORM_SESSION")!!)
        } else {
            finish()
        }
        if (intent.hasExtra(EXTRA_IS_SIDEBAR)) {
            isSidebar = intent.getBooleanExtra(EXTRA_IS_SIDEBAR, false)
        }

        // Clearing also asks the page for its empty state, so Save and Clear can be disabled once
        // the page replies.
        binding.clearSignature.setOnClickListener {
            binding.signatureView.loadUrl("javascript:window.postMessage('CLEAR_SIGNATURE', '*')")
            checkIfSignatureEmpty()
        }
        // Saving has no direct result here: the page answers by calling saveSignature on the
        // bridge with the SVG.
        binding.saveSignature.setOnClickListener {
            binding.signatureView.loadUrl("javascript:window.postMessage('SAVE_SIGNATURE', '*')")
        }

        javaInterface = JavaScriptInterface()

        // Set the listener on the java interface to be called on JS return
        val listener = object : ISignatureInterfaceListener {
            // An empty SVG only clears the field's value, and the activity stays open. Otherwise
            // the SVG goes into a Signature, is wrapped as a form value, set on the field and
            // committed, and then RESULT_OK is set and the activity finishes.
            override fun saveSignatureOnField() {
                if (javaInterface.svgString.isEmpty()) {
                    formSession.clearValue(fieldId)
                } else {
                    val signature = Signature()
                    signature.svg = javaInterface.svgString
                    val formValueSignature = swig.FormValueWithSignature(signature)
                    formSession.setValue(fieldId, formValueSignature)
                    formSession.commit()
                    setResult(Activity.RESULT_OK)
                    finish()
                    runOnUiThread { binding.signatureView.clearCache(true) }
                }
            }

            // Called by the bridge after every empty-state or draw-end callback, so the button
            // states follow the page.
            override fun onDrawEnd() {
                updateUiBasedOnSignatureState()
            }
        }

        if (MPApplication.isDebug()) {
            // enable chrome debugging
            WebView.setWebContentsDebuggingEnabled(true)
        }
        
        // The listener must be set before the page loads, because each bridge method dereferences
        // the lateinit listener.
        javaInterface.setSignatureListener(listener)
        // The page reaches this object as window.magicplan.
        binding.signatureView.addJavascriptInterface(javaInterface, "magicplan")
        // The page's script needs JavaScript, and DOM storage gives it localStorage.
        binding.signatureView.settings.javaScriptEnabled = true
        binding.signatureView.settings.domStorageEnabled = true
        binding.signatureView.settings.defaultTextEncodingName = "utf-8"
        binding.signatureView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Together with the cache clearing in onPause, this keeps the asset page from being served
        // from the WebView cache.
        binding.signatureView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.signatureView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest,error: WebResourceError) {
                Log.d("MPSignatureJS", "Error: ${error.description}")

                // Any resource error reloads the whole page, which fires onPageFinished again.
                binding.signatureView.reload()
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.d("MPSignatureJS", "onPageFinished")
                translateWebview()
                checkIfSignatureEmpty()
            }
        }

        binding.signatureView.webChromeClient = object : WebChromeClient() {
            // Confirming the result lets the page's script continue, and returning true stops the
            // default alert dialog.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // Logs JS alerts and shows them as a toast
                Log.d("MPJSDebug", message)
                Toast.makeText(this@SignatureActivity, message, Toast.LENGTH_LONG).show()
                result.confirm()
                return true
            }

            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                Log.d("MPJSDebug","$sourceID-$lineNumber-$message")
                super.onConsoleMessage(message, lineNumber, sourceID)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume loads the page after a 200 ms delay. That fires onPageFinished, which
        // resends the label and asks for the empty state. Later resumes keep the loaded page.
        if (binding.signatureView.url == null) {
            Handler().postDelayed(
                    {showSignatureView()},
                    200
            )
        }
    }

    override fun onPause() {
        binding.signatureView.clearCache(true)
        super.onPause()
    }


    /**
     * The UI update right after the post uses the flag as it stands. The page's answer arrives
     * later through the bridge and refreshes the buttons again.
     */
    private fun checkIfSignatureEmpty() {
        binding.signatureView.loadUrl("javascript:window.postMessage('IS_SIGNATURE_EMPTY', '*')")
        updateUiBasedOnSignatureState()
    }

    private fun updateUiBasedOnSignatureState() {
        // Bridge callbacks arrive on a WebView background thread, so the button changes are posted
        // to the UI thread.
        runOnUiThread {
            // Save and Clear follow the same flag: both are enabled only when the page reports a
            // non-empty canvas.
            binding.saveSignature.isEnabled = !javaInterface.isSignatureEmpty
            binding.saveSignature.invalidate()

            binding.clearSignature.isEnabled = !javaInterface.isSignatureEmpty
            binding.clearSignature.invalidate()
        }
    }

    private fun translateWebview() {
        // For a label such as Sign here's, the escaping below yields Sign here\'s, and each
        // backslash is doubled, so the posted object literal stays valid.
        val signatureInstructionsLabel = getString(R.string.SignatureFieldInstructionLabel)
        // Escape the label so it stays inside the single-quoted JS string
        val escapedLabel = signatureInstructionsLabel.replace("\\", "\\\\").replace("'", "\\'")
        // Sends the localized instruction label to the page
        binding.signatureView.loadUrl("javascript:window.postMessage({'TRANSLATE':'$escapedLabel'}, '*')")
    }

        //region Options
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_signature, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Undo may empty the canvas, so the empty state is requested again.
        if (item.itemId == R.id.action_undo_signature) {
            binding.signatureView.loadUrl("javascript:window.postMessage('UNDO_SIGNATURE', '*')")
            checkIfSignatureEmpty()
        }
        return super.onOptionsItemSelected(item)
    }

    //endregion

    //region Signature

    private fun showSignatureView() {
        // Loaded only from onResume, once the view has no URL yet.
        binding.signatureView.loadUrl("file:///android_asset/signature/index.html")
    }

    interface ISignatureInterfaceListener {
        fun saveSignatureOnField()
        fun onDrawEnd()
    }

    /**
     * Holds the latest SVG and empty flag reported by the page. Its methods parse a JSON string of
     * the form {"type": ..., ...} and forward to the listener.
     */
    private class JavaScriptInterface internal constructor() {
        var svgString = ""
        /**
         * Starts true, so Save and Clear stay disabled until the page reports a drawing.
         */
        var isSignatureEmpty = true
        lateinit var listener: ISignatureInterfaceListener

        @Throws(JSONException::class)
        @JavascriptInterface
        fun saveSignature(jsResult: String) {
            // A missing "type" key makes get throw JSONException.
            val resultObject = JSONObject(jsResult)
            val eventType = resultObject["type"]
            if (eventType == "SAVE_SIGNATURE") {
                // The SVG is only read when the message type is SAVE_SIGNATURE. Other messages are
                // ignored and do not call the listener.
                svgString = resultObject["svgString"] as String
                listener.saveSignatureOnField()
            }
        }

        @Throws(JSONException::class)
        @JavascriptInterface
        fun isSignatureEmpty(jsResult: String) {
            val resultObject = JSONObject(jsResult)
            val eventType = resultObject["type"]
            if (eventType == "IS_SIGNATURE_EMPTY") {
                isSignatureEmpty = resultObject["isEmpty"] as Boolean
            }
            // The listener is called even when the type does not match, so the buttons are
            // refreshed with the unchanged flag.
            listener.onDrawEnd()
        }

        @Throws(JSONException::class)
        @JavascriptInterface
        fun onDrawEnd(jsResult: String) {
            val resultObject = JSONObject(jsResult)
            val eventType = resultObject["type"]
            if (eventType == "IS_SIGNATURE_EMPTY") {
                isSignatureEmpty = resultObject["isEmpty"] as Boolean
            }
            listener.onDrawEnd()
        }

        fun setSignatureListener(listener: ISignatureInterfaceListener) {
            this.listener = listener
        }
    }
    //endregion

    override fun hasActionBarOverlay(): Boolean {
        return false
    }
}
