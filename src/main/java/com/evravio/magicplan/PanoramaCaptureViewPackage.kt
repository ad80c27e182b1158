/*
 * Gives React Native a single shared capture view manager and no native modules.
 */
package com.evravio.magicplan

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class PanoramaCaptureViewPackage : ReactPackage {

  val viewManager = PanoramaCaptureViewManager()

  override fun createViewManagers(reactContext: ReactApplicationContext): List<PanoramaCaptureViewManager> {
    // Registering here also lets the manager receive activity results before any view exists.
    reactContext.addActivityEventListener(this.viewManager)
    return listOf(viewManager).toMutableList()
  }

  override fun createNativeModules(
    reactContext: ReactApplicationContext
  ): List<NativeModule> = ArrayList()

}
