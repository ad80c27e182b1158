/*
 * Gson model with a single Type field, set to TYPE_AR or TYPE_SENSOR.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.google.gson.annotations.SerializedName

data class UnityBootstrapMessage(
    @SerializedName("Type")
    val type: Int
) {

    companion object {

        const val TYPE_AR = 100
        const val TYPE_SENSOR = 101

    }

}
