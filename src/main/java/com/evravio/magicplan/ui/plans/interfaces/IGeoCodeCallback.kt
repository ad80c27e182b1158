/*
 * Callback for geocoding results: success passes a zoom flag, failure a nullable throwable.
 */
package com.evravio.magicplan.ui.plans.interfaces

interface IGeoCodeCallback {
    fun onGeoCodeSuccess(shouldZoom: Boolean)
    fun onGeoCodeError(exception: Throwable?)
}
