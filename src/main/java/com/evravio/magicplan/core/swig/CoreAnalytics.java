/*
 * Exposes static analytics calls that forward identify, track and reset requests to native code,
 * and passes an IAnalyticsService to native code through SetAnalyticsService. The instance side
 * only manages a native object: the no-argument constructor creates one it owns, and delete frees
 * it once.
 */
package com.evravio.magicplan.core.swig;

public class CoreAnalytics {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CoreAnalytics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoreAnalytics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CoreAnalytics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static void Identify(String Id, MapStringString traits) {
    // A null traits map reaches native code as address 0, because getCPtr maps null to 0.
    swigJNI.CoreAnalytics_Identify(Id, MapStringString.getCPtr(traits), traits);
  }

  public static void Track(String Identifier, MapStringString properties) {
    swigJNI.CoreAnalytics_Track(Identifier, MapStringString.getCPtr(properties), properties);
  }

  public static void Reset() {
    swigJNI.CoreAnalytics_Reset();
  }

  public static void SetAnalyticsService(IAnalyticsService aAnalyticsService) {
    swigJNI.CoreAnalytics_SetAnalyticsService(IAnalyticsService.getCPtr(aAnalyticsService), aAnalyticsService);
  }

  public CoreAnalytics() {
    this(swigJNI.new_CoreAnalytics(), true);
  }

}
