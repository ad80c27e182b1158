/*
 * Gives access to a native credentials helper and to the record it holds for a token URL and an
 * identity. Get wraps the native instance without owning it, so delete on that wrapper only zeroes
 * its address.
 */
package com.evravio.magicplan.core.swig;

public class CredentialsProviderHelper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CredentialsProviderHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CredentialsProviderHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CredentialsProviderHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static CredentialsProviderHelper Get() {
    return new CredentialsProviderHelper(swigJNI.CredentialsProviderHelper_Get(), false);
  }

  public CredentialsRecord getCredentialsRecord(String aTokenUrl, String aIdentity) {
    // The returned record is wrapped as non-owning, so releasing it never frees the native record.
    return new CredentialsRecord(swigJNI.CredentialsProviderHelper_getCredentialsRecord(swigCPtr, this, aTokenUrl, aIdentity), false);
  }

}
