/*
 * Checks a Double against optional inclusive bounds; a null bound is skipped, so 5.0 with min 1.0
 * and max null is true.
 */
package com.evravio.magicplan.core.extensions

fun Double.isValueInBoundaries(min: Double?, max: Double?) =
        if (min != null && max != null) {
            this in min..max
        } else if (min != null) {
            this >= min
        } else if (max != null) {
            this <= max
        } else {
            true
        }
