/*
 * Clears Glide's disk cache when this Callable runs, holding the activity only weakly.
 */
package com.evravio.magicplan.ui.base

import com.evravio.magicplan.util.GlideApp

import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class GlideClearCacheCallable(activity: BaseActivity) : Callable<Void?> {

    private val activityWeakReference = WeakReference(activity)

    override fun call(): Void? {
        // If the activity was already garbage collected, nothing is cleared and null is returned.
        val activity = activityWeakReference.get() ?: return null
        GlideApp.get(activity).clearDiskCache()
        return null
    }
}
