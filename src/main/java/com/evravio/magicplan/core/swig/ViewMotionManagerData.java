/*
 * Holds a view's current position and scale, plus a zoom-in position and scale, in a native
 * object. Each value has a setter and a getter that pass the stored pointer to swigJNI. delete
 * frees the object once, and only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class ViewMotionManagerData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ViewMotionManagerData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ViewMotionManagerData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ViewMotionManagerData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ViewMotionManagerData() {
    this(swigJNI.new_ViewMotionManagerData(), true);
  }

  /**
   * The vector is passed as its native pointer together with the Java object itself.
   */
  public void setCurrentPosition(PMVec2f value) {
    swigJNI.ViewMotionManagerData_setCurrentPosition(swigCPtr, this, PMVec2f.getCPtr(value), value);
  }

  /**
   * Each call wraps the returned position in a new owning PMVec2f. The caller gets a separate
   * wrapper that frees its native vector when deleted or finalized.
   */
  public PMVec2f getCurrentPosition() {
    return new PMVec2f(swigJNI.ViewMotionManagerData_getCurrentPosition(swigCPtr, this), true);
  }

  public void setCurrentScale(double value) {
    swigJNI.ViewMotionManagerData_setCurrentScale(swigCPtr, this, value);
  }

  public double getCurrentScale() {
    return swigJNI.ViewMotionManagerData_getCurrentScale(swigCPtr, this);
  }

  public void setZoomInPosition(PMVec2f value) {
    swigJNI.ViewMotionManagerData_setZoomInPosition(swigCPtr, this, PMVec2f.getCPtr(value), value);
  }

  public PMVec2f getZoomInPosition() {
    return new PMVec2f(swigJNI.ViewMotionManagerData_getZoomInPosition(swigCPtr, this), true);
  }

  public void setZoomInScale(double value) {
    swigJNI.ViewMotionManagerData_setZoomInScale(swigCPtr, this, value);
  }

  public double getZoomInScale() {
    return swigJNI.ViewMotionManagerData_getZoomInScale(swigCPtr, this);
  }

}
