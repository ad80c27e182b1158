package com.evravio.magicplan.prefs;

/**
 * Implemented by the host of the oldest preferences pages: PrefsLocalFragment hands it the request
 * for the cloud preferences and the return home; PrefsCloudFragment edits its profile.
 */
public interface PrefsCallBacks {
    void onCloudPrefsRequested(boolean customize);
    void onHome();

    /** The profile the cloud preferences page edits, and its saving. */
    com.evravio.magicplan.sdk.swig.Profile getProfile();
    void save();

    /** The cloud preferences page asks its host for the pickers and pages it opens. */
    void onCloudPrefsLayoutRequested();
    void onCloudPrefsRoomLabelsRequested();
    void onCloudPrefsScaleFloorListRequested();
    void onCloudPrefsScaleRoomListRequested();
    void onCloudPrefsRoomPlanDimensionsRequested();
    void onCloudPrefsProtectionRequested();
    void onCloudPrefsContactRequested();
}
