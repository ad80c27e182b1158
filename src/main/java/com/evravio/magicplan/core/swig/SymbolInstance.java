/*
 * Wraps a native placed instance of a symbol. It reads identity and labels, gets, sets and clears
 * form values by field id, and attaches the instance to a room, floor or plan through the setOwner
 * overloads. Every call forwards the stored pointer to swigJNI, and swigCMemOwn, which
 * setOwnership can change, decides whether delete() frees the native object. getSymbol, getValue
 * and getDefaultValue return owning wrappers, while form values, polyline data and the form
 * instance come back as views that never free native memory.
 */
package com.evravio.magicplan.core.swig;

public class SymbolInstance {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses and the package can read it; setOwnership changes
   * it from outside.
   */
  protected transient boolean swigCMemOwn;

  public SymbolInstance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership before the native free, so repeated calls, including the finalizer's, free at
   * most once; the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SymbolInstance() {
    this(swigJNI.new_SymbolInstance__SWIG_0(), true);
  }

  /**
   * Creates an owned native instance for the given symbol; a null symbol reaches native code as
   * pointer zero.
   */
  public SymbolInstance(Symbol symbol) {
    this(swigJNI.new_SymbolInstance__SWIG_1(Symbol.getCPtr(symbol), symbol), true);
  }

  public SymbolInstance(SymbolInstance other) {
    this(swigJNI.new_SymbolInstance__SWIG_2(SymbolInstance.getCPtr(other), other), true);
  }

  /**
   * Returns a non-owning wrapper around the pointer that the native assignment yields.
   */
  public SymbolInstance assign(SymbolInstance other) {
    return new SymbolInstance(swigJNI.SymbolInstance_assign(swigCPtr, this, SymbolInstance.getCPtr(other), other), false);
  }

  public String getUid() {
    return swigJNI.SymbolInstance_getUid(swigCPtr, this);
  }

  public boolean isPricedItem() {
    return swigJNI.SymbolInstance_isPricedItem(swigCPtr, this);
  }

  public String getParentSymbolId() {
    return swigJNI.SymbolInstance_getParentSymbolId(swigCPtr, this);
  }

  public String getAlternateCategory() {
    return swigJNI.SymbolInstance_getAlternateCategory(swigCPtr, this);
  }

  /**
   * Returns null when the native call returns zero; otherwise it returns a new owning Symbol
   * wrapper.
   */
  public Symbol getSymbol() {
    long cPtr = swigJNI.SymbolInstance_getSymbol(swigCPtr, this);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public String getSymbolID() {
    return swigJNI.SymbolInstance_getSymbolID(swigCPtr, this);
  }

  /**
   * The map is a view that does not own its native object; setFormValues hands a map back by
   * pointer.
   */
  public ValueMap getFormValues() {
    return new ValueMap(swigJNI.SymbolInstance_getFormValues(swigCPtr, this), false);
  }

  public void setFormValues(ValueMap values) {
    swigJNI.SymbolInstance_setFormValues(swigCPtr, this, ValueMap.getCPtr(values), values);
  }

  public String getLabel(boolean flag) {
    return swigJNI.SymbolInstance_getLabel__SWIG_0(swigCPtr, this, flag);
  }

  public String getLabel() {
    return swigJNI.SymbolInstance_getLabel__SWIG_1(swigCPtr, this);
  }

  /**
   * The three overloads choose the native setter by owner type; a null owner reaches native code
   * as pointer zero.
   */
  public void setOwner(PMRoom room) {
    swigJNI.SymbolInstance_setOwner__SWIG_0(swigCPtr, this, PMRoom.getCPtr(room), room);
  }

  public void setOwner(Floor floor) {
    swigJNI.SymbolInstance_setOwner__SWIG_1(swigCPtr, this, Floor.getCPtr(floor), floor);
  }

  public void setOwner(PlanData planData) {
    swigJNI.SymbolInstance_setOwner__SWIG_2(swigCPtr, this, PlanData.getCPtr(planData), planData);
  }

  public boolean hasPhotosOrNotes() {
    return swigJNI.SymbolInstance_hasPhotosOrNotes(swigCPtr, this);
  }

  public void clearValue(String fieldId) {
    swigJNI.SymbolInstance_clearValue(swigCPtr, this, fieldId);
  }

  /**
   * Each call yields a new owned FormValue, freed when its wrapper is deleted or finalized; the
   * flag is passed through unchanged.
   */
  public FormValue getValue(String fieldId, boolean flag) {
    return new FormValue(swigJNI.SymbolInstance_getValue(swigCPtr, this, fieldId, flag), true);
  }

  public FormValue getDefaultValue(String fieldId, boolean flag) {
    return new FormValue(swigJNI.SymbolInstance_getDefaultValue(swigCPtr, this, fieldId, flag), true);
  }

  /**
   * The native int status is mapped back to the Java constant by SetValue_Status.swigToEnum.
   */
  public SetValue_Status setValue(String fieldId, FormValue value, boolean flag) {
    return com.evravio.magicplan.core.swig.SetValue_Status.swigToEnum(swigJNI.SymbolInstance_setValue__SWIG_0(swigCPtr, this, fieldId, FormValue.getCPtr(value), value, flag));
  }

  public SetValue_Status setValue(String fieldId, FormValue value) {
    return com.evravio.magicplan.core.swig.SetValue_Status.swigToEnum(swigJNI.SymbolInstance_setValue__SWIG_1(swigCPtr, this, fieldId, FormValue.getCPtr(value), value));
  }

  public boolean areRequiredFieldSet() {
    return swigJNI.SymbolInstance_areRequiredFieldSet(swigCPtr, this);
  }

  /**
   * Returns null when the native side returns zero; otherwise it returns a view that delete() will
   * not free.
   */
  public PolylineData getPolylineData() {
    long cPtr = swigJNI.SymbolInstance_getPolylineData(swigCPtr, this);
    return (cPtr == 0) ? null : new PolylineData(cPtr, false);
  }

  public boolean isQuantityWarningOn() {
    return swigJNI.SymbolInstance_isQuantityWarningOn(swigCPtr, this);
  }

  public String getPlanId() {
    return swigJNI.SymbolInstance_getPlanId(swigCPtr, this);
  }

  /**
   * Follows the same rule as getPolylineData: null on a zero pointer, and otherwise a view without
   * ownership.
   */
  public FormInstance getFormInstance() {
    long cPtr = swigJNI.SymbolInstance_getFormInstance(swigCPtr, this);
    return (cPtr == 0) ? null : new FormInstance(cPtr, false);
  }

  /**
   * Whether this wrapper frees the native instance on delete(); false leaves it to its owner.
   */
  public void setOwnership(boolean own) {
    swigCMemOwn = own;
  }
}
