/*
 * User record read from JSON, with Kotlin names that differ from the keys for first name, last
 * name, telephone and avatar. id and firstName default to empty strings, the other strings default
 * to null, and the marketing flag cannot be null.
 */
package com.evravio.magicplan.network.model.user

import com.google.gson.annotations.SerializedName

class UserResponse(
    @SerializedName("id")
    var id: String? = "",

    @SerializedName("firstname")
    var firstName: String? = "",

    @SerializedName("lastname")
    var lastName: String? = null,

    @SerializedName("telephone")
    var phoneNumber: String? = null,

    @SerializedName("receive_marketing_emails")
    var receivingMarketingEmails: Boolean = false,

    @SerializedName("avatar_url")
    var userAvatarUrl: String? = null
)
