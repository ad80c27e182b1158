/*
 * Wraps a native signature record holding two strings, an SVG text and a signatory name, each read
 * and written through swigJNI using the held pointer. Delete or finalization frees the native
 * record only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class Signature {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    public Signature(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(Signature obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }


    protected void finalize() {
        delete();
    }

    /**
     * Clears the pointer even when not owned, so setters and getters called afterward pass pointer
     * 0 to native code.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L)
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_Signature(this.swigCPtr);
            }
        this.swigCPtr = 0L;
    }

    public void setSvg(String value) {
        swigJNI.Signature_svg_set(this.swigCPtr, this, value);
    }

    public String getSvg() {
        return swigJNI.Signature_svg_get(this.swigCPtr, this);
    }

    public void setSignatoryName(String value) {
        swigJNI.Signature_signatoryName_set(this.swigCPtr, this, value);
    }

    public String getSignatoryName() {
        return swigJNI.Signature_signatoryName_get(this.swigCPtr, this);
    }

    public Signature() {
        this(swigJNI.new_Signature(), true);
    }
}
