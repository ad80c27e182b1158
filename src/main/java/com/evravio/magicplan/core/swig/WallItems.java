/*
 * Wraps a native, vector-like list of WallItem objects, forwarding every list operation together
 * with its pointer to swigJNI. Owned native memory is freed once by delete() or finalize(), after
 * which the pointer is 0 and isNull() returns true.
 */
package com.evravio.magicplan.core.swig;

public class WallItems {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WallItems(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(WallItems obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WallItems(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(WallItem x) {
    swigJNI.WallItems_add(swigCPtr, this, WallItem.getCPtr(x), x);
  }

  public void remove(int i) {
    swigJNI.WallItems_remove(swigCPtr, this, i);
  }

  public WallItem get(int i) {
    long cPtr = swigJNI.WallItems_get(swigCPtr, this, i);
    // Elements come back as non-owning wrappers, so deleting one does not free the item held in
    // the list. A native 0 yields null.
    return (cPtr == 0) ? null : new WallItem(cPtr, false);
  }

  public void set(int i, WallItem x) {
    swigJNI.WallItems_set(swigCPtr, this, i, WallItem.getCPtr(x), x);
  }

  public long size() {
    return swigJNI.WallItems_size(swigCPtr, this);
  }

  public long capacity() {
    return swigJNI.WallItems_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.WallItems_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.WallItems_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.WallItems_clear(swigCPtr, this);
  }

  public WallItems() {
    this(swigJNI.new_WallItems__SWIG_0(), true);
  }

  /**
   * Passes n to a separate native constructor, and the list built this way is owned by the
   * wrapper.
   */
  public WallItems(long n) {
    this(swigJNI.new_WallItems__SWIG_1(n), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }
}
