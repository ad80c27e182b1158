/*
 * Extends Response for a native profile response, exposing its profiles as a ProfileVector and a
 * static helper that turns a response string into an owned ProfileVector.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class ProfileResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ProfileResponse(long cPtr, boolean cMemoryOwn) {
    // The base receives an upcast pointer and ownership true regardless of cMemoryOwn, while this
    // class tracks its own ownership in swigCMemOwnDerived.
    super(swigJNI.ProfileResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the derived pointer first, then always hands on to Response.delete().
   */
  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwnDerived) {
        this.swigCMemOwnDerived = false;
        swigJNI.delete_ProfileResponse(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    this.delete();
  }

  public ProfileVector getProfiles() {
    return new ProfileVector(swigJNI.ProfileResponse_getProfiles(this.swigCPtr, this), false);
  }

  public static ProfileVector ProcessProfileResponse(String response) {
    return new ProfileVector(swigJNI.ProfileResponse_ProcessProfileResponse(response), true);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  public ProfileResponse() {
    this(swigJNI.new_ProfileResponse(), true);
  }

}
