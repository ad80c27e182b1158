/*
 * Wraps one native photo annotation built from a position, an angle and an image path, reading
 * each value back through swigJNI calls keyed by swigCPtr.
 */
package com.evravio.magicplan.core.swig;

public class CapturePhotoAnnotationAttribute {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public CapturePhotoAnnotationAttribute(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CapturePhotoAnnotationAttribute obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees only when owned, then zeroes swigCPtr so later calls are no-ops.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                swigJNI.delete_CapturePhotoAnnotationAttribute(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public CapturePhotoAnnotationAttribute(PMVec2f _position, double _angle, String _image_path) {
        // Hands the position's native pointer plus the angle and path to the native constructor;
        // the new wrapper owns the result.
        this(swigJNI.new_CapturePhotoAnnotationAttribute(PMVec2f.getCPtr(_position), _position, _angle, _image_path), true);
    }

    public PMVec2f getPosition() {
        // The returned PMVec2f does not own its pointer, so deleting it leaves this annotation
        // intact.
        return new PMVec2f(swigJNI.CapturePhotoAnnotationAttribute_getPosition(swigCPtr, this), false);
    }

    public double getAngle() {
        return swigJNI.CapturePhotoAnnotationAttribute_getAngle(swigCPtr, this);
    }

    public String getImagePath() {
        return swigJNI.CapturePhotoAnnotationAttribute_getImagePath(swigCPtr, this);
    }

}
