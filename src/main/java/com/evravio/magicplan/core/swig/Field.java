/*
 * Wraps a native field definition through JNI, holding its pointer and an ownership flag that
 * delete() or finalization uses to decide whether to free it. Accessors forward to swigJNI; enum
 * getters convert native ints with swigToEnum, which throws for unknown numbers, and object
 * getters wrap returned pointers, marking FieldValueVector results as owned but single FieldValue
 * and SymbolImage results as not owned.
 */
package com.evravio.magicplan.core.swig;

public class Field {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing pointer; with true, this wrapper frees it in delete().
   */
  public Field(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Field obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    // Changes only the flag; the pointer is kept, so with false delete() detaches without freeing.
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Field(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Field() {
    this(swigJNI.new_Field__SWIG_0(), true);
  }

  public Field(String ID) {
    this(swigJNI.new_Field__SWIG_1(ID), true);
  }

  public Field(Field other) {
    // Copy constructor: native code builds a new object from other, and this wrapper owns it; a
    // null other is passed as pointer 0.
    this(swigJNI.new_Field__SWIG_2(Field.getCPtr(other), other), true);
  }

  public Field assign(Field other) {
    // The returned wrapper does not own its pointer, so calling delete() on it frees nothing.
    return new Field(swigJNI.Field_assign(swigCPtr, this, Field.getCPtr(other), other), false);
  }

  /**
   * Overload taking Field, so Object.equals is unchanged and collections compare Field wrappers by
   * reference.
   */
  public boolean equals(Field other) {
    return swigJNI.Field_equals(swigCPtr, this, Field.getCPtr(other), other);
  }

  public String getID() {
    return swigJNI.Field_getID(swigCPtr, this);
  }

  public FieldMultiplicity getFieldMultiplicity() {
    return FieldMultiplicity.swigToEnum(swigJNI.Field_getFieldMultiplicity(swigCPtr, this));
  }

  public FieldAccess getAccess() {
    return FieldAccess.swigToEnum(swigJNI.Field_getAccess(swigCPtr, this));
  }

  public SymbolImage getImage() {
    // Non-owning wrapper for the image; delete() on it only detaches.
    return new SymbolImage(swigJNI.Field_getImage(swigCPtr, this), false);
  }

  public boolean hasConditionalImage() {
    return swigJNI.Field_hasConditionalImage(swigCPtr, this);
  }

  public String getLabel(String locale) {
    return swigJNI.Field_getLabel__SWIG_0(swigCPtr, this, locale);
  }

  public String getLabel() {
    return swigJNI.Field_getLabel__SWIG_1(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.Field_getName(swigCPtr, this);
  }

  public boolean hasLocalizedName(String locale) {
    return swigJNI.Field_hasLocalizedName(swigCPtr, this, locale);
  }

  public String getDescription() {
    return swigJNI.Field_getDescription(swigCPtr, this);
  }

  public boolean hasLocalizedDescription(String locale) {
    return swigJNI.Field_hasLocalizedDescription(swigCPtr, this, locale);
  }

  public FieldType getType() {
    return FieldType.swigToEnum(swigJNI.Field_getType(swigCPtr, this));
  }

  public FieldValueVector getFilteredValues(String locale, SymbolInstance symbolInstance) {
    // Each overload returns a fresh owning vector; the native suffixes do not follow declaration
    // order, so the (appMode, locale) form calls _SWIG_3 and the no-argument form calls _SWIG_2.
    return new FieldValueVector(swigJNI.Field_getFilteredValues__SWIG_0(swigCPtr, this, locale, SymbolInstance.getCPtr(symbolInstance), symbolInstance), true);
  }

  public FieldValueVector getFilteredValues(String locale) {
    return new FieldValueVector(swigJNI.Field_getFilteredValues__SWIG_1(swigCPtr, this, locale), true);
  }

  public FieldValueVector getFilteredValues(int appMode, String locale) {
    return new FieldValueVector(swigJNI.Field_getFilteredValues__SWIG_3(swigCPtr, this, appMode, locale), true);
  }

  public FieldValueVector getFilteredValues() {
    return new FieldValueVector(swigJNI.Field_getFilteredValues__SWIG_2(swigCPtr, this), true);
  }

  public long getValueCount() {
    return swigJNI.Field_getValueCount(swigCPtr, this);
  }

  public FieldValue getValueAt(long i) {
    // The long index goes to native code with no range check in Java; the result does not own its
    // value.
    return new FieldValue(swigJNI.Field_getValueAt(swigCPtr, this, i), false);
  }

  public String getValueName(String value) {
    return swigJNI.Field_getValueName(swigCPtr, this, value);
  }

  public boolean valuesHaveImagesOrDescriptions() {
    return swigJNI.Field_valuesHaveImagesOrDescriptions(swigCPtr, this);
  }

  public AnnotationDisplay getAnnotationDisplay() {
    return AnnotationDisplay.swigToEnum(swigJNI.Field_getAnnotationDisplay(swigCPtr, this));
  }

  public boolean isRequired() {
    return swigJNI.Field_isRequired(swigCPtr, this);
  }

  public boolean isEditable() {
    return swigJNI.Field_isEditable(swigCPtr, this);
  }

  public String getStyle() {
    return swigJNI.Field_getStyle(swigCPtr, this);
  }

  public int getLevel() {
    return swigJNI.Field_getLevel(swigCPtr, this);
  }

  public FieldValue getValue(String value) {
    long cPtr = swigJNI.Field_getValue(swigCPtr, this, value);
    // Native pointer 0 becomes null, so callers must check the result; a found value is wrapped
    // without ownership.
    return (cPtr == 0) ? null : new FieldValue(cPtr, false);
  }
}
