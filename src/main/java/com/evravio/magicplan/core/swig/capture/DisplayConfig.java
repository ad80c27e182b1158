/*
 * Java handle to a native display configuration holding frame rate, screen, view and GL sizes,
 * view offsets and a rotation flag. Each getter and setter forwards the stored handle to a
 * matching ARConfigJNI call, and no value is kept in a Java field. Objects either create and own a
 * new native instance or wrap an existing handle. delete, called directly or from finalize,
 * releases owned memory once.
 */
package com.evravio.magicplan.core.swig.capture;

public class DisplayConfig {
  /**
   * Handle passed to every ARConfigJNI call in this class; delete sets it to 0.
   */
  private transient long swigCPtr;
  /**
   * True only when this object must free the native instance; wrappers built with false leave
   * freeing to whoever owns it.
   */
  protected transient boolean swigCMemOwn;

  public DisplayConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers such as equals can pass a missing object as a zero handle.
   */
  public static long getCPtr(DisplayConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free owned native memory if delete was never called; relies on delete
   * doing nothing on a later call.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and finalize cannot both free. Clearing the ownership flag
   * before the native delete, and zeroing the handle afterward, make any second call skip both
   * steps.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_DisplayConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_frameRate(int value) {
    ARConfigJNI.DisplayConfig_m_frameRate_set(swigCPtr, this, value);
  }

  public int getM_frameRate() {
    return ARConfigJNI.DisplayConfig_m_frameRate_get(swigCPtr, this);
  }

  public void setM_screenWidth(double value) {
    ARConfigJNI.DisplayConfig_m_screenWidth_set(swigCPtr, this, value);
  }

  public double getM_screenWidth() {
    return ARConfigJNI.DisplayConfig_m_screenWidth_get(swigCPtr, this);
  }

  public void setM_screenHeight(double value) {
    ARConfigJNI.DisplayConfig_m_screenHeight_set(swigCPtr, this, value);
  }

  public double getM_screenHeight() {
    return ARConfigJNI.DisplayConfig_m_screenHeight_get(swigCPtr, this);
  }

  public void setM_viewWidth(double value) {
    ARConfigJNI.DisplayConfig_m_viewWidth_set(swigCPtr, this, value);
  }

  public double getM_viewWidth() {
    return ARConfigJNI.DisplayConfig_m_viewWidth_get(swigCPtr, this);
  }

  public void setM_viewHeight(double value) {
    ARConfigJNI.DisplayConfig_m_viewHeight_set(swigCPtr, this, value);
  }

  public double getM_viewHeight() {
    return ARConfigJNI.DisplayConfig_m_viewHeight_get(swigCPtr, this);
  }

  public void setM_viewVOffset(double value) {
    ARConfigJNI.DisplayConfig_m_viewVOffset_set(swigCPtr, this, value);
  }

  public double getM_viewVOffset() {
    return ARConfigJNI.DisplayConfig_m_viewVOffset_get(swigCPtr, this);
  }

  public void setM_viewHOffset(double value) {
    ARConfigJNI.DisplayConfig_m_viewHOffset_set(swigCPtr, this, value);
  }

  public double getM_viewHOffset() {
    return ARConfigJNI.DisplayConfig_m_viewHOffset_get(swigCPtr, this);
  }

  public void setM_glWidth(double value) {
    ARConfigJNI.DisplayConfig_m_glWidth_set(swigCPtr, this, value);
  }

  public double getM_glWidth() {
    return ARConfigJNI.DisplayConfig_m_glWidth_get(swigCPtr, this);
  }

  public void setM_glHeight(double value) {
    ARConfigJNI.DisplayConfig_m_glHeight_set(swigCPtr, this, value);
  }

  public double getM_glHeight() {
    return ARConfigJNI.DisplayConfig_m_glHeight_get(swigCPtr, this);
  }

  public void setM_needLandscapePortraitRotation(boolean value) {
    ARConfigJNI.DisplayConfig_m_needLandscapePortraitRotation_set(swigCPtr, this, value);
  }

  public boolean getM_needLandscapePortraitRotation() {
    return ARConfigJNI.DisplayConfig_m_needLandscapePortraitRotation_get(swigCPtr, this);
  }

  /**
   * Overloads rather than overrides Object.equals, so collections and equals(Object) still compare
   * identity. The comparison itself is done by ARConfigJNI from both handles.
   */
  public boolean equals(DisplayConfig that) {
    return ARConfigJNI.DisplayConfig_equals(swigCPtr, this, DisplayConfig.getCPtr(that), that);
  }

  /**
   * Allocates a fresh native instance and takes ownership of it.
   */
  public DisplayConfig() {
    this(ARConfigJNI.new_DisplayConfig(), true);
  }

}
