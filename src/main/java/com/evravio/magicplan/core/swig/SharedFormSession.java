/*
 * Wraps a native shared handle to a form session so Java code can drive it. Each method forwards
 * the native address in swigCPtr, plus this wrapper, to a matching static call on swigJNI. It
 * turns the result into a Java wrapper, an enum or a primitive. swigCMemOwn decides whether delete
 * frees the handle. Returned objects are either owned copies or borrowed views, depending on the
 * flag given to their constructor, so callers must track which ones they delete. After delete,
 * swigCPtr is 0 and every forwarding method passes 0 to native code.
 */
package com.evravio.magicplan.core.swig;

public class SharedFormSession {
  /**
   * Address of the native handle; 0 means this wrapper holds nothing, either because it was built
   * with 0 or because delete has already run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native handle; when false the native object is only referenced and
   * is left alone.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address as is; passing true makes this wrapper responsible for
   * freeing it, so one address must not be given to two owning wrappers.
   */
  public SharedFormSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so native calls receive a null address instead of failing here.
   */
  public static long getCPtr(SharedFormSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector release an owned handle that was never deleted explicitly; when
   * this runs is up to the collector, so calling delete directly is the predictable route.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and safe to repeat: the ownership flag is cleared before the native free so a
   * second or concurrent call cannot free twice, and the address is zeroed so a later finalize
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SharedFormSession(swigCPtr);
      }
      // Zeroed even when not owned, which detaches a borrowing wrapper without touching the native
      // object.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a fresh native handle that this wrapper owns.
   */
  public SharedFormSession() {
    this(swigJNI.new_SharedFormSession__SWIG_0(), true);
  }

  public SharedFormSession(SharedFormSession other) {
    // Passing other next to its address keeps it reachable until the native call returns; a null
    // other sends address 0.
    this(swigJNI.new_SharedFormSession__SWIG_1(SharedFormSession.getCPtr(other), other), true);
  }

  /**
   * Builds an owned handle from a raw shared-pointer wrapper, such as the one getSharedPtr
   * returns.
   */
  public SharedFormSession(SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t sharedFormSession) {
    this(swigJNI.new_SharedFormSession__SWIG_2(SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t.getCPtr(sharedFormSession)), true);
  }

  /**
   * Tests only the Java-side address, which is 0 after delete; native code is not consulted.
   */
  public boolean isNull() {
    return (swigCPtr == 0);
  }

  public String GetCountryKey() {
    return swigJNI.SharedFormSession_GetCountryKey(swigCPtr, this);
  }

  public String GetInjectedKey(String key) {
    return swigJNI.SharedFormSession_GetInjectedKey(swigCPtr, this, key);
  }

  public String GetQuickInsertKey() {
    return swigJNI.SharedFormSession_GetQuickInsertKey(swigCPtr, this);
  }

  /**
   * Returns null when native code reports address 0; otherwise a borrowed FormSession whose own
   * delete will not free the object.
   */
  public FormSession __deref__() {
    long cPtr = swigJNI.SharedFormSession___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSession(cPtr, false);
  }

  /**
   * Unlike __deref__ and get there is no zero check, so a FormSession wrapper is returned in every
   * case.
   */
  public FormSession __ref__() {
    return new FormSession(swigJNI.SharedFormSession___ref__(swigCPtr, this), false);
  }

  public void addValueAtIndex(String fieldId, long index) {
    swigJNI.SharedFormSession_addValueAtIndex(swigCPtr, this, fieldId, index);
  }

  /**
   * The result is an owned copy, freed by calling delete on it.
   */
  public FetchValueResult canChange(String fieldId) {
    return new FetchValueResult(swigJNI.SharedFormSession_canChange(swigCPtr, this, fieldId), true);
  }

  public boolean canDismiss() {
    return swigJNI.SharedFormSession_canDismiss(swigCPtr, this);
  }

  public void cancel() {
    swigJNI.SharedFormSession_cancel(swigCPtr, this);
  }

  public void changeSymbol(String tabName, Symbol symbol) {
    swigJNI.SharedFormSession_changeSymbol(swigCPtr, this, tabName, Symbol.getCPtr(symbol), symbol);
  }

  public void changeSymbolCategory(String tabName) {
    swigJNI.SharedFormSession_changeSymbolCategory(swigCPtr, this, tabName);
  }

  public void clear() {
    swigJNI.SharedFormSession_clear(swigCPtr, this);
  }

  public void clearInjectedValues() {
    swigJNI.SharedFormSession_clearInjectedValues(swigCPtr, this);
  }

  public void clearValue(String fieldId) {
    swigJNI.SharedFormSession_clearValue(swigCPtr, this, fieldId);
  }

  public boolean commit() {
    return swigJNI.SharedFormSession_commit(swigCPtr, this);
  }

  public boolean didAskForInformationCompleted(String id) {
    return swigJNI.SharedFormSession_didAskForInformationCompleted(swigCPtr, this, id);
  }

  public boolean didChangeValue() {
    return swigJNI.SharedFormSession_didChangeValue(swigCPtr, this);
  }

  /**
   * Maps to its own native entry point; the one-argument overload below uses a separate entry that
   * takes no allowDelay.
   */
  public boolean evaluateCondition(String condition, boolean allowDelay) {
    return swigJNI.SharedFormSession_evaluateCondition__SWIG_0(swigCPtr, this, condition, allowDelay);
  }

  public boolean evaluateCondition(String condition) {
    return swigJNI.SharedFormSession_evaluateCondition__SWIG_1(swigCPtr, this, condition);
  }

  /**
   * Fills the caller-supplied vector in place rather than returning a new one; a null field or
   * vector sends address 0.
   */
  public void fillBoolValues(Field field, FormValueVector vector) {
    swigJNI.SharedFormSession_fillBoolValues(swigCPtr, this, Field.getCPtr(field), field, FormValueVector.getCPtr(vector), vector);
  }

  public FormSession get() {
    long cPtr = swigJNI.SharedFormSession_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSession(cPtr, false);
  }

  public Address getAddress(String fieldId) {
    // Owned copy; setAddress is the matching write for the same fieldId.
    return new Address(swigJNI.SharedFormSession_getAddress(swigCPtr, this, fieldId), true);
  }

  public int getAppModeMask() {
    return swigJNI.SharedFormSession_getAppModeMask(swigCPtr, this);
  }

  public FormValue getButtonAction(String fieldId) {
    return new FormValue(swigJNI.SharedFormSession_getButtonAction(swigCPtr, this, fieldId), true);
  }

  public FieldButtonType getButtonType(String fieldId) {
    // The native integer code becomes a FieldButtonType through swigToEnum.
    return FieldButtonType.swigToEnum(swigJNI.SharedFormSession_getButtonType(swigCPtr, this, fieldId));
  }

  public FormValue getDefaultValue(String fieldId) {
    return new FormValue(swigJNI.SharedFormSession_getDefaultValue(swigCPtr, this, fieldId), true);
  }

  public Field getFieldByIdFromCurrentForm(String fieldId) {
    // Null for address 0; otherwise the Field is owned by the caller, unlike the borrowed
    // FormSession from get.
    long cPtr = swigJNI.SharedFormSession_getFieldByIdFromCurrentForm__SWIG_0(swigCPtr, this, fieldId);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  /**
   * Owned vector built for the given field; the caller deletes it when done.
   */
  public FieldValueVector getFieldValues(Field field) {
    return new FieldValueVector(swigJNI.SharedFormSession_getFieldValues(swigCPtr, this, Field.getCPtr(field), field), true);
  }

  public FieldPtrVector getFields() {
    return new FieldPtrVector(swigJNI.SharedFormSession_getFields(swigCPtr, this), true);
  }

  /**
   * Borrowed: the FormInstance wrapper never frees the native object, so it should not be used
   * once this session is gone.
   */
  public FormInstance getFormInstance() {
    return new FormInstance(swigJNI.SharedFormSession_getFormInstance__SWIG_0(swigCPtr, this), false);
  }

  public FormTabVector getFormTabs() {
    return new FormTabVector(swigJNI.SharedFormSession_getFormTabs(swigCPtr, this), true);
  }

  public GeoLocation getGeoLocation(String fieldId) {
    return new GeoLocation(swigJNI.SharedFormSession_getGeoLocation(swigCPtr, this, fieldId), true);
  }

  public String getLabel(Field field, String legacyParameter) {
    return swigJNI.SharedFormSession_getLabel(swigCPtr, this, Field.getCPtr(field), field, legacyParameter);
  }

  public String getLastSetValueError() {
    return swigJNI.SharedFormSession_getLastSetValueError(swigCPtr, this);
  }

  public FormValue getMaxValue(String fieldId) {
    return new FormValue(swigJNI.SharedFormSession_getMaxValue(swigCPtr, this, fieldId), true);
  }

  public FormValue getMinValue(String fieldId) {
    return new FormValue(swigJNI.SharedFormSession_getMinValue(swigCPtr, this, fieldId), true);
  }

  public Field getMissingRequiredField() {
    long cPtr = swigJNI.SharedFormSession_getMissingRequiredField(swigCPtr, this);
    // Same rule as getFieldByIdFromCurrentForm: null at address 0, otherwise an owned Field.
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  /**
   * getOriginalInstance, getSymbolInstance and getWorkingInstance all return borrowed wrappers
   * that do not free on delete.
   */
  public SymbolInstance getOriginalInstance() {
    return new SymbolInstance(swigJNI.SharedFormSession_getOriginalInstance__SWIG_0(swigCPtr, this), false);
  }

  public com.evravio.magicplan.core.swig.PlanData getPlanData() {
    // Null at address 0, otherwise borrowed.
    long cPtr = swigJNI.SharedFormSession_getPlanData__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new com.evravio.magicplan.core.swig.PlanData(cPtr, false);
  }

  /**
   * Returns an owned wrapper holding a shared-pointer value that can be handed to the third
   * constructor.
   */
  public SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t getSharedPtr() {
    return new SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t(swigJNI.SharedFormSession_getSharedPtr(swigCPtr, this), true);
  }

  public SymbolInstance getSymbolInstance() {
    return new SymbolInstance(swigJNI.SharedFormSession_getSymbolInstance__SWIG_0(swigCPtr, this), false);
  }

  public FormSession.SymbolInstanceEstimateStatus getSymbolInstanceEstimateStatus() {
    return FormSession.SymbolInstanceEstimateStatus.swigToEnum(swigJNI.SharedFormSession_getSymbolInstanceEstimateStatus(swigCPtr, this));
  }

  /**
   * Overload that adds preferOfflineLocation; the one-argument form below calls a separate native
   * entry.
   */
  public FormValue getValue(String fieldId, boolean preferOfflineLocation) {
    return new FormValue(swigJNI.SharedFormSession_getValue__SWIG_0(swigCPtr, this, fieldId, preferOfflineLocation), true);
  }

  public FormValue getValue(String fieldId) {
    return new FormValue(swigJNI.SharedFormSession_getValue__SWIG_1(swigCPtr, this, fieldId), true);
  }

  public SymbolInstance getWorkingInstance() {
    return new SymbolInstance(swigJNI.SharedFormSession_getWorkingInstance__SWIG_0(swigCPtr, this), false);
  }

  /**
   * The one-argument form goes to the second native overload and the index form to the first; the
   * suffixes do not follow declaration order.
   */
  public boolean hasChanged(String fieldId) {
    return swigJNI.SharedFormSession_hasChanged__SWIG_1(swigCPtr, this, fieldId);
  }

  public boolean hasChanged(String fieldId, long index) {
    return swigJNI.SharedFormSession_hasChanged__SWIG_0(swigCPtr, this, fieldId, index);
  }

  public boolean hasEmptyArrayElement(String fieldId) {
    return swigJNI.SharedFormSession_hasEmptyArrayElement(swigCPtr, this, fieldId);
  }

  /**
   * Both arguments travel as address plus wrapper; a null planData or instance sends address 0.
   */
  public void init(com.evravio.magicplan.core.swig.PlanData planData, SymbolInstance instance) {
    swigJNI.SharedFormSession_init(swigCPtr, this, com.evravio.magicplan.core.swig.PlanData.getCPtr(planData), planData, SymbolInstance.getCPtr(instance), instance);
  }

  public void initInjectValue(String key, FormValue value) {
    swigJNI.SharedFormSession_initInjectValue(swigCPtr, this, key, FormValue.getCPtr(value), value);
  }

  public void injectValue(String key, FormValue value) {
    // injectValue and initInjectValue share the key/value signature but call distinct native
    // entries; GetInjectedKey and clearInjectedValues work on the same injected values.
    swigJNI.SharedFormSession_injectValue(swigCPtr, this, key, FormValue.getCPtr(value), value);
  }

  public boolean isCustomAttributesAllowed() {
    return swigJNI.SharedFormSession_isCustomAttributesAllowed(swigCPtr, this);
  }

  public boolean isEditingCustomizedObject() {
    return swigJNI.SharedFormSession_isEditingCustomizedObject(swigCPtr, this);
  }

  public boolean isEditingPlanData() {
    return swigJNI.SharedFormSession_isEditingPlanData(swigCPtr, this);
  }

  public boolean isSet() {
    return swigJNI.SharedFormSession_isSet(swigCPtr, this);
  }

  public boolean isUsedInCondition(String fieldId) {
    return swigJNI.SharedFormSession_isUsedInCondition(swigCPtr, this, fieldId);
  }

  public boolean isValid() {
    return swigJNI.SharedFormSession_isValid(swigCPtr, this);
  }

  public void moveCatalogFielsToSymbolsOnCommit() {
    swigJNI.SharedFormSession_moveCatalogFielsToSymbolsOnCommit(swigCPtr, this);
  }

  public ButtonActionStatus onButtonPressed(String fieldId, String formKey) {
    return new ButtonActionStatus(swigJNI.SharedFormSession_onButtonPressed(swigCPtr, this, fieldId, formKey), true);
  }

  public void onChangedField(String path) {
    swigJNI.SharedFormSession_onChangedField(swigCPtr, this, path);
  }

  public void onPictures() {
    swigJNI.SharedFormSession_onPictures(swigCPtr, this);
  }

  public ButtonActionStatus performButtonAction(String buttonId, String key) {
    return new ButtonActionStatus(swigJNI.SharedFormSession_performButtonAction(swigCPtr, this, buttonId, key), true);
  }

  public void prepareForms(Symbol symbol, Form currentForm, FieldPtrVector reusedFields) {
    swigJNI.SharedFormSession_prepareForms__SWIG_1(swigCPtr, this, Symbol.getCPtr(symbol), symbol, Form.getCPtr(currentForm), currentForm, FieldPtrVector.getCPtr(reusedFields), reusedFields);
  }

  public void prepareForms() {
    swigJNI.SharedFormSession_prepareForms__SWIG_0(swigCPtr, this);
  }

  public void recordAskForInformationCompleted(String id) {
    swigJNI.SharedFormSession_recordAskForInformationCompleted(swigCPtr, this, id);
  }

  public void removeValue(String id, FormValue value) {
    swigJNI.SharedFormSession_removeValue(swigCPtr, this, id, FormValue.getCPtr(value), value);
  }

  public void resetCatalogFielsToSymbolsOnCommit() {
    swigJNI.SharedFormSession_resetCatalogFielsToSymbolsOnCommit(swigCPtr, this);
  }

  public void restoreValue(String fieldId) {
    swigJNI.SharedFormSession_restoreValue(swigCPtr, this, fieldId);
  }

  public void setAddress(String fieldId, Address address) {
    swigJNI.SharedFormSession_setAddress(swigCPtr, this, fieldId, Address.getCPtr(address), address);
  }

  public void setAllowCustomAttributes(boolean allowCustomAttributes) {
    swigJNI.SharedFormSession_setAllowCustomAttributes(swigCPtr, this, allowCustomAttributes);
  }

  public void setGeoLocation(String fieldId, GeoLocation geoLocation) {
    swigJNI.SharedFormSession_setGeoLocation(swigCPtr, this, fieldId, GeoLocation.getCPtr(geoLocation), geoLocation);
  }

  public void setLastSetValueError(String message) {
    swigJNI.SharedFormSession_setLastSetValueError(swigCPtr, this, message);
  }

  public void setSymbolInstanceWasAddedToEstimate() {
    swigJNI.SharedFormSession_setSymbolInstanceWasAddedToEstimate(swigCPtr, this);
  }

  public void setSymbolInstanceWasRemovedFromEstimate() {
    swigJNI.SharedFormSession_setSymbolInstanceWasRemovedFromEstimate(swigCPtr, this);
  }

  public SetValue_Status setValue(String fieldId, FormValue value, boolean legacyParámeter) {
    // The native status code becomes a SetValue_Status via swigToEnum; getLastSetValueError reads
    // the message that goes with a failed set.
    return SetValue_Status.swigToEnum(swigJNI.SharedFormSession_setValue__SWIG_0(swigCPtr, this, fieldId, FormValue.getCPtr(value), value, legacyParámeter));
  }

  public SetValue_Status setValue(String fieldId, FormValue value) {
    return SetValue_Status.swigToEnum(swigJNI.SharedFormSession_setValue__SWIG_1(swigCPtr, this, fieldId, FormValue.getCPtr(value), value));
  }

  public boolean shouldMoveCatalogFielsToSymbolsOnCommit() {
    return swigJNI.SharedFormSession_shouldMoveCatalogFielsToSymbolsOnCommit(swigCPtr, this);
  }

  public boolean shouldSelectCategory() {
    return swigJNI.SharedFormSession_shouldSelectCategory(swigCPtr, this);
  }

  public boolean shouldShowField(Field field) {
    return swigJNI.SharedFormSession_shouldShowField(swigCPtr, this, Field.getCPtr(field), field);
  }

  public boolean shouldShowListFieldValue(Field field, String value) {
    return swigJNI.SharedFormSession_shouldShowListFieldValue(swigCPtr, this, Field.getCPtr(field), field, value);
  }

  /**
   * Only native state is exchanged; swigCPtr and swigCMemOwn of both wrappers stay as they were.
   */
  public void swap(SharedFormSession other) {
    swigJNI.SharedFormSession_swap(swigCPtr, this, SharedFormSession.getCPtr(other), other);
  }

  /**
   * unique and use_count query the reference count of the native shared handle.
   */
  public boolean unique() {
    return swigJNI.SharedFormSession_unique(swigCPtr, this);
  }

  public void update(SymbolInstance instance) {
    swigJNI.SharedFormSession_update(swigCPtr, this, SymbolInstance.getCPtr(instance), instance);
  }

  public void updateAnnotationNumbering() {
    swigJNI.SharedFormSession_updateAnnotationNumbering(swigCPtr, this);
  }

  public void updateDefaultValues() {
    swigJNI.SharedFormSession_updateDefaultValues(swigCPtr, this);
  }

  public SetValue_Status updateValue(String fieldId, FormValue value, boolean legacyParámeter) {
    // Same conversion as setValue, but through the updateValue native entries.
    return SetValue_Status.swigToEnum(swigJNI.SharedFormSession_updateValue__SWIG_0(swigCPtr, this, fieldId, FormValue.getCPtr(value), value, legacyParámeter));
  }

  public SetValue_Status updateValue(String fieldId, FormValue value) {
    return SetValue_Status.swigToEnum(swigJNI.SharedFormSession_updateValue__SWIG_1(swigCPtr, this, fieldId, FormValue.getCPtr(value), value));
  }

  public int use_count() {
    return swigJNI.SharedFormSession_use_count(swigCPtr, this);
  }

}
