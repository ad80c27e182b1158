package com.evravio.magicplan.util;

import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.UserRecord;
import com.evravio.magicplan.core.swig.CloudMode;
import com.evravio.magicplan.core.swig.Device;
import com.evravio.magicplan.core.swig.NetworkMode;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.google.android.gms.maps.GoogleMap;

import java.io.File;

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

    /**
     * Stored with a key of another type, the removal still applies.
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getMainSharedPreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }

    // The settings below live in the core's preferences, loaded from and saved to the app's
    // preferences file.

    private static com.evravio.magicplan.core.swig.Preferences core() {
        return com.evravio.magicplan.core.swig.Preferences.get();
    }

    public static void load(File file) {
        core().load(file.getAbsolutePath());
    }

    public static void save() {
        core().saveToLoadPath();
    }

    /**
     * Back to the core's default settings, saved at once.
     */
    public static void softReset(Context context) {
        core().reset();
        save();
    }

    /**
     * "" while the device has no id from the newdevice web service.
     */
    public static String getDeviceId() {
        Device device = core().getDevice();
        String id = device == null ? null : device.getDeviceID();
        return id == null ? "" : id;
    }

    public static String getEmail() {
        UserRecord user = AppState.getUser();
        String email = user == null ? null : user.getEmail();
        return email == null ? "" : email;
    }

    /**
     * The password the legacy sign-in keeps for the older web services, "" when none.
     */
    public static String getPassword() {
        return com.evravio.magicplan.core.model.UserDataContainer.INSTANCE.getPassword();
    }

    /**
     * 1 for metric, 2 for imperial, 0 while not set.
     */
    public static int getUnitSystem() {
        return core().getUnits().swigValue();
    }

    public static int getUnitAndPrecisionIndex() {
        return core().getUnitAndPrecision().swigValue();
    }

    /**
     * The core's unit and precision as the {@link Setting} of the same name, null while it is none of them
     * (not set, or a bare system).
     */
    public static Setting getUnitAndPrecision() {
        String name = core().getUnitAndPrecision().toString();
        for (Setting setting : Setting.values()) {
            if (setting.name().equals(name)) {
                return setting;
            }
        }
        return null;
    }

    /**
     * Setting lists the core's values from _0m on, in the core's order.
     */
    public static void setUnitAndPrecision(Setting setting) {
        core().setUnitAndPrecision(com.evravio.magicplan.core.swig.Preferences.UnitAndPrecision.swigToEnum(
                com.evravio.magicplan.core.swig.Preferences.UnitAndPrecision._0m.swigValue() + setting.ordinal()));
    }

    /**
     * 1 map, 2 hybrid, 3 satellite, 0 while not set.
     */
    public static int getMapType() {
        return core().getMapType().swigValue();
    }

    public static void setMapType(int mapType) {
        core().setMapType(com.evravio.magicplan.core.swig.Preferences.MapType.swigToEnum(mapType));
    }

    public static int getMapTypeForGoogleMap() {
        switch (getMapType()) {
            case 2:
                return GoogleMap.MAP_TYPE_HYBRID;
            case 3:
                return GoogleMap.MAP_TYPE_SATELLITE;
            default:
                return GoogleMap.MAP_TYPE_NORMAL;
        }
    }

    public static void setDoorType(boolean selectDoorOnCapture) {
        core().setSelectDoorOnCaptureActivated(selectDoorOnCapture);
    }

    public static boolean isCloudActivated() {
        return core().isCloudActivated();
    }

    public static void setCloudActivated(boolean activated) {
        core().setCloudMode(activated ? CloudMode.CloudModeActivated : CloudMode.CloudModeDeactivated);
    }

    public static boolean didSelectCloudMode() {
        return core().getCloudMode() != CloudMode.CloudModeNone;
    }

    /**
     * CSI builds upload nothing to the cloud until the user activates it.
     */
    public static boolean isUploadDeactivatedForCSIUser() {
        return MPEnvironment.csiBuild() && !isCloudActivated();
    }

    public static boolean isAutoSyncEnabled() {
        return core().isBackupAndSyncActivated();
    }

    public static void setAutoSyncEnabled(boolean enabled) {
        core().setBackupAndSync(enabled);
    }

    public static boolean isAutoSyncCellularEnabled() {
        return core().getPlansBackupAndSyncNetworkMode() == NetworkMode.NetworkModeWifiAndCellular;
    }

    public static void setAutoSyncCellularEnabled(boolean enabled) {
        core().setPlansBackupAndSyncNetworkMode(enabled ? NetworkMode.NetworkModeWifiAndCellular : NetworkMode.NetworkModeWifiOnly);
    }

    /**
     * Pictures follow the plans' network choice; off, they are not synced.
     */
    public static boolean isAutoSyncImagesEnabled() {
        return core().getImagesBackupAndSyncNetworkMode() != NetworkMode.NetworkModeNone;
    }

    public static void setAutoSyncImagesEnabled(boolean enabled) {
        core().setImagesBackupAndSyncNetworkMode(enabled ? core().getPlansBackupAndSyncNetworkMode() : NetworkMode.NetworkModeNone);
    }

    /**
     * Counts the plans started from the oldest home screen; returns the new count (1 the first time).
     */
    public static int incrementNewPlansCount(Context context) {
        int count = getInt(context, "NEW_PLANS_COUNT") + 1;
        setInt(context, "NEW_PLANS_COUNT", count);
        return count;
    }
}
