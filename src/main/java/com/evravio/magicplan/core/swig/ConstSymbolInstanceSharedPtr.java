/*
 * Holds a native object behind a long handle, with no operations beyond creation, handle access
 * and release. The no-argument constructor makes an owning wrapper, so delete or finalization
 * frees it, after which isNull returns true.
 */
package com.evravio.magicplan.core.swig;

public class ConstSymbolInstanceSharedPtr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstSymbolInstanceSharedPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstSymbolInstanceSharedPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstSymbolInstanceSharedPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstSymbolInstanceSharedPtr() {
    this(swigJNI.new_ConstSymbolInstanceSharedPtr(), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
