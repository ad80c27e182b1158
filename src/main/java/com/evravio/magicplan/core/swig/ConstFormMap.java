/*
 * Wraps a native map from string keys to Form objects behind a long handle, with lookups, edits
 * and counts all going through swigJNI with that handle and this wrapper. The copy and no-argument
 * constructors produce owning wrappers. delete or finalization frees the native map only while
 * that ownership flag is set.
 */
package com.evravio.magicplan.core.swig;

public class ConstFormMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstFormMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstFormMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the handle makes isNull true and turns later delete calls into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstFormMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstFormMap(ConstFormMap other) {
    this(swigJNI.new_ConstFormMap__SWIG_1(ConstFormMap.getCPtr(other), other), true);
  }

  public boolean empty() {
    return swigJNI.ConstFormMap_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstFormMap_clear(swigCPtr, this);
  }

  public long size() {
    return swigJNI.ConstFormMap_size(swigCPtr, this);
  }

  public boolean has_key(String key) {
    return swigJNI.ConstFormMap_has_key(swigCPtr, this, key);
  }

  /**
   * Null when the lookup yields handle 0, otherwise a Form that owns the handle it was given.
   */
  public Form get(String key) {
    long cPtr = swigJNI.ConstFormMap_get(swigCPtr, this, key);
    return (cPtr == 0) ? null : new Form(cPtr, true);
  }

  public void del(String key) {
    swigJNI.ConstFormMap_del(swigCPtr, this, key);
  }

  public void set(String key, Form x) {
    swigJNI.ConstFormMap_set(swigCPtr, this, key, Form.getCPtr(x), x);
  }

  public ConstFormMap() {
    this(swigJNI.new_ConstFormMap__SWIG_0(), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
