/*
 * Wraps a native dimensions object built from a PolylineData; besides construction, pointer access
 * and release, it exposes no operations of its own.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class PolylineDimensions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PolylineDimensions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so callers can pass a missing object as a zero pointer.
   */
  public static long getCPtr(PolylineDimensions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_PolylineDimensions(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  /**
   * The wrapper owns the result, so delete() or finalization frees it natively.
   */
  public PolylineDimensions(PolylineData polyline) {
    this(swigJNI.new_PolylineDimensions(PolylineData.getCPtr(polyline), polyline), true);
  }

}
