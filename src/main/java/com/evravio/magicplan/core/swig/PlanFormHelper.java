/*
 * Holds a native pointer with the usual ownership flag. Its one static method wraps the form
 * session for a plan id with ownership true, so that wrapper frees it, unlike PlanData's
 * non-owning form session.
 */
package com.evravio.magicplan.core.swig;

/**
 * Builds the form session that edits a plan's own fields.
 */
public class PlanFormHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PlanFormHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlanFormHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanFormHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public static FormSession getFormSessionForPlan(String planId) {
    long cPtr = swigJNI.PlanFormHelper_getFormSessionForPlan(planId);
    return (cPtr == 0) ? null : new FormSession(cPtr, true);
  }

}
