/*
 * Wraps a native snap-axis object reached through a JNI pointer, and every method forwards to
 * swigJNI with that pointer. The axis is set from explicit start and end vectors or from a segment
 * end, and its start, end, direction, squared length, default flag and validity are read back from
 * native code. Vectors returned by the getters do not own their native memory.
 */
package com.evravio.magicplan.sdk.swig;

public class SnapAxis {
  /**
   * Native address of the wrapped object; it becomes zero once delete has run, which isNull then
   * reports.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; wrappers created with false leave that memory to
   * its real owner.
   */
  protected transient boolean swigCMemOwn;

  public SnapAxis(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SnapAxis obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The owner flag is cleared before the native delete and the pointer is zeroed after it, so a
   * second call, such as the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SnapAxis(swigCPtr);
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

  public SnapAxis() {
    this(swigJNI.new_SnapAxis(), true);
  }

  public void setAxis(Vector2d start, Vector2d end) {
    swigJNI.SnapAxis_setAxis(swigCPtr, this, Vector2d.getCPtr(start), start, Vector2d.getCPtr(end), end);
  }

  public void setAxisFromSegment(Vector2d end) {
    swigJNI.SnapAxis_setAxisFromSegment(swigCPtr, this, Vector2d.getCPtr(end), end);
  }

  public Vector2d getStart() {
    // Wrapped with ownership false, so deleting the returned vector never frees the native data
    // behind it.
    return new Vector2d(swigJNI.SnapAxis_getStart(swigCPtr, this), false);
  }

  public Vector2d getEnd() {
    return new Vector2d(swigJNI.SnapAxis_getEnd(swigCPtr, this), false);
  }

  public Vector2d getDirection() {
    return new Vector2d(swigJNI.SnapAxis_getDirection(swigCPtr, this), false);
  }

  public void setDirection(Vector2d direction) {
    swigJNI.SnapAxis_setDirection(swigCPtr, this, Vector2d.getCPtr(direction), direction);
  }

  public double getSquareLength() {
    return swigJNI.SnapAxis_getSquareLength(swigCPtr, this);
  }

  public void setDefault(boolean defaultAxis) {
    swigJNI.SnapAxis_setDefault(swigCPtr, this, defaultAxis);
  }

  public boolean isDefault() {
    return swigJNI.SnapAxis_isDefault(swigCPtr, this);
  }

  public void clear() {
    swigJNI.SnapAxis_clear(swigCPtr, this);
  }

  public boolean isValid() {
    return swigJNI.SnapAxis_isValid(swigCPtr, this);
  }

}
