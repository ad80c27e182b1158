package com.evravio.magicplan.util;

import java.text.NumberFormat;

/**
 * Android platform implementation of {@link com.evravio.magicplan.core.swig.Locale}.
 */
@SuppressWarnings("unused")
public class Locale extends com.evravio.magicplan.core.swig.Locale {

    /**
     * Created on the first GetInstance call; the identifier is set only in the constructor, so
     * this shared instance keeps the locale that was current at that time.
     */
    private static Locale sInstance;

    /**
     * Prefer using this method instead of constructing the object directly.
     */
    public static Locale GetInstance() {
        if (sInstance == null) {
            sInstance = new Locale();
        }
        return sInstance;
    }

    /**
     * Constructs object and sets language code for default locale.
     * Setting default locale stays in constructor to ensure that use the
     * object right after instantiation ensures language will be set up.
     */
    public Locale() {
        // For example "fr_FR" for French in France.
        setIdentifier(java.util.Locale.getDefault().toString());
    }

    @Override
    public String getCurrencySymbol() {
        // Formats follow the JVM default locale at call time, not the identifier set above; under
        // en_US, formatPrice(1234.5) gives "$1,234.50".
        return NumberFormat.getCurrencyInstance().getCurrency().getSymbol();
    }

    @Override
    public String getCountryCode() {
        return java.util.Locale.getDefault().getCountry();
    }

    @Override
    public String formatPrice(double price) {
        return NumberFormat.getCurrencyInstance().format(price);
    }

    @Override
    public String formatNumber(double number) {
        return NumberFormat.getNumberInstance().format(number);
    }
}
