/*
 * Wraps a native upload result through JNI whose status, plan id and plan metadata fields are read
 * and written directly on the native object; the status crosses as an integer code converted with
 * DidUploadStatus.
 */
package com.evravio.magicplan.core.swig;

public class DidUploadResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DidUploadResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DidUploadResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free so it runs at most once, even if finalization
   * follows an explicit call.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_DidUploadResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStatus(DidUploadStatus value) {
    swigJNI.DidUploadResult_status_set(swigCPtr, this, value.swigValue());
  }

  public DidUploadStatus getStatus() {
    return DidUploadStatus.swigToEnum(swigJNI.DidUploadResult_status_get(swigCPtr, this));
  }

  public void setPlanId(String value) {
    swigJNI.DidUploadResult_planId_set(swigCPtr, this, value);
  }

  public String getPlanId() {
    return swigJNI.DidUploadResult_planId_get(swigCPtr, this);
  }

  public void setMeta(PlanMeta value) {
    swigJNI.DidUploadResult_meta_set(swigCPtr, this, PlanMeta.getCPtr(value), value);
  }

  public PlanMeta getMeta() {
    long cPtr = swigJNI.DidUploadResult_meta_get(swigCPtr, this);
    // A 0 pointer gives null; otherwise the PlanMeta wrapper is non-owning, so deleting it never
    // frees the result's metadata.
    return (cPtr == 0) ? null : new PlanMeta(cPtr, false);
  }

  public DidUploadResult() {
    this(swigJNI.new_DidUploadResult(), true);
  }

}
