/*
 * Wraps a native listing record with an ID, a name, a description and a warning flag. Every getter
 * and setter passes the stored pointer and this wrapper to swigJNI. delete frees the native object
 * only when swigCMemOwn is set, then zeroes the pointer.
 */
package com.evravio.magicplan.core.swig;

public class Listing {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Listing(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Listing obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With false, delete only drops the pointer and leaves freeing the native object to whoever
   * holds it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @Override protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Listing(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Listing() {
    this(swigJNI.new_Listing__SWIG_0(), true);
  }

  public Listing(Listing rhs) {
    // Builds a new native listing from rhs that this wrapper owns; a null rhs passes pointer 0.
    this(swigJNI.new_Listing__SWIG_1(Listing.getCPtr(rhs), rhs), true);
  }

  public String getID() {
    return swigJNI.Listing_getID(swigCPtr, this);
  }

  public void setID(String id) {
    swigJNI.Listing_setID(swigCPtr, this, id);
  }

  public String getName() {
    return swigJNI.Listing_getName(swigCPtr, this);
  }

  public void setName(String name) {
    swigJNI.Listing_setName(swigCPtr, this, name);
  }

  public String getDescription() {
    return swigJNI.Listing_getDescription(swigCPtr, this);
  }

  public void setDescription(String id) {
    swigJNI.Listing_setDescription(swigCPtr, this, id);
  }

  public boolean mustWarn() {
    return swigJNI.Listing_mustWarn(swigCPtr, this);
  }

}
