/*
 * Error payload with a summary message and a nullable list of SqlCloudError details.
 */
package com.evravio.magicplan.network.responses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SqlCloudErrorResponse(
    @SerializedName("message")
    var message: String = "",

    @SerializedName("errors")
    var errors: ArrayList<SqlCloudError>? = null,
)
