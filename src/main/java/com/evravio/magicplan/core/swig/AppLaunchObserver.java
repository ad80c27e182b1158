/*
 * Java handle on a native launch-progress observer, holding the raw pointer and a flag that says
 * whether this handle owns the native memory. Progress reports go straight to native code along
 * with the pointer and the Java object itself.
 */
package com.evravio.magicplan.core.swig;

public class AppLaunchObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AppLaunchObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AppLaunchObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only when this handle owns it, clearing the flag first. The pointer is
   * zeroed either way, so later calls, including the one from finalize, do nothing.
   */
  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_AppLaunchObserver(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public void didProgress(double progress, String step) {
    swigJNI.AppLaunchObserver_didProgress(swigCPtr, this, progress, step);
  }

  protected void finalize() {
    delete();
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
