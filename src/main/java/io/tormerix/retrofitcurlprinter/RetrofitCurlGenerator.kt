/*
 * Turns an OkHttp request into a curl command: method first, then one -H per header name, then the
 * body as -d if present, then the URL with -i, each value single-quoted for the shell.
 */
package io.tormerix.retrofitcurlprinter

import java.io.IOException

import okhttp3.Request

class RetrofitCurlGenerator {

    @Throws(IOException::class)
    fun curlCommandForRequest(request: Request): String {
        var shellCommand = ShellCommand("curl", listOf("-X" to request.method))

        request.headers.names().forEach {
            shellCommand = shellCommand.argument("-H", shellQuote("$it: ${request.header(it)}"))
        }

        val body = request.body
        if (body != null) {
            shellCommand = shellCommand.argument("-d" to shellQuote(body.toCommand()))
        }

        shellCommand = shellCommand.argument("-i" to shellQuote(request.url.toString()))

        return shellCommand.toString()
    }

    /**
     * Ends the quote, adds an escaped quote, then reopens it, so it's becomes 'it'\''s'.
     */
    private fun shellQuote(value: String): String = "'" + value.replace("'", "'\\''") + "'"

}
