/*
 * Java handle for one native form value, which can hold a string, boolean, number, color,
 * signature, an indexed string or an array of nested FormValues. Each constructor picks a native
 * overload by its Java parameter type and owns the result, while the as* readers and set* writers
 * convert or replace the content in place through swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class FormValue {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FormValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FormValue() {
    this(swigJNI.new_FormValue__SWIG_0(), true);
  }

  public FormValue(FormValue other) {
    this(swigJNI.new_FormValue__SWIG_1(FormValue.getCPtr(other), other), true);
  }

  public FormValue(String str_) {
    this(swigJNI.new_FormValue__SWIG_2(str_), true);
  }

  public FormValue(boolean b) {
    this(swigJNI.new_FormValue__SWIG_4(b), true);
  }

  public FormValue(double f) {
    this(swigJNI.new_FormValue__SWIG_5(f), true);
  }

  public FormValue(Color color_) {
    this(swigJNI.new_FormValue__SWIG_6(Color.getCPtr(color_), color_), true);
  }

  public FormValue(Signature signature_) {
    this(swigJNI.new_FormValue__SWIG_7(Signature.getCPtr(signature_), signature_), true);
  }

  /**
   * Builds the value from a string together with an index; the single-long constructor below
   * passes only the index.
   */
  public FormValue(String str_, long index_) {
    this(swigJNI.new_FormValue__SWIG_8(str_, index_), true);
  }

  public FormValue(long index_) {
    this(swigJNI.new_FormValue__SWIG_9(index_), true);
  }

  public FormValue(FormValueVector items_) {
    this(swigJNI.new_FormValue__SWIG_10(FormValueVector.getCPtr(items_), items_), true);
  }

  public FormValue assign(FormValue other) {
    // The returned wrapper borrows (false) the native result, so deleting it frees nothing and it
    // is valid only as long as the value it points to.
    return new FormValue(swigJNI.FormValue_assign(swigCPtr, this, FormValue.getCPtr(other), other), false);
  }

  /**
   * Overloads rather than overrides Object.equals, so collections and code typed as Object compare
   * FormValue wrappers by identity, not by this native comparison.
   */
  public boolean equals(FormValue other) {
    return swigJNI.FormValue_equals(swigCPtr, this, FormValue.getCPtr(other), other);
  }

  public boolean notEquals(FormValue other) {
    return swigJNI.FormValue_notEquals(swigCPtr, this, FormValue.getCPtr(other), other);
  }

  public boolean hasValue() {
    return swigJNI.FormValue_hasValue(swigCPtr, this);
  }

  public boolean isArray() {
    return swigJNI.FormValue_isArray(swigCPtr, this);
  }

  public void reset() {
    swigJNI.FormValue_reset(swigCPtr, this);
  }

  public String asString() {
    return swigJNI.FormValue_asString(swigCPtr, this);
  }

  public FormValueVector asArray() {
    // The returned vector borrows this value's item storage (false), so changes through it affect
    // this value and it must not outlive it.
    return new FormValueVector(swigJNI.FormValue_asArray(swigCPtr, this), false);
  }

  public boolean asBool() {
    return swigJNI.FormValue_asBool(swigCPtr, this);
  }

  public int asInt() {
    return swigJNI.FormValue_asInt(swigCPtr, this);
  }

  public double asDouble() {
    return swigJNI.FormValue_asDouble(swigCPtr, this);
  }

  public Color asColor() {
    // Color and signature results are new native objects owned by the returned wrapper (true),
    // unlike the borrowed view from asArray.
    return new Color(swigJNI.FormValue_asColor(swigCPtr, this), true);
  }

  public Signature asSignature() {
    return new Signature(swigJNI.FormValue_asSignature(swigCPtr, this), true);
  }

  public void set(String str_) {
	  swigJNI.FormValue_set__SWIG_0(swigCPtr, this, str_);
  }

  public void set(String value_, long index_) {
	  swigJNI.FormValue_set__SWIG_1(swigCPtr, this, value_, index_);
  }
  
  /**
   * Takes a nested FormValue plus the index of the item to write; getCPtr sends 0 for a null
   * value_.
   */
  public void set(FormValue value_, long index_) {	  
	  swigJNI.FormValue_set__SWIG_2(swigCPtr, this, FormValue.getCPtr(value_), value_, index_);
  }

  public void setBool(boolean b) {
    swigJNI.FormValue_setBool(swigCPtr, this, b);
  }

  public void setInt(int i) {
    swigJNI.FormValue_setInt(swigCPtr, this, i);
  }

  public void setDouble(double f) {
    swigJNI.FormValue_setDouble(swigCPtr, this, f);
  }

  public void setColor(Color color_) {
    swigJNI.FormValue_setColor(swigCPtr, this, Color.getCPtr(color_), color_);
  }

  public void setSignature(Signature signature_) {
    swigJNI.FormValue_setSignature(swigCPtr, this, Signature.getCPtr(signature_), signature_);
  }

  public void addItemAt(long index_) {
    swigJNI.FormValue_addItemAt(swigCPtr, this, index_);
  }

  public void removeItemAt(long index_) {
    swigJNI.FormValue_removeItemAt(swigCPtr, this, index_);
  }

  public long getIndex() {
    return swigJNI.FormValue_getIndex(swigCPtr, this);
  }

  public void setIndex(long index_) {
    swigJNI.FormValue_setIndex(swigCPtr, this, index_);
  }

}
