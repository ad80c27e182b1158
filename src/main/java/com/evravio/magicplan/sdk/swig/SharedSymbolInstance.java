/*
 * Wraps a native shared handle to a symbol instance. It exposes handle operations (get,
 * dereference, swap, use count, assign) together with the instance's own behaviour: uid and parent
 * links, sub-items, symbol and owner, form values, expressions, estimate flags and polyline data.
 * Each method forwards swigCPtr and this to a swigJNI native call, and the handle state lives
 * natively, not in Java fields. Returned SymbolInstance, Floor, PolylineData and Owner wrappers
 * are non-owning views that their delete does not free. Vector2d, FormValue, FieldPtrVector,
 * SymbolInstancesPtr and Field results are wrapped as owning and are freed by their own delete.
 */
package com.evravio.magicplan.sdk.swig;

import com.evravio.utils.swig.VectorOfStrings;

public class SharedSymbolInstance {
  /**
   * Native address of the handle, not of the symbol instance it points to; 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native handle.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an address without native work; give ownership to only one wrapper per address.
   */
  public SharedSymbolInstance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so null arguments reach native code as address 0.
   */
  public static long getCPtr(SharedSymbolInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees only the handle, through delete_SharedSymbolInstance, and only when owned; it runs at
   * most once because the address is zeroed and later calls see 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SharedSymbolInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void setOwnership(boolean value) {
    swigCMemOwn = value;
  }
  
  public SharedSymbolInstance() {
    // Ownership true: this wrapper frees the new native handle.
    this(swigJNI.new_SharedSymbolInstance__SWIG_0(), true);
  }
  
  public SharedSymbolInstance(SharedSymbolInstance other) {
    // The address of other, or 0 for null, seeds the new handle, which this wrapper owns.
    this(swigJNI.new_SharedSymbolInstance__SWIG_1(getCPtr(other), other), true);
  }
  
  public SymbolInstance __ref__() {
    // Unlike __deref__ and get, there is no zero check here, so address 0 still yields a non-null
    // SymbolInstance whose isNull is true.
    return new SymbolInstance(swigJNI.SharedSymbolInstance___ref__(swigCPtr, this), false);
  }
  
  public SymbolInstance __deref__() {
    long cPtr;
    // Returns null when the native side reports address 0, the same rule get follows below.
    cPtr = swigJNI.SharedSymbolInstance___deref__(swigCPtr, this);
    if (cPtr == 0)
      return null;
    return new SymbolInstance(cPtr, false);
  }
  
  public SymbolInstance get() {
    long cPtr;
    cPtr = swigJNI.SharedSymbolInstance_get(swigCPtr, this);
    if (cPtr == 0)
      return null;
    return new SymbolInstance(cPtr, false);
  }
  
  public boolean isSet() {
    return swigJNI.SharedSymbolInstance_isSet(swigCPtr, this);
  }
  
  public boolean unique() {
    // unique and use_count report the native handle's sharing; use_count arrives as a Java int.
    return swigJNI.SharedSymbolInstance_unique(swigCPtr, this);
  }
  
  public int use_count() {
    return swigJNI.SharedSymbolInstance_use_count(swigCPtr, this);
  }
  
  public void swap(SharedSymbolInstance sibling) {
    // Exchanges the native contents of the two handles; a null sibling is passed as address 0, and
    // since no Java fields change, each wrapper keeps its own address and ownership.
    swigJNI.SharedSymbolInstance_swap(swigCPtr, this, getCPtr(sibling), sibling);
  }
  
  public SymbolInstance assign(SymbolInstance other) {
    // The returned SymbolInstance is non-owning and is never null-checked.
    return new SymbolInstance(swigJNI.SharedSymbolInstance_assign(swigCPtr, this, SymbolInstance.getCPtr(other), other), false);
  }
  
  public void assignUid() {
    // assignUid takes no argument, so the uid is chosen on the native side; setUid sends the
    // caller's string instead.
    swigJNI.SharedSymbolInstance_assignUid(swigCPtr, this);
  }
  
  public String getUid() {
    return swigJNI.SharedSymbolInstance_getUid(swigCPtr, this);
  }
  
  public void setUid(String value) {
    swigJNI.SharedSymbolInstance_setUid(swigCPtr, this, value);
  }
  
  public String getParentItemUID() {
    return swigJNI.SharedSymbolInstance_getParentItemUID(swigCPtr, this);
  }
  
  public void setParentItemUID(String parenItemUID) {
    swigJNI.SharedSymbolInstance_setParentItemUID(swigCPtr, this, parenItemUID);
  }
  
  public void clearParentItemUID() {
    swigJNI.SharedSymbolInstance_clearParentItemUID(swigCPtr, this);
  }
  
  public boolean isModule() {
    return swigJNI.SharedSymbolInstance_isModule(swigCPtr, this);
  }
  
  public boolean isTask() {
    return swigJNI.SharedSymbolInstance_isTask(swigCPtr, this);
  }
  
  public boolean isModuleOrTask() {
    return swigJNI.SharedSymbolInstance_isModuleOrTask(swigCPtr, this);
  }
  
  public SymbolInstancesPtr getSubItemsInstances() {
    // Owning wrapper: the returned collection is freed by its own delete, separately from this
    // handle.
    return new SymbolInstancesPtr(swigJNI.SharedSymbolInstance_getSubItemsInstances(swigCPtr, this), true);
  }
  
  public SymbolInstance getParentInstance() {
    long cPtr;
    cPtr = swigJNI.SharedSymbolInstance_getParentInstance(swigCPtr, this);
    if (cPtr == 0)
      return null;
    return new SymbolInstance(cPtr, false);
  }
  
  public String getAlternateCategory() {
    return swigJNI.SharedSymbolInstance_getAlternateCategory(swigCPtr, this);
  }
  
  public SymbolInstance addSubItem(String inItemId, Symbol inSymbol) {
    // Returns null when the native call yields 0; otherwise returns a non-owning view of the
    // sub-item.
    long cPtr;
    cPtr = swigJNI.SharedSymbolInstance_addSubItem(swigCPtr, this, inItemId, Symbol.getCPtr(inSymbol), inSymbol);
    if (cPtr == 0)
      return null;
    return new SymbolInstance(cPtr, false);
  }
  
  public void removeSubItem(String inItemId) {
    swigJNI.SharedSymbolInstance_removeSubItem(swigCPtr, this, inItemId);
  }
  
  public void changeSymbol(Symbol newSymbol) {
    // changeSymbol and setSymbol take the same argument but reach different native entry points.
    swigJNI.SharedSymbolInstance_changeSymbol(swigCPtr, this, Symbol.getCPtr(newSymbol), newSymbol);
  }
  
  public void setSymbol(Symbol sym) {
    swigJNI.SharedSymbolInstance_setSymbol(swigCPtr, this, Symbol.getCPtr(sym), sym);
  }
  
  public String getSymbolID() {
    return swigJNI.SharedSymbolInstance_getSymbolID(swigCPtr, this);
  }
  
  public String getLabel() {
    return swigJNI.SharedSymbolInstance_getLabel(swigCPtr, this);
  }
  
  public SymbolInstance.Owner getOwner() {
    // No zero check: a non-owning Owner wrapper is returned even for address 0.
    return new SymbolInstance.Owner(swigJNI.SharedSymbolInstance_getOwner(swigCPtr, this), false);
  }
  
  public void setOwner(PMRoom val) {
    // The four setOwner overloads are chosen at compile time by the argument's static type; a bare
    // null literal is ambiguous and does not compile, while a typed null reaches native code as
    // address 0.
    swigJNI.SharedSymbolInstance_setOwner__SWIG_0(swigCPtr, this, PMRoom.getCPtr(val), val);
  }
  
  public void setOwner(Floor val) {
    swigJNI.SharedSymbolInstance_setOwner__SWIG_1(swigCPtr, this, Floor.getCPtr(val), val);
  }
  
  public void setOwner(PlanData val) {
    swigJNI.SharedSymbolInstance_setOwner__SWIG_2(swigCPtr, this, PlanData.getCPtr(val), val);
  }
  
  public void setOwner(SymbolInstance.Owner owner) {
    swigJNI.SharedSymbolInstance_setOwner__SWIG_3(swigCPtr, this, SymbolInstance.Owner.getCPtr(owner), owner);
  }
  
  public Floor getFloor() {
    long cPtr;
    cPtr = swigJNI.SharedSymbolInstance_getFloor(swigCPtr, this);
    if (cPtr == 0)
      return null;
    return new Floor(cPtr, false);
  }
  
  public Field getMissingRequiredField(FormInstance fi) {
    long cPtr;
    cPtr = swigJNI.SharedSymbolInstance_getMissingRequiredField(swigCPtr, this, FormInstance.getCPtr(fi), fi);
    if (cPtr == 0)
      return null;
    // Unlike the other getters here, a non-null Field is wrapped as owning, so its delete frees
    // the native field; null means address 0 came back.
    return new Field(cPtr, true);
  }
  
  public void registerEstimatedItem() {
    swigJNI.SharedSymbolInstance_registerEstimatedItem(swigCPtr, this);
  }
  
  public void fillFieldImageIds(VectorOfStrings outImageIdVector) {
    // The caller's vector is passed by native address and nothing is returned, so any results must
    // be read from that vector.
    swigJNI.SharedSymbolInstance_fillFieldImageIds(swigCPtr, this, VectorOfStrings.getCPtr(outImageIdVector), outImageIdVector);
  }
  
  public Vector2d getObjectPosition() {
    // Position and scaling come back as owning Vector2d values; rotation is a plain double.
    return new Vector2d(swigJNI.SharedSymbolInstance_getObjectPosition(swigCPtr, this), true);
  }
  
  public Vector2d getObjectScaling() {
    return new Vector2d(swigJNI.SharedSymbolInstance_getObjectScaling(swigCPtr, this), true);
  }
  
  public double getObjectRotation() {
    return swigJNI.SharedSymbolInstance_getObjectRotation(swigCPtr, this);
  }
  
  public boolean hasAttributes() {
    return swigJNI.SharedSymbolInstance_hasAttributes__SWIG_0(swigCPtr, this);
  }
  
  public boolean hasAttributes(VectorOfStrings additionnalFilters) {
    // hasAttributes and getDisplayableFields each have a filter-free overload and one that takes
    // extra filter strings as a native vector address.
    return swigJNI.SharedSymbolInstance_hasAttributes__SWIG_1(swigCPtr, this, VectorOfStrings.getCPtr(additionnalFilters), additionnalFilters);
  }
  
  public FieldPtrVector getDisplayableFields() {
    return new FieldPtrVector(swigJNI.SharedSymbolInstance_getDisplayableFields__SWIG_0(swigCPtr, this), true);
  }
  
  public FieldPtrVector getDisplayableFields(VectorOfStrings additionnalFilters) {
    return new FieldPtrVector(swigJNI.SharedSymbolInstance_getDisplayableFields__SWIG_1(swigCPtr, this, VectorOfStrings.getCPtr(additionnalFilters), additionnalFilters), true);
  }
  
  public void clearAnchors() {
    swigJNI.SharedSymbolInstance_clearAnchors(swigCPtr, this);
  }
  
  public void clearValue(String key) {
    swigJNI.SharedSymbolInstance_clearValue(swigCPtr, this, key);
  }
  
  public FormValue getValue(String name, boolean translated) {
    // The FormValue is owning, so its delete frees it independently of this instance.
    return new FormValue(swigJNI.SharedSymbolInstance_getValue(swigCPtr, this, name, translated), true);
  }
  
  public FormValue getDefaultValue(String fName, boolean inAnchor) {
    return new FormValue(swigJNI.SharedSymbolInstance_getDefaultValue(swigCPtr, this, fName, inAnchor), true);
  }
  
  public void setValue(String key, FormValue value, boolean overwrite) {
    // The three-argument setValue passes overwrite explicitly; the two-argument overload calls a
    // separate native entry point.
    swigJNI.SharedSymbolInstance_setValue__SWIG_0(swigCPtr, this, key, FormValue.getCPtr(value), value, overwrite);
  }
  
  public void setValue(String key, FormValue value) {
    swigJNI.SharedSymbolInstance_setValue__SWIG_1(swigCPtr, this, key, FormValue.getCPtr(value), value);
  }
  
  public void updateAnnotated() {
    swigJNI.SharedSymbolInstance_updateAnnotated(swigCPtr, this);
  }
  
  public void setDefaultValues() {
    swigJNI.SharedSymbolInstance_setDefaultValues(swigCPtr, this);
  }
  
  public boolean areRequiredFieldSet() {
    return swigJNI.SharedSymbolInstance_areRequiredFieldSet(swigCPtr, this);
  }
  
  public boolean shouldBeAddedToEstimate() {
    return swigJNI.SharedSymbolInstance_shouldBeAddedToEstimate(swigCPtr, this);
  }
  
  public boolean isEstimated() {
    return swigJNI.SharedSymbolInstance_isEstimated(swigCPtr, this);
  }
  
  public void updateEstimated(boolean value) {
    swigJNI.SharedSymbolInstance_updateEstimated(swigCPtr, this, value);
  }
  
  public boolean evaluateCondition(String cond) {
    // Condition and expression strings are passed through unchanged; evaluation happens on the
    // native side.
    return swigJNI.SharedSymbolInstance_evaluateCondition(swigCPtr, this, cond);
  }
  
  public String evaluateExpression(String expr) {
    return swigJNI.SharedSymbolInstance_evaluateExpression(swigCPtr, this, expr);
  }
  
  public boolean isTrue(String value) {
    return swigJNI.SharedSymbolInstance_isTrue(swigCPtr, this, value);
  }
  
  public String getExpressionValue(String fName) {
    return swigJNI.SharedSymbolInstance_getExpressionValue(swigCPtr, this, fName);
  }
  
  public PolylineData getOrCreatePolylineData() {
    // Both polyline getters return null for address 0 and otherwise a non-owning view.
    long cPtr;
    cPtr = swigJNI.SharedSymbolInstance_getOrCreatePolylineData(swigCPtr, this);
    if (cPtr == 0)
      return null;
    return new PolylineData(cPtr, false);
  }
  
  public PolylineData getPolylineData() {
    long cPtr;
    cPtr = swigJNI.SharedSymbolInstance_getPolylineData(swigCPtr, this);
    if (cPtr == 0)
      return null;
    return new PolylineData(cPtr, false);
  }
  
  public void updateSizeAndPositionOfPolyline() {
    swigJNI.SharedSymbolInstance_updateSizeAndPositionOfPolyline(swigCPtr, this);
  }
  
}
