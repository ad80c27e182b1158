/*
 * Wraps a native list of StringStringPair elements; indexed get, set and remove, add, and the size
 * and capacity queries each forward the native pointer and the wrapper to swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class VectorOfPairsString {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public VectorOfPairsString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public VectorOfPairsString() {
    this(swigJNI.new_VectorOfPairsString__SWIG_0(), true);
  }
  
  public VectorOfPairsString(long n) {
    // Passes n to native construction; the resulting vector is owned by this wrapper.
    this(swigJNI.new_VectorOfPairsString__SWIG_1(n), true);
  }
  
  public static long getCPtr(VectorOfPairsString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;	
  }
  
  public void add(StringStringPair pair) {
    swigJNI.VectorOfPairsString_add(swigCPtr, this, StringStringPair.getCPtr(pair), pair);	
  }
  
  public long capacity() {
    return swigJNI.VectorOfPairsString_capacity(swigCPtr, this);	
  }
  
  public void clear() {
    swigJNI.VectorOfPairsString_clear(swigCPtr, this);	
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        swigJNI.delete_VectorOfPairsString(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public StringStringPair get(int index) {
    // The pair wrapper is built without ownership, so its delete frees nothing native.
    return new StringStringPair(swigJNI.VectorOfPairsString_get(swigCPtr, this, index), false);
  }
  
  public boolean isEmpty() {
    return swigJNI.VectorOfPairsString_isEmpty(swigCPtr, this);	
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  /**
   * Indices are int while size and capacity are long, so a caller turning size into an index must
   * narrow it.
   */
  public void remove(int index) {
    swigJNI.VectorOfPairsString_remove(swigCPtr, this, index);	
  }
  
  public void reserve(long n) {
    swigJNI.VectorOfPairsString_reserve(swigCPtr, this, n);	
  }
  
  public void set(int index, StringStringPair pair) {
    // Passes the pair's pointer, or 0 when pair is null, since getCPtr returns 0 for a null
    // argument.
    swigJNI.VectorOfPairsString_set(swigCPtr, this, index, StringStringPair.getCPtr(pair), pair);	
  }
  
  public long size() {
    return swigJNI.VectorOfPairsString_size(swigCPtr, this);	
  }
}
