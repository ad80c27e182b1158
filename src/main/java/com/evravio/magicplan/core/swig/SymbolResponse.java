/*
 * Wraps a native SymbolResponse that also acts as a Response, keeping its own handle and passing
 * an upcast handle to the Response base. Ownership of the derived part is tracked in
 * swigCMemOwnDerived, which swigSetCMemOwn keeps in step with the base. delete frees the derived
 * part before calling the base delete.
 */
package com.evravio.magicplan.core.swig;

public class SymbolResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;
  
  public SymbolResponse(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.SymbolResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwnDerived) {
      swigCMemOwnDerived = false;
      swigJNI.delete_SymbolResponse(swigCPtr);
    }
    swigCPtr = 0;
    
    super.delete();
  }
  
  public SymbolResponse() {
    this(swigJNI.new_SymbolResponse__SWIG_0(), true);
  }
  
  public SymbolResponse(SymbolResponse o) {
    this(swigJNI.new_SymbolResponse__SWIG_1(SymbolResponse.getCPtr(o), o), true);
  }
  
  public CloudSymbolMap getCloudSymbols() {
    // The map wrapper is built with ownership false, so deleting it frees no native memory.
    return new CloudSymbolMap(swigJNI.SymbolResponse_getCloudSymbols(swigCPtr, this), false);
  }
  
  public void setCloudSymbols(CloudSymbolMap symbols) {
    swigJNI.SymbolResponse_setCloudSymbols(swigCPtr, this, CloudSymbolMap.getCPtr(symbols), symbols);
  }
  
}
