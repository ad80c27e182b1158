// Stand-in, under Robolectric, for the native core's app preferences (libMagicCore is not built
// here): what is set is kept; the web-service flavour is the non-production one and every
// web-service and cloud address points at this machine (localhost; the stand-in server's address
// can be changed with setBaseUrl).
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AwsCredentials;
import com.evravio.magicplan.core.api.CloudSyncChoice;
import com.evravio.magicplan.core.api.WebServiceFlavor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

@Implements(AppPreferences.class)
public class ShadowAppPreferences {
    static final String LOCALHOST = "http://localhost:8080";

    private static String baseUrl = LOCALHOST;
    private static EnumSet<CloudSyncChoice> cloudSyncChoice = EnumSet.allOf(CloudSyncChoice.class);
    private static final Set<String> enabledFeatures = new HashSet<>();

    /** Where the stand-in web services listen (on this machine). */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    @Implementation
    protected static WebServiceFlavor getWebServiceFlavor() {
        return WebServiceFlavor.STAGING;
    }

    @Implementation
    protected static String webServiceFlavorToString(WebServiceFlavor flavor) {
        return flavor.name().toLowerCase();
    }

    @Implementation
    protected static WebServiceFlavor webServiceFlavorFromString(String str) {
        return WebServiceFlavor.valueOf(str.toUpperCase());
    }

    @Implementation
    protected static EnumSet<CloudSyncChoice> getCloudSyncChoice() {
        return EnumSet.copyOf(cloudSyncChoice);
    }

    @Implementation
    protected static void setCloudSyncChoice(EnumSet<CloudSyncChoice> choices) {
        cloudSyncChoice = choices.isEmpty() ? EnumSet.noneOf(CloudSyncChoice.class) : EnumSet.copyOf(choices);
    }

    @Implementation
    protected static String getSqlWebServicesEndPoint() {
        return baseUrl + "/ws";
    }

    @Implementation
    protected static String getDynamoWebServicesEndPoint() {
        return baseUrl + "/dynamo/";
    }

    @Implementation
    protected static String getSqlWebServicesEndPointForFlavor(WebServiceFlavor flavor) {
        return getSqlWebServicesEndPoint();
    }

    @Implementation
    protected static String getDynamoWebServicesEndPointForFlavor(WebServiceFlavor flavor) {
        return getDynamoWebServicesEndPoint();
    }

    @Implementation
    protected static String getCloudUrl() {
        return baseUrl + "/cloud";
    }

    @Implementation
    protected static String getPriceListCloudUrl() {
        return baseUrl + "/pricelist";
    }

    @Implementation
    protected static String getBillingCloudUrl() {
        return baseUrl + "/billing";
    }

    @Implementation
    protected static String getCustomFormsCloudUrl() {
        return baseUrl + "/customforms";
    }

    @Implementation
    protected static String get3dViewerUrl() {
        return baseUrl + "/3dviewer";
    }

    /** The plans' bucket on the stand-in server's S3. */
    @Implementation
    protected static String getPlansBucket() {
        return "plans";
    }

    /** A key pair of this machine's stand-in S3 (which does not check signatures). */
    @Implementation
    protected static AwsCredentials getListPlansBucketCredentials() {
        return new AwsCredentials("LOCALLISTPLANS", "local-list-plans");
    }

    /** The app's version, as the platform services registered with the core hold it. */
    @Implementation
    protected static String getAppVersion() {
        com.evravio.magicplan.core.api.PlatformServiceInterface platform = com.evravio.magicplan.core.api.Services.getPlatformService();
        return platform == null ? null : platform.getAppVersion();
    }

    @Implementation
    protected static void setFeatureEnabled(String id, boolean enabled) {
        if (enabled) {
            enabledFeatures.add(id);
        } else {
            enabledFeatures.remove(id);
        }
    }

    @Implementation
    protected static boolean isFeatureEnabled(String id) {
        return enabledFeatures.contains(id);
    }

    @Resetter
    public static void reset() {
        baseUrl = LOCALHOST;
        cloudSyncChoice = EnumSet.allOf(CloudSyncChoice.class);
        enabledFeatures.clear();
    }

    // --- uploads ---
    /** Uploads go to the cloud once the user has activated it (the cloud activation screen's choice). */
    @Implementation
    protected static boolean isUploadAllowed() {
        return com.evravio.magicplan.core.swig.Preferences.get().isCloudActivated();
    }
}
