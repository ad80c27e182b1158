package com.evravio.magicplan.core

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers MPJsiModule, through which the JavaScript side installs the core's bindings. The
 * module is made by name: it reaches the app's screens (BaseActivity), which reach back to the
 * application that lists this package, so the application does not depend on them.
 */
class MPJsiPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val module = Class.forName(MODULE_CLASS)
            .getConstructor(ReactApplicationContext::class.java)
            .newInstance(reactContext) as NativeModule
        return listOf(module)
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }

    companion object {
        private const val MODULE_CLASS = "com.evravio.magicplan.core.MPJsiModule"
    }
}
