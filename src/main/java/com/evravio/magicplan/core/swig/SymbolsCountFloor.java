/*
 * Wraps a native object that answers symbol-count queries keyed by a signature string, optionally
 * narrowed by a room or floor index. The two int getters return plain counts. The two SymbolCount
 * getters each return a new owned wrapper, which frees its native object on delete() or
 * finalization.
 */
package com.evravio.magicplan.core.swig;

public class SymbolsCountFloor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolsCountFloor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolsCountFloor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and safe to repeat: the flag is cleared before the native free, and the address
   * ends at zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolsCountFloor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getCount(String signature) {
    return swigJNI.SymbolsCountFloor_getCount(swigCPtr, this, signature);
  }

  public int getCountForRoom(int room, String signature) {
    return swigJNI.SymbolsCountFloor_getCountForRoom(swigCPtr, this, room, signature);
  }

  public SymbolCount getSymbolCountForRoom(int room, String signature) {
    // Each call creates a new owned SymbolCount wrapper.
    return new SymbolCount(swigJNI.SymbolsCountFloor_getSymbolCountForRoom(swigCPtr, this, room, signature), true);
  }

  public SymbolCount getSymbolCountForFloor(int floor, String signature) {
    return new SymbolCount(swigJNI.SymbolsCountFloor_getSymbolCountForFloor(swigCPtr, this, floor, signature), true);
  }

  public SymbolsCountFloor() {
    this(swigJNI.new_SymbolsCountFloor(), true);
  }

}
