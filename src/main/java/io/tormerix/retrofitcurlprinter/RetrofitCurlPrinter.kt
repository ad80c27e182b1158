/*
 * Renders request bodies as text; toCommand supplies the curl generator's -d value.
 */
package io.tormerix.retrofitcurlprinter

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.RequestBody

import okio.Buffer

private val UTF8: Charset = Charset.forName("UTF-8")

fun FormBody.urlencodeString(): String {
    var result = ""
    for (i in 1..this.size) {
        val name = this.name(i - 1)
        val value = this.value(i - 1)
        result += (if (result == "") "" else "&") + name + "=" + value
    }
    return result
}

@Throws(IOException::class)
fun RequestBody.toCommand(): String {
    val buffer = Buffer()
    writeTo(buffer)
    // Uses the charset from the content type, else UTF-8, so a body with no type or no charset
    // decodes as UTF-8.
    val charset = contentType()?.charset(UTF8) ?: UTF8

    return buffer.readString(charset)
}
