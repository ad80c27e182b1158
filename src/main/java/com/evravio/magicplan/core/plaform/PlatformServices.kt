/*
 * Provides Android versions of platform services: time, logging, localized strings, locale codes,
 * number and currency formatting, and app version info. The constructor reads version values from
 * the package manager and loads every string resource into a map once. localize then reads from
 * that map and falls back to the key itself.
 */
package com.evravio.magicplan.core.plaform

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.PlatformServiceInterface

import io.sentry.android.core.SentryLogcatAdapter

import java.text.NumberFormat
import java.util.Locale

class PlatformServices(context: Context) : PlatformServiceInterface() {
    private val tag = PlatformServices::class.qualifiedName
    private val strings = hashMapOf<String, String>()
    private var appVersionString: String?
    private var buildVersionString: String

    init {
        // This literal is kept only when the package lookup throws NameNotFoundException; the
        // build version below follows the same pattern.
        appVersionString = "2022.7.0"
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersionString = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) { }

        buildVersionString = "22070000"
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            buildVersionString = pInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) { }

        // Reflection lists every R.string field name, which is then resolved through
        // getIdentifier. Entries with empty values are skipped, so localize returns the key for
        // them. A name that does not resolve only logs a warning.
        R.string::class.java.fields.forEach { field ->
            try {
                val key = field.name
                val value = context.getString(context.resources.getIdentifier(key, "string", context.packageName))
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    strings[key] = value
                }
            } catch (e: Resources.NotFoundException) {
                SentryLogcatAdapter.w(tag, String.format("Missing key: %s", field.name))
            }
        }
    }

    /**
     * Seconds since the epoch with a fractional part; for example, 1500 ms becomes 1.5.
     */
    override fun getCurrentTime(): Double = System.currentTimeMillis() / 1000.0

    /**
     * Logs go to Crashlytics only in the production app, and to logcat under "MagicPlan" every
     * time.
     */
    fun log(message: String) {
        if(MPEnvironment.isProductionApp()) {
            FirebaseCrashlytics.getInstance().log(message)
        }

        Log.d("MagicPlan", message)
    }

    /**
     * For example, localize("x") returns "x" if no string named x was loaded.
     */
    fun localize(textKey: String) = strings[textKey] ?: textKey

    /**
     * Formatting uses the default locale at call time, so a locale change applies without
     * rebuilding this object.
     */
    override fun formatPrice(price: Double): String = NumberFormat.getCurrencyInstance().format(price)

    override fun formatNumber(number: Double): String = NumberFormat.getNumberInstance().format(number)

    override fun getLocaleId(): String = Locale.getDefault().toString()

    override fun getCountryCode(): String = Locale.getDefault().country

    override fun getLanguageCode(): String {
        // Special case for Chinese language code
        val languageCode = Locale.getDefault().language
        // Only "zh" is rewritten; any other code, such as "fr", is returned unchanged.
        return if (languageCode == "zh") "zh-Hans" else languageCode
    }

    /**
     * A locale with no currency gives "".
     */
    override fun getCurrencySymbol(): String = NumberFormat.getCurrencyInstance().currency?.symbol ?: ""

    override fun getAppVersion(): String = appVersionString!!

    override fun getBuildVersion(): String = buildVersionString
}
