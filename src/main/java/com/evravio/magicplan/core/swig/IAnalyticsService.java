/*
 * Wraps a native analytics-service object and forwards identify, track and reset to swigJNI with
 * its pointer. The no-argument constructor creates an owned native object and then registers this
 * Java instance through director_connect. Ownership sits in a private flag that delete checks
 * before freeing.
 */
package com.evravio.magicplan.core.swig;

public class IAnalyticsService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IAnalyticsService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IAnalyticsService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Outside code can change the private ownership flag only through this setter. The release and
   * take methods also report the change to the native side.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IAnalyticsService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so delete only zeroes the pointer and does not free the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    swigJNI.IAnalyticsService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    swigJNI.IAnalyticsService_change_ownership(this, swigCPtr, true);
  }

  public void identify(String userId, MapStringString userInfo) {
    swigJNI.IAnalyticsService_identify(swigCPtr, this, userId, MapStringString.getCPtr(userInfo), userInfo);
  }

  public void track(String event, MapStringString properties) {
    swigJNI.IAnalyticsService_track(swigCPtr, this, event, MapStringString.getCPtr(properties), properties);
  }

  public void reset() {
    swigJNI.IAnalyticsService_reset(swigCPtr, this);
  }

  public IAnalyticsService() {
    this(swigJNI.new_IAnalyticsService(), true);
    // This runs after this() has stored the pointer, because director_connect is passed swigCPtr.
    swigJNI.IAnalyticsService_director_connect(this, swigCPtr, true, true);
  }

}
