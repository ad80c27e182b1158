/*
 * Wraps a native view-settings object behind a raw pointer and an ownership flag. Its accessors
 * cover density, radius, the snap and select pixel distances, touch tolerance, view size, offset
 * and scale, and each one forwards the pointer and this wrapper to swigJNI. The no-argument
 * constructor allocates a native object that the wrapper owns, while the pointer constructor
 * adopts an existing object and owns it only when told to. delete(), also reached from finalize(),
 * frees owned memory once and then zeroes the pointer, which isNull() reports.
 */
package com.evravio.magicplan.core.swig;

public class ViewData {
  /**
   * Address of the native object, or 0 after delete() or when nothing is wrapped.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ViewData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ViewData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer thread and a caller cannot both free the object. Clearing
   * swigCMemOwn before the native call and then zeroing the pointer makes any second call do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ViewData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDensity(double value) {
    swigJNI.ViewData_density_set(swigCPtr, this, value);
  }

  public double getDensity() {
    return swigJNI.ViewData_density_get(swigCPtr, this);
  }

  public void setRadius(double value) {
    swigJNI.ViewData_radius_set(swigCPtr, this, value);
  }

  public double getRadius() {
    return swigJNI.ViewData_radius_get(swigCPtr, this);
  }

  public void setMaxPixelDistanceToSnap(float value) {
    swigJNI.ViewData_maxPixelDistanceToSnap_set(swigCPtr, this, value);
  }

  public float getMaxPixelDistanceToSnap() {
    return swigJNI.ViewData_maxPixelDistanceToSnap_get(swigCPtr, this);
  }

  public void setMaxPixelDistanceToSelect(float value) {
    swigJNI.ViewData_maxPixelDistanceToSelect_set(swigCPtr, this, value);
  }

  public float getMaxPixelDistanceToSelect() {
    return swigJNI.ViewData_maxPixelDistanceToSelect_get(swigCPtr, this);
  }

  public void setTouchTolerance(double value) {
    swigJNI.ViewData_touchTolerance_set(swigCPtr, this, value);
  }

  public double getTouchTolerance() {
    return swigJNI.ViewData_touchTolerance_get(swigCPtr, this);
  }

  public void setViewSize(PMVec2f value) {
    swigJNI.ViewData_viewSize_set(swigCPtr, this, PMVec2f.getCPtr(value), value);
  }

  public PMVec2f getViewSize() {
    long cPtr = swigJNI.ViewData_viewSize_get(swigCPtr, this);
    // The returned wrapper is built with ownership false, so delete() on it frees nothing. A
    // native 0 comes back as null.
    return (cPtr == 0) ? null : new PMVec2f(cPtr, false);
  }

  public void setOffset(PMVec2f value) {
    swigJNI.ViewData_offset_set(swigCPtr, this, PMVec2f.getCPtr(value), value);
  }

  public PMVec2f getOffset() {
    long cPtr = swigJNI.ViewData_offset_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PMVec2f(cPtr, false);
  }

  public void setScale(float value) {
    swigJNI.ViewData_scale_set(swigCPtr, this, value);
  }

  public float getScale() {
    return swigJNI.ViewData_scale_get(swigCPtr, this);
  }

  public ViewData() {
    this(swigJNI.new_ViewData(), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }
}
