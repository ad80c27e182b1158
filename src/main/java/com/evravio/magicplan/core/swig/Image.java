/*
 * Holds a pointer to a native image and has no accessors of its own. It can only be passed on
 * through getCPtr and freed through delete when owned.
 */
package com.evravio.magicplan.core.swig;

public class Image {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Image(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Image obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Image(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
