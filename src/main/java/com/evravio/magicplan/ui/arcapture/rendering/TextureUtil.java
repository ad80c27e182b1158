/*
 * Creates GL textures on the GL thread. The resource overloads decode an image at its stored pixel
 * size and pass it, with a wrap mode, to load(Bitmap, int). That method uploads the image with
 * mipmaps and returns the texture name.
 */
package com.evravio.magicplan.ui.arcapture.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Loads the capture renderers' textures from raw image resources.
 */
public final class TextureUtil {

    private TextureUtil() {
    }

    /**
     * A texture clamped at its edges, with mipmaps.
     */
    public static int loadTexture(Context context, int resId) {
        return load(context, resId, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * A texture repeated over coordinates past 1.
     */
    public static int loadRepeatingTexture(Context context, int resId) {
        return load(context, resId, GLES20.GL_REPEAT);
    }

    private static int load(Context context, int resId, int wrapMode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without this, the bitmap is scaled to the screen density, so the texture size would vary
        // by device.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        return load(bitmap, wrapMode);
    }

    static int load(Bitmap bitmap, int wrapMode) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapMode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapMode);
        // The minifying filter samples mipmaps, so the mipmap chain is generated after the upload.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // With a null bitmap the texture name is still returned, with no image.
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            // Frees the bitmap's pixels once GL holds its copy; callers must not use the bitmap
            // afterwards.
            bitmap.recycle();
        }
        // Unbinds so later texture calls do not change this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures[0];
    }
}
