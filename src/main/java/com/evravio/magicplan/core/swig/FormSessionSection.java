/*
 * Java handle for a native form section record holding a field id, name, description, a custom
 * flag and a vector of field pointers, each read and written through a swigJNI accessor pair on
 * swigCPtr.
 */
package com.evravio.magicplan.core.swig;

public class FormSessionSection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FormSessionSection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormSessionSection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership and zeroes the pointer, so repeated calls, such as delete and then finalize,
   * reach the native delete at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormSessionSection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFieldId(String value) {
    swigJNI.FormSessionSection_fieldId_set(swigCPtr, this, value);
  }

  public String getFieldId() {
    return swigJNI.FormSessionSection_fieldId_get(swigCPtr, this);
  }

  public void setName(String value) {
    swigJNI.FormSessionSection_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return swigJNI.FormSessionSection_name_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    swigJNI.FormSessionSection_description_set(swigCPtr, this, value);
  }

  public String getDescription() {
    return swigJNI.FormSessionSection_description_get(swigCPtr, this);
  }

  public void setFields(FieldPtrVector value) {
    swigJNI.FormSessionSection_fields_set(swigCPtr, this, FieldPtrVector.getCPtr(value), value);
  }

  public FieldPtrVector getFields() {
    // A 0 pointer maps to null; otherwise the FieldPtrVector borrows (false) the section's own
    // storage and is valid only while this section is alive.
    long cPtr = swigJNI.FormSessionSection_fields_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FieldPtrVector(cPtr, false);
  }

  public void setIsCustom(boolean value) {
    swigJNI.FormSessionSection_isCustom_set(swigCPtr, this, value);
  }

  public boolean getIsCustom() {
    return swigJNI.FormSessionSection_isCustom_get(swigCPtr, this);
  }

  /**
   * Creates a fresh native section that this wrapper owns and releases in delete.
   */
  public FormSessionSection() {
    this(swigJNI.new_FormSessionSection(), true);
  }

}
