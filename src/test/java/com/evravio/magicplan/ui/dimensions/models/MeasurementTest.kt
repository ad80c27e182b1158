package com.evravio.magicplan.ui.dimensions.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The length entry rules the dimensions picker rests on: typed digits, imperial formatting and
 * the refusal of an impossible inch count.
 */
class MeasurementTest {

    @Test
    fun typedDigitsAndDecimalSeparatorGiveTheLengthInMeters() {
        val measurement = Measurement(0.0, Setting._0_0cm)
        measurement.push("1")
        measurement.push("2")
        measurement.push(".")
        measurement.push("5")
        assertEquals(0.125, measurement.valueInMeters, 1e-9)
    }

    @Test
    fun imperialLengthIsWrittenInFeetInchesAndSimplifiedFraction() {
        // 1 m is 3 ft 3.37 in; 0.37 in is 6/16, written 3/8.
        assertEquals("3'3\" 3/8", Measurement.getStringValue(1.0, Setting.f_i_16))
    }

    @Test
    fun fractionRoundedToAWholeInchCarriesIntoTheInches() {
        // 1 ft 5.99 in: 0.99 in rounds to 16/16, so the inch count goes up instead.
        val meters = 1 / Measurement.TO_FEET + 5.99 / Measurement.TO_INCHES
        assertEquals("1'6\" 0/1", Measurement.getStringValue(meters, Setting.f_i_16))
    }

    @Test
    fun twelveInchesAreRefusedBesideFeet() {
        val measurement = Measurement(0.0, Setting.f_i_16)
        measurement.pushInches(1)
        assertThrows(Measurement.InvalidValueException::class.java) { measurement.pushInches(2) }
        assertEquals(1, measurement.inches)
    }

    @Test
    fun aSeparatorTakenBackWithBackspaceKeepsTheDigitsTyped() {
        val measurement = Measurement(0.0, Setting._0_0cm)
        measurement.push("1")
        measurement.push(".")
        measurement.pop()
        measurement.push("5")
        // 15 cm: the backspace took back the separator, not the 1.
        assertEquals(0.15, measurement.valueInMeters, 1e-9)
    }
}
