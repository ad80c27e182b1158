/*
 * Java handle to a native drift solver configuration with sample count bounds, a yaw rotation rate
 * limit and an H error limit. Accessors read and write the native fields through ARConfigJNI using
 * the stored handle. The ownership flag decides whether delete frees that native instance.
 */
package com.evravio.magicplan.core.swig.capture;

public class DriftSolverConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DriftSolverConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DriftSolverConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After this returns the handle is 0, so later accessor calls pass 0 to ARConfigJNI. finalize
   * reuses this method, and the zero check stops a second free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_DriftSolverConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_minNbSamples(int value) {
    ARConfigJNI.DriftSolverConfig_m_minNbSamples_set(swigCPtr, this, value);
  }

  public int getM_minNbSamples() {
    return ARConfigJNI.DriftSolverConfig_m_minNbSamples_get(swigCPtr, this);
  }

  public void setM_maxNbSamples(int value) {
    ARConfigJNI.DriftSolverConfig_m_maxNbSamples_set(swigCPtr, this, value);
  }

  public int getM_maxNbSamples() {
    return ARConfigJNI.DriftSolverConfig_m_maxNbSamples_get(swigCPtr, this);
  }

  public void setM_maxYawRotRate(double value) {
    ARConfigJNI.DriftSolverConfig_m_maxYawRotRate_set(swigCPtr, this, value);
  }

  public double getM_maxYawRotRate() {
    return ARConfigJNI.DriftSolverConfig_m_maxYawRotRate_get(swigCPtr, this);
  }

  public void setM_max_H_Error(double value) {
    ARConfigJNI.DriftSolverConfig_m_max_H_Error_set(swigCPtr, this, value);
  }

  public double getM_max_H_Error() {
    return ARConfigJNI.DriftSolverConfig_m_max_H_Error_get(swigCPtr, this);
  }

  /**
   * A null argument is sent as handle 0. This overload is not reached through equals(Object).
   */
  public boolean equals(DriftSolverConfig that) {
    return ARConfigJNI.DriftSolverConfig_equals(swigCPtr, this, DriftSolverConfig.getCPtr(that), that);
  }

  public DriftSolverConfig() {
    this(ARConfigJNI.new_DriftSolverConfig(), true);
  }

}
