package com.evravio.magicplan

/**
 * The tokens the native-UI generation kept under PREF_ACCESS_TOKEN, read and written as JSON with Gson.
 */
class LegacyTokens {
    var accessToken: String? = null
    var refreshToken: String? = null
}
