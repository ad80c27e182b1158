/*
 * Every coordinate read or write goes through the native pointer, so the Java object caches no
 * values.
 */
package com.evravio.magicplan.core.swig;

/**
 * A 2D vector of the core (view sizes, offsets, positions).
 */
public class PMVec2f {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PMVec2f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PMVec2f obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native vector once, and only when this wrapper owns it; afterwards the pointer is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PMVec2f(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each public constructor allocates a native vector owned by this wrapper.
   */
  public PMVec2f() {
    this(swigJNI.new_PMVec2f__SWIG_0(), true);
  }

  public PMVec2f(double x, double y) {
    this(swigJNI.new_PMVec2f__SWIG_1(x, y), true);
  }

  /**
   * Overloads are picked by argument type: new PMVec2f(1f, 2f) comes here, new PMVec2f(1.0, 2.0)
   * goes to the double one; getX still returns a double either way.
   */
  public PMVec2f(float x, float y) {
    this(swigJNI.new_PMVec2f__SWIG_2(x, y), true);
  }

  public double getX() {
    return swigJNI.PMVec2f_getX(swigCPtr, this);
  }

  public void setX(double value) {
    swigJNI.PMVec2f_setX(swigCPtr, this, value);
  }

  public double getY() {
    return swigJNI.PMVec2f_getY(swigCPtr, this);
  }

  public void setY(double value) {
    swigJNI.PMVec2f_setY(swigCPtr, this, value);
  }

}
