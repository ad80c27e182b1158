/*
 * Wraps a native callback whose single method forwards a distance value to swigJNI along with the
 * native pointer. The no-argument constructor creates a native object owned by this wrapper and
 * then registers this instance through director_connect. Delete frees that object only while the
 * wrapper still owns it.
 */
package com.evravio.magicplan.core.swig;

public class IOpenDimensionPickerCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IOpenDimensionPickerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IOpenDimensionPickerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IOpenDimensionPickerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete or finalization only zeroes the pointer, because the native side has been
   * told it now owns the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.IOpenDimensionPickerCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.IOpenDimensionPickerCallback_change_ownership(this, swigCPtr, true);
  }

  public void openDimensionPicker(double distance) {
    swigJNI.IOpenDimensionPickerCallback_openDimensionPicker(swigCPtr, this, distance);
  }

  public IOpenDimensionPickerCallback() {
    this(swigJNI.new_IOpenDimensionPickerCallback(), true);
    swigJNI.IOpenDimensionPickerCallback_director_connect(this, swigCPtr, true, true);
  }

}
