/*
 * Gives React Native one new UuidModule for the context it is asked about, and an empty list of
 * view managers, so this package adds no native UI components.
 */
package com.evravio.magicplan

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Supplies the app's configuration helpers to JavaScript: UuidModule. No view managers.
 */
class ConfigPackage : ReactPackage {
    /**
     * Each call makes a fresh module bound to that context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(UuidModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
        mutableListOf()
}
