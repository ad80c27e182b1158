/*
 * Holds a native object's address and whether this wrapper owns it; delete(), called directly or
 * from finalize, frees the native object only when owned, then zeroes the address so later calls
 * do nothing.
 */
package com.evravio.magicplan.sdk.swig;

public class S3FileList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public S3FileList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(S3FileList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_S3FileList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
