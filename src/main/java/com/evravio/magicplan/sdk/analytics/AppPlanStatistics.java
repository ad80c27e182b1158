/*
 * Java handle on a native plan-statistics record; each field read or write is a JNI call on the
 * stored pointer. Nested statistics objects are reached through getters that return non-owning
 * wrappers and setters that pass the argument's pointer. A handle built with the no-argument
 * constructor owns its native record and frees it in delete, which finalize also calls. A wrapper
 * built with ownership false never frees anything.
 */
package com.evravio.magicplan.sdk.analytics;

public class AppPlanStatistics {
  /**
   * Address of the native record; 0 means there is no record, either after delete or when the
   * handle was built from a null pointer.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record.
   */
  protected transient boolean swigCMemOwn;

  public AppPlanStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so passing null to a setter hands the native side a null pointer.
   */
  public static long getCPtr(AppPlanStatistics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the owner flag is cleared before the native free, so a second
   * call, or finalize after an explicit delete, frees nothing again. The pointer is zeroed even
   * for non-owning handles.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AnalyticsJNI.delete_AppPlanStatistics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  /**
   * Changes only whether delete frees the record; the pointer stays the same.
   */
  public void setOwnership(boolean bMemOwn) {
    swigCMemOwn = bMemOwn;
  }

  public void setM_planId(String value) {
    AnalyticsJNI.AppPlanStatistics_m_planId_set(swigCPtr, this, value);
  }

  public String getM_planId() {
    return AnalyticsJNI.AppPlanStatistics_m_planId_get(swigCPtr, this);
  }

  public void setM_creationDate(double value) {
    AnalyticsJNI.AppPlanStatistics_m_creationDate_set(swigCPtr, this, value);
  }

  public double getM_creationDate() {
    return AnalyticsJNI.AppPlanStatistics_m_creationDate_get(swigCPtr, this);
  }

  public void setM_lastInspectionDate(double value) {
    AnalyticsJNI.AppPlanStatistics_m_lastInspectionDate_set(swigCPtr, this, value);
  }

  public double getM_lastInspectionDate() {
    return AnalyticsJNI.AppPlanStatistics_m_lastInspectionDate_get(swigCPtr, this);
  }

  public void setM_lastModificationDate(double value) {
    AnalyticsJNI.AppPlanStatistics_m_lastModificationDate_set(swigCPtr, this, value);
  }

  public double getM_lastModificationDate() {
    return AnalyticsJNI.AppPlanStatistics_m_lastModificationDate_get(swigCPtr, this);
  }

  public void setM_floorStatistics(FloorStatistics value) {
    AnalyticsJNI.AppPlanStatistics_m_floorStatistics_set(swigCPtr, this, FloorStatistics.getCPtr(value), value);
  }

  /**
   * Wraps the nested record with ownership false, so deleting or collecting the returned object
   * never frees it; a 0 pointer yields null. The other statistics getters below work the same way.
   */
  public FloorStatistics getM_floorStatistics() {
    long cPtr = AnalyticsJNI.AppPlanStatistics_m_floorStatistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FloorStatistics(cPtr, false);
  }

  public void setM_simpleRoomStatistics(RoomStatistics value) {
    AnalyticsJNI.AppPlanStatistics_m_simpleRoomStatistics_set(swigCPtr, this, RoomStatistics.getCPtr(value), value);
  }

  public RoomStatistics getM_simpleRoomStatistics() {
    long cPtr = AnalyticsJNI.AppPlanStatistics_m_simpleRoomStatistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RoomStatistics(cPtr, false);
  }

  public void setM_intermediateRoomStatistics(RoomStatistics value) {
    AnalyticsJNI.AppPlanStatistics_m_intermediateRoomStatistics_set(swigCPtr, this, RoomStatistics.getCPtr(value), value);
  }

  public RoomStatistics getM_intermediateRoomStatistics() {
    long cPtr = AnalyticsJNI.AppPlanStatistics_m_intermediateRoomStatistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RoomStatistics(cPtr, false);
  }

  public void setM_complexRoomStatistics(RoomStatistics value) {
    AnalyticsJNI.AppPlanStatistics_m_complexRoomStatistics_set(swigCPtr, this, RoomStatistics.getCPtr(value), value);
  }

  public RoomStatistics getM_complexRoomStatistics() {
    long cPtr = AnalyticsJNI.AppPlanStatistics_m_complexRoomStatistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RoomStatistics(cPtr, false);
  }

  public void setM_photoStatistics(PhotoStatistics value) {
    AnalyticsJNI.AppPlanStatistics_m_photoStatistics_set(swigCPtr, this, PhotoStatistics.getCPtr(value), value);
  }

  public PhotoStatistics getM_photoStatistics() {
    long cPtr = AnalyticsJNI.AppPlanStatistics_m_photoStatistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PhotoStatistics(cPtr, false);
  }

  public void setM_stencilStatistics(StencilStatistics value) {
    AnalyticsJNI.AppPlanStatistics_m_stencilStatistics_set(swigCPtr, this, StencilStatistics.getCPtr(value), value);
  }

  public StencilStatistics getM_stencilStatistics() {
    long cPtr = AnalyticsJNI.AppPlanStatistics_m_stencilStatistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StencilStatistics(cPtr, false);
  }

  public void setM_sharingStatistics(SharingStatistics value) {
    AnalyticsJNI.AppPlanStatistics_m_sharingStatistics_set(swigCPtr, this, SharingStatistics.getCPtr(value), value);
  }

  public SharingStatistics getM_sharingStatistics() {
    long cPtr = AnalyticsJNI.AppPlanStatistics_m_sharingStatistics_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SharingStatistics(cPtr, false);
  }

  /**
   * Allocates a new native record and takes ownership of it.
   */
  public AppPlanStatistics() {
    this(AnalyticsJNI.new_AppPlanStatistics(), true);
  }

  /**
   * Delegates to the native Clear; the pointer and ownership stay unchanged.
   */
  public void Clear() {
    AnalyticsJNI.AppPlanStatistics_Clear(swigCPtr, this);
  }

}
