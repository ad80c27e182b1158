/*
 * Holds an OAuth access token with its expiry and creation values, which Gson fills from
 * snake_case JSON keys.
 */
package com.evravio.magicplan.core.model

import com.google.gson.annotations.SerializedName

class OAuthToken {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("expires_in")
    var expiresIn: Int = 0

    @SerializedName("created_at")
    var createdAt: Int = 0
}
