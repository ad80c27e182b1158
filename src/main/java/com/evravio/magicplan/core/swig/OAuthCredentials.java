/*
 * Holds a native credentials object behind a raw pointer: each getter, setter and action passes
 * that pointer and this wrapper to swigJNI, so every call reaches the same native record. Whether
 * delete frees it depends on the ownership flag given at construction; the String-type constructor
 * always owns. delete is synchronized and zeroes the pointer, so repeat calls, including the one
 * from finalize, free at most once.
 */
package com.evravio.magicplan.core.swig;

public class OAuthCredentials {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OAuthCredentials(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OAuthCredentials obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free so a second delete, from finalize or another caller,
        // cannot free the object twice.
        swigCMemOwn = false;
        swigJNI.delete_OAuthCredentials(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMAccessToken(String value) {
    swigJNI.OAuthCredentials_mAccessToken_set(swigCPtr, this, value);
  }

  public String getMAccessToken() {
    return swigJNI.OAuthCredentials_mAccessToken_get(swigCPtr, this);
  }

  public void setMCreatedAt(int value) {
    swigJNI.OAuthCredentials_mCreatedAt_set(swigCPtr, this, value);
  }

  public int getMCreatedAt() {
    return swigJNI.OAuthCredentials_mCreatedAt_get(swigCPtr, this);
  }

  public void setMExpiresIn(int value) {
    swigJNI.OAuthCredentials_mExpiresIn_set(swigCPtr, this, value);
  }

  public int getMExpiresIn() {
    return swigJNI.OAuthCredentials_mExpiresIn_get(swigCPtr, this);
  }

  public OAuthCredentials(String type) {
    this(swigJNI.new_OAuthCredentials(type), true);
  }

  public void save() {
    swigJNI.OAuthCredentials_save(swigCPtr, this);
  }

  public void reset() {
    swigJNI.OAuthCredentials_reset(swigCPtr, this);
  }

  public void setCreatedAt(int int32) {
    swigJNI.OAuthCredentials_setCreatedAt(swigCPtr, this, int32);
  }

  public boolean shouldGetNewCredentials() {
    return swigJNI.OAuthCredentials_shouldGetNewCredentials(swigCPtr, this);
  }

}
