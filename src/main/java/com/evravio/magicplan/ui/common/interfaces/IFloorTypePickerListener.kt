/*
 * Reports a picked floor name and type, both nullable, through one of two callbacks.
 */
package com.evravio.magicplan.ui.common.interfaces

import com.evravio.magicplan.core.swig.FloorType

interface IFloorTypePickerListener {
	
	fun onFloorTypeSelectedCommon(floorName: String?, floorType: FloorType?)
	
	fun onFloorTypeSelectedOther(floorName: String?, floorType: FloorType?)
}
