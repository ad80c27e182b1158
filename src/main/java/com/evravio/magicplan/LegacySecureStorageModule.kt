/*
 * Native module that reads and clears a pair of tokens. The tokens are stored together as one JSON
 * string under PREF_ACCESS_TOKEN in encrypted shared preferences. Both methods open the store
 * through sharedPrefs(), convert to and from LegacyTokens with Gson, and answer JS through a
 * promise.
 */
package com.evravio.magicplan

import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.google.gson.GsonBuilder

class LegacySecureStorageModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "LegacySecureStorageModule"
    }

    /**
     * Builds a new master key and a new encrypted preferences instance on every call. Keys are
     * encrypted with AES256-SIV, which is deterministic, so the same key name always finds the
     * same entry. Values are encrypted with AES256-GCM.
     */
    private fun sharedPrefs(): SharedPreferences {
        val masterKey = MasterKey.Builder(reactContext.applicationContext, "_androidx_security_master_key_")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            reactContext.applicationContext,
            "com_evravio_magicplan",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @ReactMethod
    fun clear(promise: Promise) {
        // Overwrites the stored tokens with empty ones
        try {
            // serializeNulls keeps any null fields as explicit JSON nulls instead of leaving them
            // out.
            val serializedData = GsonBuilder()
                .serializeNulls()
                .create()
                .toJson(LegacyTokens())
            // apply() writes in the background, so the promise resolves before the write reaches
            // disk. Any failure, such as the store not opening, rejects instead.
            sharedPrefs()
                .edit()
                .putString("PREF_ACCESS_TOKEN", serializedData)
                .apply()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getTokens(promise: Promise) {
        val jsObject: WritableMap = Arguments.createMap()
        // Never rejects. A missing entry, an empty string, a store that cannot be opened or JSON
        // that does not parse all resolve an empty map.
        try {
            sharedPrefs().getString("PREF_ACCESS_TOKEN", null)?.let { serializedData ->
                if (serializedData.isNotEmpty()) {
                    val tokens: LegacyTokens = GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(serializedData, LegacyTokens::class.java)
                    // Empty tokens are left out of the map. For example, stored JSON with an empty
                    // accessToken and a non-empty refreshToken yields a map holding only
                    // refreshToken.
                    if (!tokens.accessToken.isNullOrEmpty()) {
                        jsObject.putString("accessToken", tokens.accessToken)
                    }
                    if (!tokens.refreshToken.isNullOrEmpty()) {
                        jsObject.putString("refreshToken", tokens.refreshToken)
                    }
                }
            }
        } catch (_: Exception) {
            // do nothing, nothing to retrieve here
        }
        promise.resolve(jsObject)
    }
}
