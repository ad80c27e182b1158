/*
 * Request body with a user's name, telephone and marketing-email choice; every field is nullable,
 * and the marketing choice starts as false rather than null.
 */
package com.evravio.magicplan.network.model.user

import com.google.gson.annotations.SerializedName

class UserRequest(
    @SerializedName("firstname")
    var firstname: String? = null,

    @SerializedName("lastname")
    var lastname: String? = null,

    @SerializedName("telephone")
    var telephone: String? = null,

    @SerializedName("receive_marketing_emails")
    var receiveMarketingEmails: Boolean? = false
)
