/*
 * Wraps a native plan identification record through JNI: constructors create owned native objects,
 * getters and setters read and write its name, file name, id, shared URL, type and last-update
 * value, and delete or finalize frees it when owned. Enum values cross as integers via swigValue
 * and come back through PMPlanType.swigToEnum.
 */
package com.evravio.magicplan.core.swig;

public class PlanIdentification {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public PlanIdentification(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PlanIdentification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears the flag before freeing and zeroes the address after, so repeated calls, including from
   * finalize, free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanIdentification(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PlanIdentification() {
    this(swigJNI.new_PlanIdentification__SWIG_0(), true);
  }
  
  public PlanIdentification(PlanIdentification other) {
    // Copies another record into a new owned native object; a null other is sent as address 0.
    this(swigJNI.new_PlanIdentification__SWIG_1(getCPtr(other), other), true);
  }
  
  public PlanIdentification assign(PlanIdentification other) {
    // The result wraps a native address with ownership false, so deleting the returned object
    // frees nothing; this wrapper itself keeps its own address.
    return new PlanIdentification(swigJNI.PlanIdentification_assign(swigCPtr, this, getCPtr(other), other), false);
  }
  
  public PlanIdentification(PMPlanType type, String name) {
    this(swigJNI.new_PlanIdentification__SWIG_2(type.swigValue(), name), true);
  }
  
  public PlanIdentification(PMPlanType type, String name, String fileName) {
    this(swigJNI.new_PlanIdentification__SWIG_3(type.swigValue(), name, fileName), true);
  }
  
  public void clear() {
    swigJNI.PlanIdentification_clear(swigCPtr, this);
  }
  
  public String getName() {
    return swigJNI.PlanIdentification_getName(swigCPtr, this);
  }
  
  public void setName(String value) {
    swigJNI.PlanIdentification_setName(swigCPtr, this, value);
  }
  
  public String getFileName() {
    return swigJNI.PlanIdentification_getFileName(swigCPtr, this);
  }
  
  public void setFileName(String value) {
    swigJNI.PlanIdentification_setFileName(swigCPtr, this, value);
  }
  
  public String getId() {
    return swigJNI.PlanIdentification_getId(swigCPtr, this);
  }
  
  public void setId(String value) {
    swigJNI.PlanIdentification_setId(swigCPtr, this, value);
  }
  
  public String getSharedURL() {
    return swigJNI.PlanIdentification_getSharedURL(swigCPtr, this);
  }
  
  public void setSharedURL(String value) {
    swigJNI.PlanIdentification_setSharedURL(swigCPtr, this, value);
  }
  
  public PMPlanType getType() {
    // Native code returns an int that swigToEnum maps back to a PMPlanType.
    return PMPlanType.swigToEnum(swigJNI.PlanIdentification_getType(swigCPtr, this));
  }
  
  public void setType(PMPlanType value) {
    swigJNI.PlanIdentification_setType(swigCPtr, this, value.swigValue());
  }
  
  public double getLastUpdate() {
    return swigJNI.PlanIdentification_getLastUpdate(swigCPtr, this);
  }
  
  public void setLastUpdate(double value) {
    swigJNI.PlanIdentification_setLastUpdate(swigCPtr, this, value);
  }

  public static int GetAppMode(PMPlanType planType) {
    // Static, so it needs no instance; planType must be non-null because swigValue() is called on
    // it first.
    return swigJNI.PlanIdentification_GetAppMode(planType.swigValue());
  }
}
