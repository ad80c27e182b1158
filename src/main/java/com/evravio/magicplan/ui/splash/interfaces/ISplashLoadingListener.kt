/*
 * Listener interface with one callback, onSymbolManagerInitialized, used during splash loading.
 */
package com.evravio.magicplan.ui.splash.interfaces

interface ISplashLoadingListener {

    fun onSymbolManagerInitialized()
}
