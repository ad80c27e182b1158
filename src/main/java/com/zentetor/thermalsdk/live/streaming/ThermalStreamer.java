package com.zentetor.thermalsdk.live.streaming;

import com.zentetor.thermalsdk.image.JavaImageBuffer;
import com.zentetor.thermalsdk.image.ThermalImage;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the frames of a thermal {@link Stream}: {@link #update()} takes the newest frame, then
 * {@link #withThermalImage} gives its thermal image and {@link #getImage()} its rendered pixels.
 */
public final class ThermalStreamer {

    /**
     * The pointer to the native instance
     */
    private long mNativeInstance;

    public ThermalStreamer(@NotNull Stream stream) {
        mNativeInstance = nativeCreate(stream);
    }

    public void update() {
        nativeUpdate(mNativeInstance);
    }

    /**
     * Runs the function on the thermal image of the newest frame. The image is borrowed: it must
     * not be kept or closed.
     */
    public void withThermalImage(@NotNull Consumer<ThermalImage> function) {
        function.accept(nativeGetThermalImage(mNativeInstance));
    }

    public JavaImageBuffer getImage() {
        return nativeGetImage(mNativeInstance);
    }

    /**
     * Destroy the native instance pointer
     **/
    @Override
    protected void finalize() {
        if (mNativeInstance != 0) {
            nativeDelete(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    /* NATIVE FUNCTIONS */
    private static native long nativeCreate(Stream stream);

    private static native void nativeDelete(long instance);

    private static native void nativeUpdate(long instance);

    private static native ThermalImage nativeGetThermalImage(long instance);

    private static native JavaImageBuffer nativeGetImage(long instance);
}
