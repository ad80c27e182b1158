package com.evravio.magicplan.ui.dimensions.models;

import android.content.Context;
import android.util.SparseArray;

import com.evravio.magicplan.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A unit and precision for lengths, named as the core's Preferences.UnitAndPrecision values.
 * <p>
 * index is the setting's format within its system: in {@link #metric}, the position in that list;
 * in {@link #imperial}, 0 is feet, inches and fraction, 1 is inches and fraction, 2 and more are
 * decimal formats. numberFormat is the {@link DecimalFormat} of a decimal format, or, for a
 * fractional one, the denominator's exponent (4 for 1/16).
 */
public enum Setting {
    _0m(System.METRIC, 0, R.string.dimension_unit_m, 1, decimals(0), true),
    _0_0m(System.METRIC, 1, R.string.dimension_unit_m, 1, decimals(1), true),
    _0_00m(System.METRIC, 2, R.string.dimension_unit_m, 1, decimals(2), true),
    _0_000m(System.METRIC, 3, R.string.dimension_unit_m, 1, decimals(3), true),
    _0_0000m(System.METRIC, 4, R.string.dimension_unit_m, 1, decimals(4), true),
    _0cm(System.METRIC, 5, R.string.dimension_unit_cm, 100, decimals(0), true),
    _0_0cm(System.METRIC, 6, R.string.dimension_unit_cm, 100, decimals(1), true),
    _0mm(System.METRIC, 7, R.string.dimension_unit_mm, 1000, decimals(0), true),
    f_i_2(System.IMPERIAL, 0, 0, Measurement.TO_FEET, 1, true),
    f_i_4(System.IMPERIAL, 0, 0, Measurement.TO_FEET, 2, true),
    f_i_8(System.IMPERIAL, 0, 0, Measurement.TO_FEET, 3, true),
    f_i_16(System.IMPERIAL, 0, 0, Measurement.TO_FEET, 4, true),
    f_i_32(System.IMPERIAL, 0, 0, Measurement.TO_FEET, 5, true),
    f_i_64(System.IMPERIAL, 0, 0, Measurement.TO_FEET, 6, true),
    i_2(System.IMPERIAL, 1, 0, Measurement.TO_INCHES, 1, true),
    i_4(System.IMPERIAL, 1, 0, Measurement.TO_INCHES, 2, true),
    i_8(System.IMPERIAL, 1, 0, Measurement.TO_INCHES, 3, true),
    i_16(System.IMPERIAL, 1, 0, Measurement.TO_INCHES, 4, true),
    i_32(System.IMPERIAL, 1, 0, Measurement.TO_INCHES, 5, true),
    i_64(System.IMPERIAL, 1, 0, Measurement.TO_INCHES, 6, true),
    _0ft(System.IMPERIAL, 2, R.string.dimension_unit_ft, Measurement.TO_FEET, decimals(0), false),
    _0_0ft(System.IMPERIAL, 3, R.string.dimension_unit_ft, Measurement.TO_FEET, decimals(1), false),
    _0_00ft(System.IMPERIAL, 4, R.string.dimension_unit_ft, Measurement.TO_FEET, decimals(2), false),
    _0in(System.IMPERIAL, 5, R.string.dimension_unit_in, Measurement.TO_INCHES, decimals(0), false),
    _0_0in(System.IMPERIAL, 6, R.string.dimension_unit_in, Measurement.TO_INCHES, decimals(1), false),
    _0_00in(System.IMPERIAL, 7, R.string.dimension_unit_in, Measurement.TO_INCHES, decimals(2), false),
    // The core's whole-inch precisions, after the others as the core lists them.
    f_i(System.IMPERIAL, 0, 0, Measurement.TO_FEET, 0, true),
    i(System.IMPERIAL, 1, 0, Measurement.TO_INCHES, 0, true);

    public enum System {
        METRIC,
        IMPERIAL
    }

    /** The metric settings, by index. */
    public static final List<Setting> metric;
    /**
     * The imperial settings, by index; the fractional formats 0 and 1 stand with their default
     * precision (1/16).
     */
    public static final List<Setting> imperial;

    static {
        List<Setting> metricList = new ArrayList<>();
        List<Setting> imperialList = new ArrayList<>();
        for (Setting setting : values()) {
            if (setting.system == System.METRIC) {
                metricList.add(setting);
            } else if (!setting.isInFractionalMode() || setting.getDenominator() == 4) {
                imperialList.add(setting);
            }
        }
        metric = Collections.unmodifiableList(metricList);
        imperial = Collections.unmodifiableList(imperialList);
    }

    public final System system;
    public final int index;
    /** String resource of the unit symbol, 0 when the format writes its own units. */
    public final int unit;
    /** Factor from meters to the setting's unit. */
    public final double multiplicator;
    public final Object numberFormat;
    public final boolean enabled;

    Setting(System system, int index, int unit, double multiplicator, Object numberFormat, boolean enabled) {
        this.system = system;
        this.index = index;
        this.unit = unit;
        this.multiplicator = multiplicator;
        this.numberFormat = numberFormat;
        this.enabled = enabled;
    }

    private static DecimalFormat decimals(int digits) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format;
    }

    /** The unit symbol, or "" for the formats that write their own units. */
    public String getUnit(Context context) {
        return unit != 0 ? context.getString(unit) : "";
    }

    /** True for the imperial formats written with a fraction of an inch. */
    public boolean isInFractionalMode() {
        return system == System.IMPERIAL && index <= 1;
    }

    /** The fraction's denominator exponent (4 for 1/16), or -1 for a decimal format. */
    public int getDenominator() {
        return isInFractionalMode() ? (Integer) numberFormat : -1;
    }

    /**
     * The fractional setting of the given imperial index (0 feet, 1 inches) whose denominator
     * exponent is the given one.
     */
    public static Setting getSettingByDenominator(int index, int denominator) {
        for (Setting setting : values()) {
            if (setting.isInFractionalMode() && setting.index == index && setting.getDenominator() == denominator) {
                return setting;
            }
        }
        throw new IllegalArgumentException("No imperial setting " + index + " with denominator exponent " + denominator);
    }

    /** The enabled metric settings, keyed by index. */
    public static SparseArray<Setting> getMetricSettings() {
        SparseArray<Setting> settings = new SparseArray<>();
        for (Setting setting : values()) {
            if (setting.system == System.METRIC && setting.enabled) {
                settings.put(setting.index, setting);
            }
        }
        return settings;
    }

    /**
     * The enabled fractional settings of the given imperial index (0 feet, 1 inches), keyed by
     * denominator exponent.
     */
    public static SparseArray<Setting> getImperialSettings(int index) {
        SparseArray<Setting> settings = new SparseArray<>();
        for (Setting setting : values()) {
            if (setting.isInFractionalMode() && setting.index == index && setting.enabled) {
                settings.put(setting.getDenominator(), setting);
            }
        }
        return settings;
    }
}
