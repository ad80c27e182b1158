/*
 * Holds a native form session that init sets up with a PlanData and a SymbolInstance. Every
 * instance method passes the held pointer and the wrapper to a swigJNI call, and string keys pick
 * the field each call works on. Results come back as booleans, strings, int codes mapped to enums,
 * or pointers wrapped in Java objects. Value results such as FormValue, vectors, tabs and statuses
 * are owning wrappers whose delete frees their native copy. PlanData and SymbolInstance getters
 * return non-owning views. The nested status type maps native codes to fixed constants, and
 * FormTab wraps one tab with its section list.
 */
package com.evravio.magicplan.core.swig;

public class FormSession {
  /**
   * Address of the native session. It is 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native session. The no-argument constructor and
   * getFormSessionForSymbol both create owning wrappers.
   */
  protected transient boolean swigCMemOwn;

  public FormSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Setting this to false before handing the session elsewhere stops delete and finalize from
   * freeing it; they then only clear the pointer.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free, so repeated calls never free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

	/**
	 * Fixed set of constants that stand for native int codes. The three constants are built before
	 * the swigNext initializer runs, so they read its default 0 and get codes 0, 1 and 2 in
	 * declaration order. The initializer then resets swigNext to 0, with no constants left to
	 * number.
	 */
	public final static class SymbolInstanceEstimateStatus {
		public final static SymbolInstanceEstimateStatus Unchanged = new SymbolInstanceEstimateStatus(
				"Unchanged");
		public final static SymbolInstanceEstimateStatus Added = new SymbolInstanceEstimateStatus(
				"Added");
		public final static SymbolInstanceEstimateStatus Removed = new SymbolInstanceEstimateStatus(
				"Removed");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * First tries the array slot at the code's own index, then scans every constant, then
		 * throws IllegalArgumentException. For example, 1 hits Added directly, while 7 or -1 goes
		 * through the scan and throws.
		 */
		public static SymbolInstanceEstimateStatus swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException(
					"No enum " + SymbolInstanceEstimateStatus.class + " with value " + swigValue);
		}

		private SymbolInstanceEstimateStatus(String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		/**
		 * Pins an explicit code and moves swigNext past it, so a constant built next with the
		 * name-only constructor gets that code plus 1.
		 */
		private SymbolInstanceEstimateStatus(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Copies the code of another constant, which makes an alias, and continues numbering after
		 * it.
		 */
		private SymbolInstanceEstimateStatus(String swigName,
				SymbolInstanceEstimateStatus swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * The fast path in swigToEnum needs this order to match the codes. If the order differed,
		 * lookups would still succeed through the scan.
		 */
		private static SymbolInstanceEstimateStatus[] swigValues = {
				Unchanged, Added, Removed };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

  /**
   * This is static, so it needs no session and passes no pointer. The same holds for
   * GetCountryKey.
   */
  public static String GetQuickInsertKey() {
    return swigJNI.FormSession_GetQuickInsertKey();
  }

  public static String GetCountryKey() {
    return swigJNI.FormSession_GetCountryKey();
  }

  public FormSession() {
    this(swigJNI.new_FormSession(), true);
  }

  /**
   * Both objects are passed by pointer together with their wrappers. A null argument goes through
   * as pointer 0.
   */
  public void init(PlanData planData, SymbolInstance symbol) {
    swigJNI.FormSession_init(swigCPtr, this, PlanData.getCPtr(planData), planData, SymbolInstance.getCPtr(symbol), symbol);
  }

  public void clear() {
    swigJNI.FormSession_clear(swigCPtr, this);
  }

  public boolean commit() {
    return swigJNI.FormSession_commit(swigCPtr, this);
  }

  public void cancel() {
    swigJNI.FormSession_cancel(swigCPtr, this);
  }

  public void cleanupAfterBeingUsed() {
    swigJNI.FormSession_cleanupAfterBeingUsed(swigCPtr, this);
  }

  public boolean isValid() {
    return swigJNI.FormSession_isValid(swigCPtr, this);
  }

  /**
   * The result is an owning FetchValueResult, and its delete frees the native result.
   */
  public FetchValueResult canChange(String key) {
    return new FetchValueResult(swigJNI.FormSession_canChange(swigCPtr, this, key), true);
  }

  /**
   * The changeId form and the key-only form below call separate native entries. The key-only form
   * sends no id.
   */
  public boolean hasChanged(String key, long changeId) {
    return swigJNI.FormSession_hasChanged__SWIG_0(swigCPtr, this, key, changeId);
  }

  public boolean hasChanged(String key) {
    return swigJNI.FormSession_hasChanged__SWIG_1(swigCPtr, this, key);
  }

  public boolean isValueSet(String key) {
    return swigJNI.FormSession_isValueSet(swigCPtr, this, key);
  }

  public boolean isValueDifferentFromOriginal(String key) {
    return swigJNI.FormSession_isValueDifferentFromOriginal(swigCPtr, this, key);
  }

  public void onChangedField(String key) {
    swigJNI.FormSession_onChangedField(swigCPtr, this, key);
  }

  public String getLabel(Field field, String value) {
    return swigJNI.FormSession_getLabel(swigCPtr, this, Field.getCPtr(field), field, value);
  }

  public FieldValueVector getFieldValues(Field field) {
    return new FieldValueVector(swigJNI.FormSession_getFieldValues(swigCPtr, this, Field.getCPtr(field), field), true);
  }

  public FormValue getDefaultValue(String key) {
    return new FormValue(swigJNI.FormSession_getDefaultValue(swigCPtr, this, key), true);
  }

  public FormValue getMinValue(String key) {
    return new FormValue(swigJNI.FormSession_getMinValue(swigCPtr, this, key), true);
  }

  public FormValue getMaxValue(String key) {
    return new FormValue(swigJNI.FormSession_getMaxValue(swigCPtr, this, key), true);
  }

  /**
   * checkOriginal is passed straight through. The key-only overload calls a separate native entry
   * without it.
   */
  public FormValue getValue(String key, boolean checkOriginal) {
    return new FormValue(swigJNI.FormSession_getValue__SWIG_0(swigCPtr, this, key, checkOriginal), true);
  }

  public FormValue getValue(String key) {
    return new FormValue(swigJNI.FormSession_getValue__SWIG_1(swigCPtr, this, key), true);
  }

  /**
   * SetValue_Status.swigToEnum converts the native status code. setValue and updateValue share
   * this mapping and differ only in the native entry they call.
   */
  public SetValue_Status setValue(String key, FormValue val) {
    return SetValue_Status.swigToEnum(swigJNI.FormSession_setValue(swigCPtr, this, key, FormValue.getCPtr(val), val));
  }

  public SetValue_Status updateValue(String key, FormValue val) {
    return SetValue_Status.swigToEnum(swigJNI.FormSession_updateValue(swigCPtr, this, key, FormValue.getCPtr(val), val));
  }

  public void addValueAtIndex(String key, long index) {
    swigJNI.FormSession_addValueAtIndex(swigCPtr, this, key, index);
  }

  public boolean hasEmptyArrayElement(String key) {
    return swigJNI.FormSession_hasEmptyArrayElement(swigCPtr, this, key);
  }

  public void removeValue(String key, FormValue value) {
    swigJNI.FormSession_removeValue(swigCPtr, this, key, FormValue.getCPtr(value), value);
  }

  public void clearValue(String key) {
    swigJNI.FormSession_clearValue(swigCPtr, this, key);
  }

  public void restoreValue(String key) {
    swigJNI.FormSession_restoreValue(swigCPtr, this, key);
  }

  public void restoreSymbol() {
    swigJNI.FormSession_restoreSymbol(swigCPtr, this);
  }

  public boolean shouldShowField(Field field) {
    return swigJNI.FormSession_shouldShowField(swigCPtr, this, Field.getCPtr(field), field);
  }

  public boolean shouldShowListFieldValue(Field field, String key) {
    return swigJNI.FormSession_shouldShowListFieldValue(swigCPtr, this, Field.getCPtr(field), field, key);
  }

  public String getMissingRequiredField() {
    return swigJNI.FormSession_getMissingRequiredField(swigCPtr, this);
  }

  /**
   * Returns null when the native call gives 0. Otherwise it returns a view whose delete never
   * frees the plan data.
   */
  public PlanData getPlanData() {
    long cPtr = swigJNI.FormSession_getPlanData__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  /**
   * There is no zero check here: the wrapper keeps whatever pointer comes back. With ownership
   * false, its delete never frees the instance, and the same holds for the two getters below.
   */
  public SymbolInstance getSymbolInstance() {
    return new SymbolInstance(swigJNI.FormSession_getSymbolInstance__SWIG_0(swigCPtr, this), false);
  }

  public SymbolInstance getOriginalInstance() {
    return new SymbolInstance(swigJNI.FormSession_getOriginalInstance__SWIG_0(swigCPtr, this), false);
  }

  public SymbolInstance getWorkingInstance() {
    return new SymbolInstance(swigJNI.FormSession_getWorkingInstance__SWIG_0(swigCPtr, this), false);
  }

  public void update(SymbolInstance instance) {
    swigJNI.FormSession_update(swigCPtr, this, SymbolInstance.getCPtr(instance), instance);
  }

  public void fillBoolValues(Field field, FormValueVector values) {
    swigJNI.FormSession_fillBoolValues(swigCPtr, this, Field.getCPtr(field), field, FormValueVector.getCPtr(values), values);
  }

  public FieldPtrVector getFields() {
    return new FieldPtrVector(swigJNI.FormSession_getFields(swigCPtr, this), true);
  }

  public FormSessionTabs getFormTabs() {
    return new FormSessionTabs(swigJNI.FormSession_getFormTabs(swigCPtr, this), true);
  }

  public FormSessionNamedSections getDisclosureSectionList(String key) {
    return new FormSessionNamedSections(swigJNI.FormSession_getDisclosureSectionList(swigCPtr, this, key), true);
  }

  /**
   * Returns null when the native call gives 0. Otherwise the Field is an owning wrapper, so its
   * delete frees it.
   */
  public Field getFieldByIdFromCurrentForm(String key) {
    long cPtr = swigJNI.FormSession_getFieldByIdFromCurrentForm__SWIG_0(swigCPtr, this, key);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public void prepareForms() {
    swigJNI.FormSession_prepareForms(swigCPtr, this);
  }

  public void updateDefaultValues() {
    swigJNI.FormSession_updateDefaultValues(swigCPtr, this);
  }

  /**
   * FieldButtonType.swigToEnum converts the native int.
   */
  public FieldButtonType getButtonType(String key) {
    return FieldButtonType.swigToEnum(swigJNI.FormSession_getButtonType(swigCPtr, this, key));
  }

  public FormValue getButtonAction(String key) {
    return new FormValue(swigJNI.FormSession_getButtonAction(swigCPtr, this, key), true);
  }

  public Address getAddress(String key) {
    return new Address(swigJNI.FormSession_getAddress(swigCPtr, this, key), true);
  }

  public GeoLocation getGeoLocation(String key) {
    return new GeoLocation(swigJNI.FormSession_getGeoLocation(swigCPtr, this, key), true);
  }

  public void setAddress(String key, Address value) {
    swigJNI.FormSession_setAddress(swigCPtr, this, key, Address.getCPtr(value), value);
  }

  public void setGeoLocation(String key, GeoLocation value) {
    swigJNI.FormSession_setGeoLocation(swigCPtr, this, key, GeoLocation.getCPtr(value), value);
  }

  /**
   * Both this method and performButtonAction return owning ButtonActionStatus wrappers; they
   * differ only in the native entry they call.
   */
  public ButtonActionStatus onButtonPressed(String key, String action) {
    return new ButtonActionStatus(swigJNI.FormSession_onButtonPressed(swigCPtr, this, key, action), true);
  }

  public ButtonActionStatus performButtonAction(String key, String action) {
    return new ButtonActionStatus(swigJNI.FormSession_performButtonAction(swigCPtr, this, key, action), true);
  }

  public void changeSymbol(String key, Symbol symbol) {
    swigJNI.FormSession_changeSymbol(swigCPtr, this, key, Symbol.getCPtr(symbol), symbol);
  }

  public void injectValue(String key, FormValue val) {
    swigJNI.FormSession_injectValue(swigCPtr, this, key, FormValue.getCPtr(val), val);
  }

  public void initInjectValue(String key, FormValue val) {
    swigJNI.FormSession_initInjectValue(swigCPtr, this, key, FormValue.getCPtr(val), val);
  }

  public void clearInjectedValues() {
    swigJNI.FormSession_clearInjectedValues(swigCPtr, this);
  }

  /**
   * This helper and the two below are static and work on the key string alone, without any
   * session.
   */
  public static String GetInjectedKey(String key) {
    return swigJNI.FormSession_GetInjectedKey(key);
  }

  public static boolean HasInjectedPrefix(String key) {
    return swigJNI.FormSession_HasInjectedPrefix(key);
  }

  public static String AddInjectedPrefix(String key) {
    return swigJNI.FormSession_AddInjectedPrefix(key);
  }

  /**
   * The native code goes through the nested swigToEnum, so a code outside 0 to 2 throws
   * IllegalArgumentException.
   */
  public SymbolInstanceEstimateStatus getSymbolInstanceEstimateStatus() {
    return SymbolInstanceEstimateStatus.swigToEnum(swigJNI.FormSession_getSymbolInstanceEstimateStatus(swigCPtr, this));
  }

  public void setSymbolInstanceWasAddedToEstimate() {
    swigJNI.FormSession_setSymbolInstanceWasAddedToEstimate(swigCPtr, this);
  }

  public void setSymbolInstanceWasRemovedFromEstimate() {
    swigJNI.FormSession_setSymbolInstanceWasRemovedFromEstimate(swigCPtr, this);
  }

  public boolean canDismiss() {
    return swigJNI.FormSession_canDismiss(swigCPtr, this);
  }

  public boolean isEditingCustomizedObject() {
    return swigJNI.FormSession_isEditingCustomizedObject(swigCPtr, this);
  }

  public boolean isEditingPlanData() {
    return swigJNI.FormSession_isEditingPlanData(swigCPtr, this);
  }

  public void setAllowCustomAttributes(boolean val) {
    swigJNI.FormSession_setAllowCustomAttributes(swigCPtr, this, val);
  }

  public boolean isCustomAttributesAllowed() {
    return swigJNI.FormSession_isCustomAttributesAllowed(swigCPtr, this);
  }

  public boolean shouldSelectCategory() {
    return swigJNI.FormSession_shouldSelectCategory(swigCPtr, this);
  }

  public void changeSymbolCategory(String newCategory) {
    swigJNI.FormSession_changeSymbolCategory(swigCPtr, this, newCategory);
  }

  public void onPictures() {
    swigJNI.FormSession_onPictures(swigCPtr, this);
  }

  public boolean didChangeValue() {
    return swigJNI.FormSession_didChangeValue(swigCPtr, this);
  }

  /**
   * Static factory that returns null when the native call gives 0. Otherwise it returns an owning
   * session whose delete frees it.
   */
  public static FormSession getFormSessionForSymbol(SymbolInstance instance, String id) {
    long cPtr = swigJNI.FormSession_getFormSessionForSymbol(SymbolInstance.getCPtr(instance), instance, id);
    return (cPtr == 0) ? null : new FormSession(cPtr, true);
  }


  /**
   * The native form session this wrapper points to, for another wrapper of the same session.
   */
  public long getNativeObject() {
    // Returns 0 after delete. Reading the value transfers no ownership, so an owning wrapper still
    // frees the session on delete.
    return swigCPtr;
  }

  /**
   * One tab of the form: its name and the sections shown under it.
   */
  public static class FormTab {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public FormTab(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(FormTab obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Frees the tab only when this wrapper owns it. The flag is cleared first, so a repeat call
     * does nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_FormSession_FormTab(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public String getName() {
      return swigJNI.FormSession_FormTab_getName(swigCPtr, this);
    }

    /**
     * Returns null when the native call gives 0. Otherwise it returns a non-owning vector, so
     * deleting that vector leaves the tab's sections alone.
     */
    public FormSectionVector getSections() {
      long cPtr = swigJNI.FormSession_FormTab_getSections(swigCPtr, this);
      return (cPtr == 0) ? null : new FormSectionVector(cPtr, false);
    }

  }
}
