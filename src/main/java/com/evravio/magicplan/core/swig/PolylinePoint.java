/*
 * Wraps a native polyline point whose 2D position is read and written as Vector2d through swigJNI,
 * with a static Tag() string and a native comparison.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class PolylinePoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PolylinePoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PolylinePoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_PolylinePoint(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  public static String Tag() {
    return swigJNI.PolylinePoint_Tag();
  }

  /**
   * This overloads rather than overrides Object.equals, so collections and Object-typed
   * comparisons still use identity; the comparison itself runs natively.
   */
  public boolean equals(PolylinePoint point) {
    return swigJNI.PolylinePoint_equals(this.swigCPtr, this, PolylinePoint.getCPtr(point), point);
  }

  /**
   * The returned Vector2d does not own its pointer, so deleting it leaves the point untouched.
   */
  public Vector2d getPosition() {
    return new Vector2d(swigJNI.PolylinePoint_getPosition(this.swigCPtr, this), false);
  }

  public void setPosition(Vector2d p) {
    swigJNI.PolylinePoint_setPosition(this.swigCPtr, this, Vector2d.getCPtr(p), p);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  public PolylinePoint() {
    this(swigJNI.new_PolylinePoint__SWIG_0(), true);
  }

  public PolylinePoint(Vector2d p) {
    this(swigJNI.new_PolylinePoint__SWIG_1(Vector2d.getCPtr(p), p), true);
  }

}
