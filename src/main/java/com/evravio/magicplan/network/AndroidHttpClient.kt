package com.evravio.magicplan.network

import android.content.Context
import android.util.Log
import com.evravio.magicplan.core.api.HttpClientInterface
import com.evravio.magicplan.core.api.HttpMethod
import com.evravio.magicplan.core.api.HttpRequest
import com.evravio.magicplan.core.api.HttpResponse
import com.evravio.magicplan.util.Utils
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Implementation of our HTTP client interface for Android.
 *
 * @param baseUrl URL string which gets prepended to every path
 *
 * We use the OkHttpClient here.
 */
class AndroidHttpClient(private val context: Context, private val baseUrl: String) : HttpClientInterface() {

    /*
    The OkHttpClient is created lazily and kept for all of the requests.
     */
    private var client: OkHttpClient? = null

    private fun makeHeaders(headers: HashMap<String, String>): Headers {
        val builder = Headers.Builder()
        for ((key, value) in headers) {
            builder.add(key, value)
        }

        return builder.build()
    }

    private fun mediaTypeFromHeaders(okHeaders: Headers) : MediaType? {
        // If there is no Content-Type, this returns null and the body is sent without a media
        // type.
        val contentType = okHeaders["Content-Type"] ?: okHeaders["content-type"]
        return contentType?.toMediaTypeOrNull()
    }

    /**
     * Does a request on our server (using the base URL)
     *
     * @param request The request object
     * @param timeout The timeout in seconds
     * @return The response, with code -1 when the network is unavailable or the request failed
     */
    override fun request(request: HttpRequest, timeout: Float): HttpResponse {
        if (request.body.isEmpty()) {
            Log.d("AndroidHttpClient", String.format("URL %s", request.path))
        } else {
            Log.d("AndroidHttpClient", String.format("URL %s => %s", request.path, request.body))
        }
        try {
            val out = HashMap<String, String>()

            // Checked before the client is built, so no client is created while offline.
            if (!Utils.isNetworkAvailable(context)) {
                return HttpResponse(-1, out, ByteArray(0))
            }

            if (client == null) {
                // The client is built only once, so the timeout of the first request applies to
                // all later ones. For example, 2.5 seconds becomes 2500 ms, and fractions of a
                // millisecond are dropped.
                val timeoutMillis = (timeout * 1000).toLong()
                client = OkHttpClient.Builder()
                    .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .build()
            }

            val headers = request.headers
            val okHeaders = makeHeaders(headers)

            // OkHttp rejects a body on GET and requires one on POST, PUT and PATCH. So only those
            // three methods send the request body, and every other method sends none.
            val body =
                if (request.method == HttpMethod.POST || request.method == HttpMethod.PUT || request.method == HttpMethod.PATCH) {
                    request.body.toRequestBody(mediaTypeFromHeaders(okHeaders))
                } else {
                    null
                }

            // The path is appended to the base URL with no separator added, so one of them must
            // supply the slash.
            val okRequest = Request.Builder().url(baseUrl + request.path)
                .method(request.method.toString(), body)
                .headers(okHeaders)
                .build()

            val response: Response = client!!.newCall(okRequest).execute()

            // A header name repeated in the response keeps only its last value.
            for (h in response.headers) {
                out[h.first] = h.second
            }

            val responseBody = response.body?.bytes() ?: ByteArray(0)

            // HTTP status as returned; the body is read fully into memory, and a missing body
            // becomes an empty array.
            return HttpResponse(response.code, out, responseBody)
        } catch (exc: Exception) {
            val out = HashMap<String, String>()
            return HttpResponse(-1, out, ByteArray(0))
        }
    }
}
