/*
 * Gson model of one captured wall opening: a numeric type, a subtype string and two corner points.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

class UnityWallAttribute {
    @SerializedName("Type")
    var type: Int = 0

    @SerializedName("Subtype")
    var subType: String? = null
    @SerializedName("StartCorner")
    var startCorner: UnityVector3? = null
    @SerializedName("EndCorner")
    var endCorner: UnityVector3? = null

    /**
     * Only type 2 is not a door, and 0, the default when Type is absent, counts as a door.
     */
    val isDoor: Boolean
        get() = type != 2
}
