// Stand-in, under Robolectric, for Firebase Crashlytics (its crash-report service and the
// components it is registered with are not reachable here): it keeps the custom keys, log lines and
// collection switch it is handed, so a run can read what the app reported.
package com.evravio.magicplan.shadows;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    public static final Map<String, Object> customKeys = new HashMap<>();
    public static final List<String> logs = new ArrayList<>();
    public static boolean collectionEnabled = true;

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = Shadow.newInstanceOf(FirebaseCrashlytics.class);
        }
        return instance;
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void setCustomKey(String key, long value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void setCustomKey(String key, boolean value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void setCustomKey(String key, double value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void setCustomKey(String key, float value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void log(String message) {
        logs.add(message);
    }

    @Implementation
    protected void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    @Resetter
    public static void reset() {
        instance = null;
        customKeys.clear();
        logs.clear();
        collectionEnabled = true;
    }
}
