/*
 * Converts colors between Android's packed ARGB ints and channel arrays, either 0..1 floats or
 * 0..255 ints. The parse overloads check each channel's range and return Color.TRANSPARENT on bad
 * input, while the component toFloatArray overloads return null instead. Three-channel forms are
 * treated as fully opaque.
 */
package com.bririzo.core.utils;

import android.graphics.Color;

public class ColorUtils {


    public static int parseColor(float[] colorfArray) {
        if (colorfArray == null || (colorfArray.length != 3 && colorfArray.length != 4)) {
            return Color.TRANSPARENT;
        }
        // A three-element array is read as RGB with alpha forced to 1.0; a four-element array is
        // read as ARGB.
        if (colorfArray.length == 3) {
            return parseColor(1.0f, colorfArray[0], colorfArray[1], colorfArray[2]);
        } else {
            return parseColor(colorfArray[0], colorfArray[1], colorfArray[2], colorfArray[3]);
        }

    }

    public static float[] toFloatArray(float a, float r, float g, float b) {
        if (checkValid(a, r, g, b)) {
            return new float[]{a, r, g, b};
        }
        return null;
    }

    public static float[] toFloatArray(float r, float g, float b) {
        if (checkValid(r, g, b)) {
            return new float[]{r, g, b};
        }
        return null;
    }

    public static int parseColor(float a, float r, float g, float b) {
        if (!checkValid(a, r, g, b)) {
            return Color.TRANSPARENT;
        }
        // Each channel is scaled to 0..255 and rounded by adding 0.5 before truncation, e.g. 0.5
        // gives 128. An alpha of 1.0 sets the top bit, so opaque results are negative ints.
        return ((int) (a * 0xFF + 0.5f)) << 24 | ((int) (r * 0xFF + 0.5f)) << 16
                | ((int) (g * 0xFF + 0.5f)) << 8 | ((int) (b * 0xFF + 0.5f));
    }

    public static int parseColor(int[] colorArray) {
        if (colorArray == null || (colorArray.length != 3 && colorArray.length != 4)) {
            return Color.TRANSPARENT;
        }

        if (colorArray.length == 3) {
            // Alpha 0xff makes the RGB array fully opaque.
            return parseColor(0xff, colorArray[0], colorArray[1], colorArray[2]);
        }

        return parseColor(colorArray[0], colorArray[1], colorArray[2], colorArray[3]);
    }

    public static float[] toFloatArray(int a, int r, int g, int b) {
        if (!checkValid(a, r, g, b)) {
            return null;
        }
        return new float[]{a / 255f, r / 255f, g / 255f, b / 255f};
    }

    public static float[] toFloatArray(int r, int g, int b) {
        if (!checkValid(r, g, b)) {
            return null;
        }
        return new float[]{r / 255f, g / 255f, b / 255f};
    }

    public static int parseColor(int a, int r, int g, int b) {
        if (!checkValid(a, r, g, b)) {
            return Color.TRANSPARENT;
        }

        // No masking is needed because the validity check limits every channel to 0..255, so the
        // shifted fields cannot overlap.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }


    /**
     * Alpha is dropped; only the RGB channels are returned, each divided by 255.
     */
    public static float[] toFloatArray(int color) {
        float r = ((float) Color.red(color)) / 0xff;
        float g = ((float) Color.green(color)) / 0xff;
        float b = ((float) Color.blue(color)) / 0xff;
        return new float[]{r, g, b};
    }

    /**
     * The color's own alpha is discarded and replaced by filterAlpha.
     */
    public static int argbToRGB(int color, int filterAlpha) {
        int a = filterAlpha;
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * The bounds are inclusive, so 0 and 1 both pass.
     */
    private static boolean checkValid(float... colorDatas) {
        for (float colorData : colorDatas) {
            if (colorData < 0 || colorData > 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean checkValid(int... colorDatas) {
        for (int colorData : colorDatas) {
            if (colorData < 0 || colorData > 0xff) {
                return false;
            }
        }
        return true;
    }

}
