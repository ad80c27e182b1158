/*
 * Wraps a native list of PolylinePoint with list-style operations: add, set, get and remove by int
 * index, size, clear, and capacity control through reserve. Sizes and capacities travel as long,
 * indices as int.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class PolylinePoints {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PolylinePoints(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PolylinePoints obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_PolylinePoints(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  public void add(PolylinePoint point) {
    swigJNI.PolylinePoints_add(this.swigCPtr, this, PolylinePoint.getCPtr(point), point);
  }

  public long capacity() {
    return swigJNI.PolylinePoints_capacity(this.swigCPtr, this);
  }

  public void clear() {
    swigJNI.PolylinePoints_clear(this.swigCPtr, this);
  }

  /**
   * Builds a new non-owning wrapper on every call, so delete() on it does not free the element,
   * and two calls for the same index give distinct objects; compare them with
   * equals(PolylinePoint) rather than ==.
   */
  public PolylinePoint get(int i) {
    return new PolylinePoint(swigJNI.PolylinePoints_get(this.swigCPtr, this, i), false);
  }

  public boolean isEmpty() {
    return swigJNI.PolylinePoints_isEmpty(this.swigCPtr, this);
  }

  public void remove(int i) {
    swigJNI.PolylinePoints_remove(this.swigCPtr, this, i);
  }

  public void reserve(long capacity) {
    swigJNI.PolylinePoints_reserve(this.swigCPtr, this, capacity);
  }

  public void set(int i, PolylinePoint point) {
    swigJNI.PolylinePoints_set(this.swigCPtr, this, i, PolylinePoint.getCPtr(point), point);
  }

  public long size() {
    return swigJNI.PolylinePoints_size(this.swigCPtr, this);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  /**
   * Passes the capacity to a separate native constructor; the no-argument form below takes none,
   * and both results are owned by the wrapper.
   */
  public PolylinePoints(long capacity) {
    this(swigJNI.new_PolylinePoints__SWIG_1(capacity), true);
  }

  public PolylinePoints() {
    this(swigJNI.new_PolylinePoints__SWIG_0(), true);
  }

}
