/*
 * Wraps a native quaternion held as a long handle. Each accessor and setter passes the handle and
 * this wrapper to a swigJNI call. Release happens in delete, which runs when called directly or
 * from finalize, and the handle goes to swigJNI.delete_Quaterniond only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class Quaterniond {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing handle. Pass false for cMemoryOwn when the handle is borrowed, so that
   * delete only zeroes it.
   */
  public Quaterniond(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Quaterniond obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native call and the handle is zeroed afterward, so a
   * second delete, or finalize after an explicit delete, does nothing. Accessors called later pass
   * a zero handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Quaterniond(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Quaterniond() {
    this(swigJNI.new_Quaterniond__SWIG_0(), true);
  }

  public Quaterniond(double x, double y, double z, double w) {
    this(swigJNI.new_Quaterniond__SWIG_1(x, y, z, w), true);
  }

  public double x() {
    return swigJNI.Quaterniond_x(swigCPtr, this);
  }

  public double y() {
    return swigJNI.Quaterniond_y(swigCPtr, this);
  }

  public double z() {
    return swigJNI.Quaterniond_z(swigCPtr, this);
  }

  public double w() {
    return swigJNI.Quaterniond_w(swigCPtr, this);
  }

  public void setX(double _x) {
    swigJNI.Quaterniond_setX(swigCPtr, this, _x);
  }

  public void setY(double _y) {
    swigJNI.Quaterniond_setY(swigCPtr, this, _y);
  }

  public void setZ(double _z) {
    swigJNI.Quaterniond_setZ(swigCPtr, this, _z);
  }

  public void setW(double _w) {
    swigJNI.Quaterniond_setW(swigCPtr, this, _w);
  }

}
