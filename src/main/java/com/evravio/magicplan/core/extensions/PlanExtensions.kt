/*
 * A plan counts as geolocated only when both coordinates are nonzero, so a point exactly on the
 * equator or prime meridian reads as missing.
 */
package com.evravio.magicplan.core.extensions

import com.evravio.magicplan.core.swig.PlanData

fun PlanData.hasGpsCoordinates(): Boolean {
    return location().longitude != 0.0 && location().latitude != 0.0
}
