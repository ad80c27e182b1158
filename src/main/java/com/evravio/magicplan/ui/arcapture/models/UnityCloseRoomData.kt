/*
 * Gson model of a closed room: RoomHeight maps to ceilingHeight, and the corner, wall-item and
 * photo-annotation lists stay null when their keys are absent.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

class UnityCloseRoomData {

    @SerializedName("RoomHeight")
    var ceilingHeight : Double = 0.0

    @SerializedName("ListCorners")
    var listCorners: MutableList<UnityCornerAttribute>? = null

    @SerializedName("ListWallItems")
    var listWallItems: MutableList<UnityWallAttribute>? = null

    @SerializedName("ListPhotoAnnotations")
    var listPhotoAnnotations: MutableList<UnityPhotoAnnotation>? = null

}
