/*
 * Holds a length in meters together with its form in a chosen display Setting, and formats any
 * meters value as a metric or imperial string. Decimal settings keep a BigDecimal in the current
 * unit, which push and pop edit one keystroke at a time. Fractional imperial settings (index 0 for
 * feet, inches and fraction, index 1 for inches and fraction) keep separate feet, inch and
 * numerator digits, which pushFeet, pushInches and pushNumerator edit. Both paths recompute meters
 * after each edit. setSetting recomputes the digits or the BigDecimal from meters, and most
 * instance methods read mSetting, so a Setting must be in place before they are called.
 */
package com.evravio.magicplan.ui.dimensions.models;

import android.content.Context;
import android.content.res.Resources;

import com.evravio.magicplan.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * A numeric value in meters which can be formatted to any Setting.
 */
public class Measurement implements Serializable {

    /**
     * These values match setting.index, and the formatting code clamps any index of 2 or more to
     * MODE_DECIMAL with Math.min.
     */
    private static final int MODE_FEET = 0;
    private static final int MODE_INCHES = 1;
    private static final int MODE_DECIMAL = 2;
    public static final double TO_INCHES = 39.3700787;
    public static final double TO_FEET = 3.2808399;
    public static final double M_TO_YARDS = 1.0936133;
    private static final Setting DEFAULT_SETTING_METRIC = Setting._0_00m;
    private static final Setting DEFAULT_SETTING_IMPERIAL = Setting.f_i_4;
    /**
     * Numeric value in meters.
     */
    private double valueInMeters = 0;
    /**
     * Its scale counts the decimals typed so far, and push and pop use that scale to decide where
     * the next digit goes.
     */
    private BigDecimal mValueInCurrentUnit = new BigDecimal(0);
    /**
     * Digits of the current imperial value.
     */
    private MeasurementDigits mDigits = new MeasurementDigits();
    /**
     * Setting used to format the value.
     */
    private Setting mSetting;
    /**
     * Last saved denominator used for fractionnal values
     */
    private int mLastSavedDenominator;
    private Context mContext;
    private boolean mWithLaser;
    /**
     * Set when "." is pushed onto a whole number; the scale stays 0 until the next digit, which
     * then becomes the first decimal place.
     */
    private boolean mDecimalSeparatorHasBeenEntered;

    public Measurement(Context context) {
        mContext = context;
    }

    public Measurement(Context context, double valueInMeters) {
        mContext = context;
        setValueInMeters(valueInMeters);
    }

    /**
     * valueInMeters is assigned before setSetting because setSetting derives the digits or the
     * current-unit value from it.
     */
    public Measurement(Context context, double valueInMeters, Setting setting) {
        mContext = context;
        this.valueInMeters = valueInMeters;
        setSetting(setting);
        setValueInMeters(valueInMeters);
    }

    public Measurement(double valueInMeters, Setting setting) {
        this.valueInMeters = valueInMeters;
        setSetting(setting);
        setValueInMeters(valueInMeters);
    }

    /**
     * Copies only meters, value in current unit, digits and setting. Context and last denominator
     * keep their defaults.
     */
    public Measurement(Measurement measurementValue) {
        // BigDecimal is immutable, so sharing the reference lets neither copy change the other,
        // while the mutable digits are copied into a new object.
        valueInMeters = measurementValue.valueInMeters;
        mValueInCurrentUnit = measurementValue.mValueInCurrentUnit;
        mDigits = new MeasurementDigits(measurementValue.mDigits);
        mSetting = measurementValue.mSetting;
    }

    /**
     * Euclid's algorithm, for example computeGcd(6, 16) goes to (16, 6), (6, 4), (4, 2), (2, 0)
     * and returns 2.
     */
    private static int computeGcd(int m, int n) {
        if (n == 0)
            return m;
        else
            return computeGcd(n, m % n);
    }

    /**
     * A zero numerator gives {0, 1}; otherwise both terms are divided by their gcd, so (6, 16)
     * becomes {3, 8}.
     */
    public static int[] getSimplifiedFraction(int x, int y) {
        if (x == 0)
            return new int[]{x, 1};
        int gcd = computeGcd(x, y);
        return new int[]{x / gcd, y / gcd};
    }

    public static String getStringValue(double meters, Setting setting) {
        String value;
        switch (setting.system) {
            case METRIC:
                value = getMetricStringValue(meters, setting);
                break;
            case IMPERIAL:
                value = getImperialStringValue(meters, setting);
                break;
            default:
                value = null;
        }
        return value;
    }

    public static String getStringValueWithUnit(Context context, double meters, Setting setting) {
        return getStringValueWithUnit(context, meters, setting, true);
    }

    /**
     * When setting.unit is 0 no unit text is added, but the space is still appended;
     * simplifyFraction affects only imperial settings.
     */
    public static String getStringValueWithUnit(Context context, double meters, Setting setting,
                                                boolean simplifyFraction) {
        String value;
        switch (setting.system) {
            case METRIC:
                value = getMetricStringValue(meters, setting) + " "
                        + (setting.unit != 0 ? context.getResources(). getString(setting.unit) : "");
                break;
            case IMPERIAL:
                value = getImperialStringValue(meters, setting, simplifyFraction) + " "
                        + (setting.unit != 0 ? context.getResources().getString(setting.unit) : "");
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * For metric settings numberFormat holds a NumberFormat, and multiplicator turns meters into
     * the displayed unit.
     */
    private static String getMetricStringValue(double meters, Setting setting) {
        return ((NumberFormat) setting.numberFormat)
                .format(meters * setting.multiplicator);
    }

    private static String getImperialStringValue(double meters, Setting setting) {
        return getImperialStringValue(meters, setting, true);
    }

    /**
     * setting.getDenominator() is used as a power of two. With an exponent of 4 and 1.0 m in mode
     * 0: feet = 3, inches = (0.2808399 × 12) truncated to 3, numerator = round(0.370 × 16) = 6,
     * and the result is 3'3" 3/8. In mode 1, feet stays 0, so inches is the whole 39 and the
     * result is 39" 3/8. In decimal mode the first switch does nothing and only the NumberFormat
     * branch is used.
     */
    private static String getImperialStringValue(double meters, Setting setting,
                                                 boolean simplifyFraction) {
        MeasurementDigits digits = new MeasurementDigits();
        switch (Math.min(MODE_DECIMAL, setting.index)) {
            case MODE_FEET:
                digits.feet = (int) (meters * TO_FEET);
                // fall through
            case MODE_INCHES:
                digits.inches = (int) ((meters * TO_FEET - digits.feet) * 12);
                digits.numerator = (int) Math.round(((meters * TO_FEET - digits.feet) * 12
                        - digits.inches) * (int) Math.pow(2, setting.getDenominator()));
                // A remainder that rounds up to a full inch, such as 16/16, is carried into the
                // inches.
                if (digits.numerator == (int) Math.pow(2, setting.getDenominator())) {
                    roundUp(setting, digits);
                }
        }
        int[] simplifiedFraction;
        if (simplifyFraction)
            simplifiedFraction = getSimplifiedFraction(digits.numerator,
                (int) Math.pow(2, setting.getDenominator()));
        else
            simplifiedFraction = new int[]{digits.numerator,
                    (int) Math.pow(2, setting.getDenominator())};
        switch (Math.min(MODE_DECIMAL, setting.index)) {
            case MODE_FEET:
                return String.format("%d'%d\" %d/%d", digits.feet, digits.inches,
                        simplifiedFraction[0], simplifiedFraction[1]);
            case MODE_INCHES:
                return String.format("%d\" %d/%d", digits.inches,
                        simplifiedFraction[0], simplifiedFraction[1]);
            case MODE_DECIMAL:
                return ((NumberFormat) setting.numberFormat)
                        .format(meters * setting.multiplicator);
            default:
                return null;
        }
    }

    /**
     * Clears the fraction and adds one inch; in feet mode 12 inches carry into a foot, so 3'11"
     * 16/16 becomes 4'0" 0/16.
     */
    private static void roundUp(Setting setting, MeasurementDigits digits) {
        digits.numerator = 0;
        if (setting.index == MODE_INCHES)
            digits.inches++;
        if (setting.index == MODE_FEET) {
            digits.inches++;
            if (digits.inches >= 12) {
                digits.inches = 0;
                digits.feet++;
            }
        }
    }

    public boolean isLaser() {
        return mWithLaser;
    }

    public Setting getSetting() {
        return mSetting;
    }

    /**
     * The old denominator is saved first, then replaced if the new setting is also fractional.
     * After a switch to a decimal setting, the last fractional denominator stays available to
     * getStringValue(int).
     */
    public void setSetting(Setting setting) {
        if (mSetting != null && mSetting.isInFractionalMode()) {
            mLastSavedDenominator = mSetting.getDenominator();
        }

        if (setting.isInFractionalMode())
            mLastSavedDenominator = setting.getDenominator();
        mSetting = setting;
        if (mSetting.system == Setting.System.IMPERIAL && mSetting.index <= 1)
            refreshImperialDigits();
        else
            setValueInCurrentUnit();
    }

    public int getLastSavedDenominator() {
        return mLastSavedDenominator;
    }


    public double getValueInMeters() {
        return valueInMeters;
    }

    public void setValueInMeters(double value) {
        setValueInMeters(value, false);
    }

    /**
     * Toggles between the two default settings and returns the system now in use.
     */
    public Setting.System switchSystem() {
        if (mSetting.system == Setting.System.IMPERIAL)
            setSetting(DEFAULT_SETTING_METRIC);
        else
            setSetting(DEFAULT_SETTING_IMPERIAL);
        return mSetting.system;
    }

    public Setting.System getSystem() {
        return mSetting.system;
    }

    /**
     * Returns an empty string if the unit resource is missing.
     */
    String getUnit(int index) {
        String result = "";
        try {
            if (mSetting.system == Setting.System.IMPERIAL)
                result = mContext.getResources().getString(Setting.imperial.get(index).unit);
            else
                result = mContext.getResources().getString(Setting.metric.get(index).unit);
        } catch (Resources.NotFoundException rnfe) {
        }
        return result;
    }

    /**
     * Looks the index up in the list of the current system, so the same index gives different
     * factors for metric and imperial.
     */
    private double getMultiplicator(int index) {
        return (mSetting.system == Setting.System.IMPERIAL
                ? Setting.imperial
                : Setting.metric)
                .get(index).multiplicator;
    }

    public int getFormatsCount() {
        return getSystem() == Setting.System.IMPERIAL
                ? Setting.imperial.size()
                : Setting.metric.size();
    }

    /**
     * Multiply the current value by 10 and add the value param
     *
     * @param value number from 0 to 9 to be added, or the decimal separator
     */
    public void push(final String value) {

        // Fractional imperial settings take input through pushFeet, pushInches and pushNumerator
        // instead.
        if (mSetting.system == Setting.System.IMPERIAL && mSetting.index < 2)
            return;

        // The digit goes into the next decimal place: 1.2 with "5" adds 5/10² at scale 2, giving
        // 1.25, and 3 with a pending separator and "5" gives 3.5. Any value other than "." must be
        // a digit, or Integer.parseInt throws.
        if (mValueInCurrentUnit.scale() > 0 && !value.equals(".")
                || (mValueInCurrentUnit.scale() == 0 && mDecimalSeparatorHasBeenEntered && !value.equals("."))) {
            BigDecimal lessSignificantDigitValue =
                    new BigDecimal(
                            Integer.parseInt(value)
                                    / Math.pow(10, mValueInCurrentUnit.scale() + 1))
                            .setScale(mValueInCurrentUnit.scale() + 1, RoundingMode.HALF_EVEN);

            mValueInCurrentUnit = mValueInCurrentUnit.add(lessSignificantDigitValue);
            mDecimalSeparatorHasBeenEntered = false;

        } else if (mValueInCurrentUnit.scale() == 0 && !value.equals(".")) {
            // Adding 9x + d to x gives 10x + d, so 12 followed by "7" gives 12 + 115 = 127; the
            // integral double keeps scale 0.
            BigDecimal lessSignificantDigitValue =
                new BigDecimal(mValueInCurrentUnit.doubleValue() * 9
                        + Double.parseDouble(value));

            mValueInCurrentUnit = mValueInCurrentUnit.add(lessSignificantDigitValue);

        } else if (mValueInCurrentUnit.scale() == 0 && value.equals(".")) {
            mDecimalSeparatorHasBeenEntered = true;

        } else if (mValueInCurrentUnit.scale() > 0 && value.equals(".")) {
            // a second decimal separator is ignored
        }

        // Meters are recomputed after every keystroke, including an ignored separator.
        valueInMeters = mValueInCurrentUnit.doubleValue() / getMultiplicator(mSetting.index);

    }

    /**
     * Remove the last entered digit of the current value.
     */
    public void pop() {

        if (mSetting.system == Setting.System.IMPERIAL && mSetting.index < 2)
            return;

        // A pending separator is removed first. Otherwise one decimal is dropped with FLOOR (1.25
        // becomes 1.2), or a whole number is divided by 10 and truncated (127 becomes 12).
        if (mDecimalSeparatorHasBeenEntered) {
            // Only the pending separator is removed.
            mDecimalSeparatorHasBeenEntered = false;
        } else if (mValueInCurrentUnit.scale() > 0) {
            mValueInCurrentUnit = mValueInCurrentUnit.setScale(mValueInCurrentUnit.scale() - 1, RoundingMode.FLOOR);
        } else {
            mValueInCurrentUnit = new BigDecimal(mValueInCurrentUnit.doubleValue() / 10)
                .setScale(0, RoundingMode.DOWN);
        }

        valueInMeters = mValueInCurrentUnit.doubleValue() / getMultiplicator(mSetting.index);
    }

    private int pop(int value) {
        return value / 10;
    }

    /**
     * push(value, feet) returns feet × 10 + value, so 12 followed by 3 gives 123.
     */
    public int pushFeet(int value) {
        mDigits.feet = push(value, mDigits.feet);
        updateValueInMeters();
        return mDigits.feet;
    }

    /**
     * In feet mode the inches must stay at 11 or below; in inches mode there is no cap. A rejected
     * digit leaves mDigits unchanged and throws with a message resource.
     */
    public int pushInches(int value) throws InvalidValueException {
        value = push(value, mDigits.inches);
        if ((mSetting.index == MODE_FEET && value <= 11)
                || mSetting.index == MODE_INCHES) {
            mDigits.inches = value;
            updateValueInMeters();
        } else throw new InvalidValueException(R.string.inches_max_12);
        return mDigits.inches;
    }

    public int pushNumerator(int value) throws InvalidValueException {
        value = push(value, mDigits.numerator);
        // The numerator must stay below 2^exponent; with sixteenths, 1 then 6 makes 16 and is
        // rejected.
        if (value < Math.pow(2, getDenominator())) {
            mDigits.numerator = value;
            updateValueInMeters();
        } else throw new InvalidValueException(R.string.val_inf_denominator);
        return mDigits.numerator;
    }

    /**
     * Drops the last digit (123 becomes 12) and recomputes meters.
     */
    public int popFeet() {
        mDigits.feet = pop(mDigits.feet);
        updateValueInMeters();
        return mDigits.feet;
    }

    public int popInches() {
        mDigits.inches = pop(mDigits.inches);
        updateValueInMeters();
        return mDigits.inches;
    }

    public int popNumerator() {
        mDigits.numerator = pop(mDigits.numerator);
        updateValueInMeters();
        return mDigits.numerator;
    }

    /**
     * Takes a value typed in the current unit and converts it to meters.
     */
    public void updateValue(double updatedValue) {
        mValueInCurrentUnit = BigDecimal.valueOf(updatedValue);
        valueInMeters = updatedValue / getMultiplicator(mSetting.index);
    }

    /**
     * The laser flag is kept for isLaser, and only the current-unit value is recomputed; the
     * imperial digits are refreshed separately by refreshImperialDigits.
     */
    public void setValueInMeters(double value, boolean withLaser) {
        valueInMeters = value;
        mWithLaser = withLaser;
        setValueInCurrentUnit();
    }

    /**
     * For 3'3" 6/16: 3 / 3.2808399 = 0.9144 and 3.375 / 39.3700787 = 0.085725, which sum to
     * 1.000125 and round to four decimals, giving 1.0001.
     */
    private void updateValueInMeters() {
        valueInMeters = mDigits.feet / TO_FEET
                + (mDigits.inches + (double) mDigits.numerator / getDenominatorValue())
                / TO_INCHES;
        valueInMeters = Math.round(valueInMeters * 10000) / 10000d;
    }

    public void setValueInImperial(int feet, int inches, int numerator) {
        mDigits.feet = feet;
        mDigits.inches = inches;
        mDigits.numerator = numerator;
        updateValueInMeters();
    }

    public int getFeet() {
        return mDigits.feet;
    }

    public int getInches() {
        return mDigits.inches;
    }

    public int getNumerator() {
        return mDigits.numerator;
    }

    public int getDenominatorValue() {
        return (int) Math.pow(2, getDenominator());
    }

    /**
     * For fractional imperial settings numberFormat holds the power-of-two exponent as an integer
     * instead of a NumberFormat.
     */
    public int getDenominator() {
        if (mSetting.system == Setting.System.METRIC ||
                (mSetting.system == Setting.System.IMPERIAL && mSetting.index > 1))
            return -1;
        else
            return (int) mSetting.numberFormat;
    }

    /**
     * Rounds to the scale chosen for the setting index, then drops trailing zeros so that the
     * scale reflects only meaningful decimals for push and pop.
     */
    private void setValueInCurrentUnit() {
        double multiplicator = getMultiplicator(mSetting.index);
        mValueInCurrentUnit = new BigDecimal(valueInMeters * multiplicator)
                .setScale(getSettingScale(), RoundingMode.HALF_DOWN);
        fixDecimalInValueInCurrentUnit();
    }

    /**
     * Indexes 1 and 6 give scale 1, indexes 2 to 4 give scales 2 to 4, and any other index gives
     * 0.
     */
    private int getSettingScale() {
        int scale = 0;
        switch (mSetting.index)
        {
            case 1:
            case 6:
                scale = 1;
                break;

            case 2:
                scale = 2;
                break;

            case 3:
                scale = 3;
                break;

            case 4:
                scale = 4;
                break;
        }
        return scale;
    }

    private void fixDecimalInValueInCurrentUnit() {

        // Works through a float. For 2.50 at scale 2, scaledVal is 250, one zero is stripped, and
        // the result is 2.5 at scale 1; 3.00 becomes 3 at scale 0. The count check stops the loop
        // for 0.
        long scaledVal = Math.round(mValueInCurrentUnit.floatValue() * (Math.round((Math.pow(10, mValueInCurrentUnit.scale())))));

        int trailingZeroCount = 0;

        // Strip away trailing 0's.
        while (scaledVal % 10 == 0 && trailingZeroCount < mValueInCurrentUnit.scale()) {
            scaledVal /= 10;
            trailingZeroCount++;
        }

        double newValue = scaledVal / (Math.pow(10, (mValueInCurrentUnit.scale() - trailingZeroCount)));
        mValueInCurrentUnit = new BigDecimal(newValue).setScale(mValueInCurrentUnit.scale() - trailingZeroCount,
                        RoundingMode.HALF_DOWN);
    }

    /**
     * Formats the current meters under another setting of the same system. For fractional imperial
     * indexes the denominator comes from the current setting if it is fractional, else from the
     * last saved one, else from the imperial default.
     */
    String getStringValue(int index) {
        String returnString;
        Setting setting;
        switch (mSetting.system) {
            case METRIC:
                setting = Setting.metric.get(index);
                returnString = getMetricStringValue(valueInMeters, setting);
                break;
            case IMPERIAL:
                if (index <= 1) {
                    int denominator;
                    if (mSetting.getDenominator() == -1)
                        if (mLastSavedDenominator <= 0)
                            denominator = DEFAULT_SETTING_IMPERIAL.getDenominator();
                        else
                            denominator = mLastSavedDenominator;
                    else
                        denominator = mSetting.getDenominator();
                    setting = Setting.getSettingByDenominator(index, denominator);
                } else
                    setting = Setting.imperial.get(index);
                returnString = getImperialStringValue(valueInMeters, setting);
                break;
            default:
                returnString = null;
        }
        return returnString;
    }

    /**
     * Returns -1 for fractional imperial settings and the NumberFormat's minimum fraction digits
     * otherwise.
     */
    public int getDecimalPrecision(Setting setting) {
        return setting.system == Setting.System.IMPERIAL && setting.index < 2
                ? -1 : ((NumberFormat) setting.numberFormat).getMinimumFractionDigits();
    }

    public BigDecimal getValueInCurrentUnit() {
        return mValueInCurrentUnit;
    }

    /**
     * value is the new digit and digit is the current number, so (5, 12) returns 125.
     */
    private int push(int value, int digit) {
        value += digit * 10;
        return value;
    }

    /**
     * Applies the same split as getImperialStringValue to the current setting, writing into
     * mDigits; the digits are zeroed first so that inches mode leaves feet at 0.
     */
    public void refreshImperialDigits () {
        if (mSetting.system == Setting.System.IMPERIAL && mSetting.index <= 1) {
            mDigits.numerator = 0;
            mDigits.inches = 0;
            mDigits.feet = 0;
            switch (Math.min(MODE_INCHES, mSetting.index)) {
                case MODE_FEET:
                    mDigits.feet = (int) (valueInMeters * TO_FEET);
                    // fall through
                case MODE_INCHES:
                    mDigits.inches = (int) ((valueInMeters * TO_FEET - mDigits.feet) * 12);
                    mDigits.numerator = (int) Math.round(((valueInMeters * TO_FEET - mDigits.feet) * 12
                            - mDigits.inches) * getDenominatorValue());
                    if (mDigits.numerator == getDenominatorValue())
                        roundUp(getSetting(), mDigits);
            }
        }
    }

    /**
     * Carries the string resource id of the message that explains the rejected digit.
     */
    public static class InvalidValueException extends Exception {

        final int errorResId;

        InvalidValueException(int resId) {

            errorResId = resId;
        }
    }

    /**
     * The numerator counts units of a power-of-two denominator that the setting supplies; feet
     * stays 0 in inches mode.
     */
    private static class MeasurementDigits implements Serializable {

        int feet;
        int inches;
        int numerator;

        MeasurementDigits() {
        }

        MeasurementDigits(MeasurementDigits copiedDigits) {
            feet = copiedDigits.feet;
            inches = copiedDigits.inches;
            numerator = copiedDigits.numerator;
        }
    }

}
