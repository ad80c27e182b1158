/*
 * Gson reply giving the sign-in method and, possibly, a url.
 */
package com.evravio.magicplan.network.model.sso

import com.google.gson.annotations.SerializedName

class AuthMethodResponse {

    companion object {
        const val AUTH_METHOD_SSO = "sso"
        const val AUTH_METHOD_PASSWORD = "password"
    }

    @SerializedName("auth_method")
    lateinit var authMethod: String

    lateinit var url: String

    /**
     * True only for sso with url set, since reading an unset lateinit url throws.
     */
    fun shouldUseSsoWebview() = authMethod == AUTH_METHOD_SSO && ::url.isInitialized
}
