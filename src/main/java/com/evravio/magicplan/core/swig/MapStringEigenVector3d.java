/*
 * Wraps a native map from strings to Vector3d values, with lookup, insertion, removal and key
 * tests all forwarded to swigJNI with this wrapper's address. An owned map is freed once, on
 * delete or finalization.
 */
package com.evravio.magicplan.core.swig;

public class MapStringEigenVector3d {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public MapStringEigenVector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(MapStringEigenVector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MapStringEigenVector3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public MapStringEigenVector3d() {
    this(swigJNI.new_MapStringEigenVector3d__SWIG_0(), true);
  }
  
  /**
   * Creates a new, owned native map from other; a null other passes address 0.
   */
  public MapStringEigenVector3d(MapStringEigenVector3d other) {
    this(swigJNI.new_MapStringEigenVector3d__SWIG_1(MapStringEigenVector3d.getCPtr(other), other), true);
  } 
  
  public long size() {
    return swigJNI.MapStringEigenVector3d_size(swigCPtr, this);
  }
  
  public boolean empty() {
    return swigJNI.MapStringEigenVector3d_empty(swigCPtr, this);
  } 
  
  public void clear() {
    swigJNI.MapStringEigenVector3d_clear(swigCPtr, this);
  }
  
  public void set(String key, Vector3d x) {
    swigJNI.MapStringEigenVector3d_set(swigCPtr, this, key, Vector3d.getCPtr(x), x);
  }
  
  public Vector3d get(String key) {
    // There is no zero check, so a Vector3d wrapper is always returned; it is non-owning, so
    // deleting it frees nothing. has_key lets a caller test the key before making this call.
    return new Vector3d(swigJNI.MapStringEigenVector3d_get(swigCPtr, this, key), false);
  }
  
  public void del(String key) {
    swigJNI.MapStringEigenVector3d_del(swigCPtr, this, key);
  } 
  
  public boolean has_key(String key) {
    return swigJNI.MapStringEigenVector3d_has_key(swigCPtr, this, key);
  }
  
  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
