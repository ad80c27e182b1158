/*
 * Extends the Response wrapper for a native export-settings response and keeps two pointers. The
 * base class receives the upcast pointer with ownership true, while this class keeps its own
 * pointer and ownership flag. delete frees the derived native object when it is owned, and then
 * always calls super.delete.
 */
package com.evravio.magicplan.core.swig;

public class ExportSettingsResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ExportSettingsResponse(long cPtr, boolean cMemoryOwn) {
    // The pointer has to be upcast before it reaches the base class, which holds a different
    // native type. Only the derived flag reflects cMemoryOwn.
    super(swigJNI.ExportSettingsResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportSettingsResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    // Both flags are updated together, so handing off ownership applies to the derived and the
    // base pointer alike.
    super.swigSetCMemOwn(own);
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_ExportSettingsResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs even when the derived pointer was already zero, so the base handle is released on
    // every delete.
    super.delete();
  }

  public boolean parse(String a0, String a1) {
    return swigJNI.ExportSettingsResponse_parse(swigCPtr, this, a0, a1);
  }

  public void setMSettingsXml(String value) {
    swigJNI.ExportSettingsResponse_mSettingsXml_set(swigCPtr, this, value);
  }

  public String getMSettingsXml() {
    return swigJNI.ExportSettingsResponse_mSettingsXml_get(swigCPtr, this);
  }

  public static String ProcessExportSettingsResponse(String a0) {
    return swigJNI.ExportSettingsResponse_ProcessExportSettingsResponse(a0);
  }

  public ExportSettingsResponse() {
    this(swigJNI.new_ExportSettingsResponse(), true);
  }

}
