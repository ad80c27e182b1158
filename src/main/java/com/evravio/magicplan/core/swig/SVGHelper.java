/*
 * Gives Java code a handle on a native SVG helper. Instance wraps it without ownership, instance
 * methods act on it through its address, and two static methods work on an SVG string with no
 * instance.
 */
package com.evravio.magicplan.core.swig;

public class SVGHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SVGHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SVGHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SVGHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static SVGHelper Instance() {
    // The wrapper does not own the helper, so deleting or collecting it never frees the native
    // helper.
    return new SVGHelper(swigJNI.SVGHelper_Instance(), false);
  }

  public void clear() {
    swigJNI.SVGHelper_clear(swigCPtr, this);
  }

  public String getFullId(String devicePrefix, long id) {
    // The prefix and the long id are passed unchanged, and native code builds the returned string.
    return swigJNI.SVGHelper_getFullId(swigCPtr, this, devicePrefix, id);
  }

  public void eraseSVG(String fileName) {
    swigJNI.SVGHelper_eraseSVG(swigCPtr, this, fileName);
  }

  public static String extractSVG(String svg) {
    // Static, so it needs no helper instance or address.
    return swigJNI.SVGHelper_extractSVG(svg);
  }

  public static boolean isSVGValid(String svg) {
    return swigJNI.SVGHelper_isSVGValid(svg);
  }

}
