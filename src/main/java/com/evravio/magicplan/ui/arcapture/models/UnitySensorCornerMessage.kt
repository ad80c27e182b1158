/*
 * Holds one corner's position, status code and door flag for Gson serialization, tagged with Type
 * 7.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

data class UnitySensorCornerMessage(
    val position: UnityVector3,
    @SerializedName("Status") val status: Int,
    @SerializedName("IsDoor") val isDoor: Boolean
) {
    @SerializedName("Type") val type: Int = 7
}
