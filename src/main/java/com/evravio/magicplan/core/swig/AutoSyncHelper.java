/*
 * Drives automatic syncing of plans through a native helper reached with Get. Callers schedule or
 * cancel a plan by id, call update, fetch the items waiting to upload, map local paths to remote
 * paths and plan ids, and report each finished upload with didUploadItem. Every method forwards
 * the helper's address and its arguments to swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class AutoSyncHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AutoSyncHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AutoSyncHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AutoSyncHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static AutoSyncHelper Get() {
    // Each call makes a new non-owning wrapper, so delete or finalization on it never frees the
    // native helper.
    return new AutoSyncHelper(swigJNI.AutoSyncHelper_Get(), false);
  }

  public void schedule(String planId) {
    swigJNI.AutoSyncHelper_schedule(swigCPtr, this, planId);
  }

  public void update() {
    swigJNI.AutoSyncHelper_update(swigCPtr, this);
  }

  public AutoSyncItemPtrVector getDataToUpload() {
    // The returned vector is owned by the caller and freed when its wrapper is deleted.
    return new AutoSyncItemPtrVector(swigJNI.AutoSyncHelper_getDataToUpload(swigCPtr, this), true);
  }

  public String getAutoSyncRemotePath(String localPath) {
    return swigJNI.AutoSyncHelper_getAutoSyncRemotePath(swigCPtr, this, localPath);
  }

  public String getPlanRemotePath(String localPath) {
    return swigJNI.AutoSyncHelper_getPlanRemotePath(swigCPtr, this, localPath);
  }

  public AutoSyncItem findAutoSyncItemByLocalPath(String path) {
    // No match gives address 0, which becomes null; a match is wrapped as owned.
    long cPtr = swigJNI.AutoSyncHelper_findAutoSyncItemByLocalPath(swigCPtr, this, path);
    return (cPtr == 0) ? null : new AutoSyncItem(cPtr, true);
  }

  public String getAutoSyncItemPlanIdByLocalPath(String localPath) {
    return swigJNI.AutoSyncHelper_getAutoSyncItemPlanIdByLocalPath(swigCPtr, this, localPath);
  }

  public String getAutoSyncItemPlanId(AutoSyncItem it) {
    return swigJNI.AutoSyncHelper_getAutoSyncItemPlanId(swigCPtr, this, AutoSyncItem.getCPtr(it), it);
  }

  public DidUploadResult didUploadItem(String localPath) {
    // Wraps the native result as owned, so it is freed with its wrapper.
    return new DidUploadResult(swigJNI.AutoSyncHelper_didUploadItem(swigCPtr, this, localPath), true);
  }

  public void cancel(String planId) {
    swigJNI.AutoSyncHelper_cancel(swigCPtr, this, planId);
  }

  public boolean hasWaitingBatch() {
    return swigJNI.AutoSyncHelper_hasWaitingBatch(swigCPtr, this);
  }

}
