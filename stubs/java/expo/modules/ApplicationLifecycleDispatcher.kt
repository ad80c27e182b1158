// Stand-in for Expo's ApplicationLifecycleDispatcher: called members only. Expo modules would
// register application lifecycle listeners here; none are bundled, so it keeps the listeners
// that are registered and notifies them.
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
    interface Listener {
        fun onCreate(application: Application) {}
        fun onConfigurationChanged(newConfig: Configuration) {}
    }

    val listeners = mutableListOf<Listener>()

    @JvmStatic
    fun onApplicationCreate(application: Application) = listeners.forEach { it.onCreate(application) }

    @JvmStatic
    fun onConfigurationChanged(application: Application, newConfig: Configuration) =
        listeners.forEach { it.onConfigurationChanged(newConfig) }
}
