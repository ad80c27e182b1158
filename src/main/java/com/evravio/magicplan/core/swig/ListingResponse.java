/*
 * Wraps a native listing response that is also a Response. It keeps its own pointer and ownership
 * flag next to the base class's upcast pointer. delete releases the derived object before calling
 * the base delete.
 */
package com.evravio.magicplan.core.swig;

public class ListingResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ListingResponse(long cPtr, boolean cMemoryOwn) {
    // The base class always owns the upcast pointer, whatever cMemoryOwn says.
    super(swigJNI.ListingResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ListingResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @Override protected void finalize() {
    delete();
  }

  @Override public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_ListingResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ListingVector getListings() {
    // Returns an unowned view of this response's listings; ProcessListingResponse instead returns
    // an owned vector built from a reply string.
    return new ListingVector(swigJNI.ListingResponse_getListings(swigCPtr, this), false);
  }

  public static ListingVector ProcessListingResponse(String reply) {
    return new ListingVector(swigJNI.ListingResponse_ProcessListingResponse(reply), true);
  }

  public ListingResponse() {
    this(swigJNI.new_ListingResponse(), true);
  }

}
