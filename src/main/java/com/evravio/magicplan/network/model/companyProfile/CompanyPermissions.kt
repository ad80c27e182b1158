/*
 * Carries the update and delete rights from a company profile's JSON, both defaulting to false.
 */
package com.evravio.magicplan.network.model.companyProfile

import com.google.gson.annotations.SerializedName

class CompanyPermissions(
        @SerializedName("update")
        var update: Boolean = false,

        @SerializedName("delete")
        var delete: Boolean = false
)
