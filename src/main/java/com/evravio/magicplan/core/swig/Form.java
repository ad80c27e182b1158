/*
 * Wraps a form handle with an ownership flag and reads the form's ID and fields through swigJNI.
 * The public constructors own their handle. swigSetCMemOwn lets a caller hand ownership over or
 * take it back, which decides whether delete() calls delete_Form.
 */
package com.evravio.magicplan.core.swig;

public class Form {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Form(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Form obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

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
        swigJNI.delete_Form(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Form() {
    this(swigJNI.new_Form__SWIG_0(), true);
  }

  public Form(String id) {
    this(swigJNI.new_Form__SWIG_1(id), true);
  }

  public boolean equals(Form form) {
    return swigJNI.Form_equals(swigCPtr, this, Form.getCPtr(form), form);
  }

  public String getID() {
    return swigJNI.Form_getID(swigCPtr, this);
  }

  public long getFieldCount() {
    return swigJNI.Form_getFieldCount(swigCPtr, this);
  }

  public Field getFieldAt(long index) {
    long cPtr = swigJNI.Form_getFieldAt(swigCPtr, this, index);
    // A 0 handle becomes null. Any other handle is wrapped with ownership set, so each call yields
    // a new Field object even for the same index.
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

}
