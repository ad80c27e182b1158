/*
 * Offers drawing helpers that paint an SVG string, a symbol or a category into a caller-supplied
 * renderer, plus a loader that returns an image by id or null, all as static native calls;
 * CppProxy only holds and registers a handle.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class RendererUtils {
    public static native void drawSvgInRect(@CheckForNull RendererInterface renderer, float width, float height, float scale, float opacity, @Nonnull String svg, @Nonnull EnumSet<ImageFlag> flags);
    public static native void drawSymbolInRect(@CheckForNull RendererInterface renderer, @Nonnull String symbolId, float x, float y, float width, float height, float scale);
    public static native void drawCategoryInRect(@CheckForNull RendererInterface renderer, @Nonnull String categoryName, float x, float y, float width, float height, float scale);
    @CheckForNull
    public static native Image loadImage(@Nonnull String id);

    public static final class CppProxy extends RendererUtils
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
