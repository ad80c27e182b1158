/*
 * Declares the native entry points behind the capture-session wrapper classes, such as
 * ARSessionMgr and CameraAlignmentConfig; every member is a static native method. Each native
 * struct has a new_ function that returns its address as a long, a delete_ function that takes
 * that address, and a _set/_get pair for each field. The Java wrappers keep the address and use
 * their ownership flag to decide whether delete_ is ever called. Any address a getter returns is
 * wrapped in a new Java object.
 */
package com.evravio.magicplan.core.swig.capture;

public class ARSessionJNI {
  /**
   * Returns the address of a newly allocated native CameraAlignmentConfig. The no-argument Java
   * constructor wraps it with ownership set, so the wrapper's delete or finalizer later passes the
   * same address to delete_CameraAlignmentConfig.
   */
  public final static native long new_CameraAlignmentConfig();
  /**
   * jarg1 is the native address and jarg1_ is the wrapper it came from. Passing the wrapper keeps
   * it reachable for the length of the call, so its finalizer cannot free the address while the
   * native code still uses it.
   */
  public final static native void CameraAlignmentConfig_m_pitchCorrectionActivated_set(long jarg1, CameraAlignmentConfig jarg1_, boolean jarg2);
  public final static native boolean CameraAlignmentConfig_m_pitchCorrectionActivated_get(long jarg1, CameraAlignmentConfig jarg1_);
  /**
   * Frees the native struct. Wrappers call it only when they own the address, and at most once,
   * because they clear their flag first.
   */
  public final static native void delete_CameraAlignmentConfig(long jarg1);
  public final static native long new_VideoCalibrationConfig();
  public final static native void VideoCalibrationConfig_m_isActivated_set(long jarg1, VideoCalibrationConfig jarg1_, boolean jarg2);
  public final static native boolean VideoCalibrationConfig_m_isActivated_get(long jarg1, VideoCalibrationConfig jarg1_);
  public final static native void delete_VideoCalibrationConfig(long jarg1);
  public final static native long new_IMUCalibrationConfig();
  public final static native void IMUCalibrationConfig_m_pitchCorrectionActivated_set(long jarg1, IMUCalibrationConfig jarg1_, boolean jarg2);
  public final static native boolean IMUCalibrationConfig_m_pitchCorrectionActivated_get(long jarg1, IMUCalibrationConfig jarg1_);
  public final static native void delete_IMUCalibrationConfig(long jarg1);
  public final static native long new_VideoMonitoringConfig();
  public final static native void VideoMonitoringConfig_m_isActivated_set(long jarg1, VideoMonitoringConfig jarg1_, boolean jarg2);
  public final static native boolean VideoMonitoringConfig_m_isActivated_get(long jarg1, VideoMonitoringConfig jarg1_);
  public final static native void delete_VideoMonitoringConfig(long jarg1);
  /**
   * m_maxRecordLength is the only int field in this class; the other ARSessionJNI fields are
   * boolean, String or struct-valued.
   */
  public final static native long new_VideoRecordingConfig();
  public final static native void VideoRecordingConfig_m_maxRecordLength_set(long jarg1, VideoRecordingConfig jarg1_, int jarg2);
  public final static native int VideoRecordingConfig_m_maxRecordLength_get(long jarg1, VideoRecordingConfig jarg1_);
  public final static native void VideoRecordingConfig_m_deactivateVideoProcessInDebug_set(long jarg1, VideoRecordingConfig jarg1_, boolean jarg2);
  public final static native boolean VideoRecordingConfig_m_deactivateVideoProcessInDebug_get(long jarg1, VideoRecordingConfig jarg1_);
  public final static native void VideoRecordingConfig_m_isActivated_set(long jarg1, VideoRecordingConfig jarg1_, boolean jarg2);
  public final static native boolean VideoRecordingConfig_m_isActivated_get(long jarg1, VideoRecordingConfig jarg1_);
  public final static native void delete_VideoRecordingConfig(long jarg1);
  /**
   * All nine VideoDebugConfig fields are boolean, and each has its own set/get pair on the same
   * address.
   */
  public final static native long new_VideoDebugConfig();
  public final static native void VideoDebugConfig_m_isActivated_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_isActivated_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawLineFeatures_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawLineFeatures_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawLineMatches_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawLineMatches_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawPointAnchors_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawPointAnchors_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawPointBuckets_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawPointBuckets_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawPointFeatures_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawPointFeatures_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawPointMatches_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawPointMatches_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawVignette_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawVignette_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawInfo_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawInfo_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void VideoDebugConfig_m_drawContour_set(long jarg1, VideoDebugConfig jarg1_, boolean jarg2);
  public final static native boolean VideoDebugConfig_m_drawContour_get(long jarg1, VideoDebugConfig jarg1_);
  public final static native void delete_VideoDebugConfig(long jarg1);
  /**
   * The ARSessionMgr entry points mix instance accessors, which take the manager's address, with
   * static calls that take none.
   */
  public final static native long new_ARSessionMgr();
  public final static native void ARSessionMgr_m_deviceOwnerName_set(long jarg1, ARSessionMgr jarg1_, String jarg2);
  public final static native String ARSessionMgr_m_deviceOwnerName_get(long jarg1, ARSessionMgr jarg1_);
  /**
   * Struct-valued fields take the nested config as its address (jarg2) plus its wrapper, so
   * passing a null wrapper sends address 0. The getter returns a bare address, which ARSessionMgr
   * wraps without ownership or turns into null when it is 0.
   */
  public final static native void ARSessionMgr_m_videoMonitoringConfig_set(long jarg1, ARSessionMgr jarg1_, long jarg2, VideoMonitoringConfig jarg2_);
  public final static native long ARSessionMgr_m_videoMonitoringConfig_get(long jarg1, ARSessionMgr jarg1_);
  public final static native void ARSessionMgr_m_videoRecordingConfig_set(long jarg1, ARSessionMgr jarg1_, long jarg2, VideoRecordingConfig jarg2_);
  public final static native long ARSessionMgr_m_videoRecordingConfig_get(long jarg1, ARSessionMgr jarg1_);
  public final static native void ARSessionMgr_m_videoDebugConfig_set(long jarg1, ARSessionMgr jarg1_, long jarg2, VideoDebugConfig jarg2_);
  public final static native long ARSessionMgr_m_videoDebugConfig_get(long jarg1, ARSessionMgr jarg1_);
  public final static native void ARSessionMgr_m_videoCalibrationConfig_set(long jarg1, ARSessionMgr jarg1_, long jarg2, VideoCalibrationConfig jarg2_);
  public final static native long ARSessionMgr_m_videoCalibrationConfig_get(long jarg1, ARSessionMgr jarg1_);
  public final static native void ARSessionMgr_m_imuCalibrationConfig_set(long jarg1, ARSessionMgr jarg1_, long jarg2, IMUCalibrationConfig jarg2_);
  public final static native long ARSessionMgr_m_imuCalibrationConfig_get(long jarg1, ARSessionMgr jarg1_);
  public final static native void ARSessionMgr_m_cameraAlignmentConfig_set(long jarg1, ARSessionMgr jarg1_, long jarg2, CameraAlignmentConfig jarg2_);
  public final static native long ARSessionMgr_m_cameraAlignmentConfig_get(long jarg1, ARSessionMgr jarg1_);
  /**
   * Static field accessors take no instance address. The getter returns 0 when the field holds no
   * object.
   */
  public final static native long ARSessionMgr_s_arSessionMgr_get();
  public final static native void ARSessionMgr_s_arSessionMgr_set(long jarg1, ARSessionMgr jarg1_);
  /**
   * Returns an address that ARSessionMgr.Get wraps without ownership, so dropping that wrapper
   * never frees it.
   */
  public final static native long ARSessionMgr_Get();
  /**
   * The __SWIG_0 and __SWIG_1 suffixes separate the two Init overloads: file plus string, or file
   * only.
   */
  public final static native boolean ARSessionMgr_Init__SWIG_0(String jarg1, String jarg2);
  public final static native boolean ARSessionMgr_Init__SWIG_1(String jarg1);
  /**
   * Unlike the static Init pair, the InitConfig overloads need the manager's address.
   */
  public final static native boolean ARSessionMgr_InitConfig__SWIG_0(long jarg1, ARSessionMgr jarg1_, String jarg2, String jarg3);
  public final static native boolean ARSessionMgr_InitConfig__SWIG_1(long jarg1, ARSessionMgr jarg1_, String jarg2);
  /**
   * These four switches are static and take only a flag, so they need no manager instance.
   */
  public final static native void ARSessionMgr_ActivateCalibration(boolean jarg1);
  public final static native void ARSessionMgr_SetRecordingActivity(boolean jarg1);
  public final static native void ARSessionMgr_SetPitchCorrectionActivity(boolean jarg1);
  public final static native void ARSessionMgr_SetCameraAlignmentPitchCorrectionActivity(boolean jarg1);
  public final static native void delete_ARSessionMgr(long jarg1);
}
