/*
 * Holds the address of a native symbol-instance object and forwards each query through swigJNI
 * with that address and this wrapper. The address and an ownership flag are the shared state, and
 * delete frees the native object only when the flag is set, then zeroes the address. Accessors
 * differ in ownership. get, __deref__, __ref__ and getPolylineData return borrowed wrappers built
 * with false. getDefaultValue, getValue, getSymbol and getSharedPtr return wrappers that free
 * their native result when deleted.
 */
package com.evravio.magicplan.core.swig;

public class SharedConstSymbolInstance {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SharedConstSymbolInstance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharedConstSymbolInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete and zeroing the address afterwards make repeated
   * calls do nothing, including the call from finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SharedConstSymbolInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharedConstSymbolInstance() {
    this(swigJNI.new_SharedConstSymbolInstance__SWIG_0(), true);
  }

  /**
   * r may be null, in which case getCPtr passes 0 to the native constructor.
   */
  public SharedConstSymbolInstance(ConstSymbolInstanceSharedPtr r) {
    this(swigJNI.new_SharedConstSymbolInstance__SWIG_2(ConstSymbolInstanceSharedPtr.getCPtr(r), r), true);
  }

  public SharedConstSymbolInstance(SharedConstSymbolInstance r) {
    this(swigJNI.new_SharedConstSymbolInstance__SWIG_1(SharedConstSymbolInstance.getCPtr(r), r), true);
  }

  public void swap(SharedConstSymbolInstance r) {
    swigJNI.SharedConstSymbolInstance_swap(swigCPtr, this, SharedConstSymbolInstance.getCPtr(r), r);
  }

  public SymbolInstance get() {
    long cPtr = swigJNI.SharedConstSymbolInstance_get(swigCPtr, this);
    // The result is borrowed, since it is built with ownership false, and a native 0 becomes null.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public SymbolInstance __deref__() {
    long cPtr = swigJNI.SharedConstSymbolInstance___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public SymbolInstance __ref__() {
    // There is no check for 0 here, so a 0 result is wrapped rather than returned as null.
    return new SymbolInstance(swigJNI.SharedConstSymbolInstance___ref__(swigCPtr, this), false);
  }

  public String getParentSymbolId() {
    return swigJNI.SharedConstSymbolInstance_getParentSymbolId(swigCPtr, this);
  }

  public String getUid() {
    return swigJNI.SharedConstSymbolInstance_getUid(swigCPtr, this);
  }

  public String getSymbolID() {
    return swigJNI.SharedConstSymbolInstance_getSymbolID(swigCPtr, this);
  }

  public FormValue getDefaultValue(String forKey, boolean outOverridenValue) {
    // outOverridenValue is a primitive passed by value, so nothing the native side writes to it
    // reaches the caller's variable.
    return new FormValue(swigJNI.SharedConstSymbolInstance_getDefaultValue(swigCPtr, this, forKey, outOverridenValue), true);
  }

  public FormValue getValue(String forKey, boolean outOverridenValue) {
    return new FormValue(swigJNI.SharedConstSymbolInstance_getValue(swigCPtr, this, forKey, outOverridenValue), true);
  }

  public Symbol getSymbol() {
    long cPtr = swigJNI.SharedConstSymbolInstance_getSymbol(swigCPtr, this);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public boolean hasPhotosOrNotes() {
    return swigJNI.SharedConstSymbolInstance_hasPhotosOrNotes(swigCPtr, this);
  }

  public PolylineData getPolylineData() {
    long cPtr = swigJNI.SharedConstSymbolInstance_getPolylineData(swigCPtr, this);
    // A native 0 becomes null, so callers must check for a missing polyline before using the
    // result.
    return (cPtr == 0) ? null : new PolylineData(cPtr, false);
  }

  public boolean isPricedItem() {
    return swigJNI.SharedConstSymbolInstance_isPricedItem(swigCPtr, this);
  }

  public ConstSymbolInstanceSharedPtr getSharedPtr() {
    return new ConstSymbolInstanceSharedPtr(swigJNI.SharedConstSymbolInstance_getSharedPtr(swigCPtr, this), true);
  }

  public boolean isNull() {
    // Java-side check only. It is true after delete or when the wrapper was constructed with
    // address 0.
    return swigCPtr == 0;
  }

  public boolean isSet() {
    return swigJNI.SharedConstSymbolInstance_isSet(swigCPtr, this);
  }

  public boolean unique() {
    return swigJNI.SharedConstSymbolInstance_unique(swigCPtr, this);
  }

  public int use_count() {
    return swigJNI.SharedConstSymbolInstance_use_count(swigCPtr, this);
  }

}
