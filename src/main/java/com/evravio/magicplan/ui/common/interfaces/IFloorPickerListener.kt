/*
 * Callback through which a picker hands back the FloorType it chose.
 */
package com.evravio.magicplan.ui.common.interfaces

import com.evravio.magicplan.core.swig.FloorType

interface IFloorPickerListener {
	
	fun onFloorPicked(floorType: FloorType)
}
