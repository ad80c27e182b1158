/*
 * Gson model holding an optional position and rotation, read from the JSON keys Position and
 * Rotation.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

open class UnitySpacePosition {
    @SerializedName("Position")
    var position: UnityVector3? = null

    @SerializedName("Rotation")
    var rotation: UnityVector3? = null
}
