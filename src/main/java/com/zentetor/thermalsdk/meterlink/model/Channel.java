package com.zentetor.thermalsdk.meterlink.model;

import com.zentetor.thermalsdk.image.TemperatureUnit;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Represents Measurement data
 */
public class Channel {
    private static final String TAG = Channel.class.getSimpleName();

    /**
     * Package-private, so instances come from this package, such as SensorPoll's native callbacks.
     */
    Channel() {
    }

    /**
     * Value of the latest poll [base unit]
     */
    public  double rawValue;
    /**
     * Timestamp for the sensor poll
     */
    public  Date timestamp;

    /**
     * Number of decimal digits which should be used for printing the rawValue
     */
    public int precision;
    /**
     * Indicates if the sensor result is showing a difference between two values
     * i.e. difference mode
     */
    public boolean isDifference;
    /**
     * Indicates if the the rawValue is a valid result.
     *
     * @see Channel#rawValue
     */
    public boolean isValueValid;
    /**
     * Indicates if this sensor channel is currently active.
     */
    public boolean isActive;

    /**
     * Describes which quantity this channel is measuring i.e. "temperature".
     */
    public SensorQuantity quantity;
    /**
     * Describes auxiliary information for the quantity this channel is measuring i.e. "target-2"
     */
    public SensorAuxInfo auxInfo;
    /**
     * Describes the measurement mode this channel is using i.e. "maximum"
     */
    public SensorMeasureInfo measure;

    /**
     * Backup rawQuantity string that can be used if quantity value equals UNKNOWN
     */
    public String rawQuantity;
    /**
     * Unit for the raw value.
     *
     * @see Channel#getUnit()
     */
    @Deprecated
    public String rawUnit;

    /**
     * Integer corresponding to index in channel list
     */
    @Nullable
    public Integer index;

    /**
     * Integer for unit prefix such as milli, micro, pico, etc..
     */
    @Nullable
    public Integer unitPrefix;

    /**
     * Returns the sensor value in Kelvin scale
     *
     * @return the sensor value
     */
    public double getValue() {
        // The value comes from parsing the natively formatted text, not from rawValue directly.
        return getValue(TemperatureUnit.KELVIN);
    }

    /**
     * Returns the sensor value in any available scale
     *
     * @param unit temperature unit
     * @return double value
     */
    public double getValue(TemperatureUnit unit) {
        // Formats with the default locale and expects "<number> <unit>". For example, "2,0 °C"
        // splits into "2,0" and "°C" and parses to 2.0.
        String s = getFormatted(unit);
        String s2[] = s.split(" ");
        // Text without exactly one space returns rawValue unchanged, in the base unit rather than
        // the requested unit.
        if (s2.length != 2) {
            ThermalLog.e(TAG, "getValue(): returning rawValue, because can't split input: " + s);
            return rawValue;
        }

        // Format String to double
        double value;
        try {
            // Locales with a comma decimal separator produce "2,0". Replacing the comma lets
            // parseDouble accept it.
            value = Double.parseDouble(s2[0].replace(',', '.'));
        } catch (NumberFormatException e) {
            // Unparsable text also falls back to rawValue in the base unit.
            value = rawValue;
            ThermalLog.e(TAG, "getValue(): NumberFormatException parsing value: " + s2[0]);
        }
        return value;
    }

    /**
     * Returns the unit from the raw sensor value
     *
     * @return unit - example is "K"
     */
    public String getUnit() {
        return getUnit(TemperatureUnit.KELVIN);
    }

    /**
     * Returns the unit from the raw sensor value
     *
     * @return unit - example is "K"
     */
    public String getUnit(TemperatureUnit unit) {
        // Uses the same split rule as getValue, but falls back to the deprecated rawUnit.
        String s = getFormatted(unit);
        String s2[] = s.split(" ");
        if (s2.length != 2) {
            ThermalLog.e(TAG, "getValue(): returning rawUnit, because can't split input: " + s);
            return rawUnit;
        }
        // For example, "2.0 °C" gives "°C".
        return s2[1];
    }

    /**
     * Format the raw value, timestamp, precision, difference and decimal point as a
     * string which looks like printed number using the Locale language
     * formatter for value and date. E.g "2.0 °C" or "2,0 °C", "3.0 °F" depending on the Locale.
     *
     * @return string
     * @see Channel#rawValue
     * @see Channel#timestamp
     * @see Channel#precision
     * @see Channel#isDifference
     */
    public String getFormatted() {
        return getFormatted(Locale.getDefault());
    }

    /**
     * Format the raw value, timestamp, precision, difference and decimal point as a
     * string which looks like printed number using the Locale language
     * formatter for value and date. E.g "2.0 °C" or "2,0 °C", depending on the Locale.
     *
     * @return string
     * @see Channel#rawValue
     * @see Channel#timestamp
     * @see Channel#precision
     * @see Channel#isDifference
     */
    public String getFormatted(Locale locale) {
        return getFormatted(locale, TemperatureUnit.KELVIN);
    }

    /**
     * Format the raw value, timestamp, precision, difference and decimal point as a
     * string which looks like printed number using the Locale language
     * formatter for value and date.
     * E.g "2.0 °C" or "2,0 °C", "3.0 °F" depending on
     * the Locale, or depending on the TemperatureUnit.
     *
     * @return string
     * @see Channel#rawValue
     * @see Channel#timestamp
     * @see Channel#precision
     * @see Channel#isDifference
     */
    public String getFormatted(TemperatureUnit unit) {
        return getFormatted(Locale.getDefault(), unit);
    }

    /**
     * Format the raw value, timestamp, precision, difference and decimal point as a
     * string which looks like printed number using the Locale language
     * formatter for value and date. E.g "2.0 °C" or "2,0 °C", "3.0 °F" depending on the Locale.
     *
     * @return string
     * @see Channel#rawValue
     * @see Channel#timestamp
     * @see Channel#precision
     * @see Channel#isDifference
     */
    public String getFormatted(Locale locale, TemperatureUnit unit) {
        // Only the decimal separator is taken from the locale. All other formatting is done
        // natively.
        DecimalFormatSymbols cSymbols = new DecimalFormatSymbols(locale);
        char decimalSeparator = cSymbols.getDecimalSeparator();

        // Enums are passed by ordinal, so the constant order in TemperatureUnit and the sensor
        // enums must match what the native formatter expects. quantity, auxInfo and measure must
        // be non-null here, or ordinal() throws NullPointerException.
        return getFormattedNative(
                decimalSeparator,
                unit.ordinal(),
                this.quantity.ordinal(),
                this.auxInfo.ordinal(),
                this.measure.ordinal(),
                this.rawValue,
                this.timestamp,
                this.precision,
                this.isDifference,
                this.isValueValid,
                this.isActive,
                this.rawQuantity,
                this.rawUnit,
                this.index,
                this.unitPrefix);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Channel channel = (Channel) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // hashCode, which uses doubleToLongBits.
        if (Double.compare(channel.rawValue, rawValue) != 0) {
            return false;
        }
        if (!Objects.equals(timestamp, channel.timestamp)) {
            return false;
        }
        if (precision != channel.precision) {
            return false;
        }
        if (isDifference != channel.isDifference) {
            return false;
        }
        if (isValueValid != channel.isValueValid) {
            return false;
        }
        if (isActive != channel.isActive) {
            return false;
        }
        if (quantity != channel.quantity) {
            return false;
        }
        if (auxInfo != channel.auxInfo) {
            return false;
        }
        if (measure != channel.measure) {
            return false;
        }
        if (!Objects.equals(rawQuantity, channel.rawQuantity)) {
            return false;
        }
        if (!Objects.equals(rawUnit, channel.rawUnit)) {
            return false;
        }
        if (!Objects.equals(index, channel.index)) {
            return false;
        }
        return Objects.equals(unitPrefix, channel.unitPrefix);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Covers the same fields as equals. Keep the two in step when adding a field.
        result = quantity != null ? quantity.hashCode() : 0;
        result = 31 * result + (auxInfo != null ? auxInfo.hashCode() : 0);
        result = 31 * result + (measure != null ? measure.hashCode() : 0);
        temp = Double.doubleToLongBits(rawValue);
        // Folds the 64-bit pattern of rawValue into 32 bits by XOR-ing its high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (int) (precision ^ (precision >>> 32));
        result = 31 * result + (isDifference ? 1 : 0);
        result = 31 * result + (isValueValid ? 1 : 0);
        result = 31 * result + (isActive ? 1 : 0);
        result = 31 * result + (rawQuantity != null ? rawQuantity.hashCode() : 0);
        result = 31 * result + (rawUnit != null ? rawUnit.hashCode() : 0);
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (unitPrefix != null ? unitPrefix.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "quantity=" + quantity +
                ", auxInfo=" + auxInfo +
                ", measure=" + measure +
                ", value=" + rawValue +
                ", timestamp=" + timestamp +
                ", precision=" + precision +
                ", isDifference=" + isDifference +
                ", isValueValid=" + isValueValid +
                ", isActive=" + isActive +
                ", rawQuantity='" + rawQuantity + '\'' +
                ", rawUnit='" + rawUnit + '\'' +
                ", index='" + index + '\'' +
                ", unitPrefix='" + unitPrefix + '\'' +
                '}';
    }

    private static native String getFormattedNative(char decimalSeparator,
                                                    int indexUnit,
                                                    int indexQuantity, int indexAuxInfo,
                                                    int indexMeasure,
                                                    double rawValue,
                                                    Date timestamp,
                                                    int precision,
                                                    boolean isDifference,
                                                    boolean isValueValid,
                                                    boolean isActive,
                                                    String rawQuantity,
                                                    String rawUnit,
                                                    @Nullable Integer index,
                                                    @Nullable Integer unitPrefix);
}
