/*
 * Wraps a native plan object as a SymbolInstance: the constructor hands the upcast pointer and the
 * ownership flag to the base, and delete frees this object's native side when owned before calling
 * the base delete. The type and copy constructors always own their new native objects, while each
 * assign returns a wrapper with ownership false around the native result.
 */
package com.evravio.magicplan.core.swig;

public class PMPlanObject extends SymbolInstance {
  private transient long swigCPtr;

  public PMPlanObject(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.PMPlanObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(PMPlanObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PMPlanObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public PMPlanObject(PMPlanObjectType type) {
    this(swigJNI.new_PMPlanObject__SWIG_0(type.swigValue()), true);
  }

  public PMPlanObject(PMPlanObject o) {
    this(swigJNI.new_PMPlanObject__SWIG_1(PMPlanObject.getCPtr(o), o), true);
  }

  public PMPlanObject assign(PMPlanObject o) {
    return new PMPlanObject(swigJNI.PMPlanObject_assign__SWIG_0(swigCPtr, this, PMPlanObject.getCPtr(o), o), false);
  }

  public PMPlanObject assign(SymbolInstance symbolInstance) {
    return new PMPlanObject(swigJNI.PMPlanObject_assign__SWIG_1(swigCPtr, this, SymbolInstance.getCPtr(symbolInstance), symbolInstance), false);
  }

}
