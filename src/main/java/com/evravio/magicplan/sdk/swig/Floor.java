/*
 * Wraps a native floor that is also a SymbolInstance: the constructor gives the base class the
 * upcast handle. delete frees the floor's own handle, then lets SymbolInstance release its own.
 */
package com.evravio.magicplan.sdk.swig;

public class Floor extends SymbolInstance {
  private transient long swigCPtr;

  public Floor(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.Floor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Floor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Floor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
