/*
 * Wraps a native plan form session as a FormSession subclass, holding its own pointer beside the
 * upcast one given to the base class. getLabel and onChangedField forward their arguments to
 * swigJNI with that pointer.
 */
package com.evravio.magicplan.core.swig;

public class PlanFormSession extends FormSession {
  private transient long swigCPtr;

  public PlanFormSession() {
    this(swigJNI.new_PlanFormSession(), true);
  }

  public PlanFormSession(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.PlanFormSession_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlanFormSession obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the derived object first and clears the shared swigCMemOwn flag before super.delete()
   * runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanFormSession(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public String getLabel(Field field, String value) {
    return swigJNI.PlanFormSession_getLabel(swigCPtr, this, Field.getCPtr(field), field, value);
  }

  public void onChangedField(String f) {
    swigJNI.PlanFormSession_onChangedField(swigCPtr, this, f);
  }

  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

}
