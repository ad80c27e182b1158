/*
 * Java handle for a native ARGB color that is also usable as a Color32. The constructor gives the
 * base class the upcast pointer and keeps the original pointer here. delete frees the native color
 * at most once, and only if this handle owns it.
 */
package com.evravio.magicplan.core.swig;

public class ARGBColor extends Color32 {
  private transient long swigCPtr;
  
  public ARGBColor(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.ARGBColor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ARGBColor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ARGBColor(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Base cleanup runs after this handle's pointer is cleared, so both levels of the handle are
    // reset by one call.
    super.delete();
  }
  
  public ARGBColor() {
    this(swigJNI.new_ARGBColor__SWIG_0(), true);
  }
  
  public ARGBColor(long value) {
    this(swigJNI.new_ARGBColor__SWIG_1(value), true);
  }
  
  public ARGBColor(char a, char r, char g, char b) {
    this(swigJNI.new_ARGBColor__SWIG_2(a, r, g, b), true);
  }
  
}
