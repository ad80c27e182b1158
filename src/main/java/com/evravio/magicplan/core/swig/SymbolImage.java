/*
 * Wraps a native symbol image that can be built empty, from dimension and origin vectors, or as a
 * copy, and exposes its SVG text, source and content type as strings. Each constructor owns the
 * native object it creates, so delete or finalize frees it.
 */
package com.evravio.magicplan.core.swig;

public class SymbolImage {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolImage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolImage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public SymbolImage() {
    this(swigJNI.new_SymbolImage__SWIG_0(), true);
  }
  
  public SymbolImage(Vector3d dimensions, Vector3d origin) {
    this(swigJNI.new_SymbolImage__SWIG_1(Vector3d.getCPtr(dimensions), dimensions, Vector3d.getCPtr(origin), origin), true);
  }
  
  public SymbolImage(SymbolImage rhs) {
    // The copy is a new native object owned by this wrapper, so deleting it leaves rhs untouched.
    this(swigJNI.new_SymbolImage__SWIG_2(getCPtr(rhs), rhs), true);
  }
  
  public SymbolImage assign(SymbolImage rhs) {
    // As with the other assign operators, the returned wrapper does not own its native object,
    // so deleting it frees nothing.
    return new SymbolImage(swigJNI.SymbolImage_assign(swigCPtr, this, getCPtr(rhs), rhs), false);
  }
  
  /**
   * This overload takes a SymbolImage, so native contents are compared only when the argument has
   * that static type; equals(Object) is still the inherited identity test.
   */
  public boolean equals(SymbolImage rhs) {
    return swigJNI.SymbolImage_equals(swigCPtr, this, getCPtr(rhs), rhs);
  }
  
  public boolean isEmpty() {
    return swigJNI.SymbolImage_isEmpty(swigCPtr, this);
  }
  
  public String getSVG() {
    return swigJNI.SymbolImage_getSVG(swigCPtr, this);
  }
  
  public String getSource() {
    return swigJNI.SymbolImage_getSource(swigCPtr, this);
  }
  
  public String getContentType() {
    return swigJNI.SymbolImage_getContentType(swigCPtr, this);
  }
  
}
