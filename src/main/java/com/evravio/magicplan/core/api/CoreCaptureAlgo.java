/*
 * Exposes three static native functions. One turns a list of captured wall segments into a room
 * polygon. The other two read a raw String payload: one builds floor shapes for a minimap, and one
 * tests whether the capture has at least one closed shape. Being static, they need no instance,
 * and CppProxy only holds a checked and registered native handle.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

public abstract class CoreCaptureAlgo {

    @Nonnull
    public static native CoreRoomPolygon RoomPolygonFromCapturedWalls(@Nonnull ArrayList<CoreCapturedWall> capturedWalls);

    @Nonnull
    public static native CoreRoomPlanFloor RoomPlanShapesForMinimap(@Nonnull String rawPayload);

    public static native boolean RoomPlanCaptureHasAtLeastOneClosedShape(@Nonnull String rawPayload);

    public static final class CppProxy extends CoreCaptureAlgo {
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
