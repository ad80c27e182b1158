/*
 * Sets up the application for the React Native app. It loads the native MagicCore library, builds
 * the React host with the app's own native packages added to the autolinked ones, and registers
 * the platform, asset-loading and offscreen-rendering services with Services at startup. It also
 * forwards lifecycle events to Expo's ApplicationLifecycleDispatcher.
 */
package com.evravio.magicplan

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import cl.json.ShareApplication
import com.djinni_go.DjinniMagicCorePackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.nozbe.watermelondb.jsi.WatermelonDBJSIPackage
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.platform.AndroidAssetLoader
import com.evravio.magicplan.core.platform.PlatformServices
import com.evravio.magicplan.core.rendering.AndroidOffscreenRendererService
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication, ShareApplication {

    companion object {
        /**
         * Set in onCreate, so getInstance returns null before the application has been created.
         */
        private var instance: MainApplication? = null
        fun getInstance() = instance

        /**
         * Runs once when the companion object is initialized; a missing library is only logged and
         * does not stop startup.
         */
        init {
            try {
                // Загружаем нативную библиотеку для MagicCore
                System.loadLibrary("MagicCore")
            } catch(ex: UnsatisfiedLinkError){
                Log.e("System.loadLibrary", ex.toString())
            }
        }
    }

  /**
   * The share library builds its file URIs with this authority, so it has to match the authority
   * under which the file provider is declared.
   */
  override fun getFileProviderAuthority(): String = "com.evravio.magicplan.share.fileprovider"
    

  /**
   * Built lazily on first access. The packages listed here are appended after the autolinked
   * PackageList, with index as the JS entry module and dev support off.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
        context = applicationContext,
        packageList =
            PackageList(this).packages.apply {
              add(DjinniMagicCorePackage())
              add(com.evravio.magicplan.PlanEditorPackage())
              add(com.evravio.magicplan.FloorViewPackage())
              add(com.evravio.magicplan.RoomViewPackage())
              add(com.evravio.magicplan.HighlightedSymbolViewPackage())
              add(com.evravio.magicplan.CategoryViewPackage())
              add(com.evravio.magicplan.SymbolViewPackage())
              add(com.evravio.magicplan.ConfigPackage())
              add(com.evravio.magicplan.GracefulBackgroundPackage())
              add(WatermelonDBJSIPackage())
              add(LegacySecureStoragePackage())
              add(PanoramaCaptureViewPackage())
            },
        jsMainModulePath = "index",
        useDevSupport = false,
    )
  }

  override fun onCreate() {
    super.onCreate()

    instance = this
    // React Native is loaded before the MagicCore services are registered, and the Expo create
    // hook runs only after all of them.
    ReactNativeApplicationEntryPoint.loadReactNative(this)

    // Initialize our MagicCore platform services before any UI
    Services.registerPlatformService(PlatformServices(applicationContext))
    // Initialize engine services
    Services.registerAssetLoader(AndroidAssetLoader(applicationContext))
    Services.registerOffscreenRendererService(AndroidOffscreenRendererService())

    ApplicationLifecycleDispatcher.onApplicationCreate(this)

  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Lets Expo modules see configuration changes after the default handling has run.
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
