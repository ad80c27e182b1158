/*
 * Defines a plan editor that takes view data, scaling, a listener and rendering requests, with a
 * static native factory that builds one from a handle string and may return null. CppProxy
 * implements every abstract method by passing its stored native handle plus the caller's arguments
 * to a matching private native method, so the Java object holds nothing but the handle and all
 * editor work happens on the native side. Callers must null-check the factory result before use.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class PlanEditorProxyInterface {
    /** Creates an editor proxy from the given handle; may return null. */
    @CheckForNull
    public static native PlanEditorProxyInterface MakeEditorProxyFromHandle(
            @Nonnull String obfuscatedHandle);

    public abstract void setViewData(@Nonnull ViewData viewData);

    public abstract void applyBestScale(boolean prefereFloorWalls);

    public abstract void render(@CheckForNull RendererInterface renderer);

    public abstract void setListener(@CheckForNull PlanEditorProxyInterfaceListener listener);

    /**
     * Width and height are ints and padding a float; they go to native code unchanged, with no
     * range check in Java.
     */
    public abstract void renderFloorThumbnail(@CheckForNull RendererInterface renderer, @Nonnull String floorId, int width, int height, float padding);

    // Render a room thumbnail of the given size into the given renderer.
    public abstract void renderRoomThumbnail(@CheckForNull RendererInterface renderer, @Nonnull String roomId, int width, int height, float padding);

    // Render the symbol with the given id, at the given size, into the given renderer.
    public abstract void renderHighlightedSymbol(@CheckForNull RendererInterface renderer, @Nonnull String symbolId, int width, int height, float padding);

    public static final class CppProxy extends PlanEditorProxyInterface
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Same guard as the other proxies: a zero handle throws before the field is set or the
         * proxy is registered, so every reachable instance forwards a non-zero handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * The overrides drop the parameter annotations, but those were never checked at runtime
         * anyway; whatever the caller passes, null included, reaches native code as is.
         */
        public void setViewData(ViewData viewData)
        {
            native_setViewData(this.nativeRef, viewData);
        }
        private native void native_setViewData(long _nativeRef, ViewData viewData);

        public void applyBestScale(boolean prefereFloorWalls)
        {
            native_applyBestScale(this.nativeRef, prefereFloorWalls);
        }
        private native void native_applyBestScale(long _nativeRef, boolean prefereFloorWalls);

        public void render(RendererInterface renderer)
        {
            native_render(this.nativeRef, renderer);
        }
        private native void native_render(long _nativeRef, RendererInterface renderer);

        public void renderFloorThumbnail(RendererInterface renderer, String floorId, int width, int height, float padding)
        {
            native_renderFloorThumbnail(this.nativeRef, renderer, floorId, width, height, padding);
        }
        private native void native_renderFloorThumbnail(long _nativeRef, RendererInterface renderer, String floorId, int width, int height, float padding);

        public void renderRoomThumbnail(RendererInterface renderer, String roomId, int width, int height, float padding)
        {
            native_renderRoomThumbnail(this.nativeRef, renderer, roomId, width, height, padding);
        }
        private native void native_renderRoomThumbnail(long _nativeRef, RendererInterface renderer, String roomId, int width, int height, float padding);

        public void renderHighlightedSymbol(RendererInterface renderer, String symbolId, int width, int height, float padding)
        {
            native_renderHighlightedSymbol(this.nativeRef, renderer, symbolId, width, height, padding);
        }
        private native void native_renderHighlightedSymbol(long _nativeRef, RendererInterface renderer, String symbolId, int width, int height, float padding);

        /**
         * A null listener is accepted by the declaration and forwarded unchanged; what it does
         * there is left to the native implementation.
         */
        public void setListener(PlanEditorProxyInterfaceListener listener)
        {
            native_setListener(this.nativeRef, listener);
        }
        private native void native_setListener(long _nativeRef, PlanEditorProxyInterfaceListener listener);
    }
}
