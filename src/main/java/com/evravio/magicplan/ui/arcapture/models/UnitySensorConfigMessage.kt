/*
 * Holds ceiling height, field of view and camera size for Gson serialization, tagged with a fixed
 * Type of 9.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

data class UnitySensorConfigMessage(
    val ceilingHeight: Float,
    val fovX: Float,
    val fovY: Float,
    val cameraWidth : Float,
    val cameraHeight: Float
) {
    /**
     * These start at zero and are set after construction; equals and copy ignore them.
     */
    var focalLength: Float = 0f
    var sensorSizeX: Float = 0f
    var sensorSizeY: Float = 0f

    @SerializedName("Type") val type: Int = 9
}
