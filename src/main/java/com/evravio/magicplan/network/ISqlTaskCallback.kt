/*
 * Callback receiving a typed result, a nullable throwable, or an OkHttp error body.
 */
package com.evravio.magicplan.network

import okhttp3.ResponseBody

interface ISqlTaskCallback<T> {
    fun onSuccess( result: T)
    fun onError( exception: Throwable?)
    fun onError(errorBody: ResponseBody)
}
