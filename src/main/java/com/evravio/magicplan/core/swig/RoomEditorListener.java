/*
 * Wraps a native object held as a long handle from swigJNI; delete frees it only when this wrapper
 * owns it and then zeroes the handle, which makes later delete, finalize and isNull calls see it
 * as gone.
 */
package com.evravio.magicplan.core.swig;

public class RoomEditorListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RoomEditorListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RoomEditorListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_RoomEditorListener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  protected void finalize() {
    delete();
  }

  public RoomEditorListener() {
    this(swigJNI.new_RoomEditorListener(), true);
  }

  public boolean isNull() {
	return this.swigCPtr == 0;
  }

}
