/*
 * Declares one upload operation that takes an upload URL, a local file path and an S3 target, and
 * reports the outcome as a boolean. The nested proxy forwards each call to native code, using the
 * handle it checked and registered when it was constructed.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

/** Uploads files to S3. */
@SuppressWarnings("all")
public abstract class S3UploaderInterface {
    /** Performs the upload */
    public abstract boolean upload(@Nonnull String uploadUrl, @Nonnull String filePath, @Nonnull String targetS3);

    public static final class CppProxy extends S3UploaderInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public boolean upload(String uploadUrl, String filePath, String targetS3)
        {
            // Passes all three strings unchanged, together with the stored handle, and returns the
            // native boolean as is.
            return native_upload(this.nativeRef, uploadUrl, filePath, targetS3);
        }
        private native boolean native_upload(long _nativeRef, String uploadUrl, String filePath, String targetS3);

        /**
         * Static entry point that takes a raw handle rather than an instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
