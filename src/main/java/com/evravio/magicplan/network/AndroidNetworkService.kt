package com.evravio.magicplan.network

import android.content.Context
import com.evravio.magicplan.core.api.HttpClientInterface
import com.evravio.magicplan.core.api.NetworkServiceInterface

/**
 * Default network service implementation for Android.
 *
 * Just returns an AndroidHttpClient instance for the given base URL
 *
 */
class AndroidNetworkService(private val context: Context) : NetworkServiceInterface() {

    /**
     * Each call builds a new client with its own OkHttpClient. If construction throws, this
     * returns null instead of propagating the exception.
     */
    override fun makeHttpClient(baseUrl: String) : HttpClientInterface? {
        return try {
            AndroidHttpClient(context, baseUrl)
        } catch (e : Exception) {
            null
        }
    }
}
