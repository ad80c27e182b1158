package com.evravio.magicplan.sdk.util;

import android.content.Context;

import java.util.Map;

import com.evravio.magicplan.util.Utils;

/**
 * The oldest screens' analytics session hooks: a session runs from an activity's start to its
 * stop; the analytics service behind it is not part of the app, so the hooks only log.
 */
public class Analytics {

    private static int sActiveSessions;

    public static synchronized void startSession(Context context) {
        sActiveSessions++;
        Utils.Log.d("analytics session start: " + context.getClass().getSimpleName());
    }

    public static synchronized void stopSession(Context context) {
        sActiveSessions = Math.max(0, sActiveSessions - 1);
        Utils.Log.d("analytics session stop: " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Utils.Log.d("analytics resume: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Utils.Log.d("analytics pause: " + context.getClass().getSimpleName());
    }

    // Events go on to the app's analytics.
    public static void logEvent(String... params) {
        com.evravio.magicplan.core.analytics.Analytics.logEvent(params);
    }

    public static void logEvent(String eventId, Map<String, String> params) {
        com.evravio.magicplan.core.analytics.Analytics.logEvent(eventId, params);
    }
}
