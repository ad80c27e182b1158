/*
 * Gson model of a company profile reply, with branding links, watermark alpha, a nested address
 * and permissions.
 */
package com.evravio.magicplan.network.model.companyProfile

import com.google.gson.annotations.SerializedName

class CompanyProfileResponse(
    @SerializedName("id")
    var companyId: String = "",

    @SerializedName("logo_url")
    var logoUrl: String? = null,

    @SerializedName("website_url")
    var websiteUrl: String? = null,

    @SerializedName("watermark_url")
    var watermarkUrl: String? = null,

    @SerializedName("watermark_alpha")
    var watermarkAlpha: Double? = null,

    @SerializedName("address")
    var address: CompanyAddress? = null,

    @SerializedName("__permissions__")
    var companyPermissions: CompanyPermissions? = null
) {
    /**
     * The id and permissions are ignored here, and a missing address counts as empty, so a reply
     * carrying only an id is empty.
     */
    val isEmpty: Boolean
        get() = logoUrl.isNullOrEmpty() &&
                websiteUrl.isNullOrEmpty() &&
                watermarkUrl.isNullOrEmpty() &&
                watermarkAlpha == null &&
                address?.isEmpty() ?: true
}
