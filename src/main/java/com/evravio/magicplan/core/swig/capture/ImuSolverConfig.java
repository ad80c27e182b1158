/*
 * Java handle to a native IMU solver configuration: stop and move thresholds, the dcmKi and dcmKp
 * values, and bias estimation limits. Accessors forward the stored handle and value to
 * ARConfigJNI. Nothing is cached in Java, so every read reflects the current native field.
 */
package com.evravio.magicplan.core.swig.capture;

public class ImuSolverConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle; the boolean says whether this object takes over freeing it.
   */
  public ImuSolverConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImuSolverConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete and the handle after it, so finalize after an
   * explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_ImuSolverConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_stopThreshold(double value) {
    ARConfigJNI.ImuSolverConfig_m_stopThreshold_set(swigCPtr, this, value);
  }

  public double getM_stopThreshold() {
    return ARConfigJNI.ImuSolverConfig_m_stopThreshold_get(swigCPtr, this);
  }

  public void setM_moveThreshold(double value) {
    ARConfigJNI.ImuSolverConfig_m_moveThreshold_set(swigCPtr, this, value);
  }

  public double getM_moveThreshold() {
    return ARConfigJNI.ImuSolverConfig_m_moveThreshold_get(swigCPtr, this);
  }

  public void setM_dcmKi(double value) {
    ARConfigJNI.ImuSolverConfig_m_dcmKi_set(swigCPtr, this, value);
  }

  public double getM_dcmKi() {
    return ARConfigJNI.ImuSolverConfig_m_dcmKi_get(swigCPtr, this);
  }

  public void setM_dcmKp(double value) {
    ARConfigJNI.ImuSolverConfig_m_dcmKp_set(swigCPtr, this, value);
  }

  public double getM_dcmKp() {
    return ARConfigJNI.ImuSolverConfig_m_dcmKp_get(swigCPtr, this);
  }

  /**
   * Typed double, so fractional values pass to ARConfigJNI unchanged.
   */
  public void setM_biasMinSamples(double value) {
    ARConfigJNI.ImuSolverConfig_m_biasMinSamples_set(swigCPtr, this, value);
  }

  public double getM_biasMinSamples() {
    return ARConfigJNI.ImuSolverConfig_m_biasMinSamples_get(swigCPtr, this);
  }

  public void setM_biasRotatatioRateThreshold(double value) {
    ARConfigJNI.ImuSolverConfig_m_biasRotatatioRateThreshold_set(swigCPtr, this, value);
  }

  public double getM_biasRotatatioRateThreshold() {
    return ARConfigJNI.ImuSolverConfig_m_biasRotatatioRateThreshold_get(swigCPtr, this);
  }

  public void setM_biasAccelerationThreshold(double value) {
    ARConfigJNI.ImuSolverConfig_m_biasAccelerationThreshold_set(swigCPtr, this, value);
  }

  public double getM_biasAccelerationThreshold() {
    return ARConfigJNI.ImuSolverConfig_m_biasAccelerationThreshold_get(swigCPtr, this);
  }

  /**
   * A null argument is compared as handle 0; native code decides equality.
   */
  public boolean equals(ImuSolverConfig that) {
    return ARConfigJNI.ImuSolverConfig_equals(swigCPtr, this, ImuSolverConfig.getCPtr(that), that);
  }

  public ImuSolverConfig() {
    this(ARConfigJNI.new_ImuSolverConfig(), true);
  }

}
