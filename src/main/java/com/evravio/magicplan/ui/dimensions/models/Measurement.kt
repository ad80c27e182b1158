/*
 * Holds a length in meters and converts it to and from the units a Setting selects. Metric and
 * decimal imperial values are kept as a BigDecimal; fractional imperial values are kept as feet,
 * inches and a power-of-two fraction in MeasurementDigits. The companion formats raw meter values
 * as text with the same feet and inch split and round-up carry that refreshImperialDigits applies
 * to stored digits. setSetting, setValueInMeters and updateValue rederive the display form from
 * meters, while setValueInImperial rebuilds meters from the digits.
 */
package com.evravio.magicplan.ui.dimensions.models

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

@StabilityInferred(parameters = 0)
class Measurement() : Serializable {

    companion object {
        const val TO_FEET = 3.2808399 // magic plan uses 1 ft = 0.3048 m
        const val TO_INCHES = 39.3700787// magic plan uses 1 ft = 0.3048 m
        private const val MODE_FEET = 0
        private const val MODE_INCHES = 1
        private const val MODE_DECIMAL = 2

        /**
         * Divides both parts by their greatest common divisor, so 4/16 (gcd 4) becomes 1/4. A zero
         * numerator gives 0/1.
         */
        fun getSimplifiedFraction(num: Int, denum: Int): IntArray {
            return if (num == 0)
                intArrayOf(num, 1)
            else
                computeGcd(num, denum).let { gcd -> intArrayOf(num / gcd, denum / gcd) }
        }

        /**
         * Euclid's recursion: (4, 16) goes to (16, 4), then (4, 0), and returns 4.
         */
        private fun computeGcd(a: Int, b: Int): Int {
            return if (b != 0) computeGcd(b, a % b) else a
        }

        /**
         * Returns null for a system that is neither metric nor imperial; imperial text is always
         * simplified here.
         */
        fun getStringValue(valueInMeters: Double, setting: Setting): String? =
            when (setting.system) {
                Setting.System.METRIC ->
                    getMetricStringValue(valueInMeters, setting)

                Setting.System.IMPERIAL ->
                    getImperialStringValue(valueInMeters, setting)

                else -> null
            }

        /**
         * The unit is a string resource id; zero leaves only a trailing space after the number.
         */
        @JvmStatic
        fun getStringValueWithUnit(
            context: Context, valueInMeters: Double, setting: Setting,
            simplify: Boolean
        ): String? =
            when (setting.system) {
                Setting.System.METRIC ->
                    StringBuilder()
                        .append(getMetricStringValue(valueInMeters, setting))
                        .append(' ')
                        .append(
                            if (setting.unit != 0) context.resources.getString(setting.unit) else ""
                        )
                        .toString()

                Setting.System.IMPERIAL ->
                    StringBuilder()
                        .append(getImperialStringValue(valueInMeters, setting, simplify))
                        .append(' ')
                        .append(
                            if (setting.unit != 0) context.resources.getString(setting.unit) else ""
                        )
                        .toString()

                else -> null
            }

        @JvmStatic
        fun getStringValueWithUnit(
            context: Context, valueInMeters: Double,
            setting: Setting
        ): String? =
            getStringValueWithUnit(context, valueInMeters, setting, true)

        /**
         * The cast throws if the setting's numberFormat is not a NumberFormat.
         */
        private fun getMetricStringValue(sizeInMeters: Double, setting: Setting): String =
            (setting.numberFormat as NumberFormat).format(sizeInMeters * setting.multiplicator)

        private fun getImperialStringValue(sizeInMeters: Double, setting: Setting): String? =
            getImperialStringValue(sizeInMeters, setting, true)

        private fun getImperialStringValue(
            sizeInMeters: Double,
            setting: Setting,
            simplify: Boolean
        ): String? {
            val mesurementDigits = MeasurementDigits()

            // Example with 1 m and a denominator exponent of 4 (sixteenths): 3.2808399 ft gives 3
            // ft; the 0.2808399 ft remainder is 3.37 in, giving 3 in; 0.37 in times 16 rounds to
            // 6. After simplifying this prints 3'3" 3/8.
            when (min(MODE_DECIMAL, setting.index)) {
                MODE_FEET -> {
                    mesurementDigits.feet = (sizeInMeters * TO_FEET).toInt()
                    mesurementDigits.inches =
                        ((sizeInMeters * TO_FEET - mesurementDigits.feet) * 12).toInt()
                    mesurementDigits.numerator =
                        (((sizeInMeters * TO_FEET - mesurementDigits.feet) * 12 - mesurementDigits.inches)
                                * 2.0.pow(setting.denominator.toDouble()).toInt()).roundToInt()
                    // A remainder that rounds up to a full denominator, such as 16/16, is carried
                    // into the next inch by roundUp.
                    if (mesurementDigits.numerator == 2.0.pow(setting.denominator.toDouble())
                            .toInt()
                    ) roundUp(
                        setting,
                        mesurementDigits
                    )
                }

                // Feet stays 0 here, so inches counts the whole length: 1 m gives 39 in and 6/16.
                MODE_INCHES -> {
                    mesurementDigits.inches =
                        ((sizeInMeters * TO_FEET - mesurementDigits.feet) * 12).toInt()
                    mesurementDigits.numerator =
                        (((sizeInMeters * TO_FEET - mesurementDigits.feet) * 12 - mesurementDigits.inches)
                                * 2.0.pow(setting.denominator.toDouble()).toInt()).roundToInt()
                    if (mesurementDigits.numerator == 2.0.pow(setting.denominator.toDouble())
                            .toInt()
                    ) roundUp(
                        setting,
                        mesurementDigits
                    )
                }
            }

            // The denominator setting is an exponent of two, so 4 gives sixteenths; without
            // simplifying, 6/16 is printed as is.
            val mesurementFraction = if (simplify)
                getSimplifiedFraction(
                    mesurementDigits.numerator,
                    2.0.pow(setting.denominator.toDouble()).toInt()
                )
            else
                intArrayOf(
                    mesurementDigits.numerator,
                    2.0.pow(setting.denominator.toDouble()).toInt()
                )

            return when (min(MODE_DECIMAL, setting.index)) {

                MODE_FEET -> String.format(
                    "%d'%d\" %d/%d",
                    mesurementDigits.feet,
                    mesurementDigits.inches,
                    mesurementFraction[0],
                    mesurementFraction[1]
                )

                MODE_INCHES -> String.format(
                    "%d\" %d/%d",
                    mesurementDigits.inches,
                    mesurementFraction[0],
                    mesurementFraction[1]
                )

                // Any index of 2 or more lands here and is formatted like a metric value, using
                // the multiplicator.
                MODE_DECIMAL -> {
                    (setting.numberFormat as NumberFormat).format(sizeInMeters * (setting.multiplicator))
                }

                else -> null
            }
        }

        /**
         * Zeroes the fraction and adds an inch. Only feet mode wraps 12 inches into an extra foot,
         * so 2'11" 16/16 becomes 3'0" 0/16; inches mode has no cap.
         */
        private fun roundUp(setting: Setting?, mesurementDigits: MeasurementDigits) {
            mesurementDigits.numerator = 0
            if (setting?.index == MODE_INCHES) {
                mesurementDigits.inches = mesurementDigits.inches + 1
            }
            if (setting?.index == MODE_FEET) {
                mesurementDigits.inches = mesurementDigits.inches + 1
                if (mesurementDigits.inches >= 12) {
                    mesurementDigits.inches = 0
                    mesurementDigits.feet = mesurementDigits.feet + 1
                }
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class MeasurementDigits() : Serializable {

        var feet: Int = 0
        var inches: Int = 0
        var numerator: Int = 0

        /**
         * Copies each field into a new object, so changing the copy leaves the source digits
         * alone.
         */
        constructor(other: MeasurementDigits) : this() {
            feet = other.feet
            inches = other.inches
            numerator = other.numerator
        }
    }

    /**
     * Meters holds the length; valueInCurrentUnit and digits are the forms shown for the current
     * setting.
     */
    private var meters = 0.0
    var valueInCurrentUnit = BigDecimal(0)
    var digits = MeasurementDigits()
    var isLaser = false
    var setting: Setting? = null
        private set
    /**
     * Denominator exponent of the last fractional setting given to setSetting; other settings
     * leave it unchanged.
     */
    var lastSavedDenominator: Int = 0

    /**
     * Without a setting, valueInCurrentUnit stays zero until setSetting is called.
     */
    constructor(valueInMeters: Double) : this() {
        this.valueInMeters = valueInMeters
    }


    constructor(valueInMeters: Double, setting: Setting) : this() {
        this.valueInMeters = valueInMeters
        setSetting(setting)
    }

    /**
     * Copies the value, meters, a fresh copy of the digits and the same setting object; isLaser
     * and lastSavedDenominator keep their defaults.
     */
    constructor(other: Measurement) : this() {
        this.valueInCurrentUnit = other.valueInCurrentUnit
        this.meters = other.meters
        this.digits = MeasurementDigits(other.digits)
        this.setting = other.setting
    }

    fun setSetting(setting: Setting) {
        // lastSavedDenominator is recorded whenever the new setting is fractional, whether or not
        // a setting existed before.
        if (this.setting != null && (setting.isInFractionalMode)) {
            lastSavedDenominator = setting.denominator
        }
        if (setting.isInFractionalMode) {
            lastSavedDenominator = setting.denominator
        }
        this.setting = setting
        // Imperial indexes 0 and 1 refresh the digits from meters. Any other setting recomputes
        // valueInCurrentUnit and leaves the digits as they were.
        if (setting.system == Setting.System.IMPERIAL && setting.index <= MODE_INCHES) {
            refreshImperialDigits()
        } else {
            setValueInCurrentUnit()
        }
    }

    /**
     * @return valueInMeters is meters...
     */
    var valueInMeters: Double
        get() = meters
        set(valueInMeters) = setValueInMeters(valueInMeters, false)

    val system: Setting.System?
        get() = setting?.system

    /**
     * Uses the imperial table for imperial settings and the metric table otherwise, including when
     * the setting is null.
     */
    private fun getMultiplicator(index: Int): Double =
        (if (setting?.system == Setting.System.IMPERIAL) Setting.imperial else Setting.metric)[index].multiplicator

    /**
     * The metric table size also applies when no setting is set.
     */
    val formatsCount: Int
        get() = if (system == Setting.System.IMPERIAL) Setting.imperial.size else Setting.metric.size

    /**
     * Treats the input as a value in the current unit and divides it by that unit's multiplicator,
     * so 250 with a multiplicator of 100 stores 2.5 m. With no setting, only valueInCurrentUnit
     * changes.
     */
    fun updateValue(updatedValue: Double) {
        valueInCurrentUnit = BigDecimal.valueOf(updatedValue)
        setting?.index?.also { settingIndex ->
            meters = updatedValue / getMultiplicator(settingIndex)
        }
    }

    /**
     * Assigning valueInMeters routes here with withLaser false, so a plain assignment clears
     * isLaser.
     */
    fun setValueInMeters(valueInMeters: Double, withLaser: Boolean) {
        meters = valueInMeters
        isLaser = withLaser
        setValueInCurrentUnit()
    }

    /**
     * Reverses the split: 3 ft 3 in 6/16 gives 0.9144 + 3.375 / 39.3700787 = 1.000125 m, rounded
     * to four decimals as 1.0001. denominatorValue comes from the current setting.
     */
    private fun updateValueInMeters() {
        meters =
            digits.feet / TO_FEET + (digits.inches + (digits.numerator.toDouble() / denominatorValue)) * 1 / TO_INCHES
        meters = (meters * 10000.0).roundToInt() / 10000.0
    }

    /**
     * Values are stored as given, without normalising; for example, 14 inches is not carried into
     * feet.
     */
    fun setValueInImperial(feet: Int, inches: Int, numerator: Int) {
        digits.feet = feet
        digits.inches = inches
        digits.numerator = numerator
        updateValueInMeters()
    }

    val feet: Int
        get() = digits.feet
    val inches: Int
        get() = digits.inches
    val numerator: Int
        get() = digits.numerator
    /**
     * Two raised to the denominator exponent, so 3 gives 8; an exponent of -1 gives 0.5, which
     * truncates to 0.
     */
    val denominatorValue: Int
        get() = 2.0.pow(denominator.toDouble()).toInt()

    // -1 outside the fractional modes, otherwise the setting's number format holds the denominator exponent
    val denominator: Int
        get() = when (setting?.system) {
            Setting.System.METRIC -> {
                -1
            }

            Setting.System.IMPERIAL -> {
                if ((setting?.index ?: 0) > MODE_INCHES) -1 else setting?.numberFormat
            }

            else -> setting?.numberFormat
        } as Int

    /**
     * Rounds HALF_DOWN to the index's scale, then trims trailing zeros; with no setting, nothing
     * changes.
     */
    private fun setValueInCurrentUnit() {
        setting?.index?.also { settingIndex ->
            val multiplicator = getMultiplicator(settingIndex)

            valueInCurrentUnit =
                BigDecimal(
                    (valueInMeters * (multiplicator))
                ).setScale(settingScale, RoundingMode.HALF_DOWN)
            fixDecimalInValueInCurrentUnit()
        }
    }

    /**
     * Decimal places per setting index: indexes 1 and 6 keep one, indexes 2 to 4 keep as many as
     * the index, and all others keep none.
     */
    private val settingScale: Int
        get() = when (setting?.index) {
            1, 6 -> {
                1
            }

            2 -> {
                2
            }

            3 -> {
                3
            }

            4 -> {
                4
            }

            else -> {
                0
            }
        }

    /**
     * Trims trailing zeros by working on an integer: 2.500 at scale 3 becomes 2500, loses two
     * zeros to become 25, and is rebuilt as 2.5 at scale 1.
     */
    private fun fixDecimalInValueInCurrentUnit() {
        var number =
            (valueInCurrentUnit.toFloat() * 10.0.pow(valueInCurrentUnit.scale().toDouble()).roundToLong())
                .roundToLong()
        var numberOfZerosAfterDecimal = 0
        // Stops at the original scale, so a value such as 100 at scale 0 keeps its zeros.
        while (number % 10 == 0L && numberOfZerosAfterDecimal < valueInCurrentUnit.scale()) {
            number /= 10
            numberOfZerosAfterDecimal++
        }

        valueInCurrentUnit = BigDecimal(
            number / 10.0.pow((valueInCurrentUnit.scale() - numberOfZerosAfterDecimal).toDouble())
        ).setScale(valueInCurrentUnit.scale() - numberOfZerosAfterDecimal, RoundingMode.HALF_DOWN)
    }

    /**
     * Leaves the digits untouched for non-imperial or decimal settings. With no setting, all three
     * are zeroed and stay zero.
     */
    fun refreshImperialDigits() {
        if (setting != null && (setting?.system) != Setting.System.IMPERIAL) return
        if ((setting?.index ?: 0) > MODE_INCHES) return

        // The digits are zeroed first because inches mode never sets feet, so the whole length is
        // split into inches.
        digits.numerator = 0
        digits.inches = digits.numerator
        digits.feet = digits.inches

        when (setting?.index) {
            MODE_FEET -> {
                digits.feet = (valueInMeters * TO_FEET).toInt()
                digits.inches = ((valueInMeters * TO_FEET - digits.feet) * 12).toInt()
                digits.numerator =
                    (((valueInMeters * TO_FEET - digits.feet) * 12 - digits.inches)
                            * denominatorValue).roundToInt()
                if (digits.numerator == denominatorValue) roundUp(
                    setting,
                    digits
                )
            }

            MODE_INCHES -> {
                digits.inches = ((valueInMeters * TO_FEET - digits.feet) * 12).toInt()
                digits.numerator =
                    (((valueInMeters * TO_FEET - digits.feet) * 12 - digits.inches)
                            * denominatorValue).roundToInt()
                if (digits.numerator == denominatorValue) roundUp(
                    setting,
                    digits
                )
            }
        }
    }
}
