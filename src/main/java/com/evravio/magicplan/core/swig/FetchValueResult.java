/*
 * Wraps a native pair of a boolean and a string, exposed as first and second through setters and
 * getters that write and read the native fields directly. A pair can be built empty, from both
 * values, or from another pair. Each of the three constructors owns the native object it creates.
 */
package com.evravio.magicplan.core.swig;

public class FetchValueResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FetchValueResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FetchValueResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FetchValueResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FetchValueResult() {
    this(swigJNI.new_FetchValueResult__SWIG_0(), true);
  }

  public FetchValueResult(boolean a0, String a1) {
    this(swigJNI.new_FetchValueResult__SWIG_1(a0, a1), true);
  }

  public FetchValueResult(FetchValueResult arg0) {
    // arg0 is passed alongside its pointer so that the Java object stays reachable for the
    // duration of the native call.
    this(swigJNI.new_FetchValueResult__SWIG_2(FetchValueResult.getCPtr(arg0), arg0), true);
  }

  public void setFirst(boolean value) {
    // No Java-side copy of either field is kept, so a getter returns whatever the native object
    // currently holds.
    swigJNI.FetchValueResult_first_set(swigCPtr, this, value);
  }

  public boolean getFirst() {
    return swigJNI.FetchValueResult_first_get(swigCPtr, this);
  }

  public void setSecond(String value) {
    swigJNI.FetchValueResult_second_set(swigCPtr, this, value);
  }

  public String getSecond() {
    return swigJNI.FetchValueResult_second_get(swigCPtr, this);
  }

}
