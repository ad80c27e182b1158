/*
 * Wraps a native pair of an identifier string and a Symbol, exposed as first and second, using the
 * same owned-handle release pattern as the other wrappers.
 */
package com.evravio.magicplan.core.swig;

public class EstimatedSubItem {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public EstimatedSubItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EstimatedSubItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatedSubItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(String value) {
    swigJNI.EstimatedSubItem_first_set(swigCPtr, this, value);
  }

  public String getFirst() {
    return swigJNI.EstimatedSubItem_first_get(swigCPtr, this);
  }

  public void setSecond(Symbol value) {
    // A null Symbol is sent as handle 0.
    swigJNI.EstimatedSubItem_second_set(swigCPtr, this, Symbol.getCPtr(value), value);
  }

  public Symbol getSecond() {
    long cPtr = swigJNI.EstimatedSubItem_second_get(swigCPtr, this);
    // The returned Symbol wrapper is created with ownership true, unlike the non-owning results
    // elsewhere; a zero handle yields null.
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public EstimatedSubItem() {
    this(swigJNI.new_EstimatedSubItem__SWIG_0(), true);
  }

  public EstimatedSubItem(String ID, Symbol object) {
    this(swigJNI.new_EstimatedSubItem__SWIG_1(ID, Symbol.getCPtr(object), object), true);
  }

  /**
   * Copy constructor: native code builds a new pair from the handle of copy, and this wrapper owns
   * it.
   */
  public EstimatedSubItem(EstimatedSubItem copy) {
    this(swigJNI.new_EstimatedSubItem__SWIG_2(EstimatedSubItem.getCPtr(copy), copy), true);
  }

}
