/*
 * Java handle to a native fusion solver configuration. It holds a fusion period, corner distance,
 * pitch and yaw thresholds, an averaging weight, transition speed, mix ratios, aim accuracy and
 * rotation rate limits. Every accessor is a thin forward to ARConfigJNI with the stored handle, so
 * a value set here is seen through any other wrapper of the same native instance. The no-argument
 * constructor owns its instance, the two-argument one lets the caller choose, and delete frees
 * only owned memory.
 */
package com.evravio.magicplan.core.swig.capture;

public class FusionSolverConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false this object never frees cPtr, so the instance must be kept alive by its
   * real owner. Ownership must go to at most one wrapper of a given pointer, since each owning
   * wrapper's delete frees it.
   */
  public FusionSolverConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FusionSolverConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Marks ownership gone before calling the native delete and then zeroes the handle, so repeated
   * calls from user code and finalize free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_FusionSolverConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Like every setter in this class, it passes the value through with no range check in Java.
   */
  public void setM_fusionPeriod(double value) {
    ARConfigJNI.FusionSolverConfig_m_fusionPeriod_set(swigCPtr, this, value);
  }

  public double getM_fusionPeriod() {
    return ARConfigJNI.FusionSolverConfig_m_fusionPeriod_get(swigCPtr, this);
  }

  public void setM_cornerDistThreshold(double value) {
    ARConfigJNI.FusionSolverConfig_m_cornerDistThreshold_set(swigCPtr, this, value);
  }

  public double getM_cornerDistThreshold() {
    return ARConfigJNI.FusionSolverConfig_m_cornerDistThreshold_get(swigCPtr, this);
  }

  public void setM_deltaPitchThreshold(double value) {
    ARConfigJNI.FusionSolverConfig_m_deltaPitchThreshold_set(swigCPtr, this, value);
  }

  public double getM_deltaPitchThreshold() {
    return ARConfigJNI.FusionSolverConfig_m_deltaPitchThreshold_get(swigCPtr, this);
  }

  public void setM_avgWeight(double value) {
    ARConfigJNI.FusionSolverConfig_m_avgWeight_set(swigCPtr, this, value);
  }

  public double getM_avgWeight() {
    return ARConfigJNI.FusionSolverConfig_m_avgWeight_get(swigCPtr, this);
  }

  public void setM_transitionSpeed(double value) {
    ARConfigJNI.FusionSolverConfig_m_transitionSpeed_set(swigCPtr, this, value);
  }

  public double getM_transitionSpeed() {
    return ARConfigJNI.FusionSolverConfig_m_transitionSpeed_get(swigCPtr, this);
  }

  public void setM_maxDeltaYawThreshold(double value) {
    ARConfigJNI.FusionSolverConfig_m_maxDeltaYawThreshold_set(swigCPtr, this, value);
  }

  public double getM_maxDeltaYawThreshold() {
    return ARConfigJNI.FusionSolverConfig_m_maxDeltaYawThreshold_get(swigCPtr, this);
  }

  public void setM_pitchMixRatio(double value) {
    ARConfigJNI.FusionSolverConfig_m_pitchMixRatio_set(swigCPtr, this, value);
  }

  public double getM_pitchMixRatio() {
    return ARConfigJNI.FusionSolverConfig_m_pitchMixRatio_get(swigCPtr, this);
  }

  public void setM_prevCurrentMixRatio(double value) {
    ARConfigJNI.FusionSolverConfig_m_prevCurrentMixRatio_set(swigCPtr, this, value);
  }

  public double getM_prevCurrentMixRatio() {
    return ARConfigJNI.FusionSolverConfig_m_prevCurrentMixRatio_get(swigCPtr, this);
  }

  public void setM_aimAccuracy(double value) {
    ARConfigJNI.FusionSolverConfig_m_aimAccuracy_set(swigCPtr, this, value);
  }

  public double getM_aimAccuracy() {
    return ARConfigJNI.FusionSolverConfig_m_aimAccuracy_get(swigCPtr, this);
  }

  public void setM_maxRotRateThreshold(double value) {
    ARConfigJNI.FusionSolverConfig_m_maxRotRateThreshold_set(swigCPtr, this, value);
  }

  public double getM_maxRotRateThreshold() {
    return ARConfigJNI.FusionSolverConfig_m_maxRotRateThreshold_get(swigCPtr, this);
  }

  public void setM_rotRateDuration(double value) {
    ARConfigJNI.FusionSolverConfig_m_rotRateDuration_set(swigCPtr, this, value);
  }

  public double getM_rotRateDuration() {
    return ARConfigJNI.FusionSolverConfig_m_rotRateDuration_get(swigCPtr, this);
  }

  public void setM_rotRateRatio(double value) {
    ARConfigJNI.FusionSolverConfig_m_rotRateRatio_set(swigCPtr, this, value);
  }

  public double getM_rotRateRatio() {
    return ARConfigJNI.FusionSolverConfig_m_rotRateRatio_get(swigCPtr, this);
  }

  /**
   * Equality is decided natively from both handles. A null argument is passed as handle 0 rather
   * than rejected in Java.
   */
  public boolean equals(FusionSolverConfig that) {
    return ARConfigJNI.FusionSolverConfig_equals(swigCPtr, this, FusionSolverConfig.getCPtr(that), that);
  }

  /**
   * Creates and owns a new native instance, which is released by an explicit delete or, failing
   * that, by finalize.
   */
  public FusionSolverConfig() {
    this(ARConfigJNI.new_FusionSolverConfig(), true);
  }

}
