/*
 * Carries the plan, floor and optional room and symbol for a laser connection. The plan and floor
 * are filled in either from a given floor or from a room's own floor.
 */
package com.evravio.magicplan.ui.dimensions.models

import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.Symbol

@StabilityInferred(parameters = 0)
class LaserConnectedAnalyticsContext {
    var symbol: Symbol? = null
    var plan: PlanData? = null
        private set
    var floor: Floor? = null
        private set
    var room: PMRoom? = null
        private set

    constructor(floor: Floor) {
        this.plan = floor.plan
        this.floor = floor
    }

    constructor(room: PMRoom) {
        this.room = room
        this.floor = room.floor
        // The plan stays null when the room has no floor.
        this.plan = this.floor?.plan
    }
}
