/*
 * Wraps a native cloud symbol record held behind a pointer, so each getter and setter passes that
 * pointer to a JNI call and keeps no field values in Java. Whether delete, called directly or from
 * finalize, reaches the native delete depends on the ownership flag, and both public constructors
 * set that flag.
 */
package com.evravio.magicplan.core.swig;

public class CloudSymbol {
  /**
   * Set only when this wrapper must call the native delete; it is cleared before that call, so the
   * call happens at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CloudSymbol(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CloudSymbol obj) {
    // A null wrapper maps to pointer 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer turns later calls into no-ops, even for non-owning wrappers;
    // synchronized stops finalize and an explicit call from both passing this check.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CloudSymbol(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CloudSymbol() {
    this(swigJNI.new_CloudSymbol__SWIG_0(), true);
  }

  public CloudSymbol(CloudSymbol arg0) {
    // Builds an owned native copy from the argument's pointer.
    this(swigJNI.new_CloudSymbol__SWIG_1(CloudSymbol.getCPtr(arg0), arg0), true);
  }

  public String getPath() {
    return swigJNI.CloudSymbol_getPath(swigCPtr, this);
  }

  public void setPath(String path) {
    swigJNI.CloudSymbol_setPath(swigCPtr, this, path);
  }

  public String getDate() {
    return swigJNI.CloudSymbol_getDate(swigCPtr, this);
  }

  public void setDate(String date) {
    swigJNI.CloudSymbol_setDate(swigCPtr, this, date);
  }

  public String getETag() {
    return swigJNI.CloudSymbol_getETag(swigCPtr, this);
  }

  public void setETag(String eTag) {
    swigJNI.CloudSymbol_setETag(swigCPtr, this, eTag);
  }

  public String getUrl() {
    return swigJNI.CloudSymbol_getUrl(swigCPtr, this);
  }

  public void setUrl(String url) {
    swigJNI.CloudSymbol_setUrl(swigCPtr, this, url);
  }

  public boolean hasToBeDownloaded() {
    return swigJNI.CloudSymbol_hasToBeDownloaded(swigCPtr, this);
  }

}
