/*
 * Declares the native methods behind the Java wrappers for a string-to-string map, a
 * string-to-string-vector map and a string vector. A new_ method returns a native handle that a
 * wrapper takes, and the matching delete_ frees it. Every other operation takes the handle first
 * and then its wrapper. Calling any of these before the native library is loaded throws
 * UnsatisfiedLinkError.
 */
package com.evravio.magicplan.sdk.capture;

/**
 * The native library's JNI entry points, in SWIG's form: a long followed by a wrapper object is a
 * native handle and the wrapper that keeps it reachable during the call.
 */
public class ARConfigJNI {
  /**
   * Frees a map. It takes only the handle, because the wrapper is already giving the handle up.
   */
  public final static native void delete_MapStringString(long jarg1);
  public final static native long new_MapStringString__SWIG_0();
  /**
   * The second constructor takes an existing map's handle and wrapper, rather than starting empty.
   */
  public final static native long new_MapStringString__SWIG_1(long jarg1, MapStringString jarg1_);
  public final static native long MapStringString_size(long jarg1, MapStringString jarg2);
  public final static native boolean MapStringString_empty(long jarg1, MapStringString jarg2);
  public final static native void MapStringString_clear(long jarg1, MapStringString jarg2);
  public final static native String MapStringString_get(long jarg1, MapStringString jarg2, String jarg3);
  public final static native void MapStringString_set(long jarg1, MapStringString jarg2, String jarg3, String jarg4);
  public final static native void MapStringString_del(long jarg1, MapStringString jarg2, String jarg3);
  public final static native boolean MapStringString_has_key(long jarg1, MapStringString jarg2, String jarg3);
  public final static native void delete_MapStringVectorOfStrings(long jarg1);
  public final static native long new_MapStringVectorOfStrings__SWIG_0();
  public final static native long new_MapStringVectorOfStrings__SWIG_1(long jarg1, MapStringVectorOfStrings jarg1_);
  public final static native long MapStringVectorOfStrings_size(long jarg1, MapStringVectorOfStrings jarg2);
  public final static native boolean MapStringVectorOfStrings_empty(long jarg1, MapStringVectorOfStrings jarg2);
  public final static native void MapStringVectorOfStrings_clear(long jarg1, MapStringVectorOfStrings jarg2);
  /**
   * The result is a raw handle to a VectorOfStrings, not a Java object, so the caller must wrap
   * it.
   */
  public final static native long MapStringVectorOfStrings_get(long jarg1, MapStringVectorOfStrings jarg2, String jarg3);
  /**
   * The vector value is passed as a handle plus its wrapper, so the wrapper stays reachable while
   * the native side reads it.
   */
  public final static native void MapStringVectorOfStrings_set(long jarg1, MapStringVectorOfStrings jarg2, String jarg3, long jarg4, VectorOfStrings jarg4_);
  public final static native void MapStringVectorOfStrings_del(long jarg1, MapStringVectorOfStrings jarg2, String jarg3);
  public final static native boolean MapStringVectorOfStrings_has_key(long jarg1, MapStringVectorOfStrings jarg2, String jarg3);
  public final static native void delete_VectorOfStrings(long jarg1);
  public final static native long new_VectorOfStrings__SWIG_0();
  /**
   * Unlike the map constructors, the second vector constructor takes a single long and no wrapper.
   */
  public final static native long new_VectorOfStrings__SWIG_1(long jarg1);
  public final static native long VectorOfStrings_size(long jarg1, VectorOfStrings jarg2);
  public final static native long VectorOfStrings_capacity(long jarg1, VectorOfStrings jarg2);
  public final static native void VectorOfStrings_reserve(long jarg1, VectorOfStrings jarg2, long jarg3);
  public final static native boolean VectorOfStrings_isEmpty(long jarg1, VectorOfStrings jarg2);
  public final static native void VectorOfStrings_clear(long jarg1, VectorOfStrings jarg2);
  public final static native void VectorOfStrings_add(long jarg1, VectorOfStrings jarg2, String jarg3);
  /**
   * Element access takes an int index, while size and capacity come back as long.
   */
  public final static native String VectorOfStrings_get(long jarg1, VectorOfStrings jarg2, int jarg3);
  public final static native void VectorOfStrings_set(long jarg1, VectorOfStrings jarg2, int jarg3, String jarg4);
}
