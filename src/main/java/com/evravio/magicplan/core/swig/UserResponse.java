/*
 * Wrapper for a native user response that extends Response, keeping its own pointer and ownership
 * flag beside the base's upcast pointer. delete releases the derived object when owned, then
 * always calls the base delete.
 */
package com.evravio.magicplan.core.swig;

public class UserResponse extends Response {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public UserResponse(long cPtr, boolean cMemoryOwn) {
    // The base always receives true, while this class's own flag follows cMemoryOwn;
    // swigSetCMemOwn later sets both together.
    super(swigJNI.UserResponse_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        swigJNI.delete_UserResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static User ProcessUserResponse(String data) {
    return new User(swigJNI.UserResponse_ProcessUserResponse(data), true);
  }

  public UserResponse() {
    this(swigJNI.new_UserResponse(), true);
  }

}
