/*
 * Wraps a native estimate entry reached through a long handle, and forwards every accessor and
 * setter to a matching swigJNI function along with that handle and the wrapper itself. Each
 * wrapper records whether it owns its handle. delete, called directly or from finalize, releases
 * an owned handle once and then zeroes the field, so any later calls pass a zero handle.
 * Constructors that build a fresh native entry take ownership, while assign, getSubObjects and
 * getObject return wrappers that do not own what they point to.
 */
package com.evravio.magicplan.core.swig;

public class EstimatedObject {
  /**
   * True when this wrapper must pass its handle to swigJNI.delete_EstimatedObject on release; it
   * is cleared before that call so the release happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native handle, where 0 means no handle or already released; it is transient because a raw
   * address has no meaning outside this process.
   */
  private transient long swigCPtr;

  /**
   * Stores cPtr as given; with cMemoryOwn false, responsibility for releasing the handle stays
   * with whoever supplied it.
   */
  public EstimatedObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null-tolerant unwrap used when passing wrappers into native calls: null yields handle 0, so a
   * null argument reaches native code as a zero handle.
   */
  public static long getCPtr(EstimatedObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Last-chance release when the collector reclaims the wrapper; the checks in delete make this
   * harmless after an explicit delete.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a manual delete and finalize cannot both see the flag set. Example: for
   * an owned wrapper, delete() calls delete_EstimatedObject and zeroes the handle, and a second
   * delete() finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatedObject(swigCPtr);
      }
      // Zeroed even when not owned, so a non-owning wrapper also stops referring to the handle.
      swigCPtr = 0;
    }
  }

  public EstimatedObject() {
    // Each of these constructors has native code build a new entry and takes ownership of it with
    // true.
    this(swigJNI.new_EstimatedObject__SWIG_0(), true);
  }

  public EstimatedObject(String ID) {
    this(swigJNI.new_EstimatedObject__SWIG_1(ID), true);
  }

  public EstimatedObject(SymbolInstance object) {
    // The argument travels both as its handle and as the object itself, which keeps it reachable
    // for the duration of the native call.
    this(swigJNI.new_EstimatedObject__SWIG_2(SymbolInstance.getCPtr(object), object), true);
  }

  public EstimatedObject(EstimatedObject object) {
    this(swigJNI.new_EstimatedObject__SWIG_3(EstimatedObject.getCPtr(object), object), true);
  }

  public EstimatedObject assign(EstimatedObject object) {
    // Wraps the handle returned by the native assignment without ownership, so releasing the
    // result never passes that handle to delete_EstimatedObject.
    return new EstimatedObject(swigJNI.EstimatedObject_assign(swigCPtr, this, EstimatedObject.getCPtr(object), object), false);
  }

  public void setLabel(String label) {
    swigJNI.EstimatedObject_setLabel(swigCPtr, this, label);
  }

  public String getLabel() {
    return swigJNI.EstimatedObject_getLabel(swigCPtr, this);
  }

  public String getSKU() {
    return swigJNI.EstimatedObject_getSKU(swigCPtr, this);
  }

  public double getUnitPrice() {
    return swigJNI.EstimatedObject_getUnitPrice(swigCPtr, this);
  }

  public String getValue() {
    return swigJNI.EstimatedObject_getValue(swigCPtr, this);
  }

  public double getPrice() {
    return swigJNI.EstimatedObject_getPrice(swigCPtr, this);
  }

  public double getCost() {
    return swigJNI.EstimatedObject_getCost(swigCPtr, this);
  }

  public double getTaxableCost() {
    return swigJNI.EstimatedObject_getTaxableCost(swigCPtr, this);
  }

  public String getFormattedPrice() {
    return swigJNI.EstimatedObject_getFormattedPrice(swigCPtr, this);
  }

  public String getFormattedUnitPrice() {
    return swigJNI.EstimatedObject_getFormattedUnitPrice(swigCPtr, this);
  }

  public String getQuantity(boolean quantity) {
    // There are two native entry points: this one takes the flag, and the no-argument form below
    // calls a separate function.
    return swigJNI.EstimatedObject_getQuantity__SWIG_0(swigCPtr, this, quantity);
  }

  public String getQuantity() {
    return swigJNI.EstimatedObject_getQuantity__SWIG_1(swigCPtr, this);
  }

  public String getFormattedQuantity() {
    return swigJNI.EstimatedObject_getFormattedQuantity(swigCPtr, this);
  }

  public String getFormattedDetails() {
    return swigJNI.EstimatedObject_getFormattedDetails(swigCPtr, this);
  }

  public String getSquareFootage() {
    return swigJNI.EstimatedObject_getSquareFootage(swigCPtr, this);
  }

  public boolean hasPrice() {
    return swigJNI.EstimatedObject_hasPrice(swigCPtr, this);
  }

  public boolean hasPercentage() {
    return swigJNI.EstimatedObject_hasPercentage(swigCPtr, this);
  }

  public boolean isModule() {
    return swigJNI.EstimatedObject_isModule(swigCPtr, this);
  }

  public boolean isTask() {
    return swigJNI.EstimatedObject_isTask(swigCPtr, this);
  }

  public boolean isRoom() {
    return swigJNI.EstimatedObject_isRoom(swigCPtr, this);
  }

  public boolean isFloor() {
    return swigJNI.EstimatedObject_isFloor(swigCPtr, this);
  }

  public boolean isNeitherModuleOrTask() {
    return swigJNI.EstimatedObject_isNeitherModuleOrTask(swigCPtr, this);
  }

  public String getMeasureValue() {
    return swigJNI.EstimatedObject_getMeasureValue(swigCPtr, this);
  }

  public boolean isKindOfReferenceObject() {
    return swigJNI.EstimatedObject_isKindOfReferenceObject(swigCPtr, this);
  }

  public boolean isAppliedToWalls() {
    return swigJNI.EstimatedObject_isAppliedToWalls(swigCPtr, this);
  }

  public boolean isAppliedToObjects() {
    return swigJNI.EstimatedObject_isAppliedToObjects(swigCPtr, this);
  }

  public boolean isOptional() {
    return swigJNI.EstimatedObject_isOptional(swigCPtr, this);
  }

  public boolean isEstimated() {
    return swigJNI.EstimatedObject_isEstimated(swigCPtr, this);
  }

  public boolean isTaxOrRebate() {
    return swigJNI.EstimatedObject_isTaxOrRebate(swigCPtr, this);
  }

  public boolean isTaxable() {
    return swigJNI.EstimatedObject_isTaxable(swigCPtr, this);
  }

  public EstimatedObjects getSubObjects() {
    // The collection wrapper is built without ownership, so deleting or finalizing it never
    // releases the native list.
    return new EstimatedObjects(swigJNI.EstimatedObject_getSubObjects__SWIG_0(swigCPtr, this), false);
  }

  public SymbolInstance getObject() {
    long cPtr = swigJNI.EstimatedObject_getObject__SWIG_0(swigCPtr, this);
    // A zero handle from native code becomes null rather than a wrapper around 0; a non-null
    // result is non-owning.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public EstimatedObjects getRegroupedObjects() {
    return new EstimatedObjects(swigJNI.EstimatedObject_getRegroupedObjects__SWIG_0(swigCPtr, this), false);
  }

  public void aggregate(boolean aggregate) {
    swigJNI.EstimatedObject_aggregate(swigCPtr, this, aggregate);
  }

  public boolean isEstimateOnly() {
    return swigJNI.EstimatedObject_isEstimateOnly(swigCPtr, this);
  }

  public void setEstimateOnly(boolean estimatedOnly) {
    swigJNI.EstimatedObject_setEstimateOnly(swigCPtr, this, estimatedOnly);
  }

  public double getHardCodedCost() {
    return swigJNI.EstimatedObject_getHardCodedCost(swigCPtr, this);
  }

  public void setHardCodedCost(double value, double cost) {
    swigJNI.EstimatedObject_setHardCodedCost(swigCPtr, this, value, cost);
  }

  public boolean isCollapsed() {
    return swigJNI.EstimatedObject_isCollapsed(swigCPtr, this);
  }

  public void setCollapsed(boolean collapsed) {
    swigJNI.EstimatedObject_setCollapsed(swigCPtr, this, collapsed);
  }

  public boolean isQuantityWarningOn() {
    return swigJNI.EstimatedObject_isQuantityWarningOn(swigCPtr, this);
  }

  public boolean isDeactivated() {
    return swigJNI.EstimatedObject_isDeactivated(swigCPtr, this);
  }

  public void setDeactivated(boolean deactivated) {
    swigJNI.EstimatedObject_setDeactivated(swigCPtr, this, deactivated);
  }

  public boolean isHidden() {
    return swigJNI.EstimatedObject_isHidden(swigCPtr, this);
  }

  public void setTaskSymbol(String taskSymbolId) {
    swigJNI.EstimatedObject_setTaskSymbol(swigCPtr, this, taskSymbolId);
  }

  public void setSubItemId(String subItemId) {
    swigJNI.EstimatedObject_setSubItemId(swigCPtr, this, subItemId);
  }

  public void setParentModule(String productId) {
    swigJNI.EstimatedObject_setParentModule(swigCPtr, this, productId);
  }

  public void setItemCount(int itemCount) {
    swigJNI.EstimatedObject_setItemCount(swigCPtr, this, itemCount);
  }

  public String getTaskSymbol() {
    return swigJNI.EstimatedObject_getTaskSymbol(swigCPtr, this);
  }

  public String getSubItemId() {
    return swigJNI.EstimatedObject_getSubItemId(swigCPtr, this);
  }

  public String getParentModule() {
    return swigJNI.EstimatedObject_getParentModule(swigCPtr, this);
  }

  public boolean hasAlternateItems() {
    return swigJNI.EstimatedObject_hasAlternateItems(swigCPtr, this);
  }

  public void setEditing(boolean editing) {
    swigJNI.EstimatedObject_setEditing(swigCPtr, this, editing);
  }

  public boolean isModuleTask() {
    return swigJNI.EstimatedObject_isModuleTask(swigCPtr, this);
  }
}
