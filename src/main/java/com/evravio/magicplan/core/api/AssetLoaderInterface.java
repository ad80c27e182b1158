/*
 * Declares an asset loader that lists the entries under a path and reads the bytes of one asset.
 * CppProxy forwards both calls to a native object through its stored handle, which the constructor
 * checks to be non-zero and registers with NativeObjectManager.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class AssetLoaderInterface {

    @Nonnull
    public abstract ArrayList<String> listAssets(@Nonnull String assetPath);

    /**
     * May return null, per CheckForNull, so callers must check before using the bytes.
     */
    @CheckForNull
    public abstract byte[] loadAsset(@Nonnull String assetFullPath);

    public static final class CppProxy extends AssetLoaderInterface {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Both overrides pass the stored nativeRef first, so the native call acts on the object
         * this proxy wraps.
         */
        @Override
        public byte[] loadAsset(String assetFullPath) {
            return native_loadAsset(nativeRef, assetFullPath);
        }

        @Override
        public ArrayList<String> listAssets(String assetPath) {
            return native_listAssets(nativeRef, assetPath);
        }

        public static native void nativeDestroy(long nativeRef);

        private native ArrayList<String> native_listAssets(long nativeRef, String assetPath);

        private native byte[] native_loadAsset(long nativeRef, String assetFullPath);
    }
}
