/*
 * Static getters, each returning one string constant fetched from the native side through swigJNI;
 * nothing is stored in Java, so every call makes a fresh native call.
 */
package com.evravio.magicplan.sdk.swig;

/**
 * The module class: the native library's global constants.
 */
public class swig {
  public static String getPMRoomTypeOther() {
    return swigJNI.PMRoomTypeOther_get();
  }

  public static String getFieldFloor() {
    return swigJNI.FieldFloor_get();
  }

  public static String getFieldAreaTypeDisplay() {
    return swigJNI.FieldAreaTypeDisplay_get();
  }

  public static String getFieldAreaTypeInterior() {
    return swigJNI.FieldAreaTypeInterior_get();
  }

  public static String getFieldAreaTypeExterior() {
    return swigJNI.FieldAreaTypeExterior_get();
  }

}
