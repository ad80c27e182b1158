/*
 * Specializes FormSession over one native object. The constructor passes an upcast handle to the
 * base wrapper and keeps the derived handle for its own swigJNI calls. Its operations attach an
 * estimate editor, initialise the session from plan data and a symbol instance, and report a
 * changed field by name.
 */
package com.evravio.magicplan.core.swig;

public class EstimatorFormSession extends FormSession {
  private transient long swigCPtr;

  public EstimatorFormSession(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.EstimatorFormSession_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(EstimatorFormSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees through the derived handle, then calls super.delete(). swigCMemOwn is the inherited flag
   * and is already false by that point.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatorFormSession(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public EstimatorFormSession() {
    this(swigJNI.new_EstimatorFormSession(), true);
  }

  public void setEstimatorEditor(EstimateEditor estimator) {
    swigJNI.EstimatorFormSession_setEstimatorEditor(swigCPtr, this, EstimateEditor.getCPtr(estimator), estimator);
  }

  public void init(PlanData planData, SymbolInstance symbolInstance) {
    swigJNI.EstimatorFormSession_init(swigCPtr, this, PlanData.getCPtr(planData), planData, SymbolInstance.getCPtr(symbolInstance), symbolInstance);
  }

  public void onChangedField(String fieldName) {
    swigJNI.EstimatorFormSession_onChangedField(swigCPtr, this, fieldName);
  }
}
