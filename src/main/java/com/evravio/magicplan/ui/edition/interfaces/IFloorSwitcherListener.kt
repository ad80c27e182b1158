/*
 * switchFloor is overloaded, taking either a new-floor flag or a nullable plan id; duplicate and
 * delete receive the floor and its index.
 */
package com.evravio.magicplan.ui.edition.interfaces

import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType

interface IFloorSwitcherListener {
    fun switchFloor(floorType: FloorType, isNewFloor: Boolean)
    fun switchFloor(floorType: FloorType, planId: String?)
    fun closeFloorSwitcher()
    fun duplicateFloor(floor: Floor, floorIndex: Int)
    fun deleteFloor(floor: Floor, floorIndex: Int)
}
