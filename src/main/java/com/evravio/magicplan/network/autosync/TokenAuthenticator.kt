/*
 * Handles OkHttp authentication challenges by retrying a 401 reply once with a fresh Bearer token.
 * It reads the refresh token from secure storage and signs the user out when it is empty. Only one
 * thread runs the refresh, and the others wait on a shared flag.
 */
package com.evravio.magicplan.network.autosync

import com.evravio.magicplan.core.api.SecureStorageField
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.network.SqlCloudNetworkHelper
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenAuthenticator: Authenticator {

    @Volatile
    private var isRefreshingToken = false

    override fun authenticate(route: Route?, response: Response): Request? {
        // A first 401 has no prior response, so its count is 1 and it is retried. A 401 on that
        // retry counts 2, so null is returned and OkHttp gives up.
        if (response.code == 401 && responseCount(response) < 2) {
            val request = response.request

            val secureStorage = Services.getSecureStorageService() ?: return null

            val refreshToken = secureStorage.read(SecureStorageField.REFRESH_TOKEN)
            if (refreshToken.isEmpty()) {
                // if token is not available, log out
                UserDataContainer.signOut()

                return null
            }

            // The check-and-set runs under the lock, so only one caller starts a refresh. The rest
            // poll the volatile flag every 200 ms.
            if (synchronized(this) { (!isRefreshingToken).also { if (it) isRefreshingToken = true } }) {
                SqlCloudNetworkHelper.getNewAccessTokenSync(refreshToken)
                isRefreshingToken = false
            } else while (isRefreshingToken) {
                // another request is already refreshing the token, wait for it
                Thread.sleep(200)
            }

            // The token is read from storage, so waiting threads get the same value as the
            // refreshing thread.
            val newAccessToken = secureStorage.read(SecureStorageField.ACCESS_TOKEN)
            if (newAccessToken.isEmpty()) {
                // if token is not available, log out
                UserDataContainer.signOut()

                return null
            }

            return request.newBuilder()
                .header("Authorization","Bearer $newAccessToken")
                .build()
        }

        return null
    }

    // counts this response and all responses that preceded it
    private fun responseCount(response: Response): Int {
        var result = 1
        var res = response
        while (res.priorResponse != null) {
            result++
            res = res.priorResponse!!
        }
        return result
    }
}
