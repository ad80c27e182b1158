/*
 * Wraps a native map from string keys to Field values. Size, emptiness, clear, lookup, insert,
 * removal and key checks are each forwarded to swigJNI with the handle swigCPtr. An instance
 * either owns a new or copied map or wraps an existing handle with the given ownership.
 */
package com.evravio.magicplan.core.swig;

public class FieldMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FieldMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FieldMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FieldMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FieldMap() {
    this(swigJNI.new_FieldMap__SWIG_0(), true);
  }

  public FieldMap(FieldMap other) {
    this(swigJNI.new_FieldMap__SWIG_1(FieldMap.getCPtr(other), other), true);
  }

  public long size() {
    return swigJNI.FieldMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return swigJNI.FieldMap_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FieldMap_clear(swigCPtr, this);
  }

  public Field get(String key) {
    long cPtr = swigJNI.FieldMap_get(swigCPtr, this, key);
    // Each call builds a new owning Field wrapper, and a 0 handle gives null.
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public void set(String key, Field x) {
    // x is passed alongside its handle, which is 0 when x is null, keeping x reachable during the
    // call.
    swigJNI.FieldMap_set(swigCPtr, this, key, Field.getCPtr(x), x);
  }

  public void del(String key) {
    swigJNI.FieldMap_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return swigJNI.FieldMap_has_key(swigCPtr, this, key);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
