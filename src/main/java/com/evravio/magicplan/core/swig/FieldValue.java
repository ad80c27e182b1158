/*
 * Wraps a handle in swigCPtr together with a flag that says whether this wrapper owns what it
 * points to, and every accessor passes that handle to swigJNI. The public constructors create
 * owned values. assign and getImage return non-owning wrappers, while fetchName returns an owned
 * one or null. delete() releases an owned handle once, and finalize calls it as a fallback.
 */
package com.evravio.magicplan.core.swig;

public class FieldValue {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FieldValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FieldValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the release call and zeroing the handle afterwards make a
        // repeated delete() or a later finalize do nothing.
        swigCMemOwn = false;
        swigJNI.delete_FieldValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FieldValue() {
    this(swigJNI.new_FieldValue__SWIG_0(), true);
  }

  public FieldValue(String value) {
    this(swigJNI.new_FieldValue__SWIG_1(value), true);
  }

  public FieldValue(FieldValue fv) {
    this(swigJNI.new_FieldValue__SWIG_2(FieldValue.getCPtr(fv), fv), true);
  }

  public FieldValue assign(FieldValue fv) {
    return new FieldValue(swigJNI.FieldValue_assign(swigCPtr, this, FieldValue.getCPtr(fv), fv), false);
  }

  public boolean equals(FieldValue fv) {
    return swigJNI.FieldValue_equals(swigCPtr, this, FieldValue.getCPtr(fv), fv);
  }

  public String getValue() {
    return swigJNI.FieldValue_getValue(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.FieldValue_getName(swigCPtr, this);
  }

  public String getDescription() {
    return swigJNI.FieldValue_getDescription(swigCPtr, this);
  }

  public SymbolImage getImage() {
    return new SymbolImage(swigJNI.FieldValue_getImage(swigCPtr, this), false);
  }

  public FetchValueResult fetchName(String languageCode) {
    long cPtr = swigJNI.FieldValue_fetchName(swigCPtr, this, languageCode);
    return (cPtr == 0) ? null : new FetchValueResult(cPtr, true);
  }
}
