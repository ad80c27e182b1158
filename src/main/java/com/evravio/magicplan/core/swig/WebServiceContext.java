/*
 * Wraps a native web service context. Get(session) returns a context held on the native side,
 * while the public constructor creates one that this wrapper owns; save() hands it a Response, and
 * isWaitingForResponse() reports its state.
 */
package com.evravio.magicplan.core.swig;

public class WebServiceContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WebServiceContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(WebServiceContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WebServiceContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static WebServiceContext Get(String session) {
    // Wrapped with ownership false, so delete() on the result only zeroes the handle and leaves
    // the native context alive.
    return new WebServiceContext(swigJNI.WebServiceContext_Get(session), false);
  }

  public static String GetSymbolsID() { return swigJNI.WebServiceContext_GetSymbolsID(); }

  public WebServiceContext() {
    this(swigJNI.new_WebServiceContext(), true);
  }

  public void save(Response response) { swigJNI.WebServiceContext_save(swigCPtr, this, Response.getCPtr(response), response); }

  public boolean isWaitingForResponse() { return swigJNI.WebServiceContext_isWaitingForResponse(swigCPtr, this); }

}
