/*
 * Wraps a native credential set of access key, secret key, security token and expiry. A record can
 * be built empty, from strings, from strings plus an int expiration, or as a copy of another
 * record. Validity checks, expiry checks and comparisons run in native code; this class only
 * forwards its own address and the address of any other record. Each public constructor creates a
 * native record that this wrapper owns and frees on delete.
 */
package com.evravio.magicplan.core.swig;

public class CredentialsRecord {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CredentialsRecord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CredentialsRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CredentialsRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CredentialsRecord() {
    this(swigJNI.new_CredentialsRecord__SWIG_0(), true);
  }

  public CredentialsRecord(String aAWSAccessKeyId, String aAWSSecretKey, String aToken, String expire) {
    this(swigJNI.new_CredentialsRecord__SWIG_1(aAWSAccessKeyId, aAWSSecretKey, aToken, expire), true);
  }

  public CredentialsRecord(String aAWSAccessKeyId, String aAWSSecretKey, String aToken, String expire, int expiration) {
    this(swigJNI.new_CredentialsRecord__SWIG_2(aAWSAccessKeyId, aAWSSecretKey, aToken, expire, expiration), true);
  }

  public CredentialsRecord(CredentialsRecord aRec) {
    // The copy is made in native code; a null argument reaches native code as address 0.
    this(swigJNI.new_CredentialsRecord__SWIG_3(CredentialsRecord.getCPtr(aRec), aRec), true);
  }

  public boolean equals(CredentialsRecord aRec) {
    // This overload takes a CredentialsRecord rather than an Object, so it does not override
    // Object.equals, and collections still compare records by identity.
    return swigJNI.CredentialsRecord_equals(swigCPtr, this, CredentialsRecord.getCPtr(aRec), aRec);
  }

  public boolean notEquals(CredentialsRecord aRec) {
    return swigJNI.CredentialsRecord_notEquals(swigCPtr, this, CredentialsRecord.getCPtr(aRec), aRec);
  }

  public boolean isValid() {
    return swigJNI.CredentialsRecord_isValid(swigCPtr, this);
  }

  public boolean willBeExpiredAfter(double seconds) {
    // Takes a duration in seconds as a double; the expiry test itself is native.
    return swigJNI.CredentialsRecord_willBeExpiredAfter(swigCPtr, this, seconds);
  }

  public boolean shouldRequestNewCredentials() {
    return swigJNI.CredentialsRecord_shouldRequestNewCredentials(swigCPtr, this);
  }

  public String getAccessKey() {
    return swigJNI.CredentialsRecord_getAccessKey(swigCPtr, this);
  }

  public String getSecretKey() {
    return swigJNI.CredentialsRecord_getSecretKey(swigCPtr, this);
  }

  public String getSecurityToken() {
    return swigJNI.CredentialsRecord_getSecurityToken(swigCPtr, this);
  }

}
