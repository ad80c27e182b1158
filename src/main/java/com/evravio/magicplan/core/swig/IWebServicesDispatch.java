/*
 * Wraps a handle to an object offering two web-service calls, new-plan and consume-token, each
 * returning a string from swigJNI. The no-argument constructor creates an owned object and then
 * registers this wrapper through director_connect. The ownership methods change the local flag and
 * report the change through swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class IWebServicesDispatch {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public IWebServicesDispatch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IWebServicesDispatch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr turns repeat calls, including the one from finalize, into no-ops. The release
   * runs only while this wrapper owns the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IWebServicesDispatch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    swigJNI.IWebServicesDispatch_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    swigJNI.IWebServicesDispatch_change_ownership(this, swigCPtr, true);
  }

  public String callNewPlan(String userId, String planId) {
    return swigJNI.IWebServicesDispatch_callNewPlan(swigCPtr, this, userId, planId);
  }

  public String callConsumeToken(String realmToken) {
    return swigJNI.IWebServicesDispatch_callConsumeToken(swigCPtr, this, realmToken);
  }

  public IWebServicesDispatch() {
    this(swigJNI.new_IWebServicesDispatch(), true);
    swigJNI.IWebServicesDispatch_director_connect(this, swigCPtr, true, true);
  }

}
