/*
 * One detail entry of an error payload (resource, field and message), each defaulting to an empty
 * string.
 */
package com.evravio.magicplan.network.responses

import com.google.gson.annotations.SerializedName

class SqlCloudError(
    @SerializedName("resource")
    var resource: String = "",

    @SerializedName("field")
    var field: String = "",

    @SerializedName("message")
    var message: String = "",
)
