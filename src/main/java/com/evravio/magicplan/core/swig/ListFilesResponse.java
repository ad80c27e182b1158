/*
 * Wraps a native list-files response that is also a Response. The constructor gives the base class
 * an upcast pointer but keeps its own pointer and ownership flag. delete frees the derived object
 * first and then lets the base class release its side.
 */
package com.evravio.magicplan.core.swig;

public class ListFilesResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ListFilesResponse(long cPtr, boolean cMemoryOwn) {
    // The base is always built as owner of the upcast pointer; swigCMemOwnDerived records whether
    // this wrapper owns cPtr.
    super(swigJNI.ListFilesResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ListFilesResponse obj) {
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
        swigJNI.delete_ListFilesResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ListFilesResponse() {
    this(swigJNI.new_ListFilesResponse(), true);
  }

  public void clear() {
    swigJNI.ListFilesResponse_clear(swigCPtr, this);
  }

  public MapStringCloudFile getCloudFiles() {
    // The map wrapper is created without ownership, so deleting it leaves the native map to this
    // response.
    return new MapStringCloudFile(swigJNI.ListFilesResponse_getCloudFiles__SWIG_0(swigCPtr, this), false);
  }

  public static CloudFileVector ProcessListFilesResponse(String reply) {
    // The returned vector is owned and freed by its own wrapper.
    return new CloudFileVector(swigJNI.ListFilesResponse_ProcessListFilesResponse(reply), true);
  }

}
