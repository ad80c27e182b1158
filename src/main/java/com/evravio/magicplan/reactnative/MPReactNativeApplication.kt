/*
 * Builds the app's React Native host in the constructor and then loads React Native for the given
 * Application. The host runs without developer support, loads the JS entry module
 * ReactNative/src/index, and adds MPJsiPackage to the autolinked package list.
 */
package com.evravio.magicplan.reactnative

import android.app.Application
import com.facebook.react.PackageList
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.evravio.magicplan.core.MPJsiPackage

class MPReactNativeApplication(application: Application?) {
    val reactNativeHost: ReactNativeHost

    init {
        // The application must not be null. The !! throws a NullPointerException during
        // construction otherwise.
        reactNativeHost = object : DefaultReactNativeHost(application!!) {
            override fun getUseDeveloperSupport(): Boolean {
                return false
            }

            override fun getPackages(): List<ReactPackage> {
                // PackageList supplies the autolinked packages, and MPJsiPackage is appended after
                // them.
                val packages = PackageList(this).packages

                packages.add(MPJsiPackage())

                return packages
            }

            override fun getJSMainModuleName(): String {
                return "ReactNative/src/index"
            }
        }
        ReactNativeApplicationEntryPoint.loadReactNative(application)
    }
}
