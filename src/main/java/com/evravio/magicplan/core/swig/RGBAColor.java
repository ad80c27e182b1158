/*
 * Keeps two handles: its own, and the one swigJNI.RGBAColor_SWIGUpcast derives for the Color32
 * parent. The ownership flag is shared with that parent.
 */
package com.evravio.magicplan.core.swig;

public class RGBAColor extends Color32 {
  private transient long swigCPtr;

  public RGBAColor(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.RGBAColor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(RGBAColor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag inherited from Color32 before calling delete_RGBAColor, then runs super.delete
   * unconditionally, so the parent's cleanup runs even when this handle was already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_RGBAColor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public RGBAColor() {
    this(swigJNI.new_RGBAColor__SWIG_0(), true);
  }

  public RGBAColor(long color) {
    this(swigJNI.new_RGBAColor__SWIG_1(color), true);
  }

  /**
   * The channels are Java chars, 16-bit and unsigned, and are passed through unchanged.
   */
  public RGBAColor(char red, char green, char blue, char alpha) {
    this(swigJNI.new_RGBAColor__SWIG_2(red, green, blue, alpha), true);
  }

}
