/*
 * Wraps a native new-category form. The constructor that takes a template name creates the native
 * object and owns it. delete frees this class's native object once, and only when owned, then
 * calls DynamicForm's delete. getCategory returns null for a zero pointer, otherwise a Category
 * built with ownership true.
 */
package com.evravio.magicplan.core.swig;

public class NewCategoryForm extends DynamicForm {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewCategoryForm(long cPtr, boolean cMemoryOwn) {
    // The base always receives the upcast pointer with ownership true; this class tracks its own
    // ownership separately in swigCMemOwnDerived.
    super(swigJNI.NewCategoryForm_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewCategoryForm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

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
        swigJNI.delete_NewCategoryForm(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewCategoryForm(String formTemplateName) {
    this(swigJNI.new_NewCategoryForm(formTemplateName), true);
  }

  public Category getCategory() {
    long cPtr = swigJNI.NewCategoryForm_getCategory(swigCPtr, this);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

}
