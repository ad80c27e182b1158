/*
 * Keeps the signed-in user's credentials and sign-out steps in one singleton. The access token
 * response is stored as an object through PrefsHelper under a fixed key, and shouldUseAuthToken
 * reads it back to choose between token authentication and the stored password. logout only
 * deletes the two stored credentials. signOut hands off to CloudService, appSignOut clears the
 * Sentry user and all WebView cookies, and onLoggedOut resets local preferences and images. The
 * code here does not enforce any order between these steps.
 */
package com.evravio.magicplan.core.model

import com.evravio.magicplan.network.model.sso.AccessTokenResponse
import com.evravio.magicplan.util.PrefsHelper
import android.content.Context
import android.text.TextUtils
import android.webkit.CookieManager
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.CloudService
import com.evravio.magicplan.util.LocalImageUtil
import com.evravio.magicplan.util.Preferences
import io.sentry.Sentry

object UserDataContainer {

    fun getFormattedUserName(firstName: String, lastName: String): String? {
        // Joins both names with a space when both are non-empty, so "Ann" and "Lee" give "Ann
        // Lee". It returns whichever name is non-empty, or null when both are empty.
        return when {
            !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) -> String.format("%s %s", firstName, lastName)
            TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) -> null
            TextUtils.isEmpty(firstName) -> lastName
            else -> firstName
        }
    }

    /**
     * Reads AppState.getUser() again on every access.
     */
    val email: String
        get() = AppState.getUser().email

    private const val PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN"
    private const val PREF_PASSWORD = "PREF_PASSWORD"

    /**
     * The tokens of the cloud's sign-in, kept in the encrypted preferences where the secure
     * storage service reads them.
     */
    fun saveAccessToken(token: AccessTokenResponse) {
        PrefsHelper.writeObject(PREF_ACCESS_TOKEN, token)
    }

    fun getAccessToken(): AccessTokenResponse? = PrefsHelper.readObject(PREF_ACCESS_TOKEN, AccessTokenResponse::class.java)

    /**
     * True only when a token response was saved and its accessToken is neither null nor empty, so
     * a missing pref gives false.
     */
    fun shouldUseAuthToken(): Boolean = !getAccessToken()?.accessToken.isNullOrEmpty()

    /**
     * Password of a user signed in to the legacy web services, used for Basic authentication.
     */
    fun getPassword(): String = PrefsHelper.readObject(PREF_PASSWORD, String::class.java) ?: ""

    fun logout() {
        PrefsHelper.deletePref(PREF_ACCESS_TOKEN)
        PrefsHelper.deletePref(PREF_PASSWORD)
    }

    fun signOut() {
        CloudService.signOut()
    }

    fun appSignOut() {
        val cookieManager = CookieManager.getInstance()
        Sentry.configureScope { scope -> scope.user = null }
        // A null callback skips the completion notice, and flush then writes the cleared cookie
        // store to storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    fun onLoggedOut(context: Context?) {
        // With a null context, nothing is reset.
        if (context != null) {
            Preferences.setLong(context, "symbolsLastUpdateTime", 0L)
            LocalImageUtil.deleteAllLocalImages(context)
            Preferences.setString(context, "EMAIL_ACCOUNT", null)
            Preferences.setBoolean(context, "PREF_IS_FREE_BANNER_DISMISSED", false)
        }
    }
}
