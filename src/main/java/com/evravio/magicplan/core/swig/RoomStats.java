/*
 * Wraps native room statistics: door and window fields are read and written through swigJNI, and
 * separate count queries are exposed. Release follows the owned-handle rule in delete.
 */
package com.evravio.magicplan.core.swig;

public class RoomStats {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RoomStats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RoomStats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_RoomStats(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The set and get pairs reach a stored field directly, while getWindowsCount and getDoorsCount
   * go through separate native methods.
   */
  public void setWindows(long value) {
    swigJNI.RoomStats_windows_set(swigCPtr, this, value);
  }

  public long getWindows() {
    return swigJNI.RoomStats_windows_get(swigCPtr, this);
  }

  public void setDoors(long value) {
    swigJNI.RoomStats_doors_set(swigCPtr, this, value);
  }

  public long getDoors() {
    return swigJNI.RoomStats_doors_get(swigCPtr, this);
  }

  public long getWindowsCount() {
    return swigJNI.RoomStats_getWindowsCount(swigCPtr, this);
  }

  public long getDoorsCount() {
    return swigJNI.RoomStats_getDoorsCount(swigCPtr, this);
  }

  /**
   * Creates a new native instance, which this wrapper owns.
   */
  public RoomStats() {
    this(swigJNI.new_RoomStats(), true);
  }

}
