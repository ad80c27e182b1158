/*
 * Wraps a native device struct with one double, the back-camera-to-center Y offset, accessed
 * through ARConfigJNI. The constructor that allocates the struct owns and later frees it.
 */
package com.evravio.magicplan.core.swig.capture;

public class DeviceConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DeviceConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DeviceConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_DeviceConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_backCameraToCenterOffsetY(double value) {
    ARConfigJNI.DeviceConfig_m_backCameraToCenterOffsetY_set(swigCPtr, this, value);
  }

  public double getM_backCameraToCenterOffsetY() {
    return ARConfigJNI.DeviceConfig_m_backCameraToCenterOffsetY_get(swigCPtr, this);
  }

  /**
   * Compares natively. It overloads rather than overrides Object.equals, and a null other is sent
   * as address 0.
   */
  public boolean equals(DeviceConfig other) {
    return ARConfigJNI.DeviceConfig_equals(swigCPtr, this, DeviceConfig.getCPtr(other), other);
  }

  public DeviceConfig() {
    this(ARConfigJNI.new_DeviceConfig(), true);
  }

}
