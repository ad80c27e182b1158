/*
 * Java handle to a native map from strings to string vectors, reached through StlJNI calls
 * carrying a raw pointer. An ownership flag decides whether delete() frees the map. Values cross
 * as VectorOfStrings wrappers: set passes the vector's pointer, and get wraps the returned pointer
 * without ownership.
 */
package com.evravio.utils.swig;

public class MapStringVectorOfStrings {
  /**
   * Native address; zero once deleted.
   */
  private transient long swigCPtr;
  /**
   * True only for maps this wrapper created or copied, which are the ones delete() frees.
   */
  protected transient boolean swigCMemOwn;

  public MapStringVectorOfStrings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringVectorOfStrings obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing and zeroes the pointer, so a second call, or finalize() after
   * it, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StlJNI.delete_MapStringVectorOfStrings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MapStringVectorOfStrings() {
    this(StlJNI.new_MapStringVectorOfStrings__SWIG_0(), true);
  }

  public MapStringVectorOfStrings(MapStringVectorOfStrings other) {
    // Copies from other's native map and owns the new copy.
    this(StlJNI.new_MapStringVectorOfStrings__SWIG_1(MapStringVectorOfStrings.getCPtr(other), other), true);
  }

  public long size() {
    return StlJNI.MapStringVectorOfStrings_size(swigCPtr, this);
  }

  public boolean empty() {
    return StlJNI.MapStringVectorOfStrings_empty(swigCPtr, this);
  }

  public void clear() {
    StlJNI.MapStringVectorOfStrings_clear(swigCPtr, this);
  }

  public void del(String key) {
    StlJNI.MapStringVectorOfStrings_del(swigCPtr, this, key);
  }

  public void set(String key, VectorOfStrings x) {
    // Passes both the vector's pointer and the wrapper; a null vector gives pointer 0.
    StlJNI.MapStringVectorOfStrings_set(swigCPtr, this, key, VectorOfStrings.getCPtr(x), x);
  }

  public VectorOfStrings get(String key) {
    // Built with cMemoryOwn false, so delete() on the result only zeroes its pointer and never
    // frees the vector.
    return new VectorOfStrings(StlJNI.MapStringVectorOfStrings_get(swigCPtr, this, key), false);
  }

  public boolean has_key(String key) {
    return StlJNI.MapStringVectorOfStrings_has_key(swigCPtr, this, key);
  }

}
