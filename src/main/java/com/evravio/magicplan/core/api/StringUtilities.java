package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

/**
 * Native string formatting and comparison helpers.
 */
public abstract class StringUtilities {

    /**
     * The input is a length in feet. The result is declared non-null.
     */
    @Nonnull
    public static native java.lang.String formatDistance(float feet);

    @Nonnull
    public static native java.lang.String formatDistanceForArLabel(float feet);

    /**
     * Both version strings must be non-null. The result is an int ordering of the two.
     */
    public static native int CompareVersions(@Nonnull java.lang.String version1, @Nonnull java.lang.String version2);

    public static final class CppProxy extends StringUtilities
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero native reference is refused before registration.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
