/*
 * Gson model holding a type, a door flag and a subtype under the keys Type, IsDoor and Subtype.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

data class UnityCatalogItemMessage(
    @SerializedName("Type")
    val type: Int,
    @SerializedName("IsDoor")
    val isDoor: Boolean,
    @SerializedName("Subtype")
    val subType: String
)
