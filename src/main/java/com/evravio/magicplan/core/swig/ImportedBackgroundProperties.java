/*
 * Holds a handle and ownership flag and offers one static lookup, GetImagePath, which passes the
 * plan's handle and the floor type's numeric value to swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class ImportedBackgroundProperties {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ImportedBackgroundProperties(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ImportedBackgroundProperties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Releases only when owned; zeroing the handle makes later calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ImportedBackgroundProperties(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static String GetImagePath(PlanData plan, FloorType floorType) {
    return swigJNI.ImportedBackgroundProperties_GetImagePath(PlanData.getCPtr(plan), plan, floorType.swigValue());
  }
  
}
