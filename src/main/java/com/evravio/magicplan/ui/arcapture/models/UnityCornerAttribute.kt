/*
 * Gson model of one corner: a Position that is null until set, plus IsStartingDoor and
 * IsEndingDoor flags that are false by default.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

class UnityCornerAttribute {

    @SerializedName("Position")
    var position: UnityVector3? = null

    @SerializedName("IsStartingDoor")
    var isStartingDoor: Boolean = false

    @SerializedName("IsEndingDoor")
    var isEndingDoor: Boolean = false
}
