/*
 * Java handle for a native record of one captured corner. The record holds a timestamp, a final
 * position, a camera transform, door start and end flags, a plane anchor hash, and a compass yaw
 * with its accuracy. The static Tag methods return names fetched from native code. Each field has
 * a set/get pair that goes straight to the native object, and the object-valued getters return
 * wrappers that do not own their objects. The eight constructors each take a shorter run of
 * leading arguments, call their own native constructor and own the result.
 */
package com.evravio.magicplan.core.swig;

public class CaptureCornerAttribute {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CaptureCornerAttribute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing attribute reaches native calls as a zero pointer.
   */
  public static long getCPtr(CaptureCornerAttribute obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete and the pointer is zeroed afterwards.
   * Later calls, the finalizer included, then do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CaptureCornerAttribute(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The string comes from native code on every call; nothing is cached on the Java side.
   */
  public static String Tag() {
    return swigJNI.CaptureCornerAttribute_Tag();
  }

  public static String Tag_TimeStamp() {
    return swigJNI.CaptureCornerAttribute_Tag_TimeStamp();
  }

  public static String Tag_Position() {
    return swigJNI.CaptureCornerAttribute_Tag_Position();
  }

  public static String Tag_IsFirstPointOfDoor() {
    return swigJNI.CaptureCornerAttribute_Tag_IsFirstPointOfDoor();
  }

  public static String Tag_IsLastPointOfDoor() {
    return swigJNI.CaptureCornerAttribute_Tag_IsLastPointOfDoor();
  }

  public static String Tag_Yaw() {
    return swigJNI.CaptureCornerAttribute_Tag_Yaw();
  }

  public static String Tag_YawAccuracy() {
    return swigJNI.CaptureCornerAttribute_Tag_YawAccuracy();
  }

  public void setTimeStamp(double value) {
    swigJNI.CaptureCornerAttribute_timeStamp_set(swigCPtr, this, value);
  }

  public double getTimeStamp() {
    return swigJNI.CaptureCornerAttribute_timeStamp_get(swigCPtr, this);
  }

  /**
   * Passes both the raw pointer and the Java object. The object argument keeps value reachable, so
   * it cannot be finalized and freed during the native call. A null value passes pointer 0.
   */
  public void setFinalPosition(Vector3d value) {
    swigJNI.CaptureCornerAttribute_finalPosition_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  /**
   * The wrapper does not own its native Vector3d, so calling delete() on it frees nothing; a 0
   * pointer returns null. None of the constructors takes a final position, so setFinalPosition is
   * the Java route to it.
   */
  public Vector3d getFinalPosition() {
    long cPtr = swigJNI.CaptureCornerAttribute_finalPosition_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setCamTransform(Isometry3d value) {
    swigJNI.CaptureCornerAttribute_camTransform_set(swigCPtr, this, Isometry3d.getCPtr(value), value);
  }

  /**
   * Uses the same pattern as getFinalPosition: null for a 0 pointer, otherwise a wrapper that does
   * not own its object.
   */
  public Isometry3d getCamTransform() {
    long cPtr = swigJNI.CaptureCornerAttribute_camTransform_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Isometry3d(cPtr, false);
  }

  public void setIsFirstPointOfDoor(boolean value) {
    swigJNI.CaptureCornerAttribute_isFirstPointOfDoor_set(swigCPtr, this, value);
  }

  public boolean getIsFirstPointOfDoor() {
    return swigJNI.CaptureCornerAttribute_isFirstPointOfDoor_get(swigCPtr, this);
  }

  public void setIsLastPointOfDoor(boolean value) {
    swigJNI.CaptureCornerAttribute_isLastPointOfDoor_set(swigCPtr, this, value);
  }

  public boolean getIsLastPointOfDoor() {
    return swigJNI.CaptureCornerAttribute_isLastPointOfDoor_get(swigCPtr, this);
  }

  public void setPlaneAnchorHash(int value) {
    swigJNI.CaptureCornerAttribute_planeAnchorHash_set(swigCPtr, this, value);
  }

  public int getPlaneAnchorHash() {
    return swigJNI.CaptureCornerAttribute_planeAnchorHash_get(swigCPtr, this);
  }

  public void setCompassYaw(double value) {
    swigJNI.CaptureCornerAttribute_compassYaw_set(swigCPtr, this, value);
  }

  public double getCompassYaw() {
    return swigJNI.CaptureCornerAttribute_compassYaw_get(swigCPtr, this);
  }

  public void setCompassYawAccuracy(double value) {
    swigJNI.CaptureCornerAttribute_compassYawAccuracy_set(swigCPtr, this, value);
  }

  public double getCompassYawAccuracy() {
    return swigJNI.CaptureCornerAttribute_compassYawAccuracy_get(swigCPtr, this);
  }

  /**
   * The full form of the constructor. Each overload below drops the last remaining argument, down
   * to the no-argument form. The native constructor that each overload picks decides what the
   * omitted fields hold.
   */
  public CaptureCornerAttribute(double timeStamp, Isometry3d camTransform, boolean isFirstPointOfDoor, boolean isLastPointOfDoor, int planeAnchorHash, double compassYaw, double compassYawAccuracy) {
    // camTransform may be null, in which case pointer 0 is passed in its place.
    this(swigJNI.new_CaptureCornerAttribute__SWIG_0(timeStamp, Isometry3d.getCPtr(camTransform), camTransform, isFirstPointOfDoor, isLastPointOfDoor, planeAnchorHash, compassYaw, compassYawAccuracy), true);
  }

  public CaptureCornerAttribute(double timeStamp, Isometry3d camTransform, boolean isFirstPointOfDoor, boolean isLastPointOfDoor, int planeAnchorHash, double compassYaw) {
    this(swigJNI.new_CaptureCornerAttribute__SWIG_1(timeStamp, Isometry3d.getCPtr(camTransform), camTransform, isFirstPointOfDoor, isLastPointOfDoor, planeAnchorHash, compassYaw), true);
  }

  public CaptureCornerAttribute(double timeStamp, Isometry3d camTransform, boolean isFirstPointOfDoor, boolean isLastPointOfDoor, int planeAnchorHash) {
    this(swigJNI.new_CaptureCornerAttribute__SWIG_2(timeStamp, Isometry3d.getCPtr(camTransform), camTransform, isFirstPointOfDoor, isLastPointOfDoor, planeAnchorHash), true);
  }

  public CaptureCornerAttribute(double timeStamp, Isometry3d camTransform, boolean isFirstPointOfDoor, boolean isLastPointOfDoor) {
    this(swigJNI.new_CaptureCornerAttribute__SWIG_3(timeStamp, Isometry3d.getCPtr(camTransform), camTransform, isFirstPointOfDoor, isLastPointOfDoor), true);
  }

  public CaptureCornerAttribute(double timeStamp, Isometry3d camTransform, boolean isFirstPointOfDoor) {
    this(swigJNI.new_CaptureCornerAttribute__SWIG_4(timeStamp, Isometry3d.getCPtr(camTransform), camTransform, isFirstPointOfDoor), true);
  }

  public CaptureCornerAttribute(double timeStamp, Isometry3d camTransform) {
    this(swigJNI.new_CaptureCornerAttribute__SWIG_5(timeStamp, Isometry3d.getCPtr(camTransform), camTransform), true);
  }

  public CaptureCornerAttribute(double timeStamp) {
    this(swigJNI.new_CaptureCornerAttribute__SWIG_6(timeStamp), true);
  }

  public CaptureCornerAttribute() {
    this(swigJNI.new_CaptureCornerAttribute__SWIG_7(), true);
  }

}
