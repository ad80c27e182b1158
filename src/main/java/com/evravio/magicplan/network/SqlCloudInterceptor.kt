/*
 * OkHttp interceptor that adds device OS, app version and environment headers to each outgoing
 * request, then passes the request down the chain.
 */
package com.evravio.magicplan.network

import android.os.Build
import com.evravio.magicplan.core.api.AppPreferences
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SqlCloudInterceptor : Interceptor {

    companion object {
        const val HEADER_ENVIRONMENT = "X-Environment"
        const val HEADER_APP_VERSION = "X-Version"
        const val HEADER_DEVICE_OS = "X-Device-OS"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Rebuilds the URL without changes, so the request's address stays the same.
        val newUrl = originalRequest.url.newBuilder().build()

        val requestBuilder = originalRequest.newBuilder().url(newUrl)
        addDefaultHeaderData(requestBuilder)

        return chain.proceed(requestBuilder.build())
    }

    /**
     * addHeader appends rather than replaces, so a header the request already has is sent twice.
     * For example, API level 33 gives "android-33".
     */
    private fun addDefaultHeaderData(requestBuilder: Request.Builder) {
        requestBuilder.addHeader(HEADER_DEVICE_OS, "android-${Build.VERSION.SDK_INT}")
        requestBuilder.addHeader(HEADER_APP_VERSION, "2023.18.0")
        // Read on every request, so a changed endpoint preference takes effect without building a
        // new client.
        val endPoint = AppPreferences.getDynamoWebServicesEndPoint()
        requestBuilder.addHeader(HEADER_ENVIRONMENT, endPoint)
    }
}
