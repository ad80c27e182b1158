/*
 * Wraps a native form object by pointer, forwarding each call to a swigJNI native function.
 * Ownership can be switched after construction, and delete frees the native memory only while it
 * is owned. getSymbolInstance hands back a non-owning wrapper, or null.
 */
package com.evravio.magicplan.core.swig;

public class DynamicForm {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public DynamicForm(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DynamicForm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passing false makes delete only zero the pointer, leaving the native form for another owner to
   * free.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_DynamicForm(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void buildForm() {
    swigJNI.DynamicForm_buildForm__SWIG_0(swigCPtr, this);
  }

  /**
   * Selects a separate native overload that also takes the category.
   */
  public void buildForm(String currentCategory) {
    swigJNI.DynamicForm_buildForm__SWIG_1(swigCPtr, this, currentCategory);
  }

  public void setDefaultValues(FormSession session) {
    swigJNI.DynamicForm_setDefaultValues(swigCPtr, this, FormSession.getCPtr(session), session);
  }

  public void save() {
    swigJNI.DynamicForm_save(swigCPtr, this);
  }

  public SymbolInstance getSymbolInstance() {
    long cPtr = swigJNI.DynamicForm_getSymbolInstance(swigCPtr, this);
    // A zero pointer becomes null. The wrapper is built without ownership, so deleting it never
    // frees the native instance.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public void changeValue(FormSession session, String elementName, FormValue value) {
    // Both session and value are passed as pointer and object, so a null argument becomes pointer
    // 0.
    swigJNI.DynamicForm_changeValue(swigCPtr, this, FormSession.getCPtr(session), session, elementName, FormValue.getCPtr(value),
        value);
  }

  public String getFormName() {
    return swigJNI.DynamicForm_getFormName(swigCPtr, this);
  }

  public String getExistingID() {
    return swigJNI.DynamicForm_getExistingID(swigCPtr, this);
  }

  public String getParentCategoryId() {
    return swigJNI.DynamicForm_getParentCategoryId(swigCPtr, this);
  }

}
