/*
 * Wraps a native export-settings object that can be loaded from a profile, a file or a string,
 * read back as XML, and read or written per key as FormValue settings. Every instance method
 * passes swigCPtr together with this to swigJNI, so calls made after delete pass a zero pointer.
 * Ownership can be changed after construction, which decides whether delete frees the native
 * object.
 */
package com.evravio.magicplan.core.swig;

public class ExportSettings {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ExportSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets code that receives this wrapper take or give up responsibility for freeing the native
   * object on delete.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ExportSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String GetSettingsStringForID(String a0, String a1) {
    return swigJNI.ExportSettings_GetSettingsStringForID(a0, a1);
  }

  public ExportSettings() {
    this(swigJNI.new_ExportSettings__SWIG_0(), true);
  }

  public ExportSettings(ExportSettings arg0) {
    this(swigJNI.new_ExportSettings__SWIG_1(ExportSettings.getCPtr(arg0), arg0), true);
  }

  public void initFromProfile(String a0, String a1) {
    swigJNI.ExportSettings_initFromProfile(swigCPtr, this, a0, a1);
  }

  public void readFromFile(String a0) {
    swigJNI.ExportSettings_readFromFile(swigCPtr, this, a0);
  }

  public void readFromString(String a0, boolean a1) {
    swigJNI.ExportSettings_readFromString__SWIG_0(swigCPtr, this, a0, a1);
  }

  public void readFromString(String a0) {
    swigJNI.ExportSettings_readFromString__SWIG_1(swigCPtr, this, a0);
  }

  public String getXML() {
    return swigJNI.ExportSettings_getXML(swigCPtr, this);
  }

  public FormValue getSetting(String a0) {
    // Each call returns a new owned FormValue that its own delete frees. By contrast, setSetting
    // passes a1's pointer without changing a1's ownership.
    return new FormValue(swigJNI.ExportSettings_getSetting(swigCPtr, this, a0), true);
  }

  public void setSetting(String a0, FormValue a1) {
    swigJNI.ExportSettings_setSetting(swigCPtr, this, a0, FormValue.getCPtr(a1), a1);
  }

  public SymbolInstance getSettingsPtr() {
    long cPtr = swigJNI.ExportSettings_getSettingsPtr(swigCPtr, this);
    // A zero result becomes null. Otherwise the wrapper does not own the object, so deleting it
    // leaves the object to this ExportSettings.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public SharedSymbolInstance getSettingsWrapped() {
    long cPtr = swigJNI.ExportSettings_getSettingsWrapped(swigCPtr, this);
    return (cPtr == 0) ? null : new SharedSymbolInstance(cPtr, false);
  }
}
