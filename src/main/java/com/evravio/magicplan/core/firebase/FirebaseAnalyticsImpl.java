/*
 * Sends app analytics events and user properties to Firebase Analytics through the
 * IAnalyticsSender interface. init must run first: it gets the Firebase instance, turns collection
 * on, and records login, tablet and Chromebook status as user properties. Event names go through
 * cleanEventId before they are logged, but property names are passed on unchanged.
 */
package com.evravio.magicplan.core.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evravio.magicplan.core.analytics.IAnalyticsSender;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.util.DisplayInfoUtil;

import org.jetbrains.annotations.NotNull;

public class FirebaseAnalyticsImpl implements IAnalyticsSender {

    /**
     * Null until init runs, so every other method depends on init having been called first.
     */
    private FirebaseAnalytics firebaseAnalytics;
    private static final String UNDERSCORE = "_";
    private static final String DOT_SEPARATOR = ".";
    private static final String DOUBLE_DOT_SEPARATOR = "::";

    @Override
    public void init(@NotNull Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // Booleans are sent as the strings "true" or "false", because user property values are
        // strings.
        setUserProperty("UserIsLogged", Boolean.toString(Session.isLogged()));
        setUserProperty("UserIsTablet", Boolean.toString(DisplayInfoUtil.isDeviceTablet()));
        setUserProperty("UserIsChromebook", Boolean.toString(DisplayInfoUtil.isChromebookDevice()));
    }

    @Override
    public void logEvent(String name) {
        // An empty bundle is passed for events that have no parameters.
        firebaseAnalytics.logEvent(cleanEventId(name), new Bundle());
    }

    @Override
    public void logEvent(String name, Bundle params) {
        firebaseAnalytics.logEvent(cleanEventId(name), params);
    }

    @Override
    public void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }

    @Override
    public void disableAnalytics() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(false);
    }

    @Override
    public void resetAnalyticsData(@NotNull Context context) {
        // The context argument is not used; only the instance obtained in init is reset.
        firebaseAnalytics.resetAnalyticsData();
    }


    /*
     * Replaces "::" and "." in event ids with underscores.
     */
    private String cleanEventId(String eventId) {
        // For example, "Plan::open.menu" becomes "Plan_open_menu", while a single ":" is left as
        // it is.
        String clearEvent = eventId.replace(DOUBLE_DOT_SEPARATOR, UNDERSCORE);
        clearEvent = clearEvent.replace(DOT_SEPARATOR, UNDERSCORE);
        return clearEvent;

    }

}
