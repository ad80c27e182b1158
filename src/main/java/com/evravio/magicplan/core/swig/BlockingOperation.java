/*
 * Java handle for a native blocking operation: it keeps a native pointer and an ownership flag.
 * run() forwards to that native object, and delete() or finalization frees it only when this
 * wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class BlockingOperation {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public BlockingOperation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BlockingOperation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a second delete() or a later finalize
        // cannot free the object twice.
        swigCMemOwn = false;
        swigJNI.delete_BlockingOperation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void run() {
    swigJNI.BlockingOperation_run(swigCPtr, this);
  }

}
