/*
 * Wraps a native string-keyed collection of CloudFile values behind a long handle, forwarding each
 * query and edit to swigJNI along with the handle and the wrapper itself. Whether delete frees the
 * native object depends on the ownership flag given at construction. Once deleted, the handle is
 * zero and isNull reports true.
 */
package com.evravio.magicplan.core.swig;

public class CloudFiles {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CloudFiles(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CloudFiles obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Repeated calls are harmless: the flag is cleared before the native free and the handle is
   * zeroed afterwards, so explicit and finalizer calls never free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CloudFiles(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CloudFiles(CloudFiles other) {
    this(swigJNI.new_CloudFiles__SWIG_1(CloudFiles.getCPtr(other), other), true);
  }

  public boolean empty() {
    return swigJNI.CloudFiles_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CloudFiles_clear(swigCPtr, this);
  }

  public long size() {
    return swigJNI.CloudFiles_size(swigCPtr, this);
  }

  public boolean has_key(String key) {
    return swigJNI.CloudFiles_has_key(swigCPtr, this, key);
  }

  /**
   * The returned CloudFile is built as non-owning, so deleting it leaves the entry in this
   * collection untouched.
   */
  public CloudFile get(String key) {
    return new CloudFile(swigJNI.CloudFiles_get(swigCPtr, this, key), false);
  }

  public void del(String key) {
    swigJNI.CloudFiles_del(swigCPtr, this, key);
  }

  public void set(String key, CloudFile x) {
    swigJNI.CloudFiles_set(swigCPtr, this, key, CloudFile.getCPtr(x), x);
  }

  public CloudFiles() {
    this(swigJNI.new_CloudFiles__SWIG_0(), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
