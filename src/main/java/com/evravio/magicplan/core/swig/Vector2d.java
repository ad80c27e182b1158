/*
 * Wraps a native two-component vector whose address sits in swigCPtr, sending each accessor,
 * setter, norm and arithmetic call through swigJNI with that address. Native memory is freed by
 * delete(), called directly or from finalize(), and only when swigCMemOwn is set.
 */
package com.evravio.magicplan.core.swig;

public class Vector2d {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Vector2d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector2d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the ownership flag is cleared before the native delete and the
   * address is zeroed, so a second call, or finalize() after an explicit delete(), does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Vector2d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Vector2d() {
    this(swigJNI.new_Vector2d__SWIG_0(), true);
  }

  public Vector2d(double _x, double _y) {
    this(swigJNI.new_Vector2d__SWIG_1(_x, _y), true);
  }

  public double x() {
    return swigJNI.Vector2d_x(swigCPtr, this);
  }

  public double y() {
    return swigJNI.Vector2d_y(swigCPtr, this);
  }

  /**
   * The result is wrapped as owned and is freed with the new wrapper; add, sub and scale below
   * wrap their results with ownership false, so deleting those frees nothing.
   */
  public Vector2d normalized() {
    return new Vector2d(swigJNI.Vector2d_normalized(swigCPtr, this), true);
  }

  public double squaredNorm() {
    return swigJNI.Vector2d_squaredNorm(swigCPtr, this);
  }

  public double norm() {
    return swigJNI.Vector2d_norm(swigCPtr, this);
  }

  public void normalize() {
    swigJNI.Vector2d_normalize(swigCPtr, this);
  }

  public Vector2d add(Vector2d _w) {
    return new Vector2d(swigJNI.Vector2d_add(swigCPtr, this, Vector2d.getCPtr(_w), _w), false);
  }

  public Vector2d sub(Vector2d _w) {
    return new Vector2d(swigJNI.Vector2d_sub(swigCPtr, this, Vector2d.getCPtr(_w), _w), false);
  }

  public Vector2d scale(double _k) {
    return new Vector2d(swigJNI.Vector2d_scale(swigCPtr, this, _k), false);
  }

  public void setX(double _x) {
    swigJNI.Vector2d_setX(swigCPtr, this, _x);
  }

  public void setY(double _y) {
    swigJNI.Vector2d_setY(swigCPtr, this, _y);
  }

}
