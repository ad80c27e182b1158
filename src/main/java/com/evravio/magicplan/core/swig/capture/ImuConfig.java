/*
 * Java handle to a native IMU configuration with a period and two flags, read and written through
 * ARConfigJNI on the stored handle. The ownership set at construction decides whether delete
 * releases the native instance.
 */
package com.evravio.magicplan.core.swig.capture;

public class ImuConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ImuConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImuConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only the first call on an owning object reaches ARConfigJNI.delete_ImuConfig; after it the
   * handle is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_ImuConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_period(double value) {
    ARConfigJNI.ImuConfig_m_period_set(swigCPtr, this, value);
  }

  public double getM_period() {
    return ARConfigJNI.ImuConfig_m_period_get(swigCPtr, this);
  }

  public void setM_useEvravioDCM(boolean value) {
    ARConfigJNI.ImuConfig_m_useEvravioDCM_set(swigCPtr, this, value);
  }

  public boolean getM_useEvravioDCM() {
    return ARConfigJNI.ImuConfig_m_useEvravioDCM_get(swigCPtr, this);
  }

  public void setM_heatingActivated(boolean value) {
    ARConfigJNI.ImuConfig_m_heatingActivated_set(swigCPtr, this, value);
  }

  public boolean getM_heatingActivated() {
    return ARConfigJNI.ImuConfig_m_heatingActivated_get(swigCPtr, this);
  }

  /**
   * This overload takes an ImuConfig, so a call whose argument has static type Object uses
   * Object.equals instead.
   */
  public boolean equals(ImuConfig that) {
    return ARConfigJNI.ImuConfig_equals(swigCPtr, this, ImuConfig.getCPtr(that), that);
  }

  public ImuConfig() {
    this(ARConfigJNI.new_ImuConfig(), true);
  }

}
