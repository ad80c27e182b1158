/*
 * Java handle to a native rendering configuration holding one RenderingType, which crosses the JNI
 * boundary as its integer code.
 */
package com.evravio.magicplan.core.swig.capture;

public class RenderingConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RenderingConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RenderingConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_RenderingConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Sends value.swigValue(), so a null value throws NullPointerException before any native call.
   */
  public void setM_type(RenderingType value) {
    ARConfigJNI.RenderingConfig_m_type_set(swigCPtr, this, value.swigValue());
  }

  public RenderingType getM_type() {
    // Maps the stored integer back through RenderingType.swigToEnum, which throws
    // IllegalArgumentException if the native field holds a code that no constant has.
    return RenderingType.swigToEnum(ARConfigJNI.RenderingConfig_m_type_get(swigCPtr, this));
  }

  public boolean equals(RenderingConfig that) {
    return ARConfigJNI.RenderingConfig_equals(swigCPtr, this, RenderingConfig.getCPtr(that), that);
  }

  public RenderingConfig() {
    this(ARConfigJNI.new_RenderingConfig(), true);
  }

}
