/*
 * Wraps a native pair of a String key and a PlanMeta value. The fields are reached only through
 * native getters and setters on the long handle. Constructors create an empty pair, copy another,
 * or build one from a key and a PlanMeta. The object owns its handle and releases it in delete or,
 * failing that, in finalize.
 */
package com.evravio.magicplan.core.swig;

public class SortedMeta {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SortedMeta(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public SortedMeta() {
        this(swigJNI.new_SortedMeta__SWIG_0(), true);
    }

    public static long getCPtr(SortedMeta obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_SortedMeta(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
    }

    /**
     * Copies through the native side using the source's handle, which is 0 for null, and owns the
     * new handle.
     */
    public SortedMeta(SortedMeta sortedMeta) {
        this(swigJNI.new_SortedMeta__SWIG_2(SortedMeta.getCPtr(sortedMeta), sortedMeta), true);
    }

    /**
     * The PlanMeta is passed as a handle plus wrapper. The native side builds the pair and this
     * object owns it.
     */
    public SortedMeta(String first, PlanMeta second) {
        this(swigJNI.new_SortedMeta__SWIG_1(first, PlanMeta.getCPtr(second), second), true);
    }

    public void setFirst(String new_first) {
        swigJNI.SortedMeta_first_set(swigCPtr, this, new_first);
    }

    public String getFirst() {
        return swigJNI.SortedMeta_first_get(swigCPtr, this);
    }

    public void setSecond(PlanMeta new_second) {
        swigJNI.SortedMeta_second_set(swigCPtr, this, PlanMeta.getCPtr(new_second), new_second);
    }

    /**
     * Returns null for handle 0. Otherwise it returns a non-owning view of the stored PlanMeta
     * rather than a separately owned object.
     */
    public PlanMeta getSecond() {
        long cPtr = swigJNI.SortedMeta_second_get(swigCPtr, this);
        return (cPtr == 0) ? null : new PlanMeta(cPtr, false);
    }

    public boolean isNull() {
        return swigCPtr == 0;
    }

    @Override
    protected void finalize() {
        delete();
    }

}
