/*
 * Gson model of a company profile image reply: the logo, website and watermark URLs plus the
 * watermark alpha, all nullable, and an id that defaults to "".
 */
package com.evravio.magicplan.network.model.companyProfile

import com.google.gson.annotations.SerializedName

class CompanyProfileImageResponse(
        @SerializedName("id")
        var id: String = "",

        @SerializedName("logo_url")
        var logoUrl: String? = null,

        @SerializedName("website_url")
        var websiteUrl: String? = null,

        @SerializedName("watermark_url")
        var watermarkUrl: String? = null,

        @SerializedName("watermark_alpha")
        var watermarkAlpha: Double? = null
)
