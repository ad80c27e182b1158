// Stand-in for Expo's ExpoReactHostFactory (expo-modules-core is not served as a jar): the called
// member only. It hands on to React Native's own DefaultReactHost, which does the work.
package expo.modules

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost

object ExpoReactHostFactory {
    @JvmStatic
    fun getDefaultReactHost(
        context: Context,
        packageList: List<ReactPackage>,
        jsMainModulePath: String = "index",
        useDevSupport: Boolean = false,
    ): ReactHost =
        DefaultReactHost.getDefaultReactHost(context, packageList, jsMainModulePath, "index.android.bundle",
            null, null, useDevSupport)
}
