package com.evravio.magicplan.sdk.capture;

/**
 * The native library's JNI entry points, in SWIG's form: a long followed by a wrapper object is a
 * native handle and the wrapper that keeps it reachable during the call.
 */
public class ARSessionJNI {
  public final static native int ARSESSIONMGR_CALIBRATION_get();
}
