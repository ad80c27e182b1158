/*
 * Instances only wrap a native pointer for their lifetime. Every query is static and goes straight
 * into native code, so no Paywall object is needed to ask, and the answers follow the native state
 * at the time of the call rather than anything held in Java.
 */
package com.evravio.magicplan.core.swig;

/**
 * The core's paywall: which privileges the signed-in user's subscription grants, and whether a
 * plan or a category may be opened. Every answer comes from the native side.
 */
public class Paywall {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Paywall(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Paywall obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Paywall(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each privilege check returns the native answer as is, with nothing cached here.
   */
  public static boolean hasSketchPrivilege() {
    return swigJNI.Paywall_hasSketchPrivilege();
  }

  public static boolean hasReportPrivilege() {
    return swigJNI.Paywall_hasReportPrivilege();
  }

  public static boolean hasEstimatePrivilege() {
    return swigJNI.Paywall_hasEstimatePrivilege();
  }

  public static boolean canCreateNewPlan() {
    return swigJNI.Paywall_canCreateNewPlan();
  }

  public static boolean canAccessPlan(String planId) {
    return swigJNI.Paywall_canAccessPlan(planId);
  }

  public static void willOpenPlan(String planId) {
    swigJNI.Paywall_willOpenPlan(planId);
  }

  public static boolean canOpenPlanAsFreePlan(String planId) {
    return swigJNI.Paywall_canOpenPlanAsFreePlan(planId);
  }

  public static void didOpenPlanAsFreePlan(String planId) {
    swigJNI.Paywall_didOpenPlanAsFreePlan(planId);
  }

  public static boolean canAccessCategory(String categoryId) {
    return swigJNI.Paywall_canAccessCategory(categoryId);
  }

  public static boolean canUseIap() {
    return swigJNI.Paywall_canUseIap();
  }

  public static boolean isUsingLegacySubscription() {
    return swigJNI.Paywall_isUsingLegacySubscription();
  }

  /**
   * Asks about the given workspace rather than the current one; the native integer is checked by
   * swigToEnum.
   */
  public static Paywall.SubscriptionPlan getSubscriptionPlan(String workspaceId) {
    return Paywall.SubscriptionPlan.swigToEnum(swigJNI.Paywall_getSubscriptionPlan(workspaceId));
  }

  public static Paywall.SubscriptionPlan getCurrentSubscriptionPlan() {
    return Paywall.SubscriptionPlan.swigToEnum(swigJNI.Paywall_getCurrentSubscriptionPlan());
  }

  /**
   * Values cross to native code as their ordinal, so NONE is 0, SKETCH 1, REPORT 2 and ESTIMATE 3;
   * reordering or inserting constants would change what every native value means.
   */
  public enum SubscriptionPlan {
    NONE,
    SKETCH,
    REPORT,
    ESTIMATE;

    public final int swigValue() {
      return ordinal();
    }

    public static SubscriptionPlan swigToEnum(int swigValue) {
      SubscriptionPlan[] values = SubscriptionPlan.values();
      // With four constants only 0 to 3 map; for example 4 or -1 throws IllegalArgumentException
      // instead of returning a plan.
      if (swigValue < values.length && swigValue >= 0)
        return values[swigValue];
      throw new IllegalArgumentException("No enum " + SubscriptionPlan.class + " with value " + swigValue);
    }
  }
}
