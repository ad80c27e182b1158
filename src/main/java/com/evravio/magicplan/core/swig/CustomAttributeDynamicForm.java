/*
 * Extends DynamicForm around a native form for custom attributes, built either from a list name
 * and form name or from a root Symbol. The static helpers and the getters return a Field or Form
 * for a root or for this form. They return null when native code gives no object.
 */
package com.evravio.magicplan.core.swig;

public class CustomAttributeDynamicForm extends DynamicForm {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public CustomAttributeDynamicForm(long cPtr, boolean cMemoryOwn) {
    // The base receives the address converted to its own type and always owns it. This class
    // tracks its own address and the caller's ownership flag separately.
    super(swigJNI.CustomAttributeDynamicForm_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomAttributeDynamicForm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Sets both flags so that the derived and base deletes agree.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_CustomAttributeDynamicForm(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base delete always runs, releasing the base-class address even when this class did not
    // own its own.
    super.delete();
  }

  public static Field GetCustomAttributesListField(Symbol aRoot) {
    long cPtr = swigJNI.CustomAttributeDynamicForm_GetCustomAttributesListField(Symbol.getCPtr(aRoot), aRoot);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public static Form GetCustomFieldsForm(Symbol aRoot) {
    long cPtr = swigJNI.CustomAttributeDynamicForm_GetCustomFieldsForm(Symbol.getCPtr(aRoot), aRoot);
    return (cPtr == 0) ? null : new Form(cPtr, true);
  }

  public CustomAttributeDynamicForm(String aListName, String aFormName) {
    this(swigJNI.new_CustomAttributeDynamicForm__SWIG_0(aListName, aFormName), true);
  }

  public CustomAttributeDynamicForm(Symbol aRoot) {
    this(swigJNI.new_CustomAttributeDynamicForm__SWIG_1(Symbol.getCPtr(aRoot), aRoot), true);
  }

  public Field getField() {
    long cPtr = swigJNI.CustomAttributeDynamicForm_getField(swigCPtr, this);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public Form getForm() {
    long cPtr = swigJNI.CustomAttributeDynamicForm_getForm(swigCPtr, this);
    return (cPtr == 0) ? null : new Form(cPtr, true);
  }

}
