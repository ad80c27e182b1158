/*
 * Stores objects as JSON strings in an encrypted preferences file named after the package, with
 * dots turned into underscores. Call init before any read, write or delete, because only init sets
 * the lateinit preferences instance and earlier calls throw. If opening the encrypted file fails,
 * init deletes the master key and the file and then creates both again, which drops every stored
 * value.
 */
package com.evravio.magicplan.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.WorkerThread
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.KeyStore

object PrefsHelper {
    /**
     * Null fields are written as explicit JSON nulls rather than left out.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        //Create or retrieve the shared preference
        try {
            createSharedPreference(context)
        } catch (e: Exception) {
            // Removing both lets the retry build a new key and an empty file that uses it. If the
            // retry fails, that exception is not caught and reaches the caller.
            deleteMasterKey()
            deleteCurrentSharedPreference(context)
            createSharedPreference(context)
        }
    }

    /**
     * Creates a shared preference that is secured with AES256 GCM encryption
     * @param context the current application context
     * */
    private fun createSharedPreference(context: Context) {
        //Get or create master key
        val masterKey =
            MasterKey.Builder(
                context,
                MasterKey.DEFAULT_MASTER_KEY_ALIAS
            )
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        //Create shared prefs with that key
        sharedPreferences = EncryptedSharedPreferences.create(
            context,
            context.packageName.replace(".", "_"),
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun deleteCurrentSharedPreference(context: Context) {
        val prefsName = context.packageName.replace(".", "_")

        // Delete the current prefs file, or clear it on older devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This call exists only from API 24. Older devices just clear the entries.
            context.deleteSharedPreferences(prefsName)
        } else {
            context
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
        }
    }

    private fun deleteMasterKey() {
        val ks: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // The keystore must be loaded before entries can be deleted.
        ks.load(null)

        ks.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
    }

    @WorkerThread
    fun writeObject(key: String, objectToWrite: Any) {
        val objectString: String = gson.toJson(objectToWrite)
        // apply saves to disk in the background, but reads right after still see the new value in
        // memory.
        sharedPreferences.edit().putString(key, objectString).apply()
    }

    @WorkerThread
    fun <T> readObject(key: String, classType: Class<T>): T? {
        val objectString = sharedPreferences.getString(key, null)
        // A missing key and an empty string both return null.
        if (objectString == null || objectString.isEmpty()) {
            return null
        }
        // Malformed JSON makes Gson throw instead of returning null.
        return gson.fromJson(objectString, classType)
    }

    fun deletePref(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
