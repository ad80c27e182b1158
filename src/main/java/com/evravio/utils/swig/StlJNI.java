/*
 * Declares static native functions over a vector of strings and three string-keyed maps whose
 * objects live in native memory. Java holds only their addresses as long handles: each new_
 * function returns one, and the other functions take one as their first argument, most of them
 * with the Java wrapper beside it. Each name binds through JNI naming to a native function, whose
 * library must be loaded before the first call or that call throws UnsatisfiedLinkError.
 */
package com.evravio.utils.swig;

/**
 * Native entry points of the core's STL container wrappers.
 */
public class StlJNI {
  /**
   * Takes the bare handle with no wrapper; the handle should not be used again after this call.
   */
  public final static native void delete_VectorOfStrings(long jarg1);
  /**
   * The two constructor forms are told apart by their __SWIG_0 and __SWIG_1 suffixes; the second
   * takes one long argument.
   */
  public final static native long new_VectorOfStrings__SWIG_0();
  public final static native long new_VectorOfStrings__SWIG_1(long jarg1);
  /**
   * Passing the wrapper beside its handle keeps the wrapper reachable for the whole call, so it
   * cannot be collected while native code works on its object.
   */
  public final static native long VectorOfStrings_size(long jarg1, VectorOfStrings jarg1_);
  public final static native long VectorOfStrings_capacity(long jarg1, VectorOfStrings jarg1_);
  public final static native void VectorOfStrings_reserve(long jarg1, VectorOfStrings jarg1_, long jarg2);
  public final static native boolean VectorOfStrings_isEmpty(long jarg1, VectorOfStrings jarg1_);
  public final static native void VectorOfStrings_clear(long jarg1, VectorOfStrings jarg1_);
  public final static native void VectorOfStrings_add(long jarg1, VectorOfStrings jarg1_, String jarg2);
  /**
   * Indexes with an int while size reports a long, so positions past Integer.MAX_VALUE cannot be
   * reached from Java.
   */
  public final static native String VectorOfStrings_get(long jarg1, VectorOfStrings jarg1_, int jarg2);
  public final static native void VectorOfStrings_set(long jarg1, VectorOfStrings jarg1_, int jarg2, String jarg3);
  public final static native void delete_MapStringVectorOfStrings(long jarg1);
  public final static native long new_MapStringVectorOfStrings__SWIG_0();
  /**
   * Builds a map from the handle and wrapper of another map of the same type.
   */
  public final static native long new_MapStringVectorOfStrings__SWIG_1(long jarg1, MapStringVectorOfStrings jarg1_);
  public final static native long MapStringVectorOfStrings_size(long jarg1, MapStringVectorOfStrings jarg1_);
  public final static native boolean MapStringVectorOfStrings_empty(long jarg1, MapStringVectorOfStrings jarg1_);
  public final static native void MapStringVectorOfStrings_clear(long jarg1, MapStringVectorOfStrings jarg1_);
  public final static native void MapStringVectorOfStrings_del(long jarg1, MapStringVectorOfStrings jarg1_, String jarg2);
  public final static native void MapStringVectorOfStrings_set(long jarg1, MapStringVectorOfStrings jarg1_, String jarg2, long jarg3, VectorOfStrings jarg3_);
  /**
   * Returns a bare handle, not a VectorOfStrings object, so a caller needs a wrapper around it
   * before using the VectorOfStrings functions.
   */
  public final static native long MapStringVectorOfStrings_get(long jarg1, MapStringVectorOfStrings jarg1_, String jarg2);
  public final static native boolean MapStringVectorOfStrings_has_key(long jarg1, MapStringVectorOfStrings jarg1_, String jarg2);
  public final static native void delete_MapStringString(long jarg1);
  public final static native long new_MapStringString__SWIG_0();
  public final static native long new_MapStringString__SWIG_1(long jarg1, MapStringString jarg1_);
  public final static native long MapStringString_size(long jarg1, MapStringString jarg1_);
  public final static native boolean MapStringString_empty(long jarg1, MapStringString jarg1_);
  public final static native void MapStringString_clear(long jarg1, MapStringString jarg1_);
  public final static native void MapStringString_del(long jarg1, MapStringString jarg1_, String jarg2);
  public final static native void MapStringString_set(long jarg1, MapStringString jarg1_, String jarg2, String jarg3);
  public final static native String MapStringString_get(long jarg1, MapStringString jarg1_, String jarg2);
  public final static native boolean MapStringString_has_key(long jarg1, MapStringString jarg1_, String jarg2);
  public final static native void delete_MapStringSizet(long jarg1);
  public final static native long new_MapStringSizet__SWIG_0();
  public final static native long new_MapStringSizet__SWIG_1(long jarg1, MapStringSizet jarg1_);
  public final static native long MapStringSizet_size(long jarg1, MapStringSizet jarg1_);
  public final static native boolean MapStringSizet_empty(long jarg1, MapStringSizet jarg1_);
  public final static native void MapStringSizet_clear(long jarg1, MapStringSizet jarg1_);
  public final static native void MapStringSizet_del(long jarg1, MapStringSizet jarg1_, String jarg2);
  /**
   * The value crosses as a Java long, both when set and when read back by get.
   */
  public final static native void MapStringSizet_set(long jarg1, MapStringSizet jarg1_, String jarg2, long jarg3);
  public final static native long MapStringSizet_get(long jarg1, MapStringSizet jarg1_, String jarg2);
  public final static native boolean MapStringSizet_has_key(long jarg1, MapStringSizet jarg1_, String jarg2);

}
