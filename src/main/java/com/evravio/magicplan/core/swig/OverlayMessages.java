/*
 * Wraps a native list of overlay messages in a Java object that holds only a native address and a
 * flag saying whether Java must free it. Each method passes that address to the matching native
 * function in swigJNI, and passes this object too so it stays reachable during the call. Elements
 * returned by get do not own their native memory, so they depend on this list staying alive.
 */
package com.evravio.magicplan.core.swig;

public class OverlayMessages {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OverlayMessages(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OverlayMessages obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed after it. A second call,
   * or finalize after an explicit delete, then frees nothing; a non-owning wrapper just forgets
   * its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_OverlayMessages(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0L;
  }

  public OverlayMessages() {
    this(swigJNI.new_OverlayMessages__SWIG_0(), true);
  }

  public OverlayMessages(long size) {
    this(swigJNI.new_OverlayMessages__SWIG_1(size), true);
  }

  public long size() {
    return swigJNI.OverlayMessages_size(swigCPtr, this);
  }

  public long capacity() {
    return swigJNI.OverlayMessages_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.OverlayMessages_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.OverlayMessages_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.OverlayMessages_clear(swigCPtr, this);
  }

  public void add(TutorialMgr.OverlayMessage x) {
    swigJNI.OverlayMessages_add(swigCPtr, this, TutorialMgr.OverlayMessage.getCPtr(x), x);
  }

  /**
   * The returned wrapper does not own its element, so deleting it leaves the list intact.
   */
  public TutorialMgr.OverlayMessage get(int i) {
        long cPtr = swigJNI.OverlayMessages_get(swigCPtr, this, i);
        return new TutorialMgr.OverlayMessage(cPtr, false);
  }

  public void set(int i, TutorialMgr.OverlayMessage val) {
    swigJNI.OverlayMessages_set(swigCPtr, this, i, TutorialMgr.OverlayMessage.getCPtr(val), val);
  }

  public void remove(int i) {
    swigJNI.OverlayMessages_remove(swigCPtr, this, i);
  }

}
