/*
 * Walks a native map from strings to string lists one entry at a time, through a native iterator
 * created from the container's address. A caller checks hasNext, reads the current entry with
 * getKey and getValue, then calls next to advance; next returns nothing. The iterator made by the
 * container constructor is owned and is freed once, on delete or finalization.
 */
package com.evravio.magicplan.core.swig;

import com.evravio.utils.swig.MapStringVectorOfStrings;
import com.evravio.utils.swig.VectorOfStrings;

public class MapStringVectorOfStringsIterator {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public MapStringVectorOfStringsIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(MapStringVectorOfStringsIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MapStringVectorOfStringsIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public MapStringVectorOfStringsIterator(MapStringVectorOfStrings container) {
    this(swigJNI.new_MapStringVectorOfStringsIterator(MapStringVectorOfStrings.getCPtr(container), container) , true);
  }
  
  public boolean hasNext() {
    return swigJNI.MapStringVectorOfStringsIterator_hasNext(swigCPtr, this);
  } 
  
  public void next() {
    swigJNI.MapStringVectorOfStringsIterator_next(swigCPtr, this);
  }
  
  public String getKey() {
    return swigJNI.MapStringVectorOfStringsIterator_getKey(swigCPtr, this);
  }
  
  public VectorOfStrings getValue() {
    // The returned VectorOfStrings is non-owning, so deleting it frees nothing; a new wrapper is
    // built on each call.
    return new VectorOfStrings(swigJNI.MapStringVectorOfStringsIterator_getValue(swigCPtr, this), false);
  }
  
  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
