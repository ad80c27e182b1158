package com.evravio.magicplan.core.swig;

/**
 * Wraps a native record of flags, positions, orientations, directions and speeds, each read and
 * written through a get/set pair that calls swigJNI with this wrapper's address. Four static
 * methods return thresholds from native code without needing any instance. The vector and
 * quaternion getters return wrappers that point into the record rather than owning their memory.
 * The record itself is freed once, on delete or finalization, when this wrapper owns it.
 */
public class LastCornerInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * cMemoryOwn decides whether delete frees the native record; a wrapper made with false only
   * views memory held elsewhere.
   */
  public LastCornerInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LastCornerInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_LastCornerInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LastCornerInfo() {
    this(swigJNI.new_LastCornerInfo(), true);
  }

  /**
   * Calls the native reset on this record; the wrapper's address stays the same.
   */
  public void reset() {
    swigJNI.LastCornerInfo_reset(swigCPtr, this);
  }

  /**
   * Because these are static, each threshold is read from the native side with no record needed,
   * and every call goes back across JNI.
   */
  public static double GetMinimalCurrentWallLength() {
    return swigJNI.LastCornerInfo_GetMinimalCurrentWallLength();
  }

  public static double GetMinimalPreviousWallLength() {
    return swigJNI.LastCornerInfo_GetMinimalPreviousWallLength();
  }

  public static double GetCloseToThreshold() {
    return swigJNI.LastCornerInfo_GetCloseToThreshold();
  }

  public static double GetSnapToThreshold() {
    return swigJNI.LastCornerInfo_GetSnapToThreshold();
  }

  /**
   * Answered by the native side in one call; unlike the flags below, it has no matching setter.
   */
  public boolean isCloseToRelevantAngle() {
    return swigJNI.LastCornerInfo_isCloseToRelevantAngle(swigCPtr, this);
  }

  /**
   * Passes the vector's address to the native setter; a null value passes address 0 through
   * getCPtr.
   */
  public void setLastPotentialPosition(Vector3d value) {
    swigJNI.LastCornerInfo_lastPotentialPosition_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getLastPotentialPosition() {
    long cPtr = swigJNI.LastCornerInfo_lastPotentialPosition_get(swigCPtr, this);
    // The wrapper is built with ownership false, so its delete only clears its own pointer and
    // frees nothing; a zero address gives null.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setIsSnapped(boolean value) {
    swigJNI.LastCornerInfo_isSnapped_set(swigCPtr, this, value);
  }

  public boolean getIsSnapped() {
    return swigJNI.LastCornerInfo_isSnapped_get(swigCPtr, this);
  }

  public void setShowCrossFrontGuideline(boolean value) {
    swigJNI.LastCornerInfo_showCrossFrontGuideline_set(swigCPtr, this, value);
  }

  public boolean getShowCrossFrontGuideline() {
    return swigJNI.LastCornerInfo_showCrossFrontGuideline_get(swigCPtr, this);
  }

  public void setShowAlignmentLine(boolean value) {
    swigJNI.LastCornerInfo_showAlignmentLine_set(swigCPtr, this, value);
  }

  public boolean getShowAlignmentLine() {
    return swigJNI.LastCornerInfo_showAlignmentLine_get(swigCPtr, this);
  }

  /**
   * The three angle flags are separate booleans, each stored and read on its own.
   */
  public void setIsCloseTo90DegreeAngle(boolean value) {
    swigJNI.LastCornerInfo_isCloseTo90DegreeAngle_set(swigCPtr, this, value);
  }

  public boolean getIsCloseTo90DegreeAngle() {
    return swigJNI.LastCornerInfo_isCloseTo90DegreeAngle_get(swigCPtr, this);
  }

  public void setIsCloseTo45DegreeAngle(boolean value) {
    swigJNI.LastCornerInfo_isCloseTo45DegreeAngle_set(swigCPtr, this, value);
  }

  public boolean getIsCloseTo45DegreeAngle() {
    return swigJNI.LastCornerInfo_isCloseTo45DegreeAngle_get(swigCPtr, this);
  }

  public void setIsCloseToFlatAngle(boolean value) {
    swigJNI.LastCornerInfo_isCloseToFlatAngle_set(swigCPtr, this, value);
  }

  public boolean getIsCloseToFlatAngle() {
    return swigJNI.LastCornerInfo_isCloseToFlatAngle_get(swigCPtr, this);
  }

  public void setAdjustedAimPosition(Vector3d value) {
    swigJNI.LastCornerInfo_adjustedAimPosition_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getAdjustedAimPosition() {
    long cPtr = swigJNI.LastCornerInfo_adjustedAimPosition_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  /**
   * The orientation fields follow the same pattern as the vector fields: the setter passes an
   * address and the getter returns a non-owning wrapper.
   */
  public void setAdjustedAimOrientation(Quaterniond value) {
    swigJNI.LastCornerInfo_adjustedAimOrientation_set(swigCPtr, this, Quaterniond.getCPtr(value), value);
  }

  public Quaterniond getAdjustedAimOrientation() {
    long cPtr = swigJNI.LastCornerInfo_adjustedAimOrientation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Quaterniond(cPtr, false);
  }

  public void setCrossNodeOrientation(Quaterniond value) {
    swigJNI.LastCornerInfo_crossNodeOrientation_set(swigCPtr, this, Quaterniond.getCPtr(value), value);
  }

  public Quaterniond getCrossNodeOrientation() {
    long cPtr = swigJNI.LastCornerInfo_crossNodeOrientation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Quaterniond(cPtr, false);
  }

  /**
   * Speed and average speed are plain doubles copied across JNI in both directions.
   */
  public void setSpeed(double value) {
    swigJNI.LastCornerInfo_speed_set(swigCPtr, this, value);
  }

  public double getSpeed() {
    return swigJNI.LastCornerInfo_speed_get(swigCPtr, this);
  }

  public void setAverageSpeed(double value) {
    swigJNI.LastCornerInfo_averageSpeed_set(swigCPtr, this, value);
  }

  public double getAverageSpeed() {
    return swigJNI.LastCornerInfo_averageSpeed_get(swigCPtr, this);
  }

  /**
   * Each direction getter builds a new non-owning Vector3d wrapper on every call, so two calls
   * give two distinct Java objects.
   */
  public void setAlignmentDirection(Vector3d value) {
    swigJNI.LastCornerInfo_alignmentDirection_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getAlignmentDirection() {
    long cPtr = swigJNI.LastCornerInfo_alignmentDirection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setFirstNodeDirection(Vector3d value) {
    swigJNI.LastCornerInfo_firstNodeDirection_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d getFirstNodeDirection() {
    long cPtr = swigJNI.LastCornerInfo_firstNodeDirection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  /**
   * True after delete, which zeroes the address, or when the wrapper was constructed with address
   * 0.
   */
  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
