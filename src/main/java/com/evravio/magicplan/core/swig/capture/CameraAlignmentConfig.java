/*
 * Wraps a native struct with one boolean, m_pitchCorrectionActivated, read and written through
 * ARSessionJNI. The no-argument constructor allocates the struct and owns it. The address-taking
 * constructor does not have to own it, and delete frees native memory only in the owning case.
 */
package com.evravio.magicplan.core.swig.capture;

public class CameraAlignmentConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CameraAlignmentConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CameraAlignmentConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free and the address is zeroed, so repeated calls are
   * harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARSessionJNI.delete_CameraAlignmentConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_pitchCorrectionActivated(boolean value) {
    ARSessionJNI.CameraAlignmentConfig_m_pitchCorrectionActivated_set(swigCPtr, this, value);
  }

  public boolean getM_pitchCorrectionActivated() {
    return ARSessionJNI.CameraAlignmentConfig_m_pitchCorrectionActivated_get(swigCPtr, this);
  }

  public CameraAlignmentConfig() {
    this(ARSessionJNI.new_CameraAlignmentConfig(), true);
  }

}
