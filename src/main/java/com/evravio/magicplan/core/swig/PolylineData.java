/*
 * Wraps a native polyline through a JNI handle, passing copy, assignment, equality, perimeter and
 * surface calls to native code. The ownership flag decides whether delete or finalization frees
 * the native object.
 */
package com.evravio.magicplan.core.swig;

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
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Zeroing the handle afterwards means repeated calls, including the one from finalize, free
    // the native object at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PolylineData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PolylineData() {
    this(swigJNI.new_PolylineData__SWIG_0(), true);
  }
  
  public PolylineData(PolylineData data) {
    this(swigJNI.new_PolylineData__SWIG_1(getCPtr(data), data), true);
  }
  
  public PolylineData assign(PolylineData data) {
    // The returned wrapper does not own its memory, so deleting it leaves the native object in
    // place.
    return new PolylineData(swigJNI.PolylineData_assign(swigCPtr, this, getCPtr(data), data), false);
  }
  
  public boolean equals(PolylineData other) {
    return swigJNI.PolylineData_equals(swigCPtr, this, getCPtr(other), other);
  }
  
  public double computePerimeter() {
    return swigJNI.PolylineData_computePerimeter(swigCPtr, this);
  }
  
  public double computeSurface() {
    return swigJNI.PolylineData_computeSurface(swigCPtr, this);
  }
  
}
