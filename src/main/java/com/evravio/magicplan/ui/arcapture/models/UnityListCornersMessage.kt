package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

/**
 * Every instance is sent with Type 8, and listPositions is the same list that was passed in.
 */
class UnityListCornersMessage(positions: List<UnityVector3>) {
    // These fields name need to stay as is for Unity deserialization
    @SerializedName("Type")
    val type = 8
    @SerializedName("ListPositions")
    val listPositions = positions
}
