/*
 * Wraps a native symbol link behind a long handle, exposing its category and two native
 * comparisons, equality and ordering. The no-argument constructor allocates and owns a new native
 * link. delete releases it only when owned and then zeroes the handle, and finalize calls delete.
 */
package com.evravio.magicplan.core.swig;

public class SymbolLink {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SymbolLink(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public SymbolLink() {
        this(swigJNI.new_SymbolLink(), true);
    }

    public static long getCPtr(com.evravio.magicplan.core.swig.SymbolLink obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void delete() {
        synchronized (this) {
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    swigJNI.delete_SymbolLink(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
        }
    }

    public String getCategory() {
        return swigJNI.SymbolLink_getCategory(this.swigCPtr, this);
    }

    /**
     * This overloads rather than overrides Object.equals, so collections and equals(Object) still
     * use identity. hashCode is not tied to this comparison.
     */
    public boolean equals(com.evravio.magicplan.core.swig.SymbolLink other) {
        return swigJNI.SymbolLink_equals(this.swigCPtr, this, com.evravio.magicplan.core.swig.SymbolLink.getCPtr(other), other);
    }

    /**
     * The native comparison receives a null other as handle 0.
     */
    public boolean isLesserThan(com.evravio.magicplan.core.swig.SymbolLink other) {
        return swigJNI.SymbolLink_isLesserThan(this.swigCPtr, this, com.evravio.magicplan.core.swig.SymbolLink.getCPtr(other), other);
    }

    public boolean isNull() {
        return this.swigCPtr == 0;
    }

    @Override
    protected void finalize() {
        delete();
    }

}
