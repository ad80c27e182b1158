/*
 * Wraps a native plan post-processor, whose postProcess hands the uuid and the native pointers of
 * the plan manager and plan data to swigJNI. A null manager or null data reaches the native call
 * as pointer 0 through getCPtr. The no-argument constructor creates an owned native object and
 * connects this instance to it.
 */
package com.evravio.magicplan.core.swig;

public class IPlanPostProcessor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IPlanPostProcessor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPlanPostProcessor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IPlanPostProcessor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.IPlanPostProcessor_change_ownership(this, swigCPtr, false);
  }

  /**
   * Sets the Java flag and tells the native side, so this wrapper's delete will free the object
   * again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.IPlanPostProcessor_change_ownership(this, swigCPtr, true);
  }

  public void postProcess(PlanManager manager, String uuid, PlanData data) {
    swigJNI.IPlanPostProcessor_postProcess(swigCPtr, this, PlanManager.getCPtr(manager), manager, uuid, PlanData.getCPtr(data), data);
  }

  public IPlanPostProcessor() {
    this(swigJNI.new_IPlanPostProcessor(), true);
    swigJNI.IPlanPostProcessor_director_connect(this, swigCPtr, true, true);
  }

}
