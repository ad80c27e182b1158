/*
 * Holds the address of a native listener object in a long. It frees that object through swigJNI at
 * most once, when delete is called or the wrapper is finalized, and only if the wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class FloorEditorListener {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public FloorEditorListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FloorEditorListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FloorEditorListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FloorEditorListener() {
    this(swigJNI.new_FloorEditorListener(), true);
  }
  
  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
