/*
 * Holds a token response read from JSON: access, refresh and ID tokens, the token type and the
 * expiry.
 */
package com.evravio.magicplan.network.model.sso

import com.google.gson.annotations.SerializedName

class AccessTokenResponse {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    /**
     * Stays 0 when expires_in is missing from the JSON.
     */
    @SerializedName("expires_in")
    val expiresIn = 0

    @SerializedName("id_token")
    val idToken: String? = null

    @SerializedName("token_type")
    val tokenType: String? = null
}
