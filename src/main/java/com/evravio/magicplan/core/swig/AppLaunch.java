/*
 * Wraps native app-launch state and exposes a progress value as a double. Callers normally use the
 * instance returned by get.
 */
package com.evravio.magicplan.core.swig;

public class AppLaunch {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public AppLaunch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AppLaunch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AppLaunch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A zero native pointer gives null. Otherwise the wrapper does not own the object, so deleting
   * or finalizing it never frees the native instance.
   */
  public static AppLaunch get() {
    long cPtr = swigJNI.AppLaunch_get();
    return (cPtr == 0) ? null : new AppLaunch(cPtr, false);
  }
  
  public double getProgress() {
    return swigJNI.AppLaunch_getProgress(swigCPtr, this);
  }
  
  public AppLaunch() {
    this(swigJNI.new_AppLaunch(), true);
  }
  
}
