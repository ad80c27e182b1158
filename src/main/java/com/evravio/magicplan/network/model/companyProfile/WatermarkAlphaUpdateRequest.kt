/*
 * Gson request body sending a nullable watermark alpha under key watermark_alpha.
 */
package com.evravio.magicplan.network.model.companyProfile

import com.google.gson.annotations.SerializedName

class WatermarkAlphaUpdateRequest(
    @SerializedName("watermark_alpha")
    var watermarkAlpha: Double? = null
)
