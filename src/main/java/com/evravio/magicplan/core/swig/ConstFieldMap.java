/*
 * Uses the same handle-and-ownership scheme as the other map wrappers, here mapping string keys to
 * Field objects. Each query and edit forwards to swigJNI with the stored handle, so calling one
 * after delete passes handle 0.
 */
package com.evravio.magicplan.core.swig;

public class ConstFieldMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstFieldMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstFieldMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Also runs from finalize, so a wrapper never deleted explicitly is released when collected.
   * Ownership is dropped before the native free so a later call cannot repeat it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstFieldMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstFieldMap(ConstFieldMap other) {
    this(swigJNI.new_ConstFieldMap__SWIG_1(ConstFieldMap.getCPtr(other), other), true);
  }

  public boolean empty() {
    return swigJNI.ConstFieldMap_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstFieldMap_clear(swigCPtr, this);
  }

  public long size() {
    return swigJNI.ConstFieldMap_size(swigCPtr, this);
  }

  public boolean has_key(String key) {
    return swigJNI.ConstFieldMap_has_key(swigCPtr, this, key);
  }

  /**
   * Returns null for a zero handle, else a Field that owns the returned handle.
   */
  public Field get(String key) {
    long cPtr = swigJNI.ConstFieldMap_get(swigCPtr, this, key);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public void del(String key) {
    swigJNI.ConstFieldMap_del(swigCPtr, this, key);
  }

  public void set(String key, Field x) {
    swigJNI.ConstFieldMap_set(swigCPtr, this, key, Field.getCPtr(x), x);
  }

  public ConstFieldMap() {
    this(swigJNI.new_ConstFieldMap__SWIG_0(), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
