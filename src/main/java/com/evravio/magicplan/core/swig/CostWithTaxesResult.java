/*
 * Reads a native cost breakdown in two forms, each amount as a double and as preformatted text. It
 * covers the amount before taxes and rebates, the taxable part, discounts, taxes and the total,
 * plus the current room and its total. Every getter is a direct native read with no caching, so
 * values reflect the native object at the time of the call. The no-argument constructor creates
 * and owns a new native result.
 */
package com.evravio.magicplan.core.swig;

public class CostWithTaxesResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CostWithTaxesResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CostWithTaxesResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: ownership is dropped before the native delete, and the address is zeroed, so later
   * getters pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CostWithTaxesResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String toStringWithoutTaxesAndRebates() {
    return swigJNI.CostWithTaxesResult_toStringWithoutTaxesAndRebates(swigCPtr, this);
  }

  public String toStringTaxable() {
    return swigJNI.CostWithTaxesResult_toStringTaxable(swigCPtr, this);
  }

  public String toStringDiscounts() {
    return swigJNI.CostWithTaxesResult_toStringDiscounts(swigCPtr, this);
  }

  public String toStringTaxes() {
    return swigJNI.CostWithTaxesResult_toStringTaxes(swigCPtr, this);
  }

  public String toStringWithTaxes() {
    return swigJNI.CostWithTaxesResult_toStringWithTaxes(swigCPtr, this);
  }

  public String toStringWithRebates() {
    return swigJNI.CostWithTaxesResult_toStringWithRebates(swigCPtr, this);
  }

  public String getCurrentRoom() {
    return swigJNI.CostWithTaxesResult_getCurrentRoom(swigCPtr, this);
  }

  public String getTotalForCurrentRoom() {
    return swigJNI.CostWithTaxesResult_getTotalForCurrentRoom(swigCPtr, this);
  }

  public double getWithoutTaxesAndRebates() {
    return swigJNI.CostWithTaxesResult_getWithoutTaxesAndRebates(swigCPtr, this);
  }

  public double getTaxable() {
    return swigJNI.CostWithTaxesResult_getTaxable(swigCPtr, this);
  }

  public double getDiscounts() {
    return swigJNI.CostWithTaxesResult_getDiscounts(swigCPtr, this);
  }

  public double getTaxes() {
    return swigJNI.CostWithTaxesResult_getTaxes(swigCPtr, this);
  }

  /**
   * Whether this total matches the other doubles combined is decided in native code; nothing here
   * adds them.
   */
  public double getTotal() {
    return swigJNI.CostWithTaxesResult_getTotal(swigCPtr, this);
  }

  public CostWithTaxesResult() {
    this(swigJNI.new_CostWithTaxesResult(), true);
  }

}
