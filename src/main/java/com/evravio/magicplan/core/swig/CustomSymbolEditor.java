/*
 * Wraps a native symbol editor through JNI: it fetches a symbol instance by uuid for editing,
 * stores an instance under a label, and saves the custom symbols.
 */
package com.evravio.magicplan.core.swig;

public class CustomSymbolEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CustomSymbolEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomSymbolEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so a second call, or finalization after an
   * explicit delete, never frees twice; afterwards the pointer is 0.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CustomSymbolEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SymbolInstance getSymbolInstanceForSymbolEditing(String uuid) {
    long cPtr = swigJNI.CustomSymbolEditor_getSymbolInstanceForSymbolEditing(swigCPtr, this, uuid);
    // A 0 pointer becomes null; otherwise the wrapper is non-owning, so deleting it never frees
    // the native instance.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public boolean setCustomSymbolFromInstance(String label, SymbolInstance cInstance) {
    return swigJNI.CustomSymbolEditor_setCustomSymbolFromInstance(swigCPtr, this, label, SymbolInstance.getCPtr(cInstance), cInstance);
  }

  public boolean saveCustomSymbols() {
    return swigJNI.CustomSymbolEditor_saveCustomSymbols(swigCPtr, this);
  }

  public CustomSymbolEditor() {
    this(swigJNI.new_CustomSymbolEditor(), true);
  }

}
