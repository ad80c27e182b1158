/*
 * Acts as a registry through which the app hands service implementations to native code and, for
 * six of them, reads them back. Each register call passes the object to native code; the matching
 * getter asks native code for the current one and is declared to possibly return null, so callers
 * must check it, for example when nothing has been registered yet.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;

public abstract class Services {
    public static native void registerAssetLoader(@CheckForNull AssetLoaderInterface assetLoader);
    @CheckForNull
    public static native AssetLoaderInterface getAssetLoader();

    public static native void registerOffscreenRendererService(@CheckForNull OffscreenRendererInterface offscreenRenderer);
    @CheckForNull
    public static native OffscreenRendererInterface getOffscreenRendererService();

    public static native void registerPlatformService(@CheckForNull PlatformServiceInterface service);
    @CheckForNull
    public static native PlatformServiceInterface getPlatformService();

    public static native void registerAnalyticsService(@CheckForNull AnalyticsServiceInterface service);
    @CheckForNull
    public static native AnalyticsServiceInterface getAnalyticsService();

    public static native void registerSecureStorageService(@CheckForNull SecureStorageServiceInterface service);
    @CheckForNull
    public static native SecureStorageServiceInterface getSecureStorageService();

    public static native void registerNotificationService(@CheckForNull CloudNotificationServiceInterface service);
    @CheckForNull
    public static native CloudNotificationServiceInterface getNotificationService();

    /**
     * The network, DynamoParametersProvider and uploader registrations have no getter here, so
     * once handed over Java cannot read them back through this class.
     */
    public static native void registerNetworkService(@CheckForNull NetworkServiceInterface service);

    public static native void registerDynamoParametersProviderService(@CheckForNull DynamoParametersProviderServiceInterface service);

    public static native void registerS3UploaderInterface(@CheckForNull S3UploaderInterface uploader);

    /**
     * Wraps a native handle under the same zero check and registration as the other proxies; it
     * adds no methods.
     */
    public static final class CppProxy extends Services
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
