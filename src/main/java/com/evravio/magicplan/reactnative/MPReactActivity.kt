/*
 * Gives the app's React Native screens a shared base. Subclasses fill initialProperties before
 * calling super.onCreate, and the delegate built here hands that bundle to the React component as
 * its launch options. It also opens web links in a Custom Tab tinted with the app's primary color,
 * and shows a toast if launching fails.
 */
package com.evravio.magicplan.reactnative

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.evravio.magicplan.R
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.UiUtil

abstract class MPReactActivity : ReactActivity() {
    /**
     * The delegate reads this through getLaunchOptions, so subclasses set it before
     * super.onCreate. If it is null, the component gets no launch options.
     */
    protected var initialProperties: Bundle? = null

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // Anonymous delegate bound to the subclass's mainComponentName. Only getLaunchOptions is
        // changed, and it returns whatever initialProperties holds at the moment it is asked.
        return object : ReactActivityDelegate(this, mainComponentName) {
            override fun getLaunchOptions(): Bundle? {
                return initialProperties
            }
        }
    }

    open fun openLinkInChrome(url: String?) {
        // A null url does nothing at all, and no toast is shown.
        url?.let { linkUrl ->
            try {
                val builder = CustomTabsIntent.Builder().apply {
                    setToolbarColor(ContextCompat.getColor(this@MPReactActivity, R.color.color_primary))
                }

                val customTabsIntent: CustomTabsIntent = builder.build()
                customTabsIntent.launchUrl(this@MPReactActivity, Uri.parse(linkUrl))

            } catch (e: Exception) {
                UiUtil.toast(this@MPReactActivity, R.string.NoBrowserError)
                Logger.logException(e)
            }
        }
    }
}
