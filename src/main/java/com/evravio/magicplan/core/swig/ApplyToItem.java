/*
 * Wraps one native item, held by its address as a long, and reads its label, details, count and
 * selected flag through swigJNI calls on each get. The no-argument constructor makes a new native
 * item that this wrapper owns and frees.
 */
package com.evravio.magicplan.core.swig;

public class ApplyToItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ApplyToItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ApplyToItem obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Repeat calls are harmless because the address is zeroed after the first call, and the native
    // free runs only when the wrapper owns the item.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ApplyToItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getLabel() {
    return swigJNI.ApplyToItem_label_get(swigCPtr, this);
  }

  public String getDetails() {
    return swigJNI.ApplyToItem_details_get(swigCPtr, this);
  }

  public String getCount() {
    return swigJNI.ApplyToItem_count_get(swigCPtr, this);
  }

  public boolean getSelected() {
    return swigJNI.ApplyToItem_selected_get(swigCPtr, this);
  }

  public ApplyToItem() {
    this(swigJNI.new_ApplyToItem(), true);
  }

}
