/*
 * Java handle on a native record of four photo counters, for the plan, its floors, rooms and
 * stencils, each read and written by a JNI call on the stored pointer. The no-argument constructor
 * allocates and owns the record. The pointer constructor wraps an existing record with the given
 * ownership, as getM_photoStatistics does with ownership false.
 */
package com.evravio.magicplan.sdk.analytics;

public class PhotoStatistics {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With ownership false, freeing is left to whoever owns the native record.
   */
  public PhotoStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PhotoStatistics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The owner flag is cleared before the native free, so repeated calls never free the record
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AnalyticsJNI.delete_PhotoStatistics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void setOwnership(boolean bMemOwn) {
    swigCMemOwn = bMemOwn;
  }

  public void setM_photosForPlan(long value) {
    AnalyticsJNI.PhotoStatistics_m_photosForPlan_set(swigCPtr, this, value);
  }

  public long getM_photosForPlan() {
    return AnalyticsJNI.PhotoStatistics_m_photosForPlan_get(swigCPtr, this);
  }

  public void setM_photosForFloors(long value) {
    AnalyticsJNI.PhotoStatistics_m_photosForFloors_set(swigCPtr, this, value);
  }

  public long getM_photosForFloors() {
    return AnalyticsJNI.PhotoStatistics_m_photosForFloors_get(swigCPtr, this);
  }

  public void setM_photosForRooms(long value) {
    AnalyticsJNI.PhotoStatistics_m_photosForRooms_set(swigCPtr, this, value);
  }

  public long getM_photosForRooms() {
    return AnalyticsJNI.PhotoStatistics_m_photosForRooms_get(swigCPtr, this);
  }

  public void setM_photosForStencils(long value) {
    AnalyticsJNI.PhotoStatistics_m_photosForStencils_set(swigCPtr, this, value);
  }

  public long getM_photosForStencils() {
    return AnalyticsJNI.PhotoStatistics_m_photosForStencils_get(swigCPtr, this);
  }

  public PhotoStatistics() {
    this(AnalyticsJNI.new_PhotoStatistics(), true);
  }

  /**
   * Delegates to the native Clear; the pointer and ownership stay unchanged.
   */
  public void Clear() {
    AnalyticsJNI.PhotoStatistics_Clear(swigCPtr, this);
  }

}
