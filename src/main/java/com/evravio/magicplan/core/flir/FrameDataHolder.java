/*
 * Carries one frame's MSX bitmap in a final field set at construction.
 */
package com.evravio.magicplan.core.flir;

import android.graphics.Bitmap;

public class FrameDataHolder {
    public final Bitmap msxBitmap;

    public FrameDataHolder(Bitmap msxBitmap) {
        this.msxBitmap = msxBitmap;
    }
}
