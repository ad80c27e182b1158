/*
 * Wraps a native constraint editor held by address, and forwards each call through swigJNI with
 * that address and the wrapper itself. Callers switch constraint creation on or off, bracket a
 * creation with the begin and end calls, and can apply a dimension update that carries a status.
 * Instances come only from an existing address. Whether delete frees the native object depends on
 * the ownership flag given at construction.
 */
package com.evravio.magicplan.core.swig;

public class ConstraintEditor {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ConstraintEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstraintEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs the native delete at most once per address: the flag is cleared before the native delete
   * and the address is zeroed after it, so a later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstraintEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void applyConstraintDimensionUpdate(ConstraintEditor_ConstraintStatus constraintStatus) {
    swigJNI.ConstraintEditor_applyConstraintDimensionUpdate(swigCPtr, this, constraintStatus.swigValue());
  }

  public boolean isConstraintCreationActivated() {
    return swigJNI.ConstraintEditor_isConstraintCreationActivated(swigCPtr, this);
  }

  public void activateConstraintCreation() {
    swigJNI.ConstraintEditor_activateConstraintCreation(swigCPtr, this);
  }

  public void deactivateConstraintCreation() {
    swigJNI.ConstraintEditor_deactivateConstraintCreation(swigCPtr, this);
  }

  public void beginConstraintCreation() {
    swigJNI.ConstraintEditor_beginConstraintCreation(swigCPtr, this);
  }

  public void endConstraintCreation() {
    swigJNI.ConstraintEditor_endConstraintCreation(swigCPtr, this);
  }

  public boolean shouldLeaveConstraintCreationIfNeeded() {
    return swigJNI.ConstraintEditor_shouldLeaveConstraintCreationIfNeeded(swigCPtr, this);
  }

  public void clearSelectedConstraintsData() {
    swigJNI.ConstraintEditor_clearSelectedConstraintsData(swigCPtr, this);
  }

}
