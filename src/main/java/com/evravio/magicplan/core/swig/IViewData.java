/*
 * Java handle for native view metrics: view size, pixel distances for selecting and snapping,
 * touch tolerance, radius and density, each read through swigJNI. The default constructor also
 * connects this object to the native side as a director, and the ownership methods keep
 * swigCMemOwn in step with the native owner.
 */
package com.evravio.magicplan.core.swig;

public class IViewData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IViewData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IViewData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IViewData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped before delete, so disconnecting only zeroes the pointer and skips the
    // native delete call.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.IViewData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.IViewData_change_ownership(this, swigCPtr, true);
  }

  public PMVec2f getViewSize() {
    // The size vector is returned as an owning PMVec2f (true), released through its own delete.
    return new PMVec2f(swigJNI.IViewData_getViewSize(swigCPtr, this), true);
  }

  public float getMaxPixelDistanceToSelect() {
    return swigJNI.IViewData_getMaxPixelDistanceToSelect(swigCPtr, this);
  }

  public float getMaxPixelDistanceToSnap() {
    return swigJNI.IViewData_getMaxPixelDistanceToSnap(swigCPtr, this);
  }

  public double getTouchTolerance() {
    return swigJNI.IViewData_getTouchTolerance(swigCPtr, this);
  }

  public double getRadius() {
    return swigJNI.IViewData_getRadius(swigCPtr, this);
  }

  public double getDensity() {
    return swigJNI.IViewData_getDensity(swigCPtr, this);
  }

  public IViewData() {
    this(swigJNI.new_IViewData(), true);
    swigJNI.IViewData_director_connect(this, swigCPtr, true, true);
  }

}
