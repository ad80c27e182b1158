package com.bririzo.core.edit;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bririzo.core.page.CPDFPage;

/**
 * Edit images on PDF pages
 */
public class CPDFEditImageArea extends CPDFEditArea {

    /**
     * Volatile, so a reference set on one thread is seen by other threads. The display rects are
     * stored as passed, not copied, so later edits to the caller's RectF show through.
     */
    private volatile RectF displayFrame = null;
    private volatile RectF displayClipFrame = null;

    private volatile RectF  clipArea = null;

    /**
     * The clip rectangle is read from native code once, here. After that, clipArea changes only
     * through a successful setClipRect or cutWithRect.
     */
    private CPDFEditImageArea(long ptr, int type) {
        super(ptr, type);
        clipArea = nativeGetClipRect(ptr);
    }

    /**
     * Set the image clipping area in the PDF
     *
     * @param clipArea  the clip area to be displayed in the PDF.
     * @return true, success
     */
    private boolean setClipRect(RectF clipArea) {
        if (!isValid()) return false;
        synchronized (CPDFEditPage.lockObj) {
            // clipArea must not be null, because its fields are read before the native call.
            boolean ret = nativeSetClipRect(ptr, clipArea.left, clipArea.top, clipArea.right, clipArea.bottom);
            if (ret) {
                // The cache is replaced, by reference, only when the native call succeeds.
                this.clipArea = clipArea;
            }
            return ret;
        }
    }

    /**
     *  Clip the image
     *
     * @param left cropped left
     * @param top cropped top
     * @param right cropped right
     * @param bottom cropped bottom
     * @return true, success
     */
    public boolean cutWithRect(float left, float top, float right, float bottom) {
        if (!isValid()) return false;
        synchronized (CPDFPage.lockObj) {
            boolean ret = nativeCutWithRect(ptr, left, top, right, bottom);
            if (ret) {
                clipArea = nativeGetClipRect(ptr);
            }
            return ret;
        }
    }

    /**
     * Export the image in the PDF
     *
     * @param filePath The storage path of the exported image
     * @return true, success
     */
    public boolean extractImage(String filePath){
        if (!isValid()) return false;
        return nativeExtractImage(ptr, filePath);
    }

    /**
     * Get the image cropping area to be displayed in the PDF
     *
     * @return RectF the clip area to be displayed in the PDF
     */
    public RectF getClipRect() {
        // Returns the cached clip rather than reading it again from native code. A successful
        // cutWithRect refreshes this cache.
        if (!isValid()) return null;
        return clipArea;
    }

    /**
     * Gets a Rect object for displaying the clipping area
     *
     * @return a Rect object for displaying the clipping area
     */
    public RectF getDisplayClipFrame() {
        return displayClipFrame;
    }

    /**
     * Gets a Rect object bounded for display
     *
     * @return RectF
     */
    public RectF getDisplayFrame() {
        return displayFrame;
    }

    /**
     * Gets the bounds of the image (note that this is not the bounds of the displayed part of the image)
     *
     * @param refresh whether to read the bounds again from the page
     * @return Get the bounds of the image (note that this is not the bounds of the displayed part of the image)
     */
    public RectF getFrame(boolean refresh) {
        if (!isValid()) return null;
        // With refresh false, a frame stored by setFrame with immediately false is returned
        // instead of the one the page holds.
        if (frame == null || refresh) {
            frame = nativeGetFrame(ptr);
        }
        return frame;
    }

    /**
     * Get Image Object
     *
     * @return Get Image Object
     */
    public Bitmap getImage(){
        if (!isValid()) return null;
        return nativeGetBitmap(ptr);
    }

    public int getLevel() {
        if (!isValid()) return -1;
        return nativeGetLevel(ptr);
    }

    /**
     * Get image area alpha
     *
     * @return image area alpha(255 for opaque)
     */
    public float getTransparency(){
        // The native value is scaled by 255. For example, a native 0.5 is returned as 127.5. An
        // invalid area reports 255, fully opaque.
        if (!isValid()) return 255f;
        return nativeGetTransparency(ptr) * 255f;
    }

    /**
     * Horizontally invert the area image
     *
     * @return true, success
     */
    public boolean horizontalMirror() {
        if (!isValid()) {
            return false;
        }

        synchronized (CPDFPage.lockObj) {
            return nativeHorizontalMirror(ptr);
        }
    }

    /**
     * An area that is not valid counts as empty.
     */
    public boolean isEmptyArea() {
        if (!isValid()) {
            return true;
        }
        return nativeIsEmpty(ptr);
    }

    public boolean moveBackward() {
        if (!isValid()) {
            return true;
        }

        synchronized (CPDFPage.lockObj) {
            return nativeMoveBackward(ptr);
        }
    }

    public boolean moveForward() {
        if (!isValid()) {
            return true;
        }

        synchronized (CPDFPage.lockObj) {
            return nativeMoveForward(ptr);
        }
    }

    public boolean moveToTheBottom() {
        if (!isValid()) {
            return true;
        }

        synchronized (CPDFPage.lockObj) {
            return nativeMoveToTheBottom(ptr);
        }
    }

    public boolean moveToTheTop() {
        if (!isValid()) {
            return true;
        }

        synchronized (CPDFPage.lockObj) {
            return nativeMoveToTheTop(ptr);
        }
    }

    public void release(){
        if (isValid()) {
            nativeRelease(ptr);
        }
        // ptr is set to 0 in every case, even when the area was already invalid.
        ptr = 0;
    }

    /**
     * Rotate the area image
     *
     * @param degrees The rotation angle
     * @return true, success
     */
    public boolean rotate(float degrees) {
        if (!isValid()) {
            return false;
        }

        synchronized (CPDFPage.lockObj) {
            return nativeRotate(ptr, degrees);
        }
    }

    /**
     * Sets the Rect object for displaying the clipping area
     * @param displayClipFrame Rect object for displaying the clipping area.
     */
    public void setDisplayClipFrame(RectF displayClipFrame) {
        this.displayClipFrame = displayClipFrame;
    }

    public void setDisplayFrame(RectF displayFrame) {
        this.displayFrame = displayFrame;
    }

    /**
     * Sets the boundaries of the image area
     *
     * @param frame The boundaries of the image area
     * @param immediately immediately
     * @return true is success
     */
    public boolean setFrame(RectF frame, boolean immediately) {
        if (!isValid() || frame == null) {
            return false;
        }

        if (immediately && !nativeSetFrame(ptr, frame.left, frame.top, frame.right, frame.bottom)) {
            return false;
        }

        if (this.frame == null) {
            this.frame = new RectF();
        }
        // The values are copied into the cached frame, so the caller may reuse its RectF
        // afterwards.
        this.frame.set(frame);

        if (immediately) {
            return true;
        } else {
            // Deferred case: true means only the cached frame changed, and nothing was written to
            // the page.
            return true;
        }
    }

    /**
     * Sets the alpha value of the image area
     *
     * @param alpha Image area transparency(255 for opaque).
     */
    public void setTransparency(float alpha){
        if (!isValid()) {
            return;
        }

        synchronized (CPDFPage.lockObj) {
            // This is the inverse of getTransparency. For example, 204 is passed to native code as
            // 0.8.
            nativeSetTransparency(ptr, alpha / 255.0f);
        }
    }

    /**
     * Vertically invert the area image
     *
     * @return true, success
     */
    public boolean verticleMirror() {
        if (!isValid()) {
            return false;
        }

        synchronized (CPDFPage.lockObj) {
            return nativeVerticleMirror(ptr);
        }
    }

    private native boolean nativeCutWithRect(long ptr, float left, float top, float right, float bottom);
    private native boolean nativeExtractImage(long ptr, String filepath);
    private native RectF   nativeGetClipRect(long ptr);
    private native RectF   nativeGetFrame(long ptr);
    private native Bitmap  nativeGetBitmap(long ptr);
    private native float   nativeGetTransparency(long ptr);
    private native boolean nativeHorizontalMirror(long ptr);
    private native boolean nativeIsEmpty(long ptr);
    private native boolean nativeMoveBackward(long ptr);
    private native boolean nativeMoveForward(long ptr);
    private native boolean nativeMoveToTheBottom(long ptr);
    private native boolean nativeMoveToTheTop(long ptr);
    private native boolean nativeRelease(long ptr);
    private native boolean nativeRotate(long ptr, float angle);
    private native int     nativeGetLevel(long ptr);
    private native boolean nativeSetClipRect(long ptr, float left, float top, float right, float bottom);
    private native boolean nativeSetFrame(long ptr, float left, float top, float right, float bottom);
    private native boolean nativeSetTransparency(long ptr, float opac);
    private native boolean nativeVerticleMirror(long ptr);
}
