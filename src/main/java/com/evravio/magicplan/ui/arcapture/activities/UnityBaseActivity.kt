/*
 * Base for activities that host a Unity scene. It turns message objects into JSON with one shared
 * Gson and sends them by UnitySendMessage to named Unity game objects, mostly to their
 * OnNativeMessageReceived method. A subclass calls sendBootstrapMessage first and uses
 * hasBootstrapped to switch to sendInitConfig, sendTranslations and enableImperialUnitsIfNeeded.
 * closeRoom ends the activity with the capture JSON or a cancel result. sendTranslations depends
 * on the subclass's getMapSymbolIdAndName.
 */
package com.evravio.magicplan.ui.arcapture.activities

import android.content.Intent
import androidx.annotation.WorkerThread
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evravio.magicplan.ui.arcapture.models.UnityBootstrapMessage
import com.evravio.magicplan.ui.arcapture.models.UnityConfigMessage
import com.evravio.magicplan.unity.OverrideUnityActivity
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences

abstract class UnityBaseActivity : OverrideUnityActivity() {

    companion object {
        /**
         * Result and intent extra keys; the four catalog keys are looked up inside the Bundle
         * stored under EXTRA_CATALOGS_BUNDLE.
         */
        const val INTENT_UNITY_CAPTURE_JSON = "INTENT_UNITY_CAPTURE_JSON"
        const val EXTRA_PAYWALL_REPORT = "EXTRA_PAYWALL_REPORT"
        const val EXTRA_CATALOGS_BUNDLE = "EXTRA_CATALOGS_BUNDLE"
        const val EXTRA_DOORS_CATALOG = "EXTRA_DOORS_CATALOG"
        const val EXTRA_WINDOWS_CATALOG = "EXTRA_WINDOWS_CATALOG"
        const val EXTRA_OUTLETS_CATALOG = "EXTRA_OUTLETS_CATALOG"
        const val EXTRA_HEATERS_CATALOG = "EXTRA_HEATERS_CATALOG"

        private const val MESSAGE_TYPE_INIT = 6
        private const val SYMBOL_TRANSLATION_PREFIX = "SYMBOL_"
        const val UNITY_NATIVE_METHOD = "OnNativeMessageReceived"
    }

    protected val gson = Gson()
    /**
     * Stays false until sendBootstrapMessage runs; nothing in these classes sets it back.
     */
    protected var hasBootstrapped = false

    /**
     * TYPE_AR is sent for AR capture and TYPE_SENSOR otherwise. hasBootstrapped makes the next
     * onUnityLoaded send the config instead of bootstrapping again.
     */
    protected fun sendBootstrapMessage(isArCapture: Boolean) {
        val type = if (isArCapture) {
            UnityBootstrapMessage.TYPE_AR
        } else {
            UnityBootstrapMessage.TYPE_SENSOR
        }
        val unityMessage =  UnityBootstrapMessage(type)
        val messageString = gson.toJson(unityMessage)
        UnitySendMessage("BootstrapScene", UNITY_NATIVE_METHOD, messageString)
        hasBootstrapped = true
    }

    /**
     * Called off the main thread, so setting the result and finishing are posted with
     * runOnUiThread.
     */
    @WorkerThread
    override fun closeRoom(json: String) {
        // An empty string ends with RESULT_CANCELED and no data; any other string is returned
        // under INTENT_UNITY_CAPTURE_JSON with RESULT_OK.
        if (json.isEmpty()) {
            // Aborted
            runOnUiThread {
                setResult(RESULT_CANCELED)
                finish()
            }
        } else {
            runOnUiThread {
                val data = Intent().apply {
                    putExtra(INTENT_UNITY_CAPTURE_JSON, json)
                }
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    protected fun sendInitConfig() {
        val unityMessage =  UnityConfigMessage(MESSAGE_TYPE_INIT).apply {
            // Photos are enabled only when the launching intent sets EXTRA_PAYWALL_REPORT to true;
            // a missing extra counts as false.
            canTakePhotos = intent.getBooleanExtra(EXTRA_PAYWALL_REPORT, false)
        }
        val messageString = gson.toJson(unityMessage)
        Logger.logDebug("Unity config: $messageString")
        UnitySendMessage("ArNativeMessageReceiver", UNITY_NATIVE_METHOD,  messageString)
    }

    /**
     * Expects json to be a JSON array of keys and answers gameObjectName's OnTranslationsReady
     * with an object mapping keys to text; keys that cannot be resolved are left out, and a null
     * parse sends an empty object.
     */
    protected fun sendTranslations(gameObjectName: String, json: String) {
        val listType = object: TypeToken<List<String>>() {}.type
        val itemIds: List<String>? = gson.fromJson(json, listType)
        val symbolsMap = getMapSymbolIdAndName()
        val localizationMap = mutableMapOf<String, Any>()

        itemIds?.forEach {
            // Symbol keys are looked up with the prefix removed, and that stripped id becomes the
            // output key; for example, "SYMBOL_42" is looked up as symbolsMap["42"], written under
            // "42", and dropped if the map lacks it.
            if (it.contains(SYMBOL_TRANSLATION_PREFIX)) {
                val symbolId = it.replace(SYMBOL_TRANSLATION_PREFIX, "")
                if (symbolsMap.containsKey(symbolId)) {
                    val symbolName = symbolsMap[symbolId]!!
                    localizationMap[symbolId] = symbolName
                }
            } else {
                try {
                    // Other keys are treated as string resource names; getIdentifier returns 0 for
                    // an unknown name, getString then throws, and the catch logs the key and skips
                    // it.
                    val resourceId = resources.getIdentifier(it, "string", packageName)
                    val translatedText = getString(resourceId)
                    localizationMap[it] = translatedText
                } catch (e: Exception) {
                    Logger.logException(Exception("Cannot find string with key $it"))
                }
            }
        }

        val message = gson.toJson(localizationMap)
        UnitySendMessage(gameObjectName, "OnTranslationsReady", message)
    }

    /**
     * Maps symbol ids to display names; sendTranslations uses it to resolve SYMBOL_ keys.
     */
    abstract fun getMapSymbolIdAndName(): ArrayMap<String, String>

    protected fun enableImperialUnitsIfNeeded() {
        val unitSystem = Preferences.getUnitSystem()
        // Any unit setting other than 1 sends the same fixed message to ArManager; a setting of 1
        // sends nothing.
        if (unitSystem != 1) {
            UnitySendMessage(
                "ArManager",
                UNITY_NATIVE_METHOD, "{\"Type\": 3}"
            )
        }
    }

    /**
     * Left empty, so analytics events are dropped.
     */
    override fun sendAnalyticsEvent(eventName: String?) {
        // Disabled
    }
}
