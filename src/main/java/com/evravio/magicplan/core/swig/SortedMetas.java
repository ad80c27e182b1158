/*
 * Wraps a native list of SortedMeta entries behind a long handle, with list operations forwarded
 * to swigJNI. Elements cross the boundary as handles. get returns a non-owning SortedMeta view,
 * while set and add take the caller's element by handle. The list owns its handle and releases it
 * in delete or finalize.
 */
package com.evravio.magicplan.core.swig;

public class SortedMetas {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SortedMetas(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public SortedMetas() {
        this(swigJNI.new_SortedMetas__SWIG_0(), true);
    }

    public static long getCPtr(SortedMetas obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_SortedMetas(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
    }

    /**
     * Creates a native list sized by the argument and owns it.
     */
    public SortedMetas(long size) {
        this(swigJNI.new_SortedMetas__SWIG_1(size), true);
    }

    /**
     * Sizes are long while indexes passed to get, set and remove are int.
     */
    public long size() {
        return swigJNI.SortedMetas_size(swigCPtr, this);
    }

    public long capacity() {
        return swigJNI.SortedMetas_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        swigJNI.SortedMetas_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return swigJNI.SortedMetas_isEmpty(swigCPtr, this);
    }

    public void clear() {
        swigJNI.SortedMetas_clear(swigCPtr, this);
    }

    /**
     * The returned SortedMeta does not own its handle, so deleting it leaves the list element
     * intact.
     */
    public SortedMeta get(int i) {
        return new SortedMeta(swigJNI.SortedMetas_get(swigCPtr, this, i), false);
    }

    /**
     * A null val is passed as handle 0.
     */
    public void set(int i, SortedMeta val) {
        swigJNI.SortedMetas_set(swigCPtr, this, i, SortedMeta.getCPtr(val), val);
    }

    public void add(SortedMeta x) {
        swigJNI.SortedMetas_add(swigCPtr, this, SortedMeta.getCPtr(x), x);
    }

    public void remove(int i) {
        swigJNI.SortedMetas_remove(swigCPtr, this, i);
    }

    public boolean isNull() {
        return swigCPtr == 0;
    }

    @Override
    protected void finalize() {
        delete();
    }

}
