/*
 * Supplies platform values for DynamoParameters. These are the app language and country, device
 * model, "Android" with the OS release, the default locale, and the stored device id; the other
 * positions are empty strings. The sign-in symbols context is a fixed set of flags.
 */
package com.evravio.magicplan.core.plaform

import android.content.Context
import android.os.Build

import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.core.api.DynamoGetSymbolsContext
import com.evravio.magicplan.core.api.DynamoParameters
import com.evravio.magicplan.core.api.DynamoParametersProviderServiceInterface
import com.evravio.magicplan.util.Preferences

import java.util.Locale

class DynamoParametersProviderService(context: Context) : DynamoParametersProviderServiceInterface() {

    override fun getDynamoParameters(): DynamoParameters {
        // A new object is built on every call, so a later change to the locale or device id shows
        // up in the next result.
        return DynamoParameters(
            MPApplication.language,
            "",
            Build.MODEL,
            MPApplication.country,
            "Android",
            Build.VERSION.RELEASE,
            Locale.getDefault().toString(),
            "",
            "",
            Preferences.getDeviceId(),
            "",
            ""
        )
    }

    /**
     * Returns the same constant flags on every call.
     */
    override fun getSymbolsContextOnSignIn(): DynamoGetSymbolsContext =
        DynamoGetSymbolsContext(
            true,
            true,
            true,
            false
        )

}
