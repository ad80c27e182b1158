/*
 * Holds a position and rotation pair plus a drift flag, serialized by Gson with a fixed Type of 6.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

data class UnitySensorCameraInformation(
    val position: UnityVector3,
    val rotation: UnityVector3,
    val isClosedDriftProcessed: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, but Gson still writes it.
     */
    @SerializedName("Type") val type: Int = 6
}
