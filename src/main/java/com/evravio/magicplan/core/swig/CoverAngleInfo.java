/*
 * Holds a record of angle and area values, a first-corner position and a door flag in a native
 * object, with one get/set pair per field forwarded through swigJNI using the handle swigCPtr.
 * reset is handed to swigJNI as one call for the whole record. The no-argument constructor creates
 * and owns a new native record. The two-argument constructor wraps an existing handle and owns it
 * only when cMemoryOwn is true, which decides whether delete frees it.
 */
package com.evravio.magicplan.core.swig;

public class CoverAngleInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CoverAngleInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoverAngleInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the free and the handle is zeroed after it, so later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CoverAngleInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSignedArea(double value) {
    swigJNI.CoverAngleInfo_signedArea_set(swigCPtr, this, value);
  }

  public double getSignedArea() {
    return swigJNI.CoverAngleInfo_signedArea_get(swigCPtr, this);
  }

  public void setFirstAngleDeg(double value) {
    swigJNI.CoverAngleInfo_firstAngleDeg_set(swigCPtr, this, value);
  }

  public double getFirstAngleDeg() {
    return swigJNI.CoverAngleInfo_firstAngleDeg_get(swigCPtr, this);
  }

  public void setCurrentCoverAngle(double value) {
    swigJNI.CoverAngleInfo_currentCoverAngle_set(swigCPtr, this, value);
  }

  public double getCurrentCoverAngle() {
    return swigJNI.CoverAngleInfo_currentCoverAngle_get(swigCPtr, this);
  }

  public void setCornerCoverAngle(double value) {
    swigJNI.CoverAngleInfo_cornerCoverAngle_set(swigCPtr, this, value);
  }

  public double getCornerCoverAngle() {
    return swigJNI.CoverAngleInfo_cornerCoverAngle_get(swigCPtr, this);
  }

  public void setAvgAngleDeg(double value) {
    swigJNI.CoverAngleInfo_avgAngleDeg_set(swigCPtr, this, value);
  }

  public double getAvgAngleDeg() {
    return swigJNI.CoverAngleInfo_avgAngleDeg_get(swigCPtr, this);
  }

  public void setMinAngleDeg(double value) {
    swigJNI.CoverAngleInfo_minAngleDeg_set(swigCPtr, this, value);
  }

  public double getMinAngleDeg() {
    return swigJNI.CoverAngleInfo_minAngleDeg_get(swigCPtr, this);
  }

  public void setFirstCornerPosition(Vector3d value) {
    // Both the Vector3d's handle and the object itself are passed; a null value sends handle 0.
    swigJNI.CoverAngleInfo_firstCornerPosition_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getFirstCornerPosition() {
    long cPtr = swigJNI.CoverAngleInfo_firstCornerPosition_get(swigCPtr, this);
    // The returned Vector3d is built with ownership false, so it does not take charge of freeing
    // that memory; a 0 handle becomes null.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setIsLastCornerDoorBeginning(boolean value) {
    swigJNI.CoverAngleInfo_isLastCornerDoorBeginning_set(swigCPtr, this, value);
  }

  public boolean getIsLastCornerDoorBeginning() {
    return swigJNI.CoverAngleInfo_isLastCornerDoorBeginning_get(swigCPtr, this);
  }

  public void reset() {
    swigJNI.CoverAngleInfo_reset(swigCPtr, this);
  }

  public CoverAngleInfo() {
    this(swigJNI.new_CoverAngleInfo(), true);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
