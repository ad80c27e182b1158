/*
 * Tells Espresso that the splash screen is busy until the activity reports that its session update
 * has completed; Espresso stores a callback here and polls isIdleNow.
 */
package com.evravio.magicplan.ui.splash.utils

import androidx.test.espresso.IdlingResource
import com.evravio.magicplan.ui.splash.activities.SplashActivity

/**
 * A null activity makes the resource report busy every time it is polled.
 */
class SplashActivityIdlingResource(private val splashActivity: SplashActivity?) : IdlingResource {

    private var callback: IdlingResource.ResourceCallback? = null

    override fun getName(): String {
        return SplashActivityIdlingResource::class.java.name
    }

    override fun isIdleNow(): Boolean {

        if (isIdle()) {
            // The !! cannot fail here, because isIdle() already required the callback to be
            // non-null.
            callback!!.onTransitionToIdle()
        }

        return isIdle()
    }

    fun isIdle(): Boolean {
        // Until Espresso registers a callback, this reports busy even if the session update has
        // already finished.
        return splashActivity != null && callback != null && splashActivity.isSessionUpdateCompleted()
    }

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        this.callback = resourceCallback
    }
}
