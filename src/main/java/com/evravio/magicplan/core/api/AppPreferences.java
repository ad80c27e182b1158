/*
 * Reaches application settings kept on the native side through static native methods only, with no
 * Java bodies. It covers build and app version strings, the upload permission, the web service
 * flavor with its endpoint, bucket and URL getters, the cloud sync network choices and
 * string-keyed feature flags. Flavors convert to and from strings through webServiceFlavorToString
 * and webServiceFlavorFromString. Feature flags are read and written by passing an id string,
 * normally one of the FEATURE_ constants below, to isFeatureEnabled and setFeatureEnabled.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class AppPreferences {

    @Nonnull
    public static native String getBuildVersion();

    @Nonnull
    public static native String getAppVersion();

    public static native boolean isUploadAllowed();

    /**
     * Allows or disallows the user to choose which web service flavor to use.
     */
    public static native void canSelectWebServiceFlavor(boolean can);

    @Nonnull
    public static native WebServiceFlavor getWebServiceFlavor();

    /**
     * The result is a set, so WIFI, CELLULAR, both or neither can be chosen at once, and an empty
     * set is a valid value of the type.
     */
    @Nonnull
    public static native EnumSet<CloudSyncChoice> getCloudSyncChoice();

    /**
     * Replaces the choice with the whole set passed in, rather than adding or removing a single
     * network.
     */
    public static native void setCloudSyncChoice(@Nonnull EnumSet<CloudSyncChoice> choices);

    @Nonnull
    public static native String getPlansBucket();

    /**
     * Returns an AwsCredentials value, which pairs an access string with a secret string.
     */
    @Nonnull
    public static native AwsCredentials getListPlansBucketCredentials();

    @Nonnull
    public static native String getSymbolsBucket();

    @Nonnull
    public static native String getCloudUrl();

    @Nonnull
    public static native String getSqlWebServicesEndPoint();

    @Nonnull
    public static native String getDynamoWebServicesEndPoint();

    /**
     * Takes the flavor as an argument instead of reading one from getWebServiceFlavor, so any
     * WebServiceFlavor value can be queried.
     */
    @Nonnull
    public static native String getSqlWebServicesEndPointForFlavor(@Nonnull WebServiceFlavor flavor);

    @Nonnull
    public static native String getDynamoWebServicesEndPointForFlavor(@Nonnull WebServiceFlavor flavor);

    @Nonnull
    public static native String getPriceListCloudUrl();

    @Nonnull
    public static native String getBillingCloudUrl();

    @Nonnull
    public static native String getCustomFormsCloudUrl();

    @Nonnull
    public static native String get3dViewerUrl();

    /**
     * Works with webServiceFlavorFromString below to turn a flavor into a string and back again.
     */
    @Nonnull
    public static native String webServiceFlavorToString(@Nonnull WebServiceFlavor flavor);

    @Nonnull
    public static native WebServiceFlavor webServiceFlavorFromString(@Nonnull String str);

    /**
     * Each feature id is a plain string, and only the string value reaches the native side, so
     * renaming a constant changes nothing while editing its text changes which flag it addresses.
     */
    @Nonnull
    static public final String FEATURE_360_GYRO_PREVIEW_ENABLED = "360GyroPreviewEnabled";
    @Nonnull
    static public final String FEATURE_WEB_COMMENTING = "ShowWebCommenting";
    @Nonnull
    static public final String FEATURE_WEB_SHARE_PROJECT = "ShowWebShareProject";

    @Nonnull
    static public final String FEATURE_CAPTURE_FILE_SHARING = "CaptureFileSharing";

    @Nonnull
    static public final String FEATURE_DEBUG_DIMENSIONS = "CheckDimensionsValue";

    /**
     * Disables auto-sync of plans.
     */
    @Nonnull
    static public final String FEATURE_AUTOSYNC_DISABLED = "AutoSyncDisabled";

    /**
     * Feature used to enable the new 3D Viewer feature.
     */
    @Nonnull
    static public final String FEATURE_NEW_3D_VIEWER_ENABLED = "New3DViewerEnabled";

    /**
     * Feature used to enable the new 3D Viewer Sample project feature.
     */
    @Nonnull
    static public final String FEATURE_NEW_3D_VIEWER_SAMPLE_PROJECT_ENABLED = "New3DViewerSampleProjectEnabled";

    @Nonnull
    static public final String FEATURE_PLACES_API_DISABLED = "PlacesAPIDisabled";

    @Nonnull
    static public final String FEATURE_SIGN_IN_MANDATORY = "SignInMandatory";

    @Nonnull
    static public final String FEATURE_PHOTOS_NOTES_ROW_DISABLED = "PhotosNotesRowDisabled";

    /**
     * Allow inviting collaborators.
     */
    @Nonnull
    static public final String FEATURE_INVITE_COLLABORATORS = "InviteCollaborators";

    /**
     * Hide the wall move handle.
     */
    @Nonnull
    static public final String FEATURE_HIDE_WALL_HANDLE = "HideWallMoveHandle";

    @Nonnull
    static public final String FEATURE_NEW_ADDRESS_SCREEN_ENABLED = "NewAddressScreenEnabled";

    /**
     * Allow Welletor 360.
     */
    @Nonnull
    static public final String FEATURE_WELLETOR_360_ENABLED = "Dermandar360Enabled";

    @Nonnull
    static public final String FEATURE_FORCE_USE_PROD_SERVERS = "ForceUseProdServers";

    /**
     * Enable in-browser custom objects.
     */
    @Nonnull
    static public final String FEATURE_IN_BROWSER_CUSTOM_OBJECTS = "InBrowserCustomObjects";

    /**
     * Any string compiles as the id; the FEATURE_ constants are the ids named in this class.
     */
    static public native void setFeatureEnabled(@Nonnull String id, boolean enabled);

    static public native boolean isFeatureEnabled(@Nonnull String id);

    static public native void resetToDefaults();

    /**
     * Wrapper for a native object reached through a long handle; this class adds no instance
     * methods.
     */
    public static final class CppProxy extends AppPreferences {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * The constructor is private, so no Java code outside this class can create a proxy.
         */
        private CppProxy(long nativeRef) {
            // Rejects a zero handle before anything is stored or registered, so every proxy that
            // exists holds a nonzero reference.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registers the proxy with djinni's NativeObjectManager together with its handle,
            // tying the native reference to this Java object.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
