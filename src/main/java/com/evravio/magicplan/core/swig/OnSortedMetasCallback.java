/*
 * Wraps a native callback by pointer plus an ownership flag. delete frees the native object only
 * while this wrapper owns it, and finalize calls delete, so an owned object is freed when the
 * wrapper is collected.
 */
package com.evravio.magicplan.core.swig;

/**
 * Native callback handed to ProjectManagerPrivate.onSortedMetas; the no-arg constructor lets native
 * code invoke a Java override of call.
 */
public class OnSortedMetasCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OnSortedMetasCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnSortedMetasCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared before the native delete and the pointer zeroed after, so a second
        // delete, or finalize after an explicit one, frees nothing twice.
        swigJNI.delete_OnSortedMetasCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first makes delete only zero the pointer and leave the native object alone.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The native side is told of the change too, so both sides agree on who frees the object.
    swigJNI.OnSortedMetasCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.OnSortedMetasCallback_change_ownership(this, swigCPtr, true);
  }

  public void call(PlanIdWithMetaVector planIdsWithMeta) {
    swigJNI.OnSortedMetasCallback_call(swigCPtr, this, PlanIdWithMetaVector.getCPtr(planIdsWithMeta), planIdsWithMeta);
  }

  public OnSortedMetasCallback() {
    this(swigJNI.new_OnSortedMetasCallback(), true);
    // Links the new native object back to this Java instance before any call can arrive.
    swigJNI.OnSortedMetasCallback_director_connect(this, swigCPtr, true, true);
  }

}
