/*
 * Bridges a native credentials provider to Java so that a subclass can supply credentials itself.
 * The no-argument constructor creates a native object and connects it to this instance, which lets
 * native code call back into Java overrides. Ownership can later be handed to native code or taken
 * back from it. Set installs a provider in native code, and Get wraps the current one, returning
 * null when native code gives address 0. Retrieve, select and reset calls forward the key strings
 * and the optional token and expiry to native code.
 */
package com.evravio.magicplan.core.swig;

public class CredentialsProviderAdapter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CredentialsProviderAdapter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CredentialsProviderAdapter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only changes the Java-side flag; native code is not told, unlike in swigReleaseOwnership and
   * swigTakeOwnership.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CredentialsProviderAdapter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first means the following delete only zeroes the address and does not free
   * the native object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Updates the Java flag and tells native code, keeping both sides' view of ownership in step.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    swigJNI.CredentialsProviderAdapter_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    swigJNI.CredentialsProviderAdapter_change_ownership(this, swigCPtr, true);
  }

  public static CredentialsProviderAdapter Get() {
    long cPtr = swigJNI.CredentialsProviderAdapter_Get();
    // The wrapper is marked as owning, so its delete or finalize will free the native provider
    // returned here.
    return (cPtr == 0) ? null : new CredentialsProviderAdapter(cPtr, true);
  }

  public static void Set(CredentialsProviderAdapter aCredentialsProvider) {
    swigJNI.CredentialsProviderAdapter_Set(CredentialsProviderAdapter.getCPtr(aCredentialsProvider), aCredentialsProvider);
  }

  public boolean retrieveCredentials(String aAWSAccessKeyId, String aAWSSecretKey, String aToken, String expire) {
    return swigJNI.CredentialsProviderAdapter_retrieveCredentials__SWIG_0(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey, aToken, expire);
  }

  public boolean retrieveCredentials(String aAWSAccessKeyId, String aAWSSecretKey, String aToken) {
    return swigJNI.CredentialsProviderAdapter_retrieveCredentials__SWIG_1(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey, aToken);
  }

  public boolean retrieveCredentials(String aAWSAccessKeyId, String aAWSSecretKey) {
    return swigJNI.CredentialsProviderAdapter_retrieveCredentials__SWIG_2(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey);
  }

  public boolean selectCredentials(String aAWSAccessKeyId, String aAWSSecretKey) {
    return swigJNI.CredentialsProviderAdapter_selectCredentials(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey);
  }

  public void resetCredentials() {
    swigJNI.CredentialsProviderAdapter_resetCredentials(swigCPtr, this);
  }

  public boolean retrieveAndSelectCredentials(String aAWSAccessKeyId, String aAWSSecretKey, String aToken, String expire) {
    // A plain CredentialsProviderAdapter goes through the normal native call. A subclass instance
    // uses the explicit base-class entry point, so the native dispatch does not route back into
    // the Java override and recurse.
    return (getClass() == CredentialsProviderAdapter.class) ? swigJNI.CredentialsProviderAdapter_retrieveAndSelectCredentials__SWIG_0(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey, aToken, expire) : swigJNI.CredentialsProviderAdapter_retrieveAndSelectCredentialsSwigExplicitCredentialsProviderAdapter__SWIG_0(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey, aToken, expire);
  }

  public boolean retrieveAndSelectCredentials(String aAWSAccessKeyId, String aAWSSecretKey, String aToken) {
    return (getClass() == CredentialsProviderAdapter.class) ? swigJNI.CredentialsProviderAdapter_retrieveAndSelectCredentials__SWIG_1(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey, aToken) : swigJNI.CredentialsProviderAdapter_retrieveAndSelectCredentialsSwigExplicitCredentialsProviderAdapter__SWIG_1(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey, aToken);
  }

  public boolean retrieveAndSelectCredentials(String aAWSAccessKeyId, String aAWSSecretKey) {
    return (getClass() == CredentialsProviderAdapter.class) ? swigJNI.CredentialsProviderAdapter_retrieveAndSelectCredentials__SWIG_2(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey) : swigJNI.CredentialsProviderAdapter_retrieveAndSelectCredentialsSwigExplicitCredentialsProviderAdapter__SWIG_2(swigCPtr, this, aAWSAccessKeyId, aAWSSecretKey);
  }

  public CredentialsProviderAdapter() {
    this(swigJNI.new_CredentialsProviderAdapter(), true);
    // Connecting after construction, once swigCPtr is set, is what lets native virtual calls reach
    // this Java object's overrides.
    swigJNI.CredentialsProviderAdapter_director_connect(this, swigCPtr, true, true);
  }

}
