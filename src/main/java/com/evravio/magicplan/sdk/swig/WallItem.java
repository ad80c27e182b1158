/*
 * Wraps a native wall item as a SymbolInstance, keeping its own address while the superclass
 * receives the address returned by WallItem_SWIGUpcast.
 */
package com.evravio.magicplan.sdk.swig;

public class WallItem extends SymbolInstance {
  private transient long swigCPtr;

  public WallItem(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.WallItem_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(WallItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the inherited ownership flag before calling delete_WallItem, and runs super.delete()
   * after it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WallItem(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
