/*
 * Wraps one native item queued for auto sync, giving its file, last modified time and a way to
 * record upload status. Unlike the other wrappers here, its ownership flag is private and can be
 * changed later with swigSetCMemOwn. It can be copy-constructed or assigned from another item.
 */
package com.evravio.magicplan.core.swig;

public class AutoSyncItem {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native item; it can be changed after construction.
   */
  private transient boolean swigCMemOwn;

  public AutoSyncItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AutoSyncItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    // Clearing the flag makes this wrapper's delete leave the native item alone.
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AutoSyncItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AutoSyncItem() {
    this(swigJNI.new_AutoSyncItem__SWIG_0(), true);
  }

  public AutoSyncItem(AutoSyncItem item) {
    this(swigJNI.new_AutoSyncItem__SWIG_1(AutoSyncItem.getCPtr(item), item), true);
  }

  public AutoSyncItem assign(AutoSyncItem item) {
    // The returned wrapper does not own its item, so deleting it frees nothing.
    return new AutoSyncItem(swigJNI.AutoSyncItem_assign(swigCPtr, this, AutoSyncItem.getCPtr(item), item), false);
  }

  public S3File getFile() {
    // Non-owning wrapper, so deleting it frees nothing native.
    return new S3File(swigJNI.AutoSyncItem_getFile(swigCPtr, this), false);
  }

  public double getLastModified() {
    return swigJNI.AutoSyncItem_getLastModified(swigCPtr, this);
  }

  public void update(AutoSyncUploadFileStatus status) {
    // The enum is passed as its native integer value from swigValue.
    swigJNI.AutoSyncItem_update__SWIG_0(swigCPtr, this, status.swigValue());
  }

  public void update(String localPath, AutoSyncUploadFileStatus status) {
    swigJNI.AutoSyncItem_update__SWIG_1(swigCPtr, this, localPath, status.swigValue());
  }

}
