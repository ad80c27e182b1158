/*
 * Java handle to a native map from strings to strings, reached through StlJNI calls carrying a raw
 * pointer. An ownership flag decides whether delete(), called directly or from finalize(), frees
 * the native map or only drops the pointer.
 */
package com.evravio.utils.swig;

public class MapStringString {
  /**
   * Native address; zero once deleted.
   */
  private transient long swigCPtr;
  /**
   * True only for maps this wrapper created or copied, which are the ones delete() frees.
   */
  protected transient boolean swigCMemOwn;

  public MapStringString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringString obj) {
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
        StlJNI.delete_MapStringString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MapStringString() {
    this(StlJNI.new_MapStringString__SWIG_0(), true);
  }

  public MapStringString(MapStringString other) {
    // Copies from other's native map and owns the new copy.
    this(StlJNI.new_MapStringString__SWIG_1(MapStringString.getCPtr(other), other), true);
  }

  public long size() {
    return StlJNI.MapStringString_size(swigCPtr, this);
  }

  public boolean empty() {
    return StlJNI.MapStringString_empty(swigCPtr, this);
  }

  public void clear() {
    StlJNI.MapStringString_clear(swigCPtr, this);
  }

  public void del(String key) {
    StlJNI.MapStringString_del(swigCPtr, this, key);
  }

  public void set(String key, String x) {
    StlJNI.MapStringString_set(swigCPtr, this, key, x);
  }

  public String get(String key) {
    return StlJNI.MapStringString_get(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return StlJNI.MapStringString_has_key(swigCPtr, this, key);
  }

}
