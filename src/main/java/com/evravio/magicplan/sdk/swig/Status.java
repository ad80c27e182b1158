/*
 * Wraps a native status built by the OK, NotOK and ErrorWithReason factories or by copying another
 * Status; isOk and reason query the native object. Each of these creation paths yields a wrapper
 * that owns its native status and frees it on delete.
 */
package com.evravio.magicplan.sdk.swig;

public class Status {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Status(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Status obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Status(swigCPtr);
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

  public static Status OK() {
    return new Status(swigJNI.Status_OK(), true);
  }

  public static Status NotOK() {
    return new Status(swigJNI.Status_NotOK(), true);
  }

  public static Status ErrorWithReason(String reason) {
    // The reason text is passed to native code when the status is built, and reason() reads text
    // back from the native side.
    return new Status(swigJNI.Status_ErrorWithReason(reason), true);
  }

  public boolean isOk() {
    return swigJNI.Status_isOk(swigCPtr, this);
  }

  public String reason() {
    return swigJNI.Status_reason(swigCPtr, this);
  }

  public Status(Status status) {
    // The copy is owned by the new wrapper whatever the ownership of the source status.
    this(swigJNI.new_Status(Status.getCPtr(status), status), true);
  }

}
