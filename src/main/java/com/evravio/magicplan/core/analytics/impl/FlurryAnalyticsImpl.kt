/*
 * Sends analytics events to Flurry. init starts the agent only when analytics is not disabled, and
 * logEvent turns each Bundle into a map of strings.
 */
package com.evravio.magicplan.core.analytics.impl

import android.content.Context
import android.os.Bundle

import com.flurry.android.FlurryAgent
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.core.analytics.Analytics
import com.evravio.magicplan.core.analytics.IAnalyticsSender

class FlurryAnalyticsImpl : IAnalyticsSender {

    override fun init(context: Context) {
        if (!Analytics.isAnalyticsDisabled()) {
            FlurryAgent.Builder()
                    .withLogEnabled(MPApplication.isDebug())
                    .build(context, "YOUR_FLURRY_API_KEY")
        }
    }

    override fun logEvent(eventId: String?) {
        if (eventId != null) {
            FlurryAgent.logEvent(eventId, HashMap())
        }
    }

    /**
     * Null event ids are dropped. Each Bundle value is sent in its toString form, and a null value
     * stays null in the map.
     */
    override fun logEvent(eventId: String?, args: Bundle?) {
        if (eventId != null) {
            val map = HashMap<String, String?>()
            if (args != null) {
                args.keySet()?.forEach { key ->
                    map[key] = args[key]?.toString()
                }
            }
            FlurryAgent.logEvent(eventId, map)
        }
    }

    override fun setUserProperty(property: String?, value: String?) {
        if (property != null) {
            FlurryAgent.addSessionProperty(property, value)
        }
    }

    /**
     * Disabling and resetting do nothing here, and the disabled flag is checked only in init.
     */
    override fun disableAnalytics() = Unit

    override fun resetAnalyticsData(context: Context) = Unit
}
