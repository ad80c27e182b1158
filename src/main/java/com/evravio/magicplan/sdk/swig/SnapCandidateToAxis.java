/*
 * Exposes four fields of a native struct, a dot value, an angle, a squared distance and an
 * orientation index, each read and written through its own get and set JNI pair with nothing
 * cached in Java. Instances returned by SnapCandidate do not own their struct, while the
 * no-argument constructor creates one that does.
 */
package com.evravio.magicplan.sdk.swig;

public class SnapCandidateToAxis {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SnapCandidateToAxis(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SnapCandidateToAxis obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete and zeroing the pointer afterwards lets an
   * explicit delete be followed by finalize without freeing the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SnapCandidateToAxis(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public SnapCandidateToAxis() {
    this(swigJNI.new_SnapCandidateToAxis(), true);
  }

  public void setDot(double dot) {
    swigJNI.SnapCandidateToAxis_dot_set(swigCPtr, this, dot);
  }

  public double getDot() {
    return swigJNI.SnapCandidateToAxis_dot_get(swigCPtr, this);
  }

  public void setAngle(double angle) {
    swigJNI.SnapCandidateToAxis_angle_set(swigCPtr, this, angle);
  }

  public double getAngle() {
    return swigJNI.SnapCandidateToAxis_angle_get(swigCPtr, this);
  }

  public void setSquareDistance(double squareDistance) {
    swigJNI.SnapCandidateToAxis_squareDistance_set(swigCPtr, this, squareDistance);
  }

  public double getSquareDistance() {
    return swigJNI.SnapCandidateToAxis_squareDistance_get(swigCPtr, this);
  }

  public void setPossibleOrientationIndex(long possibleOrientationIndex) {
    // The index is held as a Java long and passed to native code unchanged.
    swigJNI.SnapCandidateToAxis_possibleOrientationIndex_set(swigCPtr, this, possibleOrientationIndex);
  }

  public long getPossibleOrientationIndex() {
    return swigJNI.SnapCandidateToAxis_possibleOrientationIndex_get(swigCPtr, this);
  }

}
