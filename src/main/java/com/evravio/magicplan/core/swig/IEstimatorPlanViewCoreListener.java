/*
 * Wraps a native plan-view listener with three notification methods, each of which forwards the
 * native pointer to swigJNI. The no-argument constructor creates an owned native object and calls
 * director_connect with this instance. The ownership methods let either side become responsible
 * for freeing it.
 */
package com.evravio.magicplan.core.swig;

public class IEstimatorPlanViewCoreListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IEstimatorPlanViewCoreListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IEstimatorPlanViewCoreListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Freeing happens only when the pointer is non-zero and the wrapper owns it. In every case the
   * pointer is reset to 0, so a later delete skips the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IEstimatorPlanViewCoreListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing the flag first makes delete drop the pointer without freeing it.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.IEstimatorPlanViewCoreListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.IEstimatorPlanViewCoreListener_change_ownership(this, swigCPtr, true);
  }

  public void onShowEditorForCustomDrawnSurface() {
    swigJNI.IEstimatorPlanViewCoreListener_onShowEditorForCustomDrawnSurface(swigCPtr, this);
  }

  public void onShowShareDoorAlert() {
    swigJNI.IEstimatorPlanViewCoreListener_onShowShareDoorAlert(swigCPtr, this);
  }

  public void onDidChangeSelection() {
    swigJNI.IEstimatorPlanViewCoreListener_onDidChangeSelection(swigCPtr, this);
  }

  public IEstimatorPlanViewCoreListener() {
    this(swigJNI.new_IEstimatorPlanViewCoreListener(), true);
    swigJNI.IEstimatorPlanViewCoreListener_director_connect(this, swigCPtr, true, true);
  }

}
