/*
 * Drives cloud access from Java through static native calls. launch, shutdown and refresh control
 * the service, and one PullToRefreshListenerInterface is notified of status changes that
 * pullToRefreshStatus reports. checkAuthMethod, signIn and signInWithExistingTokens each report
 * back through a success callback or an ErrorCallbackInterface, and signOut takes no arguments.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class CloudService {

    public static native void launch();

    public static native void shutdown();

    public static native void refresh();

    /**
     * Null is accepted for the listener.
     */
    public static native void registerListener(@CheckForNull PullToRefreshListenerInterface listener);

    @Nonnull
    public static native SyncStatus pullToRefreshStatus();

    /**
     * Both callbacks may be null; on success the CheckAuthMethod result goes to
     * CheckAuthMethodCallbackInterface.run, and on failure an action name and a list of error
     * strings go to the error callback.
     */
    public static native void checkAuthMethod(
            @Nonnull String email,
            @CheckForNull CheckAuthMethodCallbackInterface successCallback,
            @CheckForNull ErrorCallbackInterface errorCallback);
    
    public static native void signIn(
        @Nonnull String accountId,
        @Nonnull String password,
        @CheckForNull SignInCallbackInterface successCallback,
        @CheckForNull ErrorCallbackInterface errorCallback);

    /**
     * Takes no account id or password, only the two nullable callbacks.
     */
    public static native void signInWithExistingTokens(
        @CheckForNull SignInCallbackInterface successCallback,
        @CheckForNull ErrorCallbackInterface errorCallback);

    public static native void signOut();

    /**
     * Same handle wrapper as the other CppProxy classes; the zero check and the registration run
     * before the proxy can be used.
     */
    public static final class CppProxy extends CloudService {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
