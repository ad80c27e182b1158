// Stand-in, under Robolectric, for the native core's service registry (libMagicCore is not
// built here): what is registered with Services is kept and returned by its getters.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.api.AnalyticsServiceInterface;
import com.evravio.magicplan.core.api.AssetLoaderInterface;
import com.evravio.magicplan.core.api.CloudNotificationServiceInterface;
import com.evravio.magicplan.core.api.DynamoParametersProviderServiceInterface;
import com.evravio.magicplan.core.api.NetworkServiceInterface;
import com.evravio.magicplan.core.api.OffscreenRendererInterface;
import com.evravio.magicplan.core.api.PlatformServiceInterface;
import com.evravio.magicplan.core.api.S3UploaderInterface;
import com.evravio.magicplan.core.api.SecureStorageServiceInterface;
import com.evravio.magicplan.core.api.Services;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Services.class)
public class ShadowServices {
    private static AssetLoaderInterface assetLoader;
    private static OffscreenRendererInterface offscreenRenderer;
    private static PlatformServiceInterface platformService;
    private static AnalyticsServiceInterface analyticsService;
    private static SecureStorageServiceInterface secureStorageService;
    private static CloudNotificationServiceInterface notificationService;
    private static NetworkServiceInterface networkService;
    private static DynamoParametersProviderServiceInterface dynamoParametersProvider;
    private static S3UploaderInterface s3Uploader;

    @Implementation
    protected static void registerAssetLoader(AssetLoaderInterface loader) {
        assetLoader = loader;
    }

    @Implementation
    protected static AssetLoaderInterface getAssetLoader() {
        return assetLoader;
    }

    @Implementation
    protected static void registerOffscreenRendererService(OffscreenRendererInterface renderer) {
        offscreenRenderer = renderer;
    }

    @Implementation
    protected static OffscreenRendererInterface getOffscreenRendererService() {
        return offscreenRenderer;
    }

    @Implementation
    protected static void registerPlatformService(PlatformServiceInterface service) {
        platformService = service;
    }

    @Implementation
    protected static PlatformServiceInterface getPlatformService() {
        return platformService;
    }

    @Implementation
    protected static void registerAnalyticsService(AnalyticsServiceInterface service) {
        analyticsService = service;
    }

    @Implementation
    protected static AnalyticsServiceInterface getAnalyticsService() {
        return analyticsService;
    }

    @Implementation
    protected static void registerSecureStorageService(SecureStorageServiceInterface service) {
        secureStorageService = service;
    }

    @Implementation
    protected static SecureStorageServiceInterface getSecureStorageService() {
        return secureStorageService;
    }

    @Implementation
    protected static void registerNotificationService(CloudNotificationServiceInterface service) {
        notificationService = service;
    }

    @Implementation
    protected static CloudNotificationServiceInterface getNotificationService() {
        return notificationService;
    }

    /** The core uses it itself; Services has no getter for it. */
    @Implementation
    protected static void registerNetworkService(NetworkServiceInterface service) {
        networkService = service;
    }

    @Implementation
    protected static void registerDynamoParametersProviderService(DynamoParametersProviderServiceInterface service) {
        dynamoParametersProvider = service;
    }

    @Implementation
    protected static void registerS3UploaderInterface(S3UploaderInterface uploader) {
        s3Uploader = uploader;
    }

    /** What the core holds as its network service (for tests; Services has no getter). */
    public static NetworkServiceInterface networkService() {
        return networkService;
    }

    public static DynamoParametersProviderServiceInterface dynamoParametersProvider() {
        return dynamoParametersProvider;
    }

    public static S3UploaderInterface s3Uploader() {
        return s3Uploader;
    }

    @Resetter
    public static void reset() {
        assetLoader = null;
        offscreenRenderer = null;
        platformService = null;
        analyticsService = null;
        secureStorageService = null;
        notificationService = null;
        networkService = null;
        dynamoParametersProvider = null;
        s3Uploader = null;
    }
}
