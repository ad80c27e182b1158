/*
 * Callbacks from a list of places to apply something to. They cover place and details clicks, area
 * definition, and floor, ceiling, walls and openings checkboxes keyed by placement id. A checked
 * place also reports its list position.
 */
package com.evravio.magicplan.ui.estimator.interfaces

import com.evravio.magicplan.core.swig.PolygonEditor
import com.evravio.magicplan.ui.estimator.models.ApplyToPlaceItem

interface IApplyToPlaceListener {
    fun onPlaceClick(applyToPlaceItem: ApplyToPlaceItem)
    fun onPlaceDetailsClick(applyToPlaceItem: ApplyToPlaceItem)
    fun defineArea(areaType: PolygonEditor.AreaType, placementId: String)
    fun onFloorOptionChecked(isChecked: Boolean, placementId: String)
    fun onCeilingOptionChecked(isChecked: Boolean, placementId: String)
    fun onWallsOptionChecked(isChecked: Boolean, placementId: String)
    fun onOpeningsOptionChecked(isChecked: Boolean, placementId: String)
    fun onPlaceChecked(applyToPlaceItem: ApplyToPlaceItem, position: Int)
}
