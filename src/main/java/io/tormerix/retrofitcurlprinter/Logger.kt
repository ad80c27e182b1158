/*
 * Receives the text the curl interceptor prints, in three calls per request.
 */
package io.tormerix.retrofitcurlprinter

interface Logger {

    fun log(message: String)

}
