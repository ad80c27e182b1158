/*
 * Wraps a native geolocation object held as a raw pointer and forwards each accessor to swigJNI
 * with that pointer. Owning wrappers pass the pointer to swigJNI.delete_GeoLocation on delete or
 * finalization, while non-owning ones only drop it.
 */
package com.evravio.magicplan.core.swig;

public class GeoLocation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GeoLocation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so the copy constructor and assign hand the native side a zero
   * pointer instead of throwing a NullPointerException.
   */
  public static long getCPtr(GeoLocation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native call and the pointer is zeroed afterwards, so
   * a second call, including one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_GeoLocation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GeoLocation() {
    this(swigJNI.new_GeoLocation__SWIG_0(), true);
  }

  public GeoLocation(GeoLocation other) {
    this(swigJNI.new_GeoLocation__SWIG_1(GeoLocation.getCPtr(other), other), true);
  }

  public GeoLocation assign(GeoLocation other) {
    // The result is built with ownership false, so deleting it never frees the native object it
    // points to.
    return new GeoLocation(swigJNI.GeoLocation_assign(swigCPtr, this, GeoLocation.getCPtr(other), other), false);
  }

  public void clear() {
    swigJNI.GeoLocation_clear(swigCPtr, this);
  }

  public double getLatitude() {
    return swigJNI.GeoLocation_getLatitude(swigCPtr, this);
  }

  public void setLatitude(double lat) {
    swigJNI.GeoLocation_setLatitude(swigCPtr, this, lat);
  }

  public double getLongitude() {
    return swigJNI.GeoLocation_getLongitude(swigCPtr, this);
  }

  public void setLongitude(double lon) {
    swigJNI.GeoLocation_setLongitude(swigCPtr, this, lon);
  }

  public double getAltitude() {
    return swigJNI.GeoLocation_getAltitude(swigCPtr, this);
  }

  public void setAltitude(double alt) {
    swigJNI.GeoLocation_setAltitude(swigCPtr, this, alt);
  }

  public boolean isValid() {
    return swigJNI.GeoLocation_isValid(swigCPtr, this);
  }

  public void setValid(boolean valid) {
    swigJNI.GeoLocation_setValid(swigCPtr, this, valid);
  }

}
