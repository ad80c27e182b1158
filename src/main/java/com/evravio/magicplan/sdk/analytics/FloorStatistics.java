/*
 * Java handle on a native floor-statistics record with two counters, total and stencils, each read
 * and written by a JNI call on the stored pointer. The ownership and delete rules are the same as
 * in AppPlanStatistics.
 */
package com.evravio.magicplan.sdk.analytics;

public class FloorStatistics {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FloorStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloorStatistics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record at most once and only if this handle owns it, then zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AnalyticsJNI.delete_FloorStatistics(swigCPtr);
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

  public void setM_total(long value) {
    AnalyticsJNI.FloorStatistics_m_total_set(swigCPtr, this, value);
  }

  public long getM_total() {
    return AnalyticsJNI.FloorStatistics_m_total_get(swigCPtr, this);
  }

  public void setM_stencils(long value) {
    AnalyticsJNI.FloorStatistics_m_stencils_set(swigCPtr, this, value);
  }

  public long getM_stencils() {
    return AnalyticsJNI.FloorStatistics_m_stencils_get(swigCPtr, this);
  }

  /**
   * Owns the record it allocates, so delete or finalize frees it.
   */
  public FloorStatistics() {
    this(AnalyticsJNI.new_FloorStatistics(), true);
  }

  public void Clear() {
    AnalyticsJNI.FloorStatistics_Clear(swigCPtr, this);
  }

}
