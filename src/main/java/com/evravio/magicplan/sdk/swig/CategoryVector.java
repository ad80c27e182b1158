/*
 * Java handle to a native CategoryVector. swigCMemOwn says whether this wrapper must free it, and
 * delete, which finalize also runs, frees it at most once.
 */
package com.evravio.magicplan.sdk.swig;

public class CategoryVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CategoryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CategoryVector obj) {
    // A null wrapper gives handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CategoryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
