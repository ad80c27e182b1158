/*
 * Java handle on a native batch object. The no-argument constructor allocates the object natively
 * and marks this handle as its owner, while the pointer constructor wraps an existing object with
 * whatever ownership the caller states.
 */
package com.evravio.magicplan.core.swig;

public class AutoSyncBatch {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AutoSyncBatch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AutoSyncBatch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Native delete runs at most once, and only for a handle that owns the object.
   */
  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_AutoSyncBatch(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public AutoSyncBatch() {
    this(swigJNI.new_AutoSyncBatch(), true);
  }

  protected void finalize() {
    delete();
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
