package com.evravio.magicplan.ui.base

import com.evravio.magicplan.util.GlideApp

import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class GlideClearCacheCallable(activity: BaseActivity) : Callable<Void?> {

    private val activityWeakReference = WeakReference(activity)

    override fun call(): Void? {
        // Nothing to clear once the activity has been collected.
        if (activityWeakReference.get() == null) return null
        // Glide requires clearDiskCache to run on a background thread.
        GlideApp.get(activityWeakReference.get()!!).clearDiskCache()
        return null
    }
}
