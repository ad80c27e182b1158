package com.evravio.magicplan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed getters and setters over one private preferences file. getSettingsSharedPreferences uses
 * the app's default file instead, so keys are not shared between the two.
 */
public class Preferences {

    public static final String MAIN_PREFERENCES_NAME = "com.evravio.magicplan.preferences";

    public static final String PREF_WELLETOR_TOOLTIP_SHOWN = "WELLETOR_TOOLTIP_SHOWN";
    public static final String PREF_LASERS_HISTORY = "PREF_LASERS_HISTORY";

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences getMainSharedPreferences(Context context) {
        return context.getSharedPreferences(MAIN_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSettingsSharedPreferences(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context);
    }

    /**
     * A missing key reads as 0. A key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static int getInt(Context context, String key) {
        SharedPreferences preferences = getMainSharedPreferences(context);
        return preferences.getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        SharedPreferences preferences = getMainSharedPreferences(context);
        return preferences.getLong(key, 0l);
    }

    public static float getFloat(Context context, String key) {
        SharedPreferences preferences = getMainSharedPreferences(context);
        return preferences.getFloat(key, 0f);
    }

    /**
     * Reads false when the key is absent, so an unset key looks the same as a stored false.
     */
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences preferences = getMainSharedPreferences(context);
        return preferences.getBoolean(key, false);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context context, String key) {
        SharedPreferences preferences = getMainSharedPreferences(context);
        return preferences.getString(key, null);
    }

    /**
     * apply() updates memory at once and writes to disk in the background. A following get sees
     * the new value, but a crash before the write can lose it.
     */
    public static void setInt(Context context, String key, int data) {
        SharedPreferences.Editor editor = getMainSharedPreferences(context).edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public static void setLong(Context context, String key, long data) {
        SharedPreferences.Editor editor = getMainSharedPreferences(context).edit();
        editor.putLong(key, data);
        editor.apply();
    }

    public static void setFloat(Context context, String key, float data) {
        SharedPreferences.Editor editor = getMainSharedPreferences(context).edit();
        editor.putFloat(key, data);
        editor.apply();
    }

    public static void setBoolean(Context context, String key, boolean data) {
        SharedPreferences.Editor editor = getMainSharedPreferences(context).edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    /**
     * Storing null removes the key, so getString returns null afterwards.
     */
    public static void setString(Context context, String key, String data) {
        SharedPreferences.Editor editor = getMainSharedPreferences(context).edit();
        editor.putString(key, data);
        editor.apply();
    }
}
