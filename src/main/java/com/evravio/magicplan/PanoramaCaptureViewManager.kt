/*
 * Starts the panorama capture activity when JavaScript mounts the view, then sends the activity
 * result back to that view. createViewInstance launches the activity with a fixed request code and
 * remembers the view. onActivityResult matches that code, reads the path extra and calls
 * onCaptureTerminated on the remembered view. It then clears the field, so each launch produces at
 * most one event.
 */
package com.evravio.magicplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.evravio.magicplan.panoramiccapture.PanoramicCaptureActivity

class PanoramaCaptureViewManager : SimpleViewManager<PanoramaCaptureView>(),
  ActivityEventListener {
  /**
   * Only the newest view is kept. A second view created before a result arrives replaces the
   * first, and the first then gets no event.
   */
  private var uniqueView: PanoramaCaptureView? = null

  override fun getName(): String {
    return REACT_CLASS
  }

  override fun createViewInstance(reactContext: ThemedReactContext): PanoramaCaptureView {
    val newView = PanoramaCaptureView(reactContext)
    // The results reach the application's React context (a view's themed context keeps its own listeners, which no one tells).
    reactContext.reactApplicationContext.addActivityEventListener(this)
    val intent = Intent(reactContext.currentActivity, PanoramicCaptureActivity::class.java)
    // The request code is what onActivityResult uses to tell this capture's result apart from
    // other activities' results.
    reactContext.startActivityForResult(intent, REQUEST_TAKE_360_IMAGE, Bundle.EMPTY)
    uniqueView = newView
    return newView
  }

  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any?>? {
    return MapBuilder.builder<String, Any?>()
      .put(
        PanoramaCaptureView.ON_CAPTURE_TERMINATE_EVENT_NAME,
        MapBuilder.of<String, String>(
          "registrationName",
          PanoramaCaptureView.ON_CAPTURE_TERMINATE_EVENT_NAME
        )
      )
      .build()
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    // Results with another request code are skipped. So are results that arrive once no view is
    // waiting.
    if (requestCode == REQUEST_TAKE_360_IMAGE && uniqueView != null) {
      // The path is null when the activity returned no intent or the extra is missing.
      val path = data?.getStringExtra("EXTRA_360_PHOTO")
      uniqueView!!.onCaptureTerminated(path)
      uniqueView = null
    }
  }

  override fun onNewIntent(intent: Intent) {
  }

  companion object {
    const val REACT_CLASS: String = "MPPanoramaCaptureView"
    private const val REQUEST_TAKE_360_IMAGE = 40404
  }
}
