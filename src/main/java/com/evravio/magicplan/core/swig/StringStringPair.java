/*
 * Wraps a native pair of two strings through a handle. The getters and setters read and write its
 * first and second fields through swigJNI, and each public constructor makes an owned native pair
 * that delete frees once.
 */
package com.evravio.magicplan.core.swig;

public class StringStringPair {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public StringStringPair(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(StringStringPair obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Frees the native pair only if owned, and zeroes the handle so the finalizer cannot free it a
     * second time.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_StringStringPair(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public StringStringPair() {
        this(swigJNI.new_StringStringPair__SWIG_0(), true);
    }

    public StringStringPair(String first, String second)
    {
        this(swigJNI.new_StringStringPair__SWIG_1(first, second), true);
    }

    public StringStringPair(StringStringPair other)
    {
        // Builds a new native pair from the handle of other and marks it as owned by this wrapper.
        this(swigJNI.new_StringStringPair__SWIG_2(getCPtr(other), other), true);
    }

    public void setFirst(String value) {
        swigJNI.StringStringPair_first_set(this.swigCPtr, this, value);
    }

    public String getFirst() {
        return swigJNI.StringStringPair_first_get(this.swigCPtr, this);
    }

    public void setSecond(String value) {
        swigJNI.StringStringPair_second_set(this.swigCPtr, this, value);
    }

    public String getSecond() {
        return swigJNI.StringStringPair_second_get(this.swigCPtr, this);
    }

}
