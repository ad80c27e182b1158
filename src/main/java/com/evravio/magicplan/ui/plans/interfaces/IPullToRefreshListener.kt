/*
 * Callback taking a nullable Retrofit response whose body type is a nullable string.
 */
package com.evravio.magicplan.ui.plans.interfaces

import retrofit2.Response

interface IPullToRefreshListener {
    fun onPullToRefreshFinished(result: Response<String?>?)
}
