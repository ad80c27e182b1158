/*
 * Wraps a native export-config response that is also a Response: the base class gets an upcast
 * pointer, while this class keeps its own pointer and ownership flag, and delete() frees the
 * derived handle before delegating to the base. The static helpers parse a data string in native
 * code and return null when that yields pointer 0, otherwise an owning wrapper.
 */
package com.evravio.magicplan.core.swig;

public class ExportConfigResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ExportConfigResponse(long cPtr, boolean cMemoryOwn) {
    // The base always receives ownership true for its upcast pointer; only the derived flag
    // follows cMemoryOwn.
    super(swigJNI.ExportConfigResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportConfigResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    // Keeps the derived and base ownership flags in step.
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_ExportConfigResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ExportConfigVector getExportConfigs() {
    return new ExportConfigVector(swigJNI.ExportConfigResponse_getExportConfigs(swigCPtr, this), false);
  }

  public ExportConfigVector getFilteredExportConfigs(String filter) {
    // Unlike getExportConfigs, which passes false, each filtered result is a new wrapper flagged
    // as owner.
    return new ExportConfigVector(swigJNI.ExportConfigResponse_getFilteredExportConfigs(swigCPtr, this, filter), true);
  }

  public ExportConfigResponse() {
    this(swigJNI.new_ExportConfigResponse(), true);
  }

  public static ExportConfigVector ProcessExportConfigsResponse(String data) {
    long cPtr = swigJNI.ExportConfigResponse_ProcessExportConfigsResponse(data);
    return (cPtr == 0) ? null : new ExportConfigVector(cPtr, true);
  }

  public static User ProcessReleaseUser(String data) {
    long cPtr = swigJNI.ExportConfigResponse_ProcessReleaseUser(data);
    return (cPtr == 0) ? null : new User(cPtr, true);
  }
}
