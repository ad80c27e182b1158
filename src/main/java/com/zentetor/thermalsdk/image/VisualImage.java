/*
 * Holds alignment data and a bitmap for a visual image, and returns the bitmap's buffer from
 * getImage.
 */
package com.zentetor.thermalsdk.image;

/**
 * A visual image together with its {@link AlignmentData}.
 */
final class VisualImage extends ImageBase {

    private static final String TAG = VisualImage.class.getSimpleName();

    /**
     * Stays null until setAlignmentData stores a value; the getter returns whatever was last
     * stored.
     */
    private AlignmentData mAlignmentData;
    private Bitmap mImage;

    AlignmentData getAlignmentData() {
        return mAlignmentData;
    }

    void setAlignmentData(AlignmentData alignmentData) {
        this.mAlignmentData = alignmentData;
    }

    @Override
    public JavaImageBuffer getImage() {
        return mImage.getBuffer();
    }
}
