/*
 * Gson model pairing a Type with the CanTakePhotos and CanInsertObjects flags, both false unless
 * set.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

class UnityConfigMessage(
    @SerializedName("Type")
    val type: Int
) {

    @SerializedName("CanTakePhotos")
    var canTakePhotos: Boolean = false

    @SerializedName("CanInsertObjects")
    var canInsertObjects: Boolean = false
}
