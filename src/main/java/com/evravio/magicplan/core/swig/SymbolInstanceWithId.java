/*
 * Wraps a native pair of an id string and a symbol instance, with the string as first and the
 * instance as second. It can be built empty, from both parts, or as a copy, and each of these
 * constructors owns the native pair it makes.
 */
package com.evravio.magicplan.core.swig;

public class SymbolInstanceWithId {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolInstanceWithId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolInstanceWithId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstanceWithId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public SymbolInstanceWithId() {
    this(swigJNI.new_SymbolInstanceWithId__SWIG_0(), true);
  }
  
  public SymbolInstanceWithId(String first, SymbolInstance second) {
    // A null second passes address 0 to the native constructor.
    this(swigJNI.new_SymbolInstanceWithId__SWIG_1(first, SymbolInstance.getCPtr(second), second), true);
  }
  
  public SymbolInstanceWithId(SymbolInstanceWithId rhs) {
    this(swigJNI.new_SymbolInstanceWithId__SWIG_2(getCPtr(rhs), rhs), true);
  }
  
  public void setFirst(String value) {
    swigJNI.SymbolInstanceWithId_first_set(swigCPtr, this, value);
  }
  
  public String getFirst() {
    return swigJNI.SymbolInstanceWithId_first_get(swigCPtr, this);
  }
  
  public void setSecond(SymbolInstance value) {
    swigJNI.SymbolInstanceWithId_second_set(swigCPtr, this, SymbolInstance.getCPtr(value), value);
  }
  
  public SymbolInstance getSecond() {
    long cPtr = swigJNI.SymbolInstanceWithId_second_get(swigCPtr, this);
    // A zero address becomes null; any other address comes back in a wrapper that does not own the
    // instance, so deleting that wrapper frees nothing.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }
  
}
