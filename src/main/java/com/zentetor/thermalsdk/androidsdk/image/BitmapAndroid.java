/*
 * Builds an Android bitmap from one JavaImageBuffer. The factory calls the private constructor,
 * which passes the buffer to the base class, creates an ARGB_8888 bitmap of the buffer's width and
 * height, and copies the pixel bytes into it. The size, byte-count and recycle methods delegate to
 * that bitmap.
 */
package com.zentetor.thermalsdk.androidsdk.image;

import com.zentetor.thermalsdk.image.Bitmap;
import com.zentetor.thermalsdk.image.JavaImageBuffer;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

/**
 * An Android {@link android.graphics.Bitmap} holding the pixels of an {@link JavaImageBuffer}.
 */
public class BitmapAndroid extends Bitmap<android.graphics.Bitmap> {

    private BitmapAndroid(@NotNull JavaImageBuffer buffer) {
        super(buffer);
        allocateBitmap();
    }

    public static BitmapAndroid createBitmap(@NotNull JavaImageBuffer buffer) {
        return new BitmapAndroid(buffer);
    }

    @Override
    protected void allocateBitmap() {
        allocateBitmap(mImageBuffer.width, mImageBuffer.height, mImageBuffer.format);
        // The copy starts at the array's beginning and needs at least width × height × 4 bytes;
        // for example, a 2x2 image needs 16. Android throws if the buffer is smaller.
        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mImageBuffer.pixelBuffer));
    }

    @Override
    protected void allocateBitmap(int width, int height, JavaImageBuffer.Format format) {
        // ARGB_8888 holds RGBA_8888 pixels byte for byte.
        mBitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
    }

    @Override
    public int getWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public long getAllocationByteCount() {
        return mBitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        mBitmap.recycle();
    }
}
