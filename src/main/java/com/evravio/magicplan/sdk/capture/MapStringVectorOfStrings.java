/*
 * Java handle for a native map from strings to VectorOfStrings, reached through ARConfigJNI.
 * swigCPtr is the native address, and swigCMemOwn says whether delete() frees it. Owned handles
 * come from the public constructors; the protected constructor lets the caller choose.
 */
package com.evravio.magicplan.sdk.capture;

public class MapStringVectorOfStrings {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MapStringVectorOfStrings(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(MapStringVectorOfStrings obj)
  {
    // Returns 0 for a null handle, which is what set() passes for a null vector.
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * Synchronized and idempotent. Ownership is cleared before the native delete, and the pointer is
   * zeroed even for borrowed handles.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        ARConfigJNI.delete_MapStringVectorOfStrings(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }
  }

  public MapStringVectorOfStrings()
  {
    this(ARConfigJNI.new_MapStringVectorOfStrings__SWIG_0(), true);
  }

  public MapStringVectorOfStrings(MapStringVectorOfStrings other)
  {
    this(ARConfigJNI.new_MapStringVectorOfStrings__SWIG_1(getCPtr(other), other), true);
  }

  public long size()
  {
    return ARConfigJNI.MapStringVectorOfStrings_size(this.swigCPtr, this);
  }

  public boolean empty()
  {
    return ARConfigJNI.MapStringVectorOfStrings_empty(this.swigCPtr, this);
  }

  public void clear()
  {
    ARConfigJNI.MapStringVectorOfStrings_clear(this.swigCPtr, this);
  }

  public VectorOfStrings get(String key)
  {
    // The returned vector does not own its native memory, so deleting or finalizing it never frees
    // the entry inside this map.
    return new VectorOfStrings(ARConfigJNI.MapStringVectorOfStrings_get(this.swigCPtr, this, key), false);
  }

  public void set(String key, VectorOfStrings x)
  {
    // Passes both the vector's native address and the Java object x.
    ARConfigJNI.MapStringVectorOfStrings_set(this.swigCPtr, this, key, VectorOfStrings.getCPtr(x), x);
  }

  public void del(String key)
  {
    ARConfigJNI.MapStringVectorOfStrings_del(this.swigCPtr, this, key);
  }

  public boolean has_key(String key)
  {
    return ARConfigJNI.MapStringVectorOfStrings_has_key(this.swigCPtr, this, key);
  }
}
