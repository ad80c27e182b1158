/*
 * Holds a native statistics object behind a swigJNI pointer: compute() hands it a PlanData, and
 * the count getters and category views read from that same native object. Wrappers returned by the
 * view getters are built with ownership false, so they never free what they point to.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class PlanStatistics {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PlanStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlanStatistics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static FormValue getDefaultValueForLAC(String elementName) {
    return new FormValue(swigJNI.PlanStatistics_getDefaultValueForLAC(elementName), true);
  }

  /**
   * Clears the ownership flag before the native delete and zeroes the pointer afterwards, so
   * repeat calls, including the one from finalize(), do nothing; a non-owning wrapper only drops
   * its pointer.
   */
  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_PlanStatistics(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  public long getOutputSymbolsCount(String symbol) {
    return swigJNI.PlanStatistics_getOutputSymbolsCount(this.swigCPtr, this, symbol);
  }

  public SymbolsCountByCategory getSymbolsCountByCategory() {
    return new SymbolsCountByCategory(swigJNI.PlanStatistics_getSymbolsCountByCategory(this.swigCPtr, this), false);
  }

  public SymbolsCountDetailed getSymbolsCountFloor() {
    return new SymbolsCountDetailed(swigJNI.PlanStatistics_getSymbolsCountFloor(this.swigCPtr, this), false);
  }

  public int getTotalSymbolsCount() {
    return swigJNI.PlanStatistics_getTotalSymbolsCount(this.swigCPtr, this);
  }

  public void compute(PlanData data) {
    swigJNI.PlanStatistics_compute(this.swigCPtr, this, PlanData.getCPtr(data), data);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  public PlanStatistics() {
    this(swigJNI.new_PlanStatistics(), true);
  }

}
