/*
 * Wraps a native field and returns its values filtered by an optional locale and symbol instance.
 * The three overloads call separate native entry points, each dropping one more trailing argument.
 * Every result is a new owned FieldValueVector, which the caller frees with delete or leaves to
 * finalize.
 */
package com.evravio.magicplan.sdk.swig;

public class Field {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Field(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Field obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Field(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FieldValueVector getFilteredValues(String locale, SymbolInstance symbolInstance) {
    // The symbol instance is passed by pointer, so null becomes zero.
    return new FieldValueVector(swigJNI.Field_getFilteredValues__SWIG_0(swigCPtr, this, locale, SymbolInstance.getCPtr(symbolInstance), symbolInstance), true);
  }
  public FieldValueVector getFilteredValues(String locale) {
    return new FieldValueVector(swigJNI.Field_getFilteredValues__SWIG_1(swigCPtr, this, locale), true);
  }
  public FieldValueVector getFilteredValues() {
    return new FieldValueVector(swigJNI.Field_getFilteredValues__SWIG_2(swigCPtr, this), true);
  }

}
