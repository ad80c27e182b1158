/*
 * Wraps a native three-component vector by the address in swigCPtr, and each coordinate read or
 * write, norm, normalization and arithmetic call goes through swigJNI with that address. When
 * swigCMemOwn is set, delete() or finalize() frees the native memory once.
 */
package com.evravio.magicplan.core.swig;

public class Vector3d {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address; cMemoryOwn decides whether a later delete() frees it or
   * only forgets it.
   */
  public Vector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag and then zeroing the address makes repeated calls harmless, including
   * finalize() after an explicit delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Vector3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Vector3d() {
    this(swigJNI.new_Vector3d__SWIG_0(), true);
  }

  public Vector3d(double _x, double _y, double _z) {
    this(swigJNI.new_Vector3d__SWIG_1(_x, _y, _z), true);
  }

  public double x() {
    return swigJNI.Vector3d_x(swigCPtr, this);
  }

  public double y() {
    return swigJNI.Vector3d_y(swigCPtr, this);
  }

  public double z() {
    return swigJNI.Vector3d_z(swigCPtr, this);
  }

  public Vector3d normalized() {
    return new Vector3d(swigJNI.Vector3d_normalized(swigCPtr, this), true);
  }

  public double squaredNorm() {
    return swigJNI.Vector3d_squaredNorm(swigCPtr, this);
  }

  public double norm() {
    return swigJNI.Vector3d_norm(swigCPtr, this);
  }

  public void normalize() {
    swigJNI.Vector3d_normalize(swigCPtr, this);
  }

  /**
   * add, sub and scale wrap their results with ownership false, so these wrappers never free what
   * they point to, unlike the owned result of normalized().
   */
  public Vector3d add(Vector3d _w) {
    return new Vector3d(swigJNI.Vector3d_add(swigCPtr, this, Vector3d.getCPtr(_w), _w), false);
  }

  public Vector3d sub(Vector3d _w) {
    return new Vector3d(swigJNI.Vector3d_sub(swigCPtr, this, Vector3d.getCPtr(_w), _w), false);
  }

  public Vector3d scale(double _k) {
    return new Vector3d(swigJNI.Vector3d_scale(swigCPtr, this, _k), false);
  }

  public void setX(double _x) {
    swigJNI.Vector3d_setX(swigCPtr, this, _x);
  }

  public void setY(double _y) {
    swigJNI.Vector3d_setY(swigCPtr, this, _y);
  }

  public void setZ(double _z) {
    swigJNI.Vector3d_setZ(swigCPtr, this, _z);
  }

}
