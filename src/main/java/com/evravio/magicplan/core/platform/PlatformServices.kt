/*
 * Supplies the current time, locale-based number and currency formatting, and app version details
 * to shared code through the platform service interface. Version strings are read once from the
 * package manager at construction and cached, while every locale method reads the default locale
 * on each call.
 */
package com.evravio.magicplan.core.platform

import android.content.Context
import android.content.pm.PackageManager
import com.evravio.magicplan.core.api.PlatformServiceInterface
import java.text.NumberFormat
import java.util.Locale

/**
 * Android implementation of PlatformServiceInterface.
 * Uses Android APIs for time, formatting, locale, and version information.
 */
class PlatformServices(context: Context) : PlatformServiceInterface() {
    private val tag = this::class::qualifiedName.get()

    // App version information from PackageManager
    private var appVersionString: String
    private var buildVersionString: String

    init {
        appVersionString = "2022.7.0" // Default fallback
        buildVersionString = "22070000"
        // If the package lookup throws, the fallback values set above are kept.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName keeps the fallback string.
            appVersionString = packageInfo.versionName ?: appVersionString
            @Suppress("DEPRECATION")
            buildVersionString = packageInfo.versionCode.toString()
        } catch (_: PackageManager.NameNotFoundException) {
            // Use defaults
        }
    }

    override fun getCurrentTime(): Double {
        // Converts epoch milliseconds to seconds with a fraction, so 1500 ms gives 1.5.
        return System.currentTimeMillis() / 1000.0
    }

    override fun formatPrice(price: Double): String {
        // A new formatter per call follows the current default locale for symbol and separators.
        val formatter = NumberFormat.getCurrencyInstance()
        return formatter.format(price)
    }

    override fun formatNumber(number: Double): String {
        val formatter = NumberFormat.getNumberInstance()
        return formatter.format(number)
    }

    override fun getLocaleId(): String {
        return Locale.getDefault().toString()
    }

    override fun getCountryCode(): String {
        return Locale.getDefault().country
    }

    override fun getLanguageCode(): String {
        return Locale.getDefault().language
    }

    override fun getCurrencySymbol(): String {
        // Returns an empty string when the locale has no currency.
        return NumberFormat.getCurrencyInstance().currency?.symbol ?: ""
    }

    override fun getAppVersion(): String = appVersionString

    override fun getBuildVersion(): String = buildVersionString
}
