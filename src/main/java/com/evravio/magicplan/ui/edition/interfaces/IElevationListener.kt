/*
 * Lets an elevation switcher report its new state and ask whether a room is open.
 */
package com.evravio.magicplan.ui.edition.interfaces

import com.evravio.magicplan.ui.edition.views.ElevationSwitcher

interface IElevationListener {
    fun updateElevationState(elevationState: ElevationSwitcher.ElevationState)
    fun isInRoom(): Boolean
}
