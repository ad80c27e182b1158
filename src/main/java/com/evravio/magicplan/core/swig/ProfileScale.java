/*
 * Wraps a native drawing scale built from a numerator, denominator and optional label, or from
 * another scale; its value, denominator, drawing scale and text all come back from native calls.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class ProfileScale {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ProfileScale(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileScale obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_ProfileScale(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  /**
   * An overload of Object.equals taking ProfileScale, so it is chosen only when the argument's
   * static type is ProfileScale.
   */
  public boolean equals(ProfileScale other) {
    return swigJNI.ProfileScale_equals(this.swigCPtr, this, ProfileScale.getCPtr(other), other);
  }

  public float getDrawingScale() {
    return swigJNI.ProfileScale_getDrawingScale(this.swigCPtr, this);
  }

  public int getDen() {
    return swigJNI.ProfileScale_getDen(this.swigCPtr, this);
  }

  public float getValue() {
    return swigJNI.ProfileScale_getValue(this.swigCPtr, this);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  /**
   * Overrides Object.toString, so string concatenation and logging show the native text.
   */
  public String toString() {
    return swigJNI.ProfileScale_toString(this.swigCPtr, this);
  }

  public ProfileScale(int num, int den, String label) {
    this(swigJNI.new_ProfileScale__SWIG_1(num, den, label), true);
  }

  public ProfileScale(int num, int den) {
    this(swigJNI.new_ProfileScale__SWIG_2(num, den), true);
  }

  public ProfileScale() {
    this(swigJNI.new_ProfileScale__SWIG_0(), true);
  }

  /**
   * The new wrapper owns whatever the native constructor returns for other, so it is released
   * independently of other's wrapper.
   */
  public ProfileScale(ProfileScale other) {
    this(swigJNI.new_ProfileScale__SWIG_3(ProfileScale.getCPtr(other), other), true);
  }

}
