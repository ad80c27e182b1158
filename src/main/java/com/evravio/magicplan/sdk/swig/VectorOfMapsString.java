/*
 * Wraps a native object through its address and an ownership flag. getCPtr returns 0 for a null
 * wrapper; delete clears the flag, frees the native memory through swigJNI when owned, and zeroes
 * the address so finalize or a second delete does nothing.
 */
package com.evravio.magicplan.sdk.swig;

public class VectorOfMapsString {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorOfMapsString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorOfMapsString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_VectorOfMapsString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
