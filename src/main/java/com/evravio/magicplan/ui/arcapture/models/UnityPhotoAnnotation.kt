/*
 * Adds a Path string, null by default, to the fields inherited from UnitySpacePosition.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

class UnityPhotoAnnotation : UnitySpacePosition(){

    @SerializedName("Path")
    val path: String? = null

}
