/*
 * Wraps a native pointer; its one static method returns a string from native code. delete frees
 * the object only if owned, then zeroes the pointer so repeat calls do nothing.
 */
package com.evravio.magicplan.core.swig;

/**
 * The core's S3 helpers: the names it gives the objects it stores.
 */
public class S3 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public S3(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(S3 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_S3(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public static String GetLastModifiedKeyForMetadata() {
    return swigJNI.S3_GetLastModifiedKeyForMetadata();
  }

}
