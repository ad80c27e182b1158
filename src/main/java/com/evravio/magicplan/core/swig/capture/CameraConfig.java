/*
 * Wraps a native camera description: field of view, frame-rate bounds, size, depth, arm distance
 * and autofocus. All reads and writes go through ARConfigJNI calls keyed by swigCPtr. The
 * no-argument constructor allocates and owns the native struct, and delete or the finalizer frees
 * it only while swigCMemOwn is true. Width and height are doubles, while frame rates and depth are
 * ints.
 */
package com.evravio.magicplan.core.swig.capture;

public class CameraConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CameraConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CameraConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free means a later finalize call cannot free the same
   * address twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_CameraConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_fovX(double value) {
    ARConfigJNI.CameraConfig_m_fovX_set(swigCPtr, this, value);
  }

  public double getM_fovX() {
    return ARConfigJNI.CameraConfig_m_fovX_get(swigCPtr, this);
  }

  public void setM_fovY(double value) {
    ARConfigJNI.CameraConfig_m_fovY_set(swigCPtr, this, value);
  }

  public double getM_fovY() {
    return ARConfigJNI.CameraConfig_m_fovY_get(swigCPtr, this);
  }

  public void setM_minFrameRate(int value) {
    ARConfigJNI.CameraConfig_m_minFrameRate_set(swigCPtr, this, value);
  }

  public int getM_minFrameRate() {
    return ARConfigJNI.CameraConfig_m_minFrameRate_get(swigCPtr, this);
  }

  public void setM_maxFrameRate(int value) {
    ARConfigJNI.CameraConfig_m_maxFrameRate_set(swigCPtr, this, value);
  }

  public int getM_maxFrameRate() {
    return ARConfigJNI.CameraConfig_m_maxFrameRate_get(swigCPtr, this);
  }

  public void setM_width(double value) {
    ARConfigJNI.CameraConfig_m_width_set(swigCPtr, this, value);
  }

  public double getM_width() {
    return ARConfigJNI.CameraConfig_m_width_get(swigCPtr, this);
  }

  public void setM_height(double value) {
    ARConfigJNI.CameraConfig_m_height_set(swigCPtr, this, value);
  }

  public double getM_height() {
    return ARConfigJNI.CameraConfig_m_height_get(swigCPtr, this);
  }

  public void setM_depth(int value) {
    ARConfigJNI.CameraConfig_m_depth_set(swigCPtr, this, value);
  }

  public int getM_depth() {
    return ARConfigJNI.CameraConfig_m_depth_get(swigCPtr, this);
  }

  public void setM_armDistance(double value) {
    ARConfigJNI.CameraConfig_m_armDistance_set(swigCPtr, this, value);
  }

  public double getM_armDistance() {
    return ARConfigJNI.CameraConfig_m_armDistance_get(swigCPtr, this);
  }

  public void setM_hasAutoFocus(boolean value) {
    ARConfigJNI.CameraConfig_m_hasAutoFocus_set(swigCPtr, this, value);
  }

  public boolean getM_hasAutoFocus() {
    return ARConfigJNI.CameraConfig_m_hasAutoFocus_get(swigCPtr, this);
  }

  /**
   * Comparison happens natively. A null other is passed as address 0. Because the parameter is
   * CameraConfig, this overloads rather than overrides Object.equals, so collections such as
   * HashMap or List.contains still compare by reference.
   */
  public boolean equals(CameraConfig other) {
    return ARConfigJNI.CameraConfig_equals(swigCPtr, this, CameraConfig.getCPtr(other), other);
  }

  /**
   * Owns the native struct it allocates.
   */
  public CameraConfig() {
    this(ARConfigJNI.new_CameraConfig(), true);
  }

}
