/*
 * Java handle around a native pair of a String id and a PlanMeta, holding a raw pointer and a flag
 * saying whether this object owns the native memory. Public constructors allocate through swigJNI
 * and take ownership, while the field accessors read and write the pair through that pointer.
 */
package com.evravio.magicplan.core.swig;

public class PlanIdWithMeta {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PlanIdWithMeta(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlanIdWithMeta obj) {
    // A null wrapper maps to the zero pointer passed to native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({ "deprecation", "removal" })
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when owned, then zeroes the pointer, so later calls and the finalizer
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanIdWithMeta(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PlanIdWithMeta() {
    this(swigJNI.new_PlanIdWithMeta__SWIG_0(), true);
  }

  public PlanIdWithMeta(String rhs, PlanMeta rhs2) {
    this(swigJNI.new_PlanIdWithMeta__SWIG_1(rhs, PlanMeta.getCPtr(rhs2), rhs2), true);
  }

  public PlanIdWithMeta(PlanIdWithMeta copy) {
    this(swigJNI.new_PlanIdWithMeta__SWIG_2(PlanIdWithMeta.getCPtr(copy), copy), true);
  }

  public void setFirst(String value) {
    swigJNI.PlanIdWithMeta_first_set(swigCPtr, this, value);
  }

  public String getFirst() {
    return swigJNI.PlanIdWithMeta_first_get(swigCPtr, this);
  }

  public void setSecond(PlanMeta value) {
    swigJNI.PlanIdWithMeta_second_set(swigCPtr, this, PlanMeta.getCPtr(value), value);
  }

  public PlanMeta getSecond() {
    long cPtr = swigJNI.PlanIdWithMeta_second_get(swigCPtr, this);
    // The returned wrapper is created without ownership, so its delete never frees the native
    // PlanMeta, and a zero pointer yields null.
    return (cPtr == 0) ? null : new PlanMeta(cPtr, false);
  }

}
