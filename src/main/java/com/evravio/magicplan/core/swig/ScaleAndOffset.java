/*
 * Wraps a native scale-and-offset record, reading and writing its scale and X/Y offset floats
 * through swigJNI calls keyed by the held pointer. It frees the native record on delete or
 * finalization, but only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class ScaleAndOffset {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    public ScaleAndOffset(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ScaleAndOffset obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }


    protected void finalize() {
        delete();
    }

    /**
     * Frees native memory only if this wrapper owns it, then zeroes the pointer either way, so a
     * second call or a later finalize frees nothing again.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L)
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_ScaleAndOffset(this.swigCPtr);
            }
        this.swigCPtr = 0L;
    }

    public void setScale(float value) {
        swigJNI.ScaleAndOffset_scale_set(this.swigCPtr, this, value);
    }

    public float getScale() {
        return swigJNI.ScaleAndOffset_scale_get(this.swigCPtr, this);
    }

    public void setOffsetX(float value) {
        swigJNI.ScaleAndOffset_offsetX_set(this.swigCPtr, this, value);
    }

    public float getOffsetX() {
        return swigJNI.ScaleAndOffset_offsetX_get(this.swigCPtr, this);
    }

    public void setOffsetY(float value) {
        swigJNI.ScaleAndOffset_offsetY_set(this.swigCPtr, this, value);
    }

    public float getOffsetY() {
        return swigJNI.ScaleAndOffset_offsetY_get(this.swigCPtr, this);
    }

    /**
     * Allocates a fresh native record and takes ownership of it.
     */
    public ScaleAndOffset() {
        this(swigJNI.new_ScaleAndOffset(), true);
    }
}
