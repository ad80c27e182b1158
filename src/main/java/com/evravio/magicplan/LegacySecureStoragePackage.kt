/*
 * Registers the legacy secure storage module with React Native, supplying that one native module
 * and an empty list of view managers.
 */
package com.evravio.magicplan

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class LegacySecureStoragePackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext): List<PanoramaCaptureViewManager> {
        return mutableListOf()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return mutableListOf(
            LegacySecureStorageModule(reactContext)
        )
    }
}
