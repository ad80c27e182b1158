package com.evravio.magicplan.prefs;

/**
 * Implemented by the host of the oldest preferences pages: PrefsLocalFragment hands it the request
 * for the cloud preferences and the return home.
 */
public interface PrefsCallBacks {
    void onCloudPrefsRequested(boolean customize);
    void onHome();
}
