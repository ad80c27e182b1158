/*
 * Describes one AR catalog entry and lets it be written to and read from an Android Parcel.
 * itemType sits outside the data-class constructor, so equals, hashCode and copy ignore it.
 */
package com.evravio.magicplan.ui.arcapture.models

import android.os.Parcel
import android.os.Parcelable

data class ArCatalogItem(
    val itemId: String?,
    val itemName: String?,
    val imageName: String?
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them: three strings, then the int
     * type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        itemType = parcel.readInt()
    }

    var itemType: Int = TYPE_UNKNOWN

    /**
     * TYPE_DOOR and the code 2 give true. TYPE_UNKNOWN and every other value give false.
     */
    fun isDoor() = when (itemType) {
        TYPE_UNKNOWN -> false
        TYPE_DOOR -> true
        2 -> true
        else -> false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        parcel.writeString(imageName)
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArCatalogItem> {

        const val TYPE_UNKNOWN = 0
        const val TYPE_DOOR = 1

        override fun createFromParcel(parcel: Parcel): ArCatalogItem {
            return ArCatalogItem(parcel)
        }

        override fun newArray(size: Int): Array<ArCatalogItem?> {
            return arrayOfNulls(size)
        }
    }

}
