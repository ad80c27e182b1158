/*
 * Wraps a native session response so Java code can fill it from XML, compare it, and read its
 * customer, plan, token, product, workspace, subscription and support fields through swigJNI. The
 * instance keeps its own native pointer and ownership flag, while its Response base holds an
 * upcast pointer. Because of this, delete() and swigSetCMemOwn() must update both levels.
 */
package com.evravio.magicplan.core.swig;

public class SessionResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SessionResponse(long cPtr, boolean cMemoryOwn) {
    // The base always gets the upcast pointer with ownership true; cMemoryOwn only sets this
    // class's own flag.
    super(swigJNI.SessionResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SessionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    // Keeps the derived and base flags in step, since delete() checks each level separately.
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the flag and zeroing the pointer make a second delete(), such as from finalize()
    // after an explicit call, do nothing at this level before the base is released.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_SessionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SessionResponse() {
    this(swigJNI.new_SessionResponse(), true);
  }

  public boolean readFromXML(String buffer, String rootName) {
    return swigJNI.SessionResponse_readFromXML(swigCPtr, this, buffer, rootName);
  }

  public boolean equals(SessionResponse s) {
    // A null argument reaches native code as pointer 0 through getCPtr.
    return swigJNI.SessionResponse_equals(swigCPtr, this, SessionResponse.getCPtr(s), s);
  }

  public String getCustomerIdAdmin() {
    return swigJNI.SessionResponse_getCustomerIdAdmin(swigCPtr, this);
  }

  public MapStringCloudPlan getCloudPlans() {
    // Wrapped with ownership false, as are the other object getters below, so the returned wrapper
    // is not marked as owning the native map.
    return new MapStringCloudPlan(swigJNI.SessionResponse_getCloudPlans(swigCPtr, this), false);
  }

  public MapStringToken getTokens() {
    return new MapStringToken(swigJNI.SessionResponse_getTokens(swigCPtr, this), false);
  }

  public MapStringProduct getProducts() {
    return new MapStringProduct(swigJNI.SessionResponse_getProducts(swigCPtr, this), false);
  }

  public MapStringExportConfig getWorkSpaces() {
    return new MapStringExportConfig(swigJNI.SessionResponse_getWorkSpaces(swigCPtr, this), false);
  }

  public Subscription getSubscription() {
    return new Subscription(swigJNI.SessionResponse_getSubscription(swigCPtr, this), false);
  }

  public double getLastUpdateDate() {
    return swigJNI.SessionResponse_getLastUpdateDate(swigCPtr, this);
  }

  public String getSupportEmail() {
    return swigJNI.SessionResponse_getSupportEmail(swigCPtr, this);
  }

  public String getSupportPhone() {
    return swigJNI.SessionResponse_getSupportPhone(swigCPtr, this);
  }

}
