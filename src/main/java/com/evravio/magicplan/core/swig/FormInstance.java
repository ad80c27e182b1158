/*
 * Wraps a native form instance by pointer, offering copy, assignment, comparison, clearing and
 * access to its ValueMap through swigJNI calls. Instances made by its public no-argument and copy
 * constructors own their native object and free it in delete.
 */
package com.evravio.magicplan.core.swig;

public class FormInstance {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FormInstance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FormInstance() {
    this(swigJNI.new_FormInstance__SWIG_0(), true);
  }

  public FormInstance(FormInstance other) {
    this(swigJNI.new_FormInstance__SWIG_1(FormInstance.getCPtr(other), other), true);
  }

  public FormInstance assign(FormInstance other) {
    // The result wraps whatever pointer the native assignment returns without taking ownership, so
    // deleting it frees nothing.
    return new FormInstance(swigJNI.FormInstance_assign(swigCPtr, this, FormInstance.getCPtr(other), other), false);
  }

  /**
   * Overloads rather than overrides Object.equals, so collections and equals(Object) callers do
   * not use this native comparison.
   */
  public boolean equals(FormInstance other) {
    return swigJNI.FormInstance_equals(swigCPtr, this, FormInstance.getCPtr(other), other);
  }

  public boolean notEquals(FormInstance other) {
    return swigJNI.FormInstance_notEquals(swigCPtr, this, FormInstance.getCPtr(other), other);
  }

  public void clear() {
    swigJNI.FormInstance_clear(swigCPtr, this);
  }

  public ValueMap getValues() {
    return new ValueMap(swigJNI.FormInstance_getValues(swigCPtr, this), false);
  }

  public void setValues(ValueMap values) {
    swigJNI.FormInstance_setValues(swigCPtr, this, ValueMap.getCPtr(values), values);
  }

}
