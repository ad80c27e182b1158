/*
 * Wraps a native set of snapping axes: callers clear it, add SnapAxis entries, then query a
 * filtering center and radius and angle deltas, each call forwarding swigCPtr and this to swigJNI.
 */
package com.evravio.magicplan.sdk.swig;

public class SnapAxes {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SnapAxes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SnapAxes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SnapAxes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void setOwnership(boolean value) {
    swigCMemOwn = value;
  }
  
  public SnapAxes() {
    this(swigJNI.new_SnapAxes(), true);
  }
  
  public void clear() {
    swigJNI.SnapAxes_clear(swigCPtr, this);
  }
  
  public void addAxis(SnapAxis axis) {
    swigJNI.SnapAxes_addAxis(swigCPtr, this, SnapAxis.getCPtr(axis), axis);
  }
  
  public Vector2d getFilteringCenter() {
    // The center comes back non-owning, unlike the owning Vector2d results elsewhere, so its
    // delete does not free the native point.
    return new Vector2d(swigJNI.SnapAxes_getFilteringCenter(swigCPtr, this), false);
  }
  
  public double getFilteringRadius() {
    return swigJNI.SnapAxes_getFilteringRadius(swigCPtr, this);
  }
  
  public double getDeltaAngle(double otherAngle) {
    // Both delta methods pass otherAngle unchanged and differ only in their native entry point.
    return swigJNI.SnapAxes_getDeltaAngle(swigCPtr, this, otherAngle);
  }
  
  public double getDeltaAngleFromRotatingAxes(double otherAngle) {
    return swigJNI.SnapAxes_getDeltaAngleFromRotatingAxes(swigCPtr, this, otherAngle);
  }
  
}
