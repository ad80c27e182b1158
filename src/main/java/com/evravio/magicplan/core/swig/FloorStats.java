/*
 * Holds per-floor counts in a native struct: bedrooms, bathrooms, toilets, offices, conference
 * rooms, rooms, windows and doors. Each field has a setter and a getter that read or write the
 * native member. Each get*Count method is a separate native call, and nothing in Java ties the two
 * families together. The no-argument constructor allocates an owned native object, which delete()
 * or finalize() releases.
 */
package com.evravio.magicplan.core.swig;

public class FloorStats {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public FloorStats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloorStats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * swigCMemOwn is cleared before the native delete, so a repeat call, or finalize() after an
   * explicit delete(), never frees the object twice. The pointer is set to 0 even when the object
   * is not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FloorStats(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBedrooms(long value) {
    swigJNI.FloorStats_bedrooms_set(swigCPtr, this, value);
  }

  public long getBedrooms() {
    return swigJNI.FloorStats_bedrooms_get(swigCPtr, this);
  }

  /**
   * Bathrooms is the only double field, so a value such as 1.5 can be stored, while the other
   * fields take a long.
   */
  public void setBathrooms(double value) {
    swigJNI.FloorStats_bathrooms_set(swigCPtr, this, value);
  }

  public double getBathrooms() {
    return swigJNI.FloorStats_bathrooms_get(swigCPtr, this);
  }

  public void setToilets(long value) {
    swigJNI.FloorStats_toilets_set(swigCPtr, this, value);
  }

  public long getToilets() {
    return swigJNI.FloorStats_toilets_get(swigCPtr, this);
  }

  public void setOffices(long value) {
    swigJNI.FloorStats_offices_set(swigCPtr, this, value);
  }

  public long getOffices() {
    return swigJNI.FloorStats_offices_get(swigCPtr, this);
  }

  public void setConferences(long value) {
    swigJNI.FloorStats_conferences_set(swigCPtr, this, value);
  }

  public long getConferences() {
    return swigJNI.FloorStats_conferences_get(swigCPtr, this);
  }

  public void setRooms(long value) {
    swigJNI.FloorStats_rooms_set(swigCPtr, this, value);
  }

  public long getRooms() {
    return swigJNI.FloorStats_rooms_get(swigCPtr, this);
  }

  public void setWindows(long value) {
    swigJNI.FloorStats_windows_set(swigCPtr, this, value);
  }

  public long getWindows() {
    return swigJNI.FloorStats_windows_get(swigCPtr, this);
  }

  public void setDoors(long value) {
    swigJNI.FloorStats_doors_set(swigCPtr, this, value);
  }

  public long getDoors() {
    return swigJNI.FloorStats_doors_get(swigCPtr, this);
  }

  /**
   * Unlike getBedrooms, which reads the stored field, this goes through a separate native method.
   * It is therefore not bound to echo the value passed to setBedrooms.
   */
  public long getBedroomsCount() {
    return swigJNI.FloorStats_getBedroomsCount(swigCPtr, this);
  }

  public double getBathroomsCount() {
    return swigJNI.FloorStats_getBathroomsCount(swigCPtr, this);
  }

  public long getToiletsCount() {
    return swigJNI.FloorStats_getToiletsCount(swigCPtr, this);
  }

  public long getOfficesCount() {
    return swigJNI.FloorStats_getOfficesCount(swigCPtr, this);
  }

  public long getConferencesCount() {
    return swigJNI.FloorStats_getConferencesCount(swigCPtr, this);
  }

  public long getRoomsCount() {
    return swigJNI.FloorStats_getRoomsCount(swigCPtr, this);
  }

  public long getWindowsCount() {
    return swigJNI.FloorStats_getWindowsCount(swigCPtr, this);
  }

  public long getDoorsCount() {
    return swigJNI.FloorStats_getDoorsCount(swigCPtr, this);
  }

  public FloorStats() {
    this(swigJNI.new_FloorStats(), true);
  }

}
