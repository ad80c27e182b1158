/*
 * Wraps a native float quaternion with component getters w(), x(), y(), z() and matching setters,
 * each a direct native call with no Java-side copy of the values.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class Quaternionf {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Quaternionf(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Quaternionf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A second call finds the pointer zeroed and returns at once; after it, the getters and setters
   * pass a zero pointer to native code.
   */
  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_Quaternionf(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  public float w() {
    return swigJNI.Quaternionf_w(this.swigCPtr, this);
  }

  public void setW(float w) {
    swigJNI.Quaternionf_setW(this.swigCPtr, this, w);
  }

  public float x() {
    return swigJNI.Quaternionf_x(this.swigCPtr, this);
  }

  public void setX(float x) {
    swigJNI.Quaternionf_setX(this.swigCPtr, this, x);
  }

  public float y() {
    return swigJNI.Quaternionf_y(this.swigCPtr, this);
  }

  public void setY(float y) {
    swigJNI.Quaternionf_setY(this.swigCPtr, this, y);
  }

  public float z() {
    return swigJNI.Quaternionf_z(this.swigCPtr, this);
  }

  public void setZ(float z) {
    swigJNI.Quaternionf_setZ(this.swigCPtr, this, z);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  /**
   * Arguments go in w, x, y, z order, matching the getters; the new wrapper owns the native
   * quaternion.
   */
  public Quaternionf(float w, float x, float y, float z) {
    this(swigJNI.new_Quaternionf(w, x, y, z), true);
  }

}
