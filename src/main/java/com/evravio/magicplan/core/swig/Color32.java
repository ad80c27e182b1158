/*
 * Wraps a native colour value whose constructors each create an owned native object, while its
 * field accessors and assigns forward the stored pointer to JNI calls.
 */
package com.evravio.magicplan.core.swig;

public class Color32 {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Color32(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Color32 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Same release rule as elsewhere: native delete only if owned, then the pointer is zeroed so
    // repeat calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Color32(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Color32() {
    this(swigJNI.new_Color32__SWIG_0(), true);
  }

  public Color32(char red, char green, char blue, char alpha) {
    this(swigJNI.new_Color32__SWIG_1(red, green, blue, alpha), true);
  }

  public Color32(long value) {
    this(swigJNI.new_Color32__SWIG_2(value), true);
  }

  public Color32 assigns(long value) {
    // The result is wrapped with ownership false, so deleting or finalizing it never calls the
    // native delete for the object the call returns.
    return new Color32(swigJNI.Color32_assigns(swigCPtr, this, value), false);
  }

  public void setMColorComponents(String value) {
    swigJNI.Color32_mColorComponents_set(swigCPtr, this, value);
  }

  public String getMColorComponents() {
    return swigJNI.Color32_mColorComponents_get(swigCPtr, this);
  }

  public void setMColor(long value) {
    swigJNI.Color32_mColor_set(swigCPtr, this, value);
  }

  public long getMColor() {
    return swigJNI.Color32_mColor_get(swigCPtr, this);
  }

}
