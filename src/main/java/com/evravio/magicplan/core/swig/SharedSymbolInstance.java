/*
 * Exposes a native shared handle to a SymbolInstance through a long handle. Each method forwards
 * this handle and the wrapper itself to a swigJNI call. Form values are read through getValue and
 * getDefaultValue and written through setValue and clearValue. The owner is attached as a
 * PlanData, PMRoom or Floor through setOwner overloads. Getters mark their results as owned or not
 * owned case by case, so a maintainer must check each one before calling delete. delete releases
 * only an owned handle, and finalize falls back to it.
 */
package com.evravio.magicplan.core.swig;

public class SharedSymbolInstance {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SharedSymbolInstance(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public SharedSymbolInstance() {
        this(swigJNI.new_SharedSymbolInstance__SWIG_0(), true);
    }

    public static long getCPtr(com.evravio.magicplan.core.swig.SharedSymbolInstance obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership is cleared before the native release and the handle is zeroed afterwards. A second
     * call, or finalize after an explicit delete, therefore does nothing.
     */
    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_SharedSymbolInstance(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
    }

    /**
     * Returns null for handle 0. Otherwise it returns a wrapper with ownership false, so deleting
     * the result frees no native data.
     */
    public PolylineData getPolylineData() {
        long cPtr = swigJNI.SharedSymbolInstance_getPolylineData(swigCPtr, this);
        return (cPtr == 0) ? null : new PolylineData(cPtr, false);
    }

    public SharedSymbolInstance(final com.evravio.magicplan.core.swig.SharedSymbolInstance copy) {
        this(swigJNI.new_SharedSymbolInstance__SWIG_1(com.evravio.magicplan.core.swig.SharedSymbolInstance.getCPtr(copy), copy), true);
    }

    public com.evravio.magicplan.core.swig.SymbolInstance get() {
        long cPtr = swigJNI.SharedSymbolInstance_get(swigCPtr, this);
        return (cPtr == 0) ? null : new com.evravio.magicplan.core.swig.SymbolInstance(cPtr, false);
    }

    public com.evravio.magicplan.core.swig.SymbolInstance __deref__() {
        long cPtr = swigJNI.SharedSymbolInstance___deref__(swigCPtr, this);
        return (cPtr == 0) ? null : new com.evravio.magicplan.core.swig.SymbolInstance(cPtr, false);
    }

    public com.evravio.magicplan.core.swig.SymbolInstance __ref__() {
        return new com.evravio.magicplan.core.swig.SymbolInstance(swigJNI.SharedSymbolInstance___ref__(swigCPtr, this), false);
    }

    public boolean isNull() {
        return swigCPtr == 0;
    }

    /**
     * The assign flag is passed straight to the native call. The two-argument overload below uses
     * a separate native entry point that takes no flag.
     */
    public void setValue(String key, com.evravio.magicplan.core.swig.FormValue value, boolean assign) {
        swigJNI.SharedSymbolInstance_setValue__SWIG_0(swigCPtr, this, key, com.evravio.magicplan.core.swig.FormValue.getCPtr(value), value, assign);
    }

    public void setValue(String key, com.evravio.magicplan.core.swig.FormValue value) {
        swigJNI.SharedSymbolInstance_setValue__SWIG_1(swigCPtr, this, key, com.evravio.magicplan.core.swig.FormValue.getCPtr(value), value);
    }

    /**
     * The result owns its native handle and is never null on the Java side. Each call yields a
     * separate FormValue that its own delete or finalize releases.
     */
    public FormValue getDefaultValue(String s, boolean checkPlan) {
        return new FormValue(swigJNI.SharedSymbolInstance_getDefaultValue(swigCPtr, this, s, checkPlan), true);
    }

    /**
     * Like getDefaultValue, this returns an owned FormValue, and checkPlan is forwarded unchanged.
     */
    public FormValue getValue(String s, boolean checkPlan) {
        return new FormValue(swigJNI.SharedSymbolInstance_getValue(swigCPtr, this, s, checkPlan), true);
    }

    public boolean hasPhotosOrNotes() {
        return swigJNI.SharedSymbolInstance_hasPhotosOrNotes(swigCPtr, this);
    }

    /**
     * Each of the three setOwner overloads maps to its own native entry point. A null argument is
     * sent as handle 0 through that type's getCPtr.
     */
    public void setOwner(com.evravio.magicplan.core.swig.PlanData planData) {
        swigJNI.SharedSymbolInstance_setOwner__SWIG_2(swigCPtr, this, com.evravio.magicplan.core.swig.PlanData.getCPtr(planData), planData);
    }

    public void setOwner(com.evravio.magicplan.core.swig.PMRoom room) {
        swigJNI.SharedSymbolInstance_setOwner__SWIG_0(swigCPtr, this, com.evravio.magicplan.core.swig.PMRoom.getCPtr(room), room);
    }

    public void setOwner(final com.evravio.magicplan.core.swig.Floor floor) {
        swigJNI.SharedSymbolInstance_setOwner__SWIG_1(swigCPtr, this, com.evravio.magicplan.core.swig.Floor.getCPtr(floor), floor);
    }

    public void clearValue(String key) {
        swigJNI.SharedSymbolInstance_clearValue(swigCPtr, this, key);
    }

    public String getUid() {
        return swigJNI.SharedSymbolInstance_getUid(swigCPtr, this);
    }

    /**
     * Adopts the handle held by a SymbolInstanceSharedPtr, which is 0 for null, and owns the
     * resulting wrapper handle.
     */
    public SharedSymbolInstance(SymbolInstanceSharedPtr other) {
        this(swigJNI.new_SharedSymbolInstance__SWIG_2(SymbolInstanceSharedPtr.getCPtr(other), other), true);
    }

    /**
     * The returned SymbolInstanceSharedPtr owns its handle and must be released separately from
     * this object.
     */
    public SymbolInstanceSharedPtr getSharedPtr() {
        return new SymbolInstanceSharedPtr(swigJNI.SharedSymbolInstance_getSharedPtr(swigCPtr, this), true);
    }

    public boolean isSet() {
        return swigJNI.SharedSymbolInstance_isSet(swigCPtr, this);
    }

    public void swap(SharedSymbolInstance other) {
        swigJNI.SharedSymbolInstance_swap(swigCPtr, this, SharedSymbolInstance.getCPtr(other), other);
    }

    public boolean unique() {
        return swigJNI.SharedSymbolInstance_unique(swigCPtr, this);
    }

    public int use_count() {
        return swigJNI.SharedSymbolInstance_use_count(swigCPtr, this);
    }

    public boolean areRequiredFieldSet() {
        return swigJNI.SharedSymbolInstance_areRequiredFieldSet(swigCPtr, this);
    }

    public String getSymbolID() {
        return swigJNI.SharedSymbolInstance_getSymbolID(swigCPtr, this);
    }

    /**
     * Unlike the other object getters here, this wraps a non-zero handle with ownership true.
     * Deleting or finalizing the returned Symbol therefore releases that native handle.
     */
    public Symbol getSymbol() {
        long cPtr = swigJNI.SharedSymbolInstance_getSymbol(swigCPtr, this);
        return (cPtr == 0) ? null : new Symbol(cPtr, true);
    }

    public String getAlternateCategory() {
        return swigJNI.SharedSymbolInstance_getAlternateCategory(swigCPtr, this);
    }

    public String getParentSymbolId() {
        return swigJNI.SharedSymbolInstance_getParentSymbolId(swigCPtr, this);
    }

    /**
     * There is no zero check, and the wrapper does not own its handle, so deleting it frees
     * nothing.
     */
    public com.evravio.magicplan.core.swig.FormInstance getFormInstance() {
        return new com.evravio.magicplan.core.swig.FormInstance(swigJNI.SharedSymbolInstance_getFormInstance(swigCPtr, this), false);
    }

    public boolean isQuantityWarningOn() {
        return swigJNI.SharedSymbolInstance_isQuantityWarningOn(swigCPtr, this);
    }

    public boolean isPricedItem() {
        return swigJNI.SharedSymbolInstance_isPricedItem(swigCPtr, this);
    }

    /**
     * Returns a non-owning SymbolInstance wrapper for the handle the native assign call returns.
     */
    public SymbolInstance assign(SymbolInstance symbolInstance) {
        return new SymbolInstance(swigJNI.SharedSymbolInstance_assign(swigCPtr, this, SymbolInstance.getCPtr(symbolInstance), symbolInstance), false);
    }

    @Override
    protected void finalize() {
        delete();
    }

}
