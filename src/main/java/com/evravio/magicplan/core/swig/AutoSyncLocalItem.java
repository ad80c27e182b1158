/*
 * Java handle on a native local sync item, with an ownership flag and a delete that stops doing
 * anything once the pointer is zeroed. It adds one native ordering test that compares two items.
 */
package com.evravio.magicplan.core.swig;

public class AutoSyncLocalItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AutoSyncLocalItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AutoSyncLocalItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_AutoSyncLocalItem(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public AutoSyncLocalItem() {
    this(swigJNI.new_AutoSyncLocalItem(), true);
  }

  protected void finalize() {
    delete();
  }

  /**
   * Sends both raw pointers, together with both Java objects, to native code. A null other is sent
   * as pointer 0 through getCPtr.
   */
  public boolean isLesserThan(AutoSyncLocalItem other) {
    return swigJNI.AutoSyncLocalItem_isLesserThan(swigCPtr, this, AutoSyncLocalItem.getCPtr(other), other);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
