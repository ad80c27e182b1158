/*
 * Wraps a native polyline through a raw pointer, with the same ownership and delete() rules as the
 * other wrappers. The public constructors create owned native objects, while getPoints() returns a
 * wrapper it does not own. Point edits, anchor building and surface computation all run natively
 * through swigJNI.
 */
package com.evravio.magicplan.sdk.swig;

public class PolylineData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PolylineData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PolylineData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PolylineData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public static double GetMinimumDistanceBetweenTwoPoints() {
    return swigJNI.PolylineData_GetMinimumDistanceBetweenTwoPoints();
  }

  public static String Tag() {
    return swigJNI.PolylineData_Tag();
  }

  public PolylineData() {
    this(swigJNI.new_PolylineData__SWIG_0(), true);
  }

  /**
   * Copy constructor; a null other is passed as pointer 0.
   */
  public PolylineData(PolylineData other) {
    this(swigJNI.new_PolylineData__SWIG_1(PolylineData.getCPtr(other), other), true);
  }

  /**
   * Takes a PolylineData rather than an Object, so it overloads and does not override
   * Object.equals; the comparison itself runs natively.
   */
  public boolean equals(PolylineData other) {
    return swigJNI.PolylineData_equals(swigCPtr, this, PolylineData.getCPtr(other), other);
  }

  public void clear() {
    swigJNI.PolylineData_clear(swigCPtr, this);
  }

  public boolean addPointAtPosition(Vector2d position) {
    return swigJNI.PolylineData_addPointAtPosition(swigCPtr, this, Vector2d.getCPtr(position), position);
  }

  public boolean insertPointAtPosition(Vector2d position, long previousPointIndex) {
    return swigJNI.PolylineData_insertPointAtPosition(swigCPtr, this, Vector2d.getCPtr(position), position, previousPointIndex);
  }

  public boolean removePointAtIndex(long pointIndex) {
    return swigJNI.PolylineData_removePointAtIndex(swigCPtr, this, pointIndex);
  }

  /**
   * Not owned: deleting the returned wrapper only clears its pointer and leaves the native points
   * in place.
   */
  public PolylinePoints getPoints() {
    return new PolylinePoints(swigJNI.PolylineData_getPoints__SWIG_0(swigCPtr, this), false);
  }

  /**
   * A null symbol is passed as pointer 0.
   */
  public void buildAnchors(SymbolInstance symbol) {
    swigJNI.PolylineData_buildAnchors(swigCPtr, this, SymbolInstance.getCPtr(symbol), symbol);
  }

  public double computeSurface() {
    return swigJNI.PolylineData_computeSurface(swigCPtr, this);
  }

}
