/*
 * Maps each SecureStorageField onto one of three private properties and ignores any other field.
 * For unknown fields, store and clear do nothing, read gives "" and exists gives false. The access
 * and refresh tokens share one AccessTokenResponse object saved through PrefsHelper under
 * "PREF_ACCESS_TOKEN". The device id lives on the device object from Preferences.get().
 */
package com.evravio.magicplan.core.plaform

import com.evravio.magicplan.core.api.SecureStorageField
import com.evravio.magicplan.core.api.SecureStorageServiceInterface
import com.evravio.magicplan.core.swig.Preferences
import com.evravio.magicplan.network.model.sso.AccessTokenResponse
import com.evravio.magicplan.util.PrefsHelper

class AndroidSecureStorageService : SecureStorageServiceInterface() {

    override fun store(key: SecureStorageField, value: String) {
        when (key) {
            SecureStorageField.ACCESS_TOKEN -> accessToken = value
            SecureStorageField.REFRESH_TOKEN -> refreshToken = value
            SecureStorageField.DEVICE_ID -> deviceId = value
            else -> {}
        }
    }

    /**
     * Unset values come back as "", so read cannot tell an absent value from an empty one; exists
     * treats both as absent.
     */
    override fun read(key: SecureStorageField): String {
        return when (key) {
            SecureStorageField.ACCESS_TOKEN -> accessToken ?: ""
            SecureStorageField.REFRESH_TOKEN -> refreshToken ?: ""
            SecureStorageField.DEVICE_ID -> deviceId ?: ""
            else -> ""
        }
    }

    override fun exists(key: SecureStorageField): Boolean {
        return when (key) {
            SecureStorageField.ACCESS_TOKEN -> accessToken.isNullOrEmpty().not()
            SecureStorageField.REFRESH_TOKEN -> refreshToken.isNullOrEmpty().not()
            SecureStorageField.DEVICE_ID -> deviceId.isNullOrEmpty().not()
            else -> false
        }
    }

    /**
     * Tokens are set to null, while the device id becomes "". exists reports both states as
     * absent.
     */
    override fun clear(key: SecureStorageField) {
        when (key) {
            SecureStorageField.ACCESS_TOKEN -> accessToken = null
            SecureStorageField.REFRESH_TOKEN -> refreshToken = null
            SecureStorageField.DEVICE_ID -> deviceId = ""
            else -> {}
        }
    }

    private var accessToken: String?
        get() = PrefsHelper.readObject("PREF_ACCESS_TOKEN", AccessTokenResponse::class.java)?.accessToken
        set(value) {
            (PrefsHelper.readObject("PREF_ACCESS_TOKEN", AccessTokenResponse::class.java) ?: AccessTokenResponse()).apply {
                // Each setter reads the stored object, or a new one if none is stored, changes one
                // field, and writes the whole object back. This keeps the other token intact.
                PrefsHelper.writeObject("PREF_ACCESS_TOKEN", this.apply { accessToken = value })
            }
        }

    private var refreshToken: String?
        get() = PrefsHelper.readObject("PREF_ACCESS_TOKEN", AccessTokenResponse::class.java)?.refreshToken
        set(value) {
            (PrefsHelper.readObject("PREF_ACCESS_TOKEN", AccessTokenResponse::class.java) ?: AccessTokenResponse()).apply {
                PrefsHelper.writeObject("PREF_ACCESS_TOKEN", this.apply { refreshToken = value })
            }
        }

    /**
     * If Preferences.get().device is null, the getter yields null and the setter drops the value
     * without error.
     */
    private var deviceId: String?
        get() = Preferences.get().device?.deviceID
        set(value) {
            Preferences.get().device?.deviceID = value
        }
}
