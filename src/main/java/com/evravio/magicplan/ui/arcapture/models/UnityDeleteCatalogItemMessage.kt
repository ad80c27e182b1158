/*
 * Gson model with a Type and a subtype. Gson matches keys exactly, and this one uses SubType.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

data class UnityDeleteCatalogItemMessage(
    @SerializedName("Type")
    val type: Int,
    @SerializedName("SubType")
    val subType: String
)
