/*
 * Java handle to a native IMU calibration setting with one flag. Unlike the other configuration
 * wrappers, it goes through ARSessionJNI rather than ARConfigJNI and has no equals method.
 */
package com.evravio.magicplan.core.swig.capture;

public class IMUCalibrationConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IMUCalibrationConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IMUCalibrationConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees through ARSessionJNI only when owned, then zeroes the handle so a second call or
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARSessionJNI.delete_IMUCalibrationConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_pitchCorrectionActivated(boolean value) {
    ARSessionJNI.IMUCalibrationConfig_m_pitchCorrectionActivated_set(swigCPtr, this, value);
  }

  public boolean getM_pitchCorrectionActivated() {
    return ARSessionJNI.IMUCalibrationConfig_m_pitchCorrectionActivated_get(swigCPtr, this);
  }

  public IMUCalibrationConfig() {
    this(ARSessionJNI.new_IMUCalibrationConfig(), true);
  }

}
