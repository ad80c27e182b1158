/*
 * Read-only Java view of a native button action result: four flags plus a title and a message
 * string. Each value is fetched from the native object on every call rather than cached. Instances
 * from the no-argument constructor own their native object and free it in delete() or at
 * finalization; instances built from a raw pointer own it only if told to.
 */
package com.evravio.magicplan.core.swig;

public class ButtonActionStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ButtonActionStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ButtonActionStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete() calls and the finalizer cannot both pass the pointer
   * check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ButtonActionStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ButtonActionStatus() {
    this(swigJNI.new_ButtonActionStatus(), true);
  }

  public boolean isRequestingConfirmation() {
    return swigJNI.ButtonActionStatus_isRequestingConfirmation(swigCPtr, this);
  }

  public boolean shouldQuit() {
    return swigJNI.ButtonActionStatus_shouldQuit(swigCPtr, this);
  }

  public boolean shouldRefreshForms() {
    return swigJNI.ButtonActionStatus_shouldRefreshForms(swigCPtr, this);
  }

  public boolean wasHandled() {
    return swigJNI.ButtonActionStatus_wasHandled(swigCPtr, this);
  }

  public String getTitle() {
    return swigJNI.ButtonActionStatus_getTitle(swigCPtr, this);
  }

  public String getMessage() {
    return swigJNI.ButtonActionStatus_getMessage(swigCPtr, this);
  }

}
