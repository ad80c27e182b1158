/*
 * Wraps a native shared handle to a RowOptions value behind a long handle, with its own copy of
 * the usual ownership and delete logic. Constructors create an empty handle, copy another wrapper,
 * or adopt a raw shared-pointer handle; the owned result is released by delete or, as a fallback,
 * finalize. The accessors get, __deref__ and __ref__ expose the pointed-to RowOptions as
 * non-owning wrappers. isSet, unique, use_count and swap report on or change the shared handle
 * itself, not the options.
 */
package com.evravio.magicplan.core.swig;

public class SharedRowOptions {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SharedRowOptions(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public SharedRowOptions() {
        this(swigJNI.new_SharedRowOptions__SWIG_0(), true);
    }

    /**
     * A null wrapper maps to handle 0, which is the value passed to native calls for a missing
     * argument.
     */
    public static long getCPtr(com.evravio.magicplan.core.swig.SharedRowOptions obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_SharedRowOptions(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
    }

    /**
     * Passes both the copied handle and the wrapper itself to the native call, and owns the newly
     * created handle.
     */
    public SharedRowOptions(com.evravio.magicplan.core.swig.SharedRowOptions copy) {
        this(swigJNI.new_SharedRowOptions__SWIG_1(com.evravio.magicplan.core.swig.SharedRowOptions.getCPtr(copy), copy), true);
    }

    /**
     * Returns null when the native side reports handle 0. Otherwise it returns a wrapper built
     * with ownership false, so deleting it never frees the options.
     */
    public com.evravio.magicplan.core.swig.RowOptions get() {
        long cPtr = swigJNI.SharedRowOptions_get(swigCPtr, this);
        return (cPtr == 0) ? null : new com.evravio.magicplan.core.swig.RowOptions(cPtr, false);
    }

    public com.evravio.magicplan.core.swig.RowOptions __deref__() {
        long cPtr = swigJNI.SharedRowOptions___deref__(swigCPtr, this);
        return (cPtr == 0) ? null : new com.evravio.magicplan.core.swig.RowOptions(cPtr, false);
    }

    /**
     * Unlike get, this does not check for handle 0, so the result is always a non-null, non-owning
     * wrapper.
     */
    public com.evravio.magicplan.core.swig.RowOptions __ref__() {
        return new com.evravio.magicplan.core.swig.RowOptions(swigJNI.SharedRowOptions___ref__(swigCPtr, this), false);
    }

    public boolean isNull() {
        return swigCPtr == 0;
    }

    public SharedRowOptions(SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t other) {
        this(swigJNI.new_SharedRowOptions__SWIG_2(SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t.getCPtr(other)), true);
    }

    /**
     * The returned wrapper owns its handle, so deleting or finalizing it releases that native copy
     * independently of this object.
     */
    public SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t getSharedPtr() {
        return new SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t(swigJNI.SharedRowOptions_getSharedPtr(swigCPtr, this), true);
    }

    public boolean isSet() {
        return swigJNI.SharedRowOptions_isSet(swigCPtr, this);
    }

    /**
     * Passes the other wrapper's handle, which is 0 when other is null.
     */
    public void swap(com.evravio.magicplan.core.swig.SharedRowOptions other) {
        swigJNI.SharedRowOptions_swap(swigCPtr, this, com.evravio.magicplan.core.swig.SharedRowOptions.getCPtr(other), other);
    }

    public boolean unique() {
        return swigJNI.SharedRowOptions_unique(swigCPtr, this);
    }

    public int use_count() {
        return swigJNI.SharedRowOptions_use_count(swigCPtr, this);
    }

    @Override
    protected void finalize() {
        delete();
    }

}
