/*
 * Wraps a native form object as a DynamicForm. The class keeps the derived pointer itself and
 * hands the base class an upcast pointer that the base owns. Field creation, value saving and
 * value changes go to native code, addressed either by a symbol library path or by a Symbol.
 * delete frees the derived object if it is owned, then lets DynamicForm release its own part.
 */
package com.evravio.magicplan.core.swig;

public class NewObjectForm extends DynamicForm {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewObjectForm(long cPtr, boolean cMemoryOwn) {
    // The base class always receives ownership of the upcast pointer. swigCMemOwnDerived
    // separately records whether this class frees the derived pointer.
    super(swigJNI.NewObjectForm_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewObjectForm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    // Both ownership flags change together, so the derived and base parts are either both freed or
    // both kept.
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_NewObjectForm(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when swigCPtr is already 0, so the base pointer is still released.
    super.delete();
  }

  public NewObjectForm(String categoryId) {
    this(swigJNI.new_NewObjectForm(categoryId), true);
  }

  public void createFields(String symbolLibraryPath) {
    swigJNI.NewObjectForm_createFields__SWIG_0(swigCPtr, this, symbolLibraryPath);
  }

  public void saveValues(String symbolLibraryPath) {
    swigJNI.NewObjectForm_saveValues__SWIG_0(swigCPtr, this, symbolLibraryPath);
  }

  public void createFields(Symbol symbol) {
    swigJNI.NewObjectForm_createFields__SWIG_1(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
  }

  public void saveValues(Symbol symbol) {
    swigJNI.NewObjectForm_saveValues__SWIG_1(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
  }

  public String getParentCategoryId() {
    return swigJNI.NewObjectForm_getParentCategoryId(swigCPtr, this);
  }

  public void changeValue(FormSession session, String key, FormValue value) {
    swigJNI.NewObjectForm_changeValue(swigCPtr, this, FormSession.getCPtr(session), session, key, FormValue.getCPtr(value), value);
  }

  public Symbol getSymbol() {
    long cPtr = swigJNI.NewObjectForm_getSymbol(swigCPtr, this);
    // A zero native pointer means there is no symbol, and the method returns null. Otherwise the
    // returned Symbol owns its native object.
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

}
