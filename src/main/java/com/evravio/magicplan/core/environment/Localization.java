package com.evravio.magicplan.core.environment;

import com.evravio.magicplan.core.swig.swig;

/**
 * Static pass-throughs to the native layer. Every result follows the locale selected there rather
 * than being computed in Java.
 */
public final class Localization {

    /**
     * Retrieves Android Java representation of currently selected locale.
     * 
     * @see {@code java.util.Locale#toString()}
     */
    public static String LocaleId() {
        return swig.LocaleId();
    }

    /**
     * Retrieves ISO 639 alpha-2 or alpha-3 language code of currently selected
     * locale.
     * 
     * @see {@code java.util.Locale#getLanguage()}
     */
    public static String LanguageCode() {
        return swig.LanguageCode();
    }

    /**
     * Retrieves ISO 3166 alpha-2 country code of currently selected locale.
     * 
     * @see {@code java.util.Locale#getCountry()}
     */
    public static String CountryCode() {
        return swig.CountryCode();
    }

    /**
     * Retrieves currency symbol for the currently selected locale.
     * 
     * @see {@code java.util.Currency#getSymbol()}
     */
    public static String CurrencySymbol() {
        return swig.CurrencySymbol();
    }

    /**
     * Formats price according to currently selected locale.
     */
    public static String FormatPrice(double price) {
        // Formatting is done entirely natively, so symbol placement and decimal separators come
        // from the native locale settings.
        return swig.FormatPrice(price);
    }

    /**
     * Formats floating point number according to currently selected locale.
     */
    public static String FormatNumber(double value) {
        return swig.FormatNumber(value);
    }

    /**
     * Finds localized string for provided key and current locale.
     */
    public static String localize(String key) {
        return swig.localize(key);
    }

}
