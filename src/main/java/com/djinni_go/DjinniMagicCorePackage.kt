package com.djinni_go

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.uimanager.ViewManager

/**
 * Supplies DjinniMagicCoreModule, through which JavaScript installs the MagicCore Djinni bindings
 * into its runtime. No view managers.
 */
class DjinniMagicCorePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(DjinniMagicCoreModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
        mutableListOf()
}

class DjinniMagicCoreModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "DjinniMagicCore"

    /**
     * Hands the address of the JS runtime to libMagicCore, which registers its bindings on it;
     * false when no runtime is there.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun install(): Boolean {
        val runtime = reactApplicationContext.javaScriptContextHolder?.get() ?: 0L
        if (runtime == 0L) return false
        nativeInstall(runtime)
        return true
    }

    private external fun nativeInstall(jsi: Long)
}
