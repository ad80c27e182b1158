/*
 * Sends analytics events to the Adjust SDK. init configures and starts Adjust and hooks activity
 * pause and resume into it. logEvent adds user, industry and subscription fields to each Bundle,
 * then maps the Bundle's entries onto an AdjustEvent; revenue, currency and order id are handled
 * apart from ordinary parameters. The companion object builds Bundle entries from symbols and
 * categories, which callers then pass to logEvent.
 */
package com.evravio.magicplan.core.analytics.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.core.analytics.Analytics
import com.evravio.magicplan.core.analytics.IAnalyticsSender
import com.evravio.magicplan.core.swig.Industries
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.symbols.Symbol
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.util.Preferences

class AdjustImpl : IAnalyticsSender {

    override fun init(context: Context) {
        Adjust.setEnabled(true)
        // The environment follows the dev-server switch, so dev builds report to the sandbox. The
        // final true lets the SUPRESS log level chosen below take effect.
        val config = AdjustConfig(
                context,
                ADJUST_APP_TOKEN,
                if (MPEnvironment.useDevServers()) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION,
                true
        )
        config.setSendInBackground(true)
        config.setOnAttributionChangedListener { }
        config.setOnDeeplinkResponseListener { _ -> true }

        config.setLogLevel(if (MPEnvironment.useDevServers()) LogLevel.VERBOSE else LogLevel.SUPRESS)

        // App secret: secret id followed by its four parts
        config.setAppSecret(0, 0, 0, 0, 0)

        // Adjust.onCreate consumes the config, so every setter above must run before this call.
        Adjust.onCreate(config)

        (context as MPApplication).registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Only pause and resume are forwarded to Adjust, which uses them to track sessions; the other
     * lifecycle hooks do nothing.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }
    }

    override fun logEvent(eventId: String?) {
        logEvent(eventId, Bundle())
    }

    /**
     * A null args is replaced by a new Bundle. A non-null Bundle is written into, so the caller's
     * Bundle keeps the added common keys afterwards.
     */
    override fun logEvent(eventId: String?, args: Bundle?) {
        val bundle = args ?: Bundle()
        // When analytics is disabled, nothing is added to the Bundle and nothing is sent.
        if (Analytics.isAnalyticsDisabled().not()) {
            bundle.putString(AdjustEvents.ARG_USER_ID, Preferences.getEmail())
            val industries = Industries.Get()
            bundle.putString(AdjustEvents.ARG_INDUSTRY_TYPE, industries.getID())
            bundle.putString(AdjustEvents.ARG_SUBSCRIBTION_TYPE,
                if (Session.hasAnActiveSubscription()) Session.getSubscriptionType() else AdjustEvents.ARG_SUBSCRIPTION_TYPE_FREE)
            bundle.putString(AdjustEvents.ARG_SUBSCRIPTION_DURATION, Session.getSubscriptionDuration())

            val adjustEvent = AdjustEvent(eventId)

            // Example: revenue 4.99, currency EUR and has_custom_estimation true give an event
            // with revenue 4.99 EUR and the parameter has_custom_estimation=TRUE, plus the common
            // keys. Null or empty values are skipped, and each kept value is sent as both a
            // callback and a partner parameter.
            val keys: Set<String>? = bundle.keySet()
            keys?.forEach { key ->
                if (key == AdjustEvents.ARG_REVENUE && bundle.get(key) != null) {
                    adjustEvent.setRevenue(bundle.get(key).toString().toDouble(),
                        bundle.get(AdjustEvents.ARG_CURRENCY)?.toString())
                } else if (key == AdjustEvents.ARG_ORDER_ID) {
                    adjustEvent.setOrderId(bundle.get(key)?.toString())
                } else {
                    if (key != AdjustEvents.ARG_CURRENCY) {
                        var value = bundle.get(key)?.toString()
                        if (!value.isNullOrEmpty()) {
                            if (value == "true" || value == "false") value = value.uppercase()
                            adjustEvent.addCallbackParameter(key, value)
                            adjustEvent.addPartnerParameter(key, value)
                        }
                    }
                }
            }

            Adjust.trackEvent(adjustEvent)
        }
    }

    override fun setUserProperty(property: String?, value: String?) = Unit

    override fun disableAnalytics() {
        Adjust.setEnabled(false)
    }

    override fun resetAnalyticsData(context: Context) {
        // Asks Adjust to forget this device, whereas disableAnalytics only stops sending.
        Adjust.gdprForgetMe(context)
    }

    companion object {
        const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"

        @JvmStatic
        fun getBundleArgsForSymbol(symbol: Symbol): Bundle {
            val objectType = when {
                symbol.type.hasOption(SymbolType.SymbolTypeRoll) -> "carpet_roll"
                symbol.type.hasOption(SymbolType.SymbolTypeFloor) -> "floor_object"
                symbol.category?.id == "doors" || symbol.category?.id == "windows" -> "door/window"
                symbol.type.hasOption(SymbolType.SymbolTypeWall) -> "wall_object"
                symbol.type.hasOption(SymbolType.SymbolTypeWire) -> "wire"
                symbol.type.hasOption(SymbolType.SymbolTypeTiles) -> "tiles"
                else -> "abstract_object"
            }
            return bundleOf(
                AdjustEvents.ARG_OBJECT_ID to symbol.id,
                AdjustEvents.ARG_OBJECT_NAME to symbol.name,
                AdjustEvents.ARG_OBJECT_CATEGORY to symbol.category.name,
                AdjustEvents.ARG_OBJECT_TYPE to objectType
            )
        }

        @JvmStatic
        fun getBundleArgsForCategory(bundle: Bundle, argsName: String, categoryId: String?) {
            categoryId?.let {
                SymbolManager.get().getCategory(it)?.run {
                    bundle.putString(argsName, getName("Analyticsen"))
                }
            }
        }
    }
}
