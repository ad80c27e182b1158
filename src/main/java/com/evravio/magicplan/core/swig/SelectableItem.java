/*
 * Wraps a native selectable item made by one of several swigJNI constructors, which take the item
 * type as its int swigValue plus an id and optional coordinates; equals compares in native code,
 * and delete frees owned memory once.
 */
package com.evravio.magicplan.core.swig;

public class SelectableItem {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SelectableItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SelectableItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_SelectableItem(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * Both wrappers are passed along with their pointers, so a null item reaches native code as
   * pointer 0.
   */
  public boolean equals(SelectableItem item) {
    return swigJNI.SelectableItem_equals(swigCPtr, this, SelectableItem.getCPtr(item), item);
  }

  protected void finalize() {
    delete();
  }

  public SelectableItem() {
    this(swigJNI.new_SelectableItem__SWIG_0(), true);
  }

  /**
   * This wrapper owns the pointer returned for the copy, whatever the ownership of copy.
   */
  public SelectableItem(SelectableItem copy) {
    this(swigJNI.new_SelectableItem__SWIG_1(SelectableItem.getCPtr(copy), copy), true);
  }

  /**
   * type must not be null, because its swigValue is read before the native call.
   */
  public SelectableItem(SelectedItemType type, int id) {
	  this(swigJNI.new_SelectableItem__SWIG_2(type.swigValue(), id), true);
  }
  
  public SelectableItem(SelectedItemType type, int id, double x, double y) {
	  this(swigJNI.new_SelectableItem__SWIG_3(type.swigValue(), id, x, y), true);
  }
  
  public SelectableItem(SelectedItemType type, int id, double x, double y, double z) {
	  this(swigJNI.new_SelectableItem__SWIG_4(type.swigValue(), id, x, y, z), true);
  }
  
  public boolean isNull() {
	return this.swigCPtr == 0;
  }

}
