/*
 * Wraps a string-keyed map of Symbol values held in native memory behind the handle swigCPtr, and
 * forwards each operation to swigJNI with that handle. swigCMemOwn decides whether delete, called
 * directly or from finalize, frees the native map; after delete the handle is 0 and isNull reports
 * true.
 */
package com.evravio.magicplan.core.swig;

public class ConstSymbolMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstSymbolMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstSymbolMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free, so a repeated or concurrent call cannot
   * free twice; the handle is zeroed even for a non-owning wrapper.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstSymbolMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstSymbolMap() {
    this(swigJNI.new_ConstSymbolMap__SWIG_0(), true);
  }

  public ConstSymbolMap(ConstSymbolMap other) {
    this(swigJNI.new_ConstSymbolMap__SWIG_1(ConstSymbolMap.getCPtr(other), other), true);
  }

  public long size() {
    return swigJNI.ConstSymbolMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return swigJNI.ConstSymbolMap_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstSymbolMap_clear(swigCPtr, this);
  }

  public Symbol get(String key) {
    long cPtr = swigJNI.ConstSymbolMap_get(swigCPtr, this, key);
    // Each call wraps the result as a new owning Symbol, and a 0 handle gives null.
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public void set(String key, Symbol x) {
    swigJNI.ConstSymbolMap_set(swigCPtr, this, key, Symbol.getCPtr(x), x);
  }

  public void del(String key) {
    swigJNI.ConstSymbolMap_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return swigJNI.ConstSymbolMap_has_key(swigCPtr, this, key);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
