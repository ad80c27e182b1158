/*
 * Wraps native concurrency settings: a concurrency switch, per-input concurrency flags for video
 * and IMU, and an int worker count. Every accessor forwards swigCPtr to ARConfigJNI. The
 * no-argument constructor owns its native struct, which delete frees once.
 */
package com.evravio.magicplan.core.swig.capture;

public class ConcurrencyConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConcurrencyConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConcurrencyConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_ConcurrencyConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_useConcurrency(boolean value) {
    ARConfigJNI.ConcurrencyConfig_m_useConcurrency_set(swigCPtr, this, value);
  }

  public boolean getM_useConcurrency() {
    return ARConfigJNI.ConcurrencyConfig_m_useConcurrency_get(swigCPtr, this);
  }

  public void setM_videoInputIsConcurrent(boolean value) {
    ARConfigJNI.ConcurrencyConfig_m_videoInputIsConcurrent_set(swigCPtr, this, value);
  }

  public boolean getM_videoInputIsConcurrent() {
    return ARConfigJNI.ConcurrencyConfig_m_videoInputIsConcurrent_get(swigCPtr, this);
  }

  public void setM_IMUInputIsConcurrent(boolean value) {
    ARConfigJNI.ConcurrencyConfig_m_IMUInputIsConcurrent_set(swigCPtr, this, value);
  }

  public boolean getM_IMUInputIsConcurrent() {
    return ARConfigJNI.ConcurrencyConfig_m_IMUInputIsConcurrent_get(swigCPtr, this);
  }

  public void setM_nbWorkers(int value) {
    ARConfigJNI.ConcurrencyConfig_m_nbWorkers_set(swigCPtr, this, value);
  }

  public int getM_nbWorkers() {
    return ARConfigJNI.ConcurrencyConfig_m_nbWorkers_get(swigCPtr, this);
  }

  /**
   * Native comparison; a null other becomes address 0. It overloads Object.equals instead of
   * overriding it, so code that calls equals(Object) uses reference identity.
   */
  public boolean equals(ConcurrencyConfig other) {
    return ARConfigJNI.ConcurrencyConfig_equals(swigCPtr, this, ConcurrencyConfig.getCPtr(other), other);
  }

  public ConcurrencyConfig() {
    this(ARConfigJNI.new_ConcurrencyConfig(), true);
  }

}
