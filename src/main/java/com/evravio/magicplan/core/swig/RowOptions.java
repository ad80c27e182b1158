/*
 * Holds a pointer to a native object from swigJNI.new_RowOptions; delete frees it once when owned,
 * and zeroing the pointer afterwards makes a second delete or the finalizer do nothing.
 */
package com.evravio.magicplan.core.swig;

public class RowOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RowOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RowOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_RowOptions(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  protected void finalize() {
    delete();
  }

  public RowOptions() {
    this(swigJNI.new_RowOptions(), true);
  }

  public boolean isNull() {
	return this.swigCPtr == 0;
  }
}
