/*
 * Wraps a native map keyed by StringStringPair with long values. get, set, del and has_key pass
 * the key both as its pointer from StringStringPair.getCPtr and as the Java object. Both public
 * constructors allocate a new native instance owned by this wrapper. delete() or finalize() frees
 * it once and then leaves swigCPtr at 0.
 */
package com.evravio.magicplan.core.swig;

public class ObjectsLocations {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ObjectsLocations() {
    this(swigJNI.new_ObjectsLocations__SWIG_0(), true);
  }

  public ObjectsLocations(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Passes other's pointer to a native constructor; a null other becomes pointer 0 through
   * getCPtr.
   */
  public ObjectsLocations(ObjectsLocations other) {
    this(swigJNI.new_ObjectsLocations__SWIG_1(ObjectsLocations.getCPtr(other), other), true);
  }

  public static long getCPtr(ObjectsLocations obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public void clear() {
    swigJNI.ObjectsLocations_clear(swigCPtr, this);
  }

  public void del(StringStringPair x) {
    swigJNI.ObjectsLocations_del(swigCPtr, this, StringStringPair.getCPtr(x), x);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ObjectsLocations(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean empty() {
    return swigJNI.ObjectsLocations_empty(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

  /**
   * Returns a plain long, so no wrapper or ownership comes with the result.
   */
  public long get(StringStringPair x) {
    return swigJNI.ObjectsLocations_get(swigCPtr, this, StringStringPair.getCPtr(x), x);
  }

  public boolean has_key(StringStringPair key) {
    return swigJNI.ObjectsLocations_has_key(swigCPtr, this, StringStringPair.getCPtr(key), key);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void set(StringStringPair x, long y) {
    swigJNI.ObjectsLocations_set(swigCPtr, this, StringStringPair.getCPtr(x), x, y);
  }

  public long size() {
    return swigJNI.ObjectsLocations_size(swigCPtr, this);
  }

}
