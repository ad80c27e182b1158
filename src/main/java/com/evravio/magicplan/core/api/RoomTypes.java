/*
 * Exposes four static native lookups that return room type lists, split into commercial or
 * residential and into all or default, each annotated non-null. The nested proxy only holds a
 * non-zero native handle and registers it with NativeObjectManager.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

/** Information about available room types */
@SuppressWarnings("all")
public abstract class RoomTypes {
    /**
     * All commercial room types
     * @return a list of RoomTypeInfo
     */
    @Nonnull
    public static native ArrayList<RoomTypeInfo> getAllCommercialRoomTypes();

    /**
     * All residential room types
     * @return a list of RoomTypeInfo
     */
    @Nonnull
    public static native ArrayList<RoomTypeInfo> getAllResidentialRoomTypes();

    /**
     * Default commercial room types; the list is built entirely in native code and annotated
     * non-null.
     */
    @Nonnull
    public static native ArrayList<RoomTypeInfo> getDefaultCommercialRoomTypes();

    /**
     * Residential counterpart of the default lookup above.
     */
    @Nonnull
    public static native ArrayList<RoomTypeInfo> getDefaultResidentialRoomTypes();

    public static final class CppProxy extends RoomTypes
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before anything is stored or registered, so every
            // constructed proxy holds a non-zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration hands this wrapper and its raw handle to NativeObjectManager together.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
