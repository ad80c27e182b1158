/*
 * Java handle on a native per-plan sync data object, either created natively by the no-argument
 * constructor, which owns it, or wrapped from a raw pointer. Apart from lifetime handling it
 * offers only isNull, which is true after delete or for a zero pointer.
 */
package com.evravio.magicplan.core.swig;

public class AutoSyncDataForPlan {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AutoSyncDataForPlan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AutoSyncDataForPlan obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_AutoSyncDataForPlan(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public AutoSyncDataForPlan() {
    this(swigJNI.new_AutoSyncDataForPlan(), true);
  }

  protected void finalize() {
    delete();
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
