/*
 * Wraps a native furniture object that is also a SymbolInstance; the base class receives the
 * upcast handle. delete frees this handle if owned, then calls the base delete.
 */
package com.evravio.magicplan.sdk.swig;

public class Furniture extends SymbolInstance {
  private transient long swigCPtr;

  public Furniture(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.Furniture_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Furniture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Furniture(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
