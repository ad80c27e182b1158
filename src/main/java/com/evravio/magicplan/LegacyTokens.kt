package com.evravio.magicplan

import com.google.gson.annotations.SerializedName

/**
 * The tokens the native-UI generation kept under PREF_ACCESS_TOKEN, read and written as JSON with Gson.
 */
class LegacyTokens {
    @SerializedName("access_token")
    var accessToken: String? = null
    @SerializedName("refresh_token")
    var refreshToken: String? = null
}
