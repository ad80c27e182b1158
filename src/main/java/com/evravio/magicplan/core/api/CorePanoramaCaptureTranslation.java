/*
 * Provides one instruction string through a static native call that returns a non-null String, so
 * the text is produced on the native side. CppProxy only holds a non-zero native handle that is
 * registered with NativeObjectManager.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class CorePanoramaCaptureTranslation {

    @Nonnull
    public static native String WelletorTooltipInstruction();

    public static final class CppProxy extends CorePanoramaCaptureTranslation {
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
