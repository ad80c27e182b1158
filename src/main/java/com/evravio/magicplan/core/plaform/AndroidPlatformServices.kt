/*
 * Gives the native base class Android text and locale services. String resources are copied once
 * into a map at construction, and localize reads that map, falling back to the key itself. Price,
 * number and locale answers query the default locale on every call.
 */
package com.evravio.magicplan.core.plaform

import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.AndroidPlatformServicesBase
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale

class AndroidPlatformServices(context: Context) : AndroidPlatformServicesBase() {
    private val tag = AndroidPlatformServices::class.qualifiedName!!
    private var strings = HashMap<String, String>()

    // Preload all resources from the string file into a map.
    init {
        // Reflection over the generated R.string class lists every string resource name, and each
        // name is then resolved back to an id.
        val fields = R.string::class.java.fields
        for (field in fields) {
            try {
                val id = field.name
                val resId = context.resources.getIdentifier(id, "string", context.packageName)
                val value = context.getString(resId)

                // Entries with an empty name or value are skipped, so localize returns the key for
                // them.
                if (id.isEmpty() || value.isEmpty())
                    continue
                strings.put(id, value)
            } catch (e: Resources.NotFoundException) {
                Log.w(tag, String.format("Missing key: %s", field.name))
            }
        }
    }

    override fun localize(textKey: String): String {
        return strings[textKey] ?: textKey
    }

    override fun formatPrice(price: Double): String {
        return NumberFormat.getCurrencyInstance().format(price)
    }

    override fun formatNumber(number: Double): String {
        return NumberFormat.getNumberInstance().format(number)
    }

    override fun getLocaleId(): String {
        return Locale.getDefault().toString()
    }

    override fun getCountryCode(): String {
        return Locale.getDefault().country
    }

    override fun getLanguageCode(): String {
        var languageCode = Locale.getDefault().language
        // Any Chinese locale maps to the simplified-script tag, so zh_CN and zh_TW both yield
        // zh-Hans.
        if (languageCode == "zh")
            languageCode = "zh-Hans"
        return languageCode
    }

    override fun getCurrencySymbol(): String {
        // Returns an empty string when the default locale has no currency.
        return NumberFormat.getCurrencyInstance().currency?.symbol ?: ""
    }
}
