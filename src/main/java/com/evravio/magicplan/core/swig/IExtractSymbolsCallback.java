/*
 * Wraps a native callback whose one operation, extractSymbolsTo, passes a directory path to
 * swigJNI and returns its boolean result. Delete frees the native object only while the ownership
 * flag is true. The release and take methods flip that flag and notify the native side.
 */
package com.evravio.magicplan.core.swig;

public class IExtractSymbolsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IExtractSymbolsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IExtractSymbolsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IExtractSymbolsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.IExtractSymbolsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.IExtractSymbolsCallback_change_ownership(this, swigCPtr, true);
  }

  public boolean extractSymbolsTo(String dirPath) {
    return swigJNI.IExtractSymbolsCallback_extractSymbolsTo(swigCPtr, this, dirPath);
  }

  public IExtractSymbolsCallback() {
    this(swigJNI.new_IExtractSymbolsCallback(), true);
    // This needs swigCPtr already set by this(), because the connect call passes it along with
    // this instance.
    swigJNI.IExtractSymbolsCallback_director_connect(this, swigCPtr, true, true);
  }

}
