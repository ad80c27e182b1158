/*
 * Wraps a native form session for several estimate items as a FormSession subclass. The
 * constructor hands the base class an upcast pointer and keeps the derived pointer in swigCPtr.
 * Both levels share the inherited swigCMemOwn flag, which decides whether the native object is
 * freed.
 */
package com.evravio.magicplan.core.swig;

public class MultipleItemsFormSession extends FormSession {
  private transient long swigCPtr;

  public MultipleItemsFormSession(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.MultipleItemsFormSession_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public MultipleItemsFormSession(EstimateEditor estimateEditor) {
    this(swigJNI.new_MultipleItemsFormSession(EstimateEditor.getCPtr(estimateEditor), estimateEditor), true);
  }

  public static long getCPtr(MultipleItemsFormSession obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public boolean commit() {
    return swigJNI.MultipleItemsFormSession_commit(swigCPtr, this);
  }

  /**
   * Clears swigCMemOwn before calling super.delete(), so the base class sees the flag already
   * false after the derived delete has run.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MultipleItemsFormSession(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public SymbolInstancesPtr getSubItems() {
    return new SymbolInstancesPtr(swigJNI.MultipleItemsFormSession_getSubItems(swigCPtr, this), false);
  }

  public void initWithEstimatedObject(PlanData planData, EstimatedObject baseObject) {
    swigJNI.MultipleItemsFormSession_initWithEstimatedObject(swigCPtr, this, PlanData.getCPtr(planData), planData, EstimatedObject.getCPtr(baseObject), baseObject);
  }

  /**
   * Sets the shared ownership flag that decides whether delete() frees the native object.
   */
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public boolean shouldShowField(Field field) {
    return swigJNI.MultipleItemsFormSession_shouldShowField(swigCPtr, this, Field.getCPtr(field), field);
  }

}
