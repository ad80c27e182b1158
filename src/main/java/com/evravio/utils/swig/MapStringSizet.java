/*
 * Java handle to a native map from strings to size values, reached through StlJNI calls carrying a
 * raw pointer. An ownership flag decides whether delete(), called directly or from finalize(),
 * frees the native map or only drops the pointer.
 */
package com.evravio.utils.swig;

public class MapStringSizet {
  /**
   * Native address; zero once deleted.
   */
  private transient long swigCPtr;
  /**
   * True only for maps this wrapper created or copied, which are the ones delete() frees.
   */
  protected transient boolean swigCMemOwn;

  public MapStringSizet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringSizet obj) {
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
        StlJNI.delete_MapStringSizet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MapStringSizet() {
    this(StlJNI.new_MapStringSizet__SWIG_0(), true);
  }

  public MapStringSizet(MapStringSizet other) {
    // Copies from other's native map and owns the new copy.
    this(StlJNI.new_MapStringSizet__SWIG_1(MapStringSizet.getCPtr(other), other), true);
  }

  public long size() {
    return StlJNI.MapStringSizet_size(swigCPtr, this);
  }

  public boolean empty() {
    return StlJNI.MapStringSizet_empty(swigCPtr, this);
  }

  public void clear() {
    StlJNI.MapStringSizet_clear(swigCPtr, this);
  }

  public void del(String key) {
    StlJNI.MapStringSizet_del(swigCPtr, this, key);
  }

  public void set(String key, long x) {
    StlJNI.MapStringSizet_set(swigCPtr, this, key, x);
  }

  /**
   * The value comes back as a Java long.
   */
  public long get(String key) {
    return StlJNI.MapStringSizet_get(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return StlJNI.MapStringSizet_has_key(swigCPtr, this, key);
  }

}
