/*
 * Request body for updating a company profile: watermark transparency, website and a nested
 * CompanyAddress, each sent under a snake_case JSON key.
 */
package com.evravio.magicplan.network.model.companyProfile

import com.google.gson.annotations.SerializedName

class CompanyProfileUpdateRequest(
    @SerializedName("watermark_alpha")
    var watermarkAlpha: Double? = null,

    @SerializedName("website_url")
    var websiteUrl: String? = null,

    @SerializedName("address")
    var address: CompanyAddress? = null,
)
