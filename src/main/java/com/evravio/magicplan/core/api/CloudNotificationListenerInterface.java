/*
 * Declares a listener for device-token updates and for notifications that carry a project id.
 * CppProxy implements both by passing its stored native handle and the argument to a native
 * method. The constructor rejects a zero handle and registers the proxy with NativeObjectManager,
 * so every forwarding call uses a non-zero handle. CloudNotificationServiceInterface takes one of
 * these through registerListener.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class CloudNotificationListenerInterface {

    /**
     * Notifies a new token for the device.
     *
     * @param token New token for the device
     */
    public abstract void tokenUpdated(@Nonnull String token);

    public abstract void notificationReceived(@Nonnull String projectId);

    public static final class CppProxy extends CloudNotificationListenerInterface {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void notificationReceived(String projectId) {
            native_notificationReceived(nativeRef, projectId);
        }

        @Override
        public void tokenUpdated(String token) {
            native_tokenUpdated(nativeRef, token);
        }

        public static native void nativeDestroy(long nativeRef);

        private native void native_notificationReceived(long nativeRef, String projectId);

        private native void native_tokenUpdated(long nativeRef, String token);
    }
}
