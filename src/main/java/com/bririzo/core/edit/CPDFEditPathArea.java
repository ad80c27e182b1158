/*
 * Path-area form of CPDFEditArea that keeps a cached rectangle in the inherited frame field.
 * getFrame reads it from native code only when nothing is cached or VariedPosition is true. Both
 * setFrame overloads send the rectangle to native code only when VariedPosition is true and then
 * copy it into the cache. release frees the native handle and zeroes ptr.
 */
package com.bririzo.core.edit;

import android.graphics.RectF;

public class CPDFEditPathArea extends CPDFEditArea
{
    public CPDFEditPathArea(long ptr, int pageNum) {
        super(ptr, pageNum);
    }

    @Override
    public RectF getFrame(boolean VariedPosition) {
        if(!isValid())
        {
            return null;
        }
        if(frame == null || VariedPosition)
        {
            frame = nativeGetFrame(ptr);
        }
        return frame;
    }

    @Override
    public boolean setFrame(RectF rect, boolean VariedPosition) {
        if(!isValid() || rect == null)
        {
            return false;
        }
        if(VariedPosition && !nativeSetFrame(ptr, rect.left,rect.top, rect.right, rect.bottom))
        {
            return false;
        }
        if(frame == null)
        {
            frame = new RectF();
        }
        // set copies the values, so later changes to rect do not alter the cache.
        frame.set(rect);
        return true;
    }

    @Override
    public boolean setFrame(RectF rect, boolean VariedPosition, boolean isRotate) {
        if(!isValid() || rect == null)
        {
            return false;
        }
        if(VariedPosition && !nativeSetFrame(ptr, rect.left,rect.top, rect.right, rect.bottom))
        {
            return false;
        }
        if(frame == null)
        {
            frame = new RectF();
        }
        frame.set(rect);
        return true;
    }

    /**
     * Zeroes ptr even when already invalid, so a second call makes no native call; unlike
     * CPDFEditPage.release it takes no lock.
     */
    public void release() {
        if(isValid())
        {
            nativeRelease(ptr);
        }
        ptr = 0;
    }

    private native boolean nativeCutWithRect(long ptr, float xOffset, float yOffset, float rx, float ry);
    private native boolean nativeSetFrame(long ptr, float xOffset, float yOffset, float rx, float ry);
    private native boolean nativeSetClipRect(long ptr, float xOffset, float yOffset, float rx, float ry);
    private native boolean nativeRelease(long ptr);
    private native RectF nativeGetFrame(long ptr);
    private native RectF nativeGetClipRect(long ptr);
}
