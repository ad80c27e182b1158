package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;

/** Various operations meant to be used to facilitate the use of our API while using the Java backend. */
@SuppressWarnings("all")
public abstract class SwigUtils {
    /**
     * Creates a new native reference to a renderer object. Every reference obtained here must be given back to release.
     */
    public static native long ref(@CheckForNull RendererInterface renderer);

    /**
     * Releases a reference to a renderer obtained from ref.
     */
    public static native void release(long ref);

    /**
     * ref and release above are static and use their own long values, never this proxy's
     * nativeRef.
     */
    public static final class CppProxy extends SwigUtils
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so a proxy always has a non-zero
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
