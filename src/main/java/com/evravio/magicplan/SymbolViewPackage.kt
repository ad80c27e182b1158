/*
 * Registers SymbolViewManager with React Native; this package supplies view managers only and no
 * native modules.
 */
package com.evravio.magicplan

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class SymbolViewPackage : ReactPackage {
    /**
     * Only delegates to the ReactPackage default implementation.
     */
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
        return super.getModule(name, reactContext)
    }
    /**
     * Each call builds a new manager instance.
     */
    override fun createViewManagers(
        reactContext: ReactApplicationContext
    ): MutableList<ViewManager<*, *>> = mutableListOf(SymbolViewManager())

    override fun createNativeModules(
        reactContext: ReactApplicationContext
    ): MutableList<NativeModule> = mutableListOf()
}
