/*
 * Tests the signature pad and the SVG editor by playing the page's side of the JavaScript bridge,
 * since the pages' JavaScript does not run under Robolectric. Each test builds its activity from
 * an intent and fetches the bridge object the activity registered on its WebView. It learns what
 * the screen asked of the page from the WebView shadow's last loaded URL. It then calls the bridge
 * method the page would answer with, and checks the result code, the result intent or the save
 * button. The main looper is idled where the screen's reaction to the page runs on it.
 */
package com.evravio.magicplan.ui.edition

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.activities.SVGEditorActivity
import com.evravio.magicplan.ui.edition.activities.SignatureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signature pad and the SVG editor: their pages' JavaScript does not run here, so the bridge is called as the page calls it. */
@RunWith(RobolectricTestRunner::class)
class WebPageEditorsTest {
    /** The page calls the bridge's @JavascriptInterface methods. */
    private fun call(bridge: Any, method: String, json: String) {
        // The method is looked up by name with exactly one String parameter, since the page passes
        // only strings. A name the bridge lacks throws NoSuchMethodException and fails the test.
        bridge.javaClass.getMethod(method, String::class.java).apply { isAccessible = true }.invoke(bridge, json)
    }

    @Test
    fun signatureSavedByThePageIsKeptAndReturned() {
        // The signature screen is opened with the field name and a new, empty form session,
        // serialized as the intent carries it.
        val intent = Intent().putExtra("EXTRA_FIELD", "signature")
            .putExtra("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(FormSession()))
        val activity = Robolectric.buildActivity(SignatureActivity::class.java, intent).setup().get()
        val page = activity.findViewById<WebView>(R.id.signature_view)
        // Running the main looper 300 ms ahead lets work delayed by up to that much run before the
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals("file:///android_asset/signature/index.html", shadowOf(page).lastLoadedUrl)

        // The signature page reaches its bridge under the name "magicplan"; any other name gives
        // no object, and call then fails.
        val bridge = shadowOf(page).getJavascriptInterface("magicplan")
        // A drawing reported as not empty is what enables Save; the idle that follows runs the
        // screen's reaction before the button is checked.
        call(bridge, "onDrawEnd", """{"type":"IS_SIGNATURE_EMPTY","isEmpty":false}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<android.view.View>(R.id.save_signature)!!.isEnabled)

        activity.findViewById<android.view.View>(R.id.save_signature)!!.performClick()
        // Save does not read the drawing itself: it posts SAVE_SIGNATURE to the page through a
        // javascript: URL, and the page answers through saveSignature.
        assertEquals("javascript:window.postMessage('SAVE_SIGNATURE', '*')", shadowOf(page).lastLoadedUrl)
        // The page's answer, carrying the SVG, is what ends the screen with RESULT_OK.
        call(bridge, "saveSignature", """{"type":"SAVE_SIGNATURE","svgString":"<svg/>"}""")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun svgEditorReturnsTheCroppedDrawingOnBack() {
        // A one-path drawing, passed in and expected back unchanged as the cropped SVG.
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M0 0L1 1\"/></svg>"
        val activity = Robolectric.buildActivity(SVGEditorActivity::class.java,
            Intent().putExtra(SVGEditorActivity.EXTRA_SVG_CONTENT, svg)).setup().get()
        val page = activity.findViewById<WebView>(R.id.svg_editor_web_view)
        val bridge = shadowOf(page).getJavascriptInterface("HTMLOUT")
        // The page answers getCroppedSVG() on its own thread while the screen waits.
        Thread {
            // The sleep makes the answer arrive after the back click has asked the page for
            // getCroppedSVG().
            Thread.sleep(300)
            call(bridge, "SendCallback", svg)
        }.start()
        // No idling follows, so the result is expected to be set by the time the click returns.
        activity.findViewById<android.view.View>(R.id.backButton)!!.performClick()

        assertTrue(shadowOf(page).lastLoadedUrl.contains("getCroppedSVG()"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(svg, shadowOf(activity).resultIntent.getStringExtra(SVGEditorActivity.EXTRA_SVG_VALUE))
    }

    /** Strokes drawn on the signature pad (one undone) stay when the screen comes back (screen off, another app): the page is not loaded again. */
    @Test
    fun aSignatureBeingDrawnStaysWhenTheScreenComesBack() {
        val intent = Intent().putExtra("EXTRA_FIELD", "signature")
            .putExtra("EXTRA_FORM_SESSION", CoreUtils.serializedFormSession(FormSession()))
        val screen = Robolectric.buildActivity(SignatureActivity::class.java, intent).setup()
        val page = screen.get().findViewById<WebView>(R.id.signature_view)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // One stroke is reported, so the pad counts as not empty.
        call(shadowOf(page).getJavascriptInterface("magicplan"), "onDrawEnd", """{"type":"IS_SIGNATURE_EMPTY","isEmpty":false}""")
        // A RoboMenuItem stands in for the toolbar's Undo entry; the undo is loaded into the page
        // as a URL.
        screen.get().onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.action_undo_signature))
        // The URL after the undo is the page's state the screen must leave untouched.
        val drawn = shadowOf(page).lastLoadedUrl

        // A pause and resume is what the screen sees when it is turned off or the user switches
        // apps.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // Had the page been loaded again, the last loaded URL would be the page's own and not the
        // undo.
        assertEquals(drawn, shadowOf(page).lastLoadedUrl)
        // The page sent no new report after the undo, and Save keeps the state the earlier report
        // gave it.
        assertTrue(screen.get().findViewById<android.view.View>(R.id.save_signature)!!.isEnabled)
    }
}
