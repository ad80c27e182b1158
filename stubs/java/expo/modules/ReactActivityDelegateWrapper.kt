// Stand-in for Expo's ReactActivityDelegateWrapper: with no Expo modules bundled it wraps the
// given delegate and hands every call on to it.
package expo.modules

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.modules.core.PermissionListener

class ReactActivityDelegateWrapper(
    activity: ReactActivity,
    isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, delegate.mainComponentName) {
    private val fabricEnabled = isNewArchitectureEnabled
    override fun isFabricEnabled(): Boolean = fabricEnabled
    /**
     * Unlike Expo's wrapper, which also notifies the Expo modules' activity lifecycle listeners in
     * these callbacks, this stub only hands each call to the wrapped delegate.
     */
    override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
    override fun onResume() = delegate.onResume()
    override fun onPause() = delegate.onPause()
    override fun onDestroy() = delegate.onDestroy()
    override fun onUserLeaveHint() = delegate.onUserLeaveHint()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = delegate.onActivityResult(requestCode, resultCode, data)
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = delegate.onKeyDown(keyCode, event)
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean = delegate.onKeyUp(keyCode, event)
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean = delegate.onKeyLongPress(keyCode, event)
    override fun onBackPressed(): Boolean = delegate.onBackPressed()
    override fun onNewIntent(intent: Intent?): Boolean = delegate.onNewIntent(intent)
    override fun onWindowFocusChanged(hasFocus: Boolean) = delegate.onWindowFocusChanged(hasFocus)
    override fun onConfigurationChanged(newConfig: Configuration) = delegate.onConfigurationChanged(newConfig)
    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener?) =
        delegate.requestPermissions(permissions, requestCode, listener)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    override fun getReactHost() = delegate.reactHost
    override fun getReactInstanceManager() = delegate.reactInstanceManager
    override fun getCurrentReactContext() = delegate.currentReactContext
}
