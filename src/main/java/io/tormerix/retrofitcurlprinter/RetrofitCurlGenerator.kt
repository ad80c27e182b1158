package io.tormerix.retrofitcurlprinter

import java.io.IOException

import okhttp3.Request

class RetrofitCurlGenerator {

    @Throws(IOException::class)
    fun curlCommandForRequest(request: Request): String {
        // Argument order is method, one -H per header, optional -d body, and then -i with the URL
        // last.
        var shellCommand = ShellCommand("curl", listOf("-X" to request.method))

        request.headers.names().forEach {
            // names() has no duplicates and header() returns the last value, so repeated headers
            // show one value.
            shellCommand = shellCommand.argument("-H", "'$it: ${request.header(it)}'")
        }

        val body = request.body
        if (body != null) {
            shellCommand = shellCommand.argument("-d" to "'${body.toCommand()}'")
        }

        shellCommand = shellCommand.argument("-i" to "'${request.url}'")

        return shellCommand.toString()
    }

}
