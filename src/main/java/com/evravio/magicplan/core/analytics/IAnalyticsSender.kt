/*
 * Declares the contract an analytics backend implements: setup, opt-out, user properties, data
 * reset and event logging with optional arguments.
 */
package com.evravio.magicplan.core.analytics

import android.content.Context
import android.os.Bundle

interface IAnalyticsSender {
    fun init(context: Context)
    fun disableAnalytics()
    fun setUserProperty(property: String?, value: String?)
    fun resetAnalyticsData(context: Context)
    fun logEvent(eventId: String?, args: Bundle?)
    fun logEvent(eventId: String?)
}
