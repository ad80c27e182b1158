/*
 * Wraps a native status result with an ok flag and a reason text, held through a long handle.
 * There is no public no-argument constructor. Instances come from the OK, NotOK and
 * ErrorWithReason factories, from copying, or from adopting a handle. Each factory and copy result
 * owns its handle, released in delete or finalize.
 */
package com.evravio.magicplan.core.swig;

public class Status {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Status(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(Status obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_Status(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
    }

    public Status(Status other) {
        this(swigJNI.new_Status(Status.getCPtr(other), other), true);
    }

    /**
     * Each call creates a new owned native status rather than returning a shared instance.
     */
    public static Status OK() {
        return new Status(swigJNI.Status_OK(), true);
    }

    public static Status NotOK() {
        return new Status(swigJNI.Status_NotOK(), true);
    }

    public static Status ErrorWithReason(String reason) {
        return new Status(swigJNI.Status_ErrorWithReason(reason), true);
    }

    /**
     * isOk and reason both read from the native object, so they need a handle that delete has not
     * zeroed.
     */
    public boolean isOk() {
        return swigJNI.Status_isOk(swigCPtr, this);
    }

    public String reason() {
        return swigJNI.Status_reason(swigCPtr, this);
    }

    public boolean isNull() {
        return swigCPtr == 0;
    }

    @Override
    protected void finalize() {
        delete();
    }

}
