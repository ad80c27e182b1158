/*
 * Exposes native calls to React Native JavaScript under the name `MPJsi`. `install` runs
 * synchronously and passes the JavaScript runtime pointer to a native library. The other calls act
 * on whichever activity is in front: they close it, ask before deleting a 360 photo, open a link,
 * or dismiss the welcome screen.
 */
package com.evravio.magicplan.core

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.evravio.magicplan.R
import com.evravio.magicplan.reactnative.MPReactActivity
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.util.Utils

@ReactModule(name = MPJsiModule.NAME)
class MPJsiModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    /**
     * Blocking so JavaScript receives the boolean at once and knows whether the native bindings
     * exist before using them.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun install(): Boolean {
        val context = reactApplicationContext
        return if (context != null) {
            // The holder's value is the address of the JavaScript runtime, which the native side
            // needs in order to register its functions.
            nativeInstall(context.javaScriptContextHolder!!.get())
            true
        } else {
            Utils.Log.e("MPJsiModule is not available")
            false
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = false)
    fun exitReactScreen() {
        getCurrentActivity()?.finish()
    }

    @ReactMethod(isBlockingSynchronousMethod = false)
    fun delete360imageClicked() {
        // Dialogs can only be built on the main thread, and React methods are called off it.
        UiThreadUtil.runOnUiThread(
            Runnable {
                AlertDialog.Builder(getCurrentActivity()!!)
                    .setTitle(R.string.DeleteSinglePhotoTitle)
                    .setMessage(R.string.DeletePhotoMessage)
                    .setPositiveButton(R.string.Delete) { _: DialogInterface?, _: Int ->
                        val intent = getCurrentActivity()?.intent
                        // The flag goes on the activity's own launch intent, which is returned as
                        // its result, so the caller can tell a deletion from a plain close.
                        intent?.putExtra("EXTRA_DELETE_360", true)
                        getCurrentActivity()?.setResult(Activity.RESULT_OK, intent)
                        getCurrentActivity()?.finish()
                    }
                    .setNegativeButton(R.string.Cancel) { _: DialogInterface?, _: Int -> }
                    .create().show()
            },
        )
    }

    @ReactMethod(isBlockingSynchronousMethod = false)
    fun openWelcomeUrl(url: String?) {
        // Only these two activity types can open the link; for any other activity, or none,
        // nothing happens.
        when (val activity = reactApplicationContext.currentActivity) {
            is MPReactActivity -> {
                activity.openLinkInChrome(url)
            }

            is BaseActivity -> {
                activity.openLinkInChrome(url)
            }
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = false)
    fun dismissWelcomeView() {
        (reactApplicationContext.currentActivity as? MPReactActivity)?.finish()
    }

    private external fun nativeInstall(jsi: Long)

    companion object {
        const val NAME: String = "MPJsi"
    }
}
