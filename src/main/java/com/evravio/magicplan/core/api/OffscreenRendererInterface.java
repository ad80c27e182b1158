/*
 * Creates renderers that draw to an offscreen surface of a given width and height, and the result
 * may be null. Its CppProxy passes its native handle along with the size to native code and
 * returns the renderer that native code gives back.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;

public abstract class OffscreenRendererInterface {

    @CheckForNull
    public abstract RendererInterface createOffscreenRenderer(int width, int height);

    public static final class CppProxy extends OffscreenRendererInterface
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before registration, so every proxy that exists holds a
            // nonzero one.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy with its handle so the native object can be released once the
            // proxy is no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);

        @Override
        public RendererInterface createOffscreenRenderer(int width, int height)
        {
            return native_createOffscreenRenderer(this.nativeRef, width, height);
        }
        private native RendererInterface native_createOffscreenRenderer(long _nativeRef, int width, int height);
    }
}
