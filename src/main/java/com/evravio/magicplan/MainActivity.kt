package com.evravio.magicplan

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "magicplan"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(null) // Saved instance state is deliberately not restored.
      setPortraitOrientationForPhones()

  }

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this,
          true,
          DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled
          ))

    /**
     * Phones are locked to portrait. On tablets the requested orientation is left untouched.
     */
    private fun setPortraitOrientationForPhones() {
        val isTablet = checkIsTablet()
        if (!isTablet) this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    // A device counts as a tablet when its screen diagonal is at least 7 inches.
    private fun checkIsTablet(): Boolean {
        val physicalSize: Float

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Bounds are those of the current window, so split-screen or freeform mode can shrink
            // the measured diagonal.
            val windowMetrics = windowManager.currentWindowMetrics
            val widthPixels = windowMetrics.bounds.width()
            val heightPixels = windowMetrics.bounds.height()

            // Pixels divided by dots per inch give inches. For example, 1080 x 2400 px at 420 dpi
            // is about 2.57 x 5.71 in, a 6.27 in diagonal, so it counts as a phone.
            val physicalWidth = widthPixels / resources.displayMetrics.xdpi
            val physicalHeight = heightPixels / resources.displayMetrics.ydpi

            physicalSize = Math.sqrt((Math.pow(physicalWidth.toDouble(), 2.0).toFloat() + Math.pow(physicalHeight.toDouble(), 2.0).toFloat()).toDouble()).toFloat()
        } else {
            // This windowManager is the activity's own property. The local one above is scoped to
            // the other branch.
            @Suppress("DEPRECATION") val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)

            val widthPixels = displayMetrics.widthPixels.toFloat()
            val heightPixels = displayMetrics.heightPixels.toFloat()
            val physicalWidth = widthPixels / displayMetrics.xdpi
            val physicalHeight = heightPixels / displayMetrics.ydpi
            physicalSize = Math.sqrt((Math.pow(physicalWidth.toDouble(), 2.0).toFloat() + Math.pow(physicalHeight.toDouble(), 2.0).toFloat()).toDouble()).toFloat()
        }

        return physicalSize >= 7.0
    }
}
