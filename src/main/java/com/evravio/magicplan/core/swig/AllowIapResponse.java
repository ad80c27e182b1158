/*
 * Java handle for a native response that reports a product map and whether phone support is
 * offered. Two ownership flags exist: the base Response is always built as owner of the upcast
 * pointer, and swigCMemOwnDerived alone decides whether this level's native object is deleted.
 */
package com.evravio.magicplan.core.swig;

public class AllowIapResponse extends Response {
  private transient boolean swigCMemOwnDerived;
  
  private transient long swigCPtr;
  
  public AllowIapResponse(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.AllowIapResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AllowIapResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Keeps both ownership flags in step so that a later delete at either level follows the same
   * choice.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_AllowIapResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public MapStringString getProducts() {
    // Wraps the map without ownership, so deleting the returned map leaves this response intact.
    return new MapStringString(swigJNI.AllowIapResponse_getProducts(swigCPtr, this), false);
  }
  
  public boolean doesOfferPhoneSupport() {
    return swigJNI.AllowIapResponse_doesOfferPhoneSupport(swigCPtr, this);
  }
  
  public AllowIapResponse() {
    this(swigJNI.new_AllowIapResponse(), true);
  }
  
}
