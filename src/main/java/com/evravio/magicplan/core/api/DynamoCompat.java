/*
 * Parses the string returned by a Dynamo request into a DynamoResponse with a status code, a
 * message and a string map, through native code. Each request kind has its own method, and most
 * take only the response string. processNewPlanResponse, processGetPlanInfoResponse and
 * processExportConfigResponse take a second string the parse needs, so callers must keep that
 * value from when the request was made and pass it in.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class DynamoCompat {

    @Nonnull
    public static native DynamoResponse processBaseResponse(@Nonnull String data);

    @Nonnull
    public static native DynamoResponse processSessionResponse(@Nonnull String data);

    @Nonnull
    public static native DynamoResponse processSignInResponse(@Nonnull String data);

    @Nonnull
    public static native DynamoResponse processUploadResponse(@Nonnull String data);

    /**
     * Besides the response string, takes an id string that the native parser receives alongside
     * it.
     */
    @Nonnull
    public static native DynamoResponse processNewPlanResponse(@Nonnull String data, @Nonnull String id);

    /**
     * The second argument is a version string passed together with the response.
     */
    @Nonnull
    public static native DynamoResponse processGetPlanInfoResponse(@Nonnull String data, @Nonnull String version);

    @Nonnull
    public static native DynamoResponse processNewWorkgroupResponse(@Nonnull String data);

    /**
     * Unlike the others, the first parameter is named response, and a ppfString is passed as well.
     */
    @Nonnull
    public static native DynamoResponse processExportConfigResponse(@Nonnull String response, @Nonnull String ppfString);

    @Nonnull
    public static native DynamoResponse processDeleteResponse(@Nonnull String data);

    @Nonnull
    public static native DynamoResponse processAllowIapResponse(@Nonnull String data);

    @Nonnull
    public static native DynamoResponse processConsumeTokenResponse(@Nonnull String data);

    /**
     * Same handle wrapper as the other CppProxy classes: a private constructor that rejects zero
     * and registers with NativeObjectManager.
     */
    public static final class CppProxy extends DynamoCompat {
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
