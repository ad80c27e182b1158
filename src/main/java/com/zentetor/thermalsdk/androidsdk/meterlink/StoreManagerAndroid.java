/*
 * A single process-wide instance adapts StoreManager to Android. It passes custom device name
 * reads and writes, keyed by a string, to SharedPreferencesManager with the Context it was given.
 * init must run before getInstance.
 */
package com.zentetor.thermalsdk.androidsdk.meterlink;

import android.content.Context;

import com.zentetor.thermalsdk.meterlink.StoreManager;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

final class StoreManagerAndroid implements StoreManager {

    private static StoreManagerAndroid mInstance;
    private Context context;

    private StoreManagerAndroid(Context context) {
        this.context = context;
    }

    /**
     * Only the first call keeps its Context. Later calls are ignored, whatever context they pass.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            mInstance = new StoreManagerAndroid(context);
        }
    }

    public static StoreManagerAndroid getInstance() {
        // Throws NullPointerException with this message if init has not been called.
        Objects.requireNonNull(mInstance, "StoreManagerAndroid needs to be initialized first! Use StoreManagerAndroid#init(Context) method.");
        return mInstance;
    }

    @Override
    public String getCustomDeviceName(@NotNull String key) {
        return SharedPreferencesManager.getCustomDeviceName(context, key);
    }

    @Override
    public void storeCustomDeviceName(@NotNull String key, @NotNull String name) {
        SharedPreferencesManager.storeCustomDeviceName(context, key, name);
    }
}
