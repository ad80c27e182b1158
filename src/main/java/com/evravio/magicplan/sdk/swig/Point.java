/*
 * Wraps a native point as a SymbolInstance. The constructor has swigJNI convert the point pointer
 * to its base-class pointer for the superclass, and keeps the point pointer for its own calls.
 * Each property is a getter and setter pair that reads or writes the native field directly, and
 * the remaining methods forward geometric queries. delete() releases the point part first and then
 * calls the base class delete().
 */
package com.evravio.magicplan.sdk.swig;

public class Point extends SymbolInstance {
  /**
   * Point-typed address, kept apart from the base-class address given to SymbolInstance; it is 0
   * once deleted.
   */
  private transient long swigCPtr;

  /**
   * cMemoryOwn goes to the base constructor; this class then reads and clears the inherited
   * swigCMemOwn flag.
   */
  public Point(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.Point_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees an owned native point at most once, clearing the shared ownership flag first. The flag
   * is therefore already false when the base delete() runs afterwards.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  /**
   * Writes the flag inherited from the base class, which decides whether this delete() frees the
   * native point.
   */
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  /**
   * Each constructor below creates a new native point owned by this wrapper; the overloads differ
   * only in which native constructor builds it.
   */
  public Point(double pitch, double yaw) {
    this(swigJNI.new_Point__SWIG_0(pitch, yaw), true);
  }

  public Point(double pitch) {
    this(swigJNI.new_Point__SWIG_1(pitch), true);
  }

  public Point() {
    this(swigJNI.new_Point__SWIG_2(), true);
  }

  public Point(Vector2d position) {
    this(swigJNI.new_Point__SWIG_3(Vector2d.getCPtr(position), position), true);
  }

  /**
   * Copy constructor; a null original is passed as pointer 0.
   */
  public Point(Point original) {
    this(swigJNI.new_Point__SWIG_4(Point.getCPtr(original), original), true);
  }

  /**
   * Returns a non-owning wrapper around the pointer that the native assignment returns, so
   * deleting the result never frees it.
   */
  public Point assign(Point original) {
    return new Point(swigJNI.Point_assign(swigCPtr, this, Point.getCPtr(original), original), false);
  }

  /**
   * From here on, each accessor reads or writes the native field on every call; no value is held
   * in Java.
   */
  public void setPitch(double value) {
    swigJNI.Point_pitch_set(swigCPtr, this, value);
  }

  public double getPitch() {
    return swigJNI.Point_pitch_get(swigCPtr, this);
  }

  public void setRoll(double value) {
    swigJNI.Point_roll_set(swigCPtr, this, value);
  }

  public double getRoll() {
    return swigJNI.Point_roll_get(swigCPtr, this);
  }

  public void setSegmentLength(double value) {
    swigJNI.Point_segmentLength_set(swigCPtr, this, value);
  }

  public double getSegmentLength() {
    return swigJNI.Point_segmentLength_get(swigCPtr, this);
  }

  public void setSegmentLengthBeforeNormalization(double value) {
    swigJNI.Point_segmentLengthBeforeNormalization_set(swigCPtr, this, value);
  }

  public double getSegmentLengthBeforeNormalization() {
    return swigJNI.Point_segmentLengthBeforeNormalization_get(swigCPtr, this);
  }

  public void setSegmentLengthAfterNormalization(double value) {
    swigJNI.Point_segmentLengthAfterNormalization_set(swigCPtr, this, value);
  }

  public double getSegmentLengthAfterNormalization() {
    return swigJNI.Point_segmentLengthAfterNormalization_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    swigJNI.Point_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return swigJNI.Point_angle_get(swigCPtr, this);
  }

  public void setDeltaYaw(double value) {
    swigJNI.Point_deltaYaw_set(swigCPtr, this, value);
  }

  public double getDeltaYaw() {
    return swigJNI.Point_deltaYaw_get(swigCPtr, this);
  }

  public void setGyroYaw(double value) {
    swigJNI.Point_gyroYaw_set(swigCPtr, this, value);
  }

  public double getGyroYaw() {
    return swigJNI.Point_gyroYaw_get(swigCPtr, this);
  }

  public void setCompasYaw(double value) {
    swigJNI.Point_compasYaw_set(swigCPtr, this, value);
  }

  public double getCompasYaw() {
    return swigJNI.Point_compasYaw_get(swigCPtr, this);
  }

  public void setCompasYawAccuracy(double value) {
    swigJNI.Point_compasYawAccuracy_set(swigCPtr, this, value);
  }

  public double getCompasYawAccuracy() {
    return swigJNI.Point_compasYawAccuracy_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException before the native write, because its integer is read
   * first.
   */
  public void setAngleConstraint(PMAngleConstraint value) {
    swigJNI.Point_angleConstraint_set(swigCPtr, this, value.swigValue());
  }

  public PMAngleConstraint getAngleConstraint() {
    return PMAngleConstraint.swigToEnum(swigJNI.Point_angleConstraint_get(swigCPtr, this));
  }

  public void setOriginalIndex(int value) {
    swigJNI.Point_originalIndex_set(swigCPtr, this, value);
  }

  public int getOriginalIndex() {
    return swigJNI.Point_originalIndex_get(swigCPtr, this);
  }

  public void setIsLastPointOfDoor(boolean value) {
    swigJNI.Point_isLastPointOfDoor_set(swigCPtr, this, value);
  }

  public boolean getIsLastPointOfDoor() {
    return swigJNI.Point_isLastPointOfDoor_get(swigCPtr, this);
  }

  public void setIsFirstPointOfDoor(boolean value) {
    swigJNI.Point_isFirstPointOfDoor_set(swigCPtr, this, value);
  }

  public boolean getIsFirstPointOfDoor() {
    return swigJNI.Point_isFirstPointOfDoor_get(swigCPtr, this);
  }

  public void setYaw(double value) {
    swigJNI.Point_yaw_set(swigCPtr, this, value);
  }

  public double getYaw() {
    return swigJNI.Point_yaw_get(swigCPtr, this);
  }

  public void setTime(double value) {
    swigJNI.Point_time_set(swigCPtr, this, value);
  }

  public double getTime() {
    return swigJNI.Point_time_get(swigCPtr, this);
  }

  public void setCaptureWithAR(boolean value) {
    swigJNI.Point_captureWithAR_set(swigCPtr, this, value);
  }

  public boolean getCaptureWithAR() {
    return swigJNI.Point_captureWithAR_get(swigCPtr, this);
  }

  public void setIsLockedWithLaser(boolean value) {
    swigJNI.Point_isLockedWithLaser_set(swigCPtr, this, value);
  }

  public boolean getIsLockedWithLaser() {
    return swigJNI.Point_isLockedWithLaser_get(swigCPtr, this);
  }

  public void setIsSolidaryWithNextPoint(boolean value) {
    swigJNI.Point_isSolidaryWithNextPoint_set(swigCPtr, this, value);
  }

  public boolean getIsSolidaryWithNextPoint() {
    return swigJNI.Point_isSolidaryWithNextPoint_get(swigCPtr, this);
  }

  public void setIsSolidaryWithPrevPoint(boolean value) {
    swigJNI.Point_isSolidaryWithPrevPoint_set(swigCPtr, this, value);
  }

  public boolean getIsSolidaryWithPrevPoint() {
    return swigJNI.Point_isSolidaryWithPrevPoint_get(swigCPtr, this);
  }

  /**
   * Returns an owning Vector2d wrapper that frees its native value when deleted or finalized;
   * getObjectScaling follows the same rule.
   */
  public Vector2d getObjectPosition() {
    return new Vector2d(swigJNI.Point_getObjectPosition(swigCPtr, this), true);
  }

  public Vector2d getObjectScaling() {
    return new Vector2d(swigJNI.Point_getObjectScaling(swigCPtr, this), true);
  }

  public double getObjectRotation() {
    return swigJNI.Point_getObjectRotation(swigCPtr, this);
  }

  /**
   * A null position is passed as pointer 0.
   */
  public void setPosition(Vector2d position) {
    swigJNI.Point_setPosition(swigCPtr, this, Vector2d.getCPtr(position), position);
  }

  public boolean isWallSolidary() {
    return swigJNI.Point_isWallSolidary(swigCPtr, this);
  }

  public boolean isPartialWall() {
    return swigJNI.Point_isPartialWall(swigCPtr, this);
  }

  public boolean isPartialWallFirstPoint() {
    return swigJNI.Point_isPartialWallFirstPoint(swigCPtr, this);
  }

  public boolean isPartialWallEndPoint() {
    return swigJNI.Point_isPartialWallEndPoint(swigCPtr, this);
  }

  public boolean isPartialWallMiddlePoint() {
    return swigJNI.Point_isPartialWallMiddlePoint(swigCPtr, this);
  }

  /**
   * A null axis throws NullPointerException before the native call.
   */
  public void mirrorPartialWallFlags(MirrorAxis axis) {
    swigJNI.Point_mirrorPartialWallFlags(swigCPtr, this, axis.swigValue());
  }

}
