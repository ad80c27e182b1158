/*
 * Java handle around a native user record holding profile, contact, watermark, workspace and
 * status data. Each accessor passes the raw pointer and this wrapper to swigJNI, and status codes
 * cross as ints mapped through the nested UserStatus constants. The ownership flag, set at
 * construction and changeable by swigSetCMemOwn, decides whether delete, also called from
 * finalize, releases the native record; the pointer is cleared either way.
 */
package com.evravio.magicplan.core.swig;

public class User {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer; cMemoryOwn true makes this wrapper responsible for releasing
   * it in delete.
   */
  public User(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a missing User is passed as a zero pointer.
   */
  public static long getCPtr(User obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Setting false before handing the pointer elsewhere keeps delete from calling delete_User; the
   * pointer is still zeroed.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete calls, or delete racing finalize, release the native
   * record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native release so a repeated call cannot release twice.
        swigCMemOwn = false;
        swigJNI.delete_User(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public User() {
    this(swigJNI.new_User__SWIG_0(), true);
  }

  /**
   * Builds a new native user from another's pointer; the result is owned by this wrapper
   * regardless of another's ownership flag.
   */
  public User(User another) {
    this(swigJNI.new_User__SWIG_1(User.getCPtr(another), another), true);
  }

  /**
   * This overload takes User, not Object, so it runs only when the argument's static type is User,
   * and collections keep using Object.equals.
   */
  public boolean equals(User another) {
    return swigJNI.User_equals(swigCPtr, this, User.getCPtr(another), another);
  }

  public String getEmail() {
    return swigJNI.User_getEmail(swigCPtr, this);
  }

  /**
   * getRefAt and getRefCount take the same keyPath; the index here is a long while the count is an
   * int.
   */
  public String getRefAt(String keyPath, long index) {
    return swigJNI.User_getRefAt(swigCPtr, this, keyPath, index);
  }

  public int getRefCount(String keyPath) {
    return swigJNI.User_getRefCount(swigCPtr, this, keyPath);
  }

  public String getFirstName() {
    return swigJNI.User_getFirstName(swigCPtr, this);
  }

  public String getLastName() {
    return swigJNI.User_getLastName(swigCPtr, this);
  }

  public String getTelephone() {
    return swigJNI.User_getTelephone(swigCPtr, this);
  }

  /**
   * Maps the native int through UserStatus.swigToEnum, which throws IllegalArgumentException for a
   * code that matches none of the five constants.
   */
  public UserStatus getStatus() {
    return UserStatus.swigToEnum(swigJNI.User_getStatus(swigCPtr, this));
  }

  public String getContactName() {
    return swigJNI.User_getContactName(swigCPtr, this);
  }

  public String getContactPhone() {
    return swigJNI.User_getContactPhone(swigCPtr, this);
  }

  public String getContactEmail() {
    return swigJNI.User_getContactEmail(swigCPtr, this);
  }

  public String getContactFax() {
    return swigJNI.User_getContactFax(swigCPtr, this);
  }

  public String getContactWebsite() {
    return swigJNI.User_getContactWebsite(swigCPtr, this);
  }

  public String getContactStreet() {
    return swigJNI.User_getContactStreet(swigCPtr, this);
  }

  public String getContactCity() {
    return swigJNI.User_getContactCity(swigCPtr, this);
  }

  public String getContactProvince() {
    return swigJNI.User_getContactProvince(swigCPtr, this);
  }

  public String getContactCountry() {
    return swigJNI.User_getContactCountry(swigCPtr, this);
  }

  public String getContactZipCode() {
    return swigJNI.User_getContactZipCode(swigCPtr, this);
  }

  public String getContactTaxNumber() {
    return swigJNI.User_getContactTaxNumber(swigCPtr, this);
  }

  public String getContactLogo() {
    return swigJNI.User_getContactLogo(swigCPtr, this);
  }

  public String getContactPhoto() {
    return swigJNI.User_getContactPhoto(swigCPtr, this);
  }

  public String getWatermark() {
    return swigJNI.User_getWatermark(swigCPtr, this);
  }

  public String getCurrentWorkspace() {
    return swigJNI.User_getCurrentWorkspace(swigCPtr, this);
  }

  /**
   * Wraps the result with ownership false, unlike the true passed by this class's constructors, so
   * the returned wrapper is not set to release it.
   */
  public VectorOfStrings getIndustries() {
    return new VectorOfStrings(swigJNI.User_getIndustries(swigCPtr, this), false);
  }

  public double getWatermarkAlpha() {
    return swigJNI.User_getWatermarkAlpha(swigCPtr, this);
  }

  public String getImagesDir() {
    return swigJNI.User_getImagesDir(swigCPtr, this);
  }

  public boolean isReceivingMarketingEmails() {
    return swigJNI.User_isReceivingMarketingEmails(swigCPtr, this);
  }

  public boolean canChangeEmail() {
    return swigJNI.User_canChangeEmail(swigCPtr, this);
  }

  public boolean canChangePassword() {
    return swigJNI.User_canChangePassword(swigCPtr, this);
  }

  public boolean hasIndustry(String val) {
    return swigJNI.User_hasIndustry(swigCPtr, this, val);
  }

  public void setContactName(String val) {
    swigJNI.User_setContactName(swigCPtr, this, val);
  }

  public void setContactPhone(String val) {
    swigJNI.User_setContactPhone(swigCPtr, this, val);
  }

  public void setContactEmail(String val) {
    swigJNI.User_setContactEmail(swigCPtr, this, val);
  }

  public void setContactFax(String val) {
    swigJNI.User_setContactFax(swigCPtr, this, val);
  }

  public void setContactWebsite(String val) {
    swigJNI.User_setContactWebsite(swigCPtr, this, val);
  }

  public void setContactStreet(String val) {
    swigJNI.User_setContactStreet(swigCPtr, this, val);
  }

  public void setContactCity(String val) {
    swigJNI.User_setContactCity(swigCPtr, this, val);
  }

  public void setContactProvince(String val) {
    swigJNI.User_setContactProvince(swigCPtr, this, val);
  }

  public void setContactCountry(String val) {
    swigJNI.User_setContactCountry(swigCPtr, this, val);
  }

  public void setContactZipCode(String val) {
    swigJNI.User_setContactZipCode(swigCPtr, this, val);
  }

  public void setContactTaxNumber(String val) {
    swigJNI.User_setContactTaxNumber(swigCPtr, this, val);
  }

  public void setContactLogo(String val) {
    swigJNI.User_setContactLogo(swigCPtr, this, val);
  }

  public void setContactPhoto(String val) {
    swigJNI.User_setContactPhoto(swigCPtr, this, val);
  }

  public void setWatermark(String val) {
    swigJNI.User_setWatermark(swigCPtr, this, val);
  }

  public void setWatermarkAlpha(double val) {
    swigJNI.User_setWatermarkAlpha(swigCPtr, this, val);
  }

  public void setReceivingMarketingEmails(boolean val) {
    swigJNI.User_setReceivingMarketingEmails(swigCPtr, this, val);
  }

  public void setCurrentWorkspace(String val) {
    swigJNI.User_setCurrentWorkspace(swigCPtr, this, val);
  }

  public void setEmail(String val) {
    swigJNI.User_setEmail(swigCPtr, this, val);
  }

  /**
   * Sends only the int code; a null val throws NullPointerException before any native call.
   */
  public void setStatus(UserStatus val) {
    swigJNI.User_setStatus(swigCPtr, this, val.swigValue());
  }

  public void setFirstName(String val) {
    swigJNI.User_setFirstName(swigCPtr, this, val);
  }

  public void setLastName(String val) {
    swigJNI.User_setLastName(swigCPtr, this, val);
  }

  public void setTelephone(String val) {
    swigJNI.User_setTelephone(swigCPtr, this, val);
  }

  public boolean isAdminForWorkgroup(String val) {
    return swigJNI.User_isAdminForWorkgroup(swigCPtr, this, val);
  }

  /**
   * Status constants whose codes are read from the native side at initialization, so their int
   * values are not fixed by their order here.
   */
  public final static class UserStatus {
    public final static UserStatus Status_None = new UserStatus("Status_None", swigJNI.User_Status_None_get());
    public final static UserStatus Status_Pending = new UserStatus("Status_Pending", swigJNI.User_Status_Pending_get());
    public final static UserStatus Status_Suspended = new UserStatus("Status_Suspended", swigJNI.User_Status_Suspended_get());
    public final static UserStatus Status_Confirmed = new UserStatus("Status_Confirmed", swigJNI.User_Status_Confirmed_get());
    public final static UserStatus Status_Invalid = new UserStatus("Status_Invalid", swigJNI.User_Status_Invalid_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The index fast path hits only when a native code equals its position in swigValues, for
     * example code 2 at index 2. Otherwise the linear scan finds it, and an unmatched code throws.
     */
    public static UserStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + UserStatus.class + " with value " + swigValue);
    }

    private UserStatus(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Each constant here uses this form; it records the native code and moves swigNext past it.
     */
    private UserStatus(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private UserStatus(String swigName, UserStatus swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static UserStatus[] swigValues = { Status_None, Status_Pending, Status_Suspended, Status_Confirmed, Status_Invalid };
    /**
     * Declared last, so this initializer resets swigNext to 0 after all five constants have been
     * built.
     */
    private static int swigNext = 0;
  }

}
