/*
 * Gives static access to the palettes that native code provides; the private constructor keeps the
 * class from being instantiated.
 */
package com.zentetor.thermalsdk.image.palettes;

import java.util.Arrays;
import java.util.List;

/**
 * The palettes the SDK ships.
 */
public final class PaletteManager {

    private PaletteManager() {
    }

    public static List<Palette> getDefaultPalettes() {
        // Wraps the native array as a fixed-size list, so adding to it or removing from it throws.
        return Arrays.asList(nativeGetDefaultPalettes());
    }

    private static native Palette[] nativeGetDefaultPalettes();
}
