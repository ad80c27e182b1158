/*
 * Java handle for a native string-to-string map reached through ARConfigJNI. swigCPtr holds the
 * native address, and swigCMemOwn says whether this handle must free it. Each operation passes the
 * pointer and this to the matching ARConfigJNI call.
 */
package com.evravio.magicplan.sdk.capture;

public class MapStringString {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MapStringString(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(MapStringString obj)
  {
    // A null handle maps to address 0.
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * Frees the native map only when owned and then zeroes the pointer. Later calls, including the
   * one from finalize, therefore do nothing.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        ARConfigJNI.delete_MapStringString(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }
  }

  public MapStringString()
  {
    this(ARConfigJNI.new_MapStringString__SWIG_0(), true);
  }

  public MapStringString(MapStringString other)
  {
    // Both the copy and the new handle are owned.
    this(ARConfigJNI.new_MapStringString__SWIG_1(getCPtr(other), other), true);
  }

  public long size()
  {
    return ARConfigJNI.MapStringString_size(this.swigCPtr, this);
  }

  public boolean empty()
  {
    return ARConfigJNI.MapStringString_empty(this.swigCPtr, this);
  }

  public void clear()
  {
    ARConfigJNI.MapStringString_clear(this.swigCPtr, this);
  }

  public String get(String key)
  {
    return ARConfigJNI.MapStringString_get(this.swigCPtr, this, key);
  }

  public void set(String key, String x)
  {
    ARConfigJNI.MapStringString_set(this.swigCPtr, this, key, x);
  }

  public void del(String key)
  {
    ARConfigJNI.MapStringString_del(this.swigCPtr, this, key);
  }

  public boolean has_key(String key)
  {
    return ARConfigJNI.MapStringString_has_key(this.swigCPtr, this, key);
  }
}
