/*
 * Turns an ITaskCallback<Void> result into IGeoCodeCallback calls, passing the stored shouldZoom
 * flag on success and the exception on error. If the weakly held target is gone, both calls do
 * nothing.
 */
package com.evravio.magicplan.ui.plans.utils

import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.ui.plans.interfaces.IGeoCodeCallback
import java.lang.ref.WeakReference

class GeoCodeCallback(private val shouldZoom: Boolean, val callbackReference: WeakReference<IGeoCodeCallback>) : ITaskCallback<Void> {

    override fun onSuccess(result: Void?) {
        val thisRef = callbackReference.get() ?: return
        thisRef.onGeoCodeSuccess(shouldZoom)
    }

    override fun onError(exception: Throwable?) {
        val thisRef = callbackReference.get() ?: return
        thisRef.onGeoCodeError(exception)
    }
}
