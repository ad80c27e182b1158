/*
 * Wraps a native pair of a string and a SymbolInstance, with a getter and setter for each part
 * going through swigJNI. It can be built empty, from a string and a SymbolInstance, or as a copy
 * of another pair, and each of those constructors makes an owning wrapper.
 */
package com.evravio.magicplan.core.swig;

public class ConstSymbolInstanceWithId {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstSymbolInstanceWithId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstSymbolInstanceWithId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstSymbolInstanceWithId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(String value) {
    swigJNI.ConstSymbolInstanceWithId_first_set(swigCPtr, this, value);
  }

  public String getFirst() {
    return swigJNI.ConstSymbolInstanceWithId_first_get(swigCPtr, this);
  }

  public void setSecond(SymbolInstance value) {
    swigJNI.ConstSymbolInstanceWithId_second_set(swigCPtr, this, SymbolInstance.getCPtr(value), value);
  }

  /**
   * The returned SymbolInstance does not own its handle, so deleting it never frees the pair's
   * second part; a zero handle gives null.
   */
  public SymbolInstance getSecond() {
    long cPtr = swigJNI.ConstSymbolInstanceWithId_second_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public ConstSymbolInstanceWithId() {
    this(swigJNI.new_ConstSymbolInstanceWithId__SWIG_0(), true);
  }

  public ConstSymbolInstanceWithId(ConstSymbolInstanceWithId other) {
    this(swigJNI.new_ConstSymbolInstanceWithId__SWIG_2(ConstSymbolInstanceWithId.getCPtr(other), other), true);
  }

  /**
   * getCPtr sends a null SymbolInstance as handle 0.
   */
  public ConstSymbolInstanceWithId(String __first, SymbolInstance __second) {
    this(swigJNI.new_ConstSymbolInstanceWithId__SWIG_1(__first, SymbolInstance.getCPtr(__second), __second), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
