/*
 * Looks up the form session for a floor with one static native call. The instance constructor only
 * allocates an owned helper.
 */
package com.evravio.magicplan.core.swig;

public class FloorFormHelper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public FloorFormHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloorFormHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FloorFormHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A 0 pointer from swigJNI becomes null, so callers must check for null. A non-null result is an
   * owning wrapper whose delete() releases the session.
   */
  public static FormSession getFormSessionForFloor(Floor floor) {
    long cPtr = swigJNI.FloorFormHelper_getFormSessionForFloor(Floor.getCPtr(floor), floor);
    return (cPtr == 0) ? null : new FormSession(cPtr, true);
  }

  public FloorFormHelper() {
    this(swigJNI.new_FloorFormHelper(), true);
  }

}
