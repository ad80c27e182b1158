package com.evravio.magicplan.core.swig;

/**
 * Editor that places estimated objects in a plan.
 */
public class PlacementEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PlacementEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlacementEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlacementEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
