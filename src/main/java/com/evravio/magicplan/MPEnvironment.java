package com.evravio.magicplan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.api.WebServiceFlavor;
import com.evravio.magicplan.core.swig.Industries;

import java.util.Calendar;

/**
 * The app's environment: which web services it talks to (the flavour chosen in the core's
 * preferences), whether the device is online, and the build's own flags.
 */
public class MPEnvironment {

    public interface Listener {
        void onSuccess();

        void onError(String message);
    }

    /**
     * A beta build sets the day after which it stops working; this build is not a beta.
     */
    private static Calendar BETA_EXPIRATION_DATE = null;

    private static boolean sInitialized = false;

    public static boolean isProductionApp() {
        return AppPreferences.getWebServiceFlavor() == WebServiceFlavor.PRODUCTION;
    }

    public static boolean useDevServers() {
        return !isProductionApp();
    }

    /**
     * The host of the web services of the current flavour.
     */
    public static String getApiDomain() {
        return Uri.parse(AppPreferences.getSqlWebServicesEndPoint()).getHost();
    }

    public static boolean csiBuild() {
        return Industries.IsCrimeSceneInvestigationActivated();
    }

    /**
     * Only the partner build is a Stanley build.
     */
    public static boolean stanleyBuild() {
        return false;
    }

    public static boolean beta() {
        return BETA_EXPIRATION_DATE != null;
    }

    public static Calendar betaExpirationDate() {
        return BETA_EXPIRATION_DATE;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean hasWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void setInitialized(boolean initialized) {
        sInitialized = initialized;
    }

    /**
     * Starts the core's app state; the listener hears whether it could.
     */
    public static void init(Context context, Listener listener) {
        try {
            AppState.init();
            sInitialized = true;
            listener.onSuccess();
        } catch (RuntimeException e) {
            sInitialized = false;
            listener.onError(e.getMessage());
        }
    }
}
