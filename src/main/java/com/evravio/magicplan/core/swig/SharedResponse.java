/*
 * Holds a handle to a native object as a long and releases it at most once. The no-argument
 * constructor gets a new handle from swigJNI and owns it. The two-argument constructor adopts a
 * caller-supplied handle with a caller-chosen ownership flag.
 */
package com.evravio.magicplan.core.swig;

public class SharedResponse {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SharedResponse(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public SharedResponse() {
        this(swigJNI.new_SharedResponse(), true);
    }

    public static long getCPtr(SharedResponse obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Synchronized so explicit calls and finalize cannot both release the handle. The handle is
     * zeroed even when not owned, so later calls and isNull see it as gone.
     */
    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_SharedResponse(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public boolean isNull() {
        return swigCPtr == 0;
    }
}
