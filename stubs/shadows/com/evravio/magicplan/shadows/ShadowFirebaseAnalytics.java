// Stand-in, under Robolectric, for Google Analytics for Firebase (its measurement service is not
// reachable here): it keeps the events, user properties and collection switch it is handed, so a
// run can read what the app sent.
package com.evravio.magicplan.shadows;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public static final List<String> events = new ArrayList<>();
    public static final List<Bundle> eventParams = new ArrayList<>();
    public static final Map<String, String> userProperties = new HashMap<>();
    public static boolean collectionEnabled = true;

    @Implementation
    protected static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = Shadow.newInstanceOf(FirebaseAnalytics.class);
        }
        return instance;
    }

    @Implementation
    protected void logEvent(String name, Bundle params) {
        // Events are recorded here even while collection is switched off, unlike Firebase
        // Analytics, which does not collect them then.
        events.add(name);
        eventParams.add(params);
    }

    @Implementation
    protected void setUserProperty(String name, String value) {
        // A null value is stored under its name in this stub, whereas Firebase removes that user
        // property.
        userProperties.put(name, value);
    }

    @Implementation
    protected void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    @Implementation
    protected void resetAnalyticsData() {
        events.clear();
        eventParams.clear();
        userProperties.clear();
    }

    @Resetter
    public static void reset() {
        instance = null;
        events.clear();
        eventParams.clear();
        userProperties.clear();
        collectionEnabled = true;
    }
}
