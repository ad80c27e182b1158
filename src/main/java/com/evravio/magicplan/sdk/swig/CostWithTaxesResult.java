/*
 * Wraps a native cost record reached through the swigJNI class: the long field holds the native
 * address, and every accessor forwards it, together with the wrapper itself, to a matching native
 * function. The record carries four doubles (without taxes, taxable, discounts, total), a taxes
 * value and formatted strings. While the wrapper owns the record, delete() or finalization frees
 * it.
 */
package com.evravio.magicplan.sdk.swig;

public class CostWithTaxesResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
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
   * Ownership is cleared before the native free and the pointer is zeroed either way, so repeat
   * calls and a later finalize do nothing; a non-owning wrapper just detaches.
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
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }
  
  /**
   * The five toString methods return text built on the native side; Java only passes it through.
   */
  public String toStringWithoutTaxes() {
    return swigJNI.CostWithTaxesResult_toStringWithoutTaxes(swigCPtr, this);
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
  
  /**
   * Read-only: unlike the four values below, it has no setter and comes straight from a native
   * call.
   */
  public double getTaxes() {
    return swigJNI.CostWithTaxesResult_getTaxes(swigCPtr, this);
  }
  
  public void setWithoutTaxes(double value) {
    swigJNI.CostWithTaxesResult_withoutTaxes_set(swigCPtr, this, value);
  }
  
  public double getWithoutTaxes() {
    return swigJNI.CostWithTaxesResult_withoutTaxes_get(swigCPtr, this);
  }
  
  public void setTaxable(double value) {
    swigJNI.CostWithTaxesResult_taxable_set(swigCPtr, this, value);
  }
  
  public double getTaxable() {
    return swigJNI.CostWithTaxesResult_taxable_get(swigCPtr, this);
  }
  
  public void setDiscounts(double value) {
    swigJNI.CostWithTaxesResult_discounts_set(swigCPtr, this, value);
  }
  
  public double getDiscounts() {
    return swigJNI.CostWithTaxesResult_discounts_get(swigCPtr, this);
  }
  
  public void setTotal(double value) {
    swigJNI.CostWithTaxesResult_total_set(swigCPtr, this, value);
  }
  
  public double getTotal() {
    return swigJNI.CostWithTaxesResult_total_get(swigCPtr, this);
  }
  
  public CostWithTaxesResult() {
    // Allocates a fresh native record and takes ownership, so delete() will free it.
    this(swigJNI.new_CostWithTaxesResult(), true);
  }

}
