/*
 * Wraps a native record of five boolean options through a handle. The flags cover the surfaces of
 * walls, partial-height walls, the ceiling, the floor and openings. Each getter and setter reads
 * or writes one field through swigJNI. The no-argument constructor creates an owned native record,
 * and delete frees it once when owned.
 */
package com.evravio.magicplan.core.swig;

public class SurfaceOptions {
    /**
     * Unlike the other wrappers this flag is private, so subclasses can change it only through
     * swigSetCMemOwn.
     */
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public SurfaceOptions(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SurfaceOptions obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    /**
     * Changes whether delete will free the native record. Setting it false means the finalizer and
     * delete only drop the handle.
     */
    public void swigSetCMemOwn(boolean own) {
        this.swigCMemOwn = own;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized check-and-clear, so the native record is freed at most once even if delete and
     * the finalizer both run.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_SurfaceOptions(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    /**
     * Writes straight into the native record; there is no Java-side copy of the flag.
     */
    public void setSurfaceOfWalls(boolean value)
    {
        swigJNI.SurfaceOptions_surfaceOfWalls_set(this.swigCPtr, this, value);
    }

    public boolean getSurfaceOfWalls()
    {
        return swigJNI.SurfaceOptions_surfaceOfWalls_get(this.swigCPtr, this);
    }

    public void setSurfaceOfWallsIsPartialHeight(boolean value)
    {
        swigJNI.SurfaceOptions_surfaceOfWallsIsPartialHeight_set(this.swigCPtr, this, value);
    }

    public boolean getSurfaceOfWallsIsPartialHeight()
    {
        return swigJNI.SurfaceOptions_surfaceOfWallsIsPartialHeight_get(this.swigCPtr, this);
    }

    public void setSurfaceOfCeiling(boolean value)
    {
        swigJNI.SurfaceOptions_surfaceOfCeiling_set(this.swigCPtr, this, value);
    }

    public boolean getSurfaceOfCeiling()
    {
        return swigJNI.SurfaceOptions_surfaceOfCeiling_get(this.swigCPtr, this);
    }

    public void setSurfaceOfFloor(boolean value)
    {
        swigJNI.SurfaceOptions_surfaceOfFloor_set(this.swigCPtr, this, value);
    }

    public boolean getSurfaceOfFloor()
    {
        return swigJNI.SurfaceOptions_surfaceOfFloor_get(this.swigCPtr, this);
    }

    public void setSurfaceOfOpenings(boolean value)
    {
        swigJNI.SurfaceOptions_surfaceOfOpenings_set(this.swigCPtr, this, value);
    }

    public boolean getSurfaceOfOpenings()
    {
        return swigJNI.SurfaceOptions_surfaceOfOpenings_get(this.swigCPtr, this);
    }

    /**
     * Allocates a new native record and marks it as owned by this wrapper.
     */
    public SurfaceOptions()
    {
        this(swigJNI.new_SurfaceOptions(), true);
    }
}
