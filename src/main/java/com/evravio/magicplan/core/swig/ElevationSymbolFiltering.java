/*
 * Wraps a native elevation symbol filter by pointer, forwarding calls through JNI and freeing the
 * native object once, and only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class ElevationSymbolFiltering extends SymbolFiltering {
  private transient long swigCPtr;

  public ElevationSymbolFiltering(long cPtr, boolean cMemoryOwn) {
    // The parent gets the upcast pointer, while this class keeps the original for its own native
    // calls.
    super(swigJNI.ElevationSymbolFiltering_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ElevationSymbolFiltering obj) {
    // A null wrapper maps to a zero pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership and the pointer are cleared here, so a later delete or finalize call frees
        // nothing again.
        swigCMemOwn = false;
        swigJNI.delete_ElevationSymbolFiltering(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ElevationSymbolFiltering() {
    this(swigJNI.new_ElevationSymbolFiltering(), true);
  }

  public void setDefaultCeilingHeight(double value) {
    swigJNI.ElevationSymbolFiltering_setDefaultCeilingHeight(swigCPtr, this, value);
  }

}
