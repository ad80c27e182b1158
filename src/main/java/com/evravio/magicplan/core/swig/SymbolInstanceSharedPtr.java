/*
 * Holds an opaque handle to a native shared pointer of symbol instances. The handle passes between
 * SharedSymbolInstance's constructor and getSharedPtr and has no operations of its own. The
 * no-argument form allocates and owns a new native value. delete and finalize release it only when
 * owned.
 */
package com.evravio.magicplan.core.swig;

public class SymbolInstanceSharedPtr {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SymbolInstanceSharedPtr(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public SymbolInstanceSharedPtr() {
        this(swigJNI.new_SymbolInstanceSharedPtr(), true);
    }

    public static long getCPtr(SymbolInstanceSharedPtr obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_SymbolInstanceSharedPtr(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
    }

    /**
     * True once delete has run, or when the object was built from handle 0.
     */
    public boolean isNull() {
        return swigCPtr == 0;
    }

    @Override
    protected void finalize() {
        delete();
    }

}
