/*
 * Wraps a native section that has a name, an all-selected flag and its own vector of items. Only
 * reads are exposed, and each one goes through swigJNI with this wrapper's address.
 */
package com.evravio.magicplan.core.swig;

public class ApplyToSection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ApplyToSection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ApplyToSection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ApplyToSection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getName() {
    return swigJNI.ApplyToSection_name_get(swigCPtr, this);
  }

  public boolean getIsAllSelected() {
    return swigJNI.ApplyToSection_isAllSelected_get(swigCPtr, this);
  }

  public ApplyToItemVector getItems() {
    // A 0 address gives null; otherwise the vector wrapper is non-owning, so deleting it frees
    // nothing native.
    long cPtr = swigJNI.ApplyToSection_items_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ApplyToItemVector(cPtr, false);
  }

  public ApplyToSection() {
    this(swigJNI.new_ApplyToSection(), true);
  }

}
