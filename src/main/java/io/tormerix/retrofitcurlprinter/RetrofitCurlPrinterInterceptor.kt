/*
 * Logs each request as a curl command between start and end marker lines, then passes the request
 * on unchanged.
 */
package io.tormerix.retrofitcurlprinter

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RetrofitCurlPrinterInterceptor(private val logger: Logger) : Interceptor {

    private val generator = RetrofitCurlGenerator()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.log("==> CURL COMMAND: ${request.url}")
        // Built before proceed, so an IOException while reading the body stops the call.
        logger.log(" ${generator.curlCommandForRequest(request)}\n")
        logger.log("==> END CURL COMMAND")

        return chain.proceed(request)
    }

}
