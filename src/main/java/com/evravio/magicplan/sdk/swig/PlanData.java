/*
 * Wraps a native plan object by address, freeing it once on delete() or finalization when owned,
 * and forwards removeExistingFloorTypeFromVector to native code.
 */
package com.evravio.magicplan.sdk.swig;

public class PlanData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PlanData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlanData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both this wrapper and the vector's address go to native code; a null floorTypes is sent as
   * address 0 through getCPtr.
   */
  public void removeExistingFloorTypeFromVector(FieldValueVector floorTypes) {
    swigJNI.PlanData_removeExistingFloorTypeFromVector(swigCPtr, this, FieldValueVector.getCPtr(floorTypes), floorTypes);
  }

}
