/*
 * Wraps a native response with a status, a message, a string key/value map and an event list, and
 * delegates parsing and XML reading and writing to swigJNI. The error constants are fetched from
 * native code once, when the class is initialized. Unlike the sibling wrappers, this one lets
 * ownership be changed after construction through swigSetCMemOwn.
 */
package com.evravio.magicplan.core.swig;

public class Response {
  public static final int errorTimeout = swigJNI.Response_errorTimeout_get();
  public static final int errorResponse = swigJNI.Response_errorResponse_get();
  public static final int errorNetwork = swigJNI.Response_errorNetwork_get();
  public static final int errorUpload = swigJNI.Response_errorUpload_get();
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Response(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Response obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With false, delete only zeroes the handle. With true, delete passes the handle to
   * delete_Response.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Response(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Response() {
    this(swigJNI.new_Response__SWIG_0(), true);
  }

  public Response(Response source) {
    // Copies from the source's handle and owns the new native object. A null source passes handle
    // 0.
    this(swigJNI.new_Response__SWIG_1(Response.getCPtr(source), source), true);
  }

  public Response(int status, String message) {
    this(swigJNI.new_Response__SWIG_2(status, message), true);
  }

  public int getStatus() {
    return swigJNI.Response_getStatus(swigCPtr, this);
  }

  public void setStatus(int status) {
    swigJNI.Response_setStatus(swigCPtr, this, status);
  }

  public String getMessage() {
    return swigJNI.Response_getMessage(swigCPtr, this);
  }

  public String getValue(String key) {
    return swigJNI.Response_getValue(swigCPtr, this, key);
  }

  public void setValue(String key, String value) {
    swigJNI.Response_setValue(swigCPtr, this, key, value);
  }

  /**
   * Both the map and the event vector are built with cMemoryOwn false, so the returned wrapper
   * does not take responsibility for releasing the native data it points at.
   */
  public MapStringString getValues() {
    return new MapStringString(swigJNI.Response_getValues(swigCPtr, this), false);
  }

  public boolean readFromXML(String string, String root) {
    return swigJNI.Response_readFromXML(swigCPtr, this, string, root);
  }

  public void readGetPlans(String dir, String md5sum) {
    swigJNI.Response_readGetPlans(swigCPtr, this, dir, md5sum);
  }

  public boolean writeToXML(String filePath, String rootName) {
    return swigJNI.Response_writeToXML(swigCPtr, this, filePath, rootName);
  }

  public boolean parse(String content, String type) {
    return swigJNI.Response_parse(swigCPtr, this, content, type);
  }

  public EventVector getEvents() {
    return new EventVector(swigJNI.Response_getEvents(swigCPtr, this), false);
  }

}
