/*
 * Wraps a native session manager held by address in swigCPtr and forwards every call to
 * ARSessionJNI. Instances come from the no-argument constructor, which owns and later frees its
 * native object, or from Get, getS_arSessionMgr and similar calls, which do not own it. Init and
 * the Activate and Set switches are static. The config getters hand back non-owning wrappers, so
 * calling delete on one of them never frees native memory.
 */
package com.evravio.magicplan.core.swig.capture;

public class ARSessionMgr {
  /**
   * Native address of the wrapped manager; 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object itself.
   */
  protected transient boolean swigCMemOwn;

  public ARSessionMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ARSessionMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: ownership is cleared before the native free, and the address is zeroed afterwards,
   * so a second delete or the finalizer does nothing. A non-owning wrapper only zeroes its
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARSessionJNI.delete_ARSessionMgr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native manager and takes ownership of it.
   */
  public ARSessionMgr() {
    this(ARSessionJNI.new_ARSessionMgr(), true);
  }

  /**
   * The address is wrapped as it is returned, even 0, whereas getS_arSessionMgr maps 0 to null.
   */
  public static ARSessionMgr Get() {
    long cPtr = ARSessionJNI.ARSessionMgr_Get();
    return new ARSessionMgr(cPtr, false);
  }

  public static boolean Init(String configFile, String configString) {
    return ARSessionJNI.ARSessionMgr_Init__SWIG_0(configFile, configString);
  }

  public static boolean Init(String configFile) {
    return ARSessionJNI.ARSessionMgr_Init__SWIG_1(configFile);
  }

  public boolean InitConfig(String configFile, String configString) {
    return ARSessionJNI.ARSessionMgr_InitConfig__SWIG_0(swigCPtr, this, configFile, configString);
  }

  public boolean InitConfig(String configString) {
    return ARSessionJNI.ARSessionMgr_InitConfig__SWIG_1(swigCPtr, this, configString);
  }

  public static void ActivateCalibration(boolean activate) {
    ARSessionJNI.ARSessionMgr_ActivateCalibration(activate);
  }

  public static void SetRecordingActivity(boolean activate) {
    ARSessionJNI.ARSessionMgr_SetRecordingActivity(activate);
  }

  public static void SetPitchCorrectionActivity(boolean activate) {
    ARSessionJNI.ARSessionMgr_SetPitchCorrectionActivity(activate);
  }

  public static void SetCameraAlignmentPitchCorrectionActivity(boolean activate) {
    ARSessionJNI.ARSessionMgr_SetCameraAlignmentPitchCorrectionActivity(activate);
  }

  /**
   * A null value is sent as address 0, since getCPtr maps null to 0.
   */
  public static void setS_arSessionMgr(ARSessionMgr value) {
    ARSessionJNI.ARSessionMgr_s_arSessionMgr_set(ARSessionMgr.getCPtr(value), value);
  }

  public static ARSessionMgr getS_arSessionMgr() {
    long cPtr = ARSessionJNI.ARSessionMgr_s_arSessionMgr_get();
    return (cPtr == 0) ? null : new ARSessionMgr(cPtr, false);
  }

  public void setM_deviceOwnerName(String value) {
    ARSessionJNI.ARSessionMgr_m_deviceOwnerName_set(swigCPtr, this, value);
  }

  public String getM_deviceOwnerName() {
    return ARSessionJNI.ARSessionMgr_m_deviceOwnerName_get(swigCPtr, this);
  }

  public void setM_videoMonitoringConfig(VideoMonitoringConfig value) {
    ARSessionJNI.ARSessionMgr_m_videoMonitoringConfig_set(swigCPtr, this, VideoMonitoringConfig.getCPtr(value), value);
  }

  /**
   * Each call builds a fresh wrapper around whatever address is returned, so two calls give
   * distinct Java objects that may point to the same native data.
   */
  public VideoMonitoringConfig getM_videoMonitoringConfig() {
    long cPtr = ARSessionJNI.ARSessionMgr_m_videoMonitoringConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoMonitoringConfig(cPtr, false);
  }

  public void setM_videoRecordingConfig(VideoRecordingConfig value) {
    ARSessionJNI.ARSessionMgr_m_videoRecordingConfig_set(swigCPtr, this, VideoRecordingConfig.getCPtr(value), value);
  }

  public VideoRecordingConfig getM_videoRecordingConfig() {
    long cPtr = ARSessionJNI.ARSessionMgr_m_videoRecordingConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoRecordingConfig(cPtr, false);
  }

  public void setM_videoDebugConfig(VideoDebugConfig value) {
    ARSessionJNI.ARSessionMgr_m_videoDebugConfig_set(swigCPtr, this, VideoDebugConfig.getCPtr(value), value);
  }

  public VideoDebugConfig getM_videoDebugConfig() {
    long cPtr = ARSessionJNI.ARSessionMgr_m_videoDebugConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoDebugConfig(cPtr, false);
  }

  public void setM_videoCalibrationConfig(VideoCalibrationConfig value) {
    ARSessionJNI.ARSessionMgr_m_videoCalibrationConfig_set(swigCPtr, this, VideoCalibrationConfig.getCPtr(value), value);
  }

  public VideoCalibrationConfig getM_videoCalibrationConfig() {
    long cPtr = ARSessionJNI.ARSessionMgr_m_videoCalibrationConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoCalibrationConfig(cPtr, false);
  }

  public void setM_imuCalibrationConfig(IMUCalibrationConfig value) {
    ARSessionJNI.ARSessionMgr_m_imuCalibrationConfig_set(swigCPtr, this, IMUCalibrationConfig.getCPtr(value), value);
  }

  public IMUCalibrationConfig getM_imuCalibrationConfig() {
    long cPtr = ARSessionJNI.ARSessionMgr_m_imuCalibrationConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IMUCalibrationConfig(cPtr, false);
  }

  public void setM_cameraAlignmentConfig(CameraAlignmentConfig value) {
    ARSessionJNI.ARSessionMgr_m_cameraAlignmentConfig_set(swigCPtr, this, CameraAlignmentConfig.getCPtr(value), value);
  }

  public CameraAlignmentConfig getM_cameraAlignmentConfig() {
    long cPtr = ARSessionJNI.ARSessionMgr_m_cameraAlignmentConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CameraAlignmentConfig(cPtr, false);
  }

}
