package com.facebook.react

import android.content.Context
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader

/**
 * The entry point React Native's build generates into an app: loads React Native's native
 * libraries and the New Architecture.
 */
object ReactNativeApplicationEntryPoint {
    @JvmStatic
    fun loadReactNative(context: Context) {
        SoLoader.init(context, OpenSourceMergedSoMapping)
        DefaultNewArchitectureEntryPoint.load()
    }
}
