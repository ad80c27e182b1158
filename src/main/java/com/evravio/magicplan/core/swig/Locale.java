/*
 * Wraps a native locale that Java subclasses can extend. The no-argument constructor connects a
 * director so that native virtual calls reach the Java object, and the formatting methods choose
 * their native entry point by runtime class.
 */
package com.evravio.magicplan.core.swig;

public class Locale {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Locale(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Locale obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Locale(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared before delete, so delete only zeroes the pointer and leaves the native
    // object alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.Locale_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.Locale_change_ownership(this, swigCPtr, true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public static Locale Get() {
    // The returned wrapper is marked as owner, so its delete or finalize frees the object it
    // points to.
    return new Locale(swigJNI.Locale_Get(), true);
  }

  public static void Set(Locale locale) {
    swigJNI.Locale_Set(Locale.getCPtr(locale), locale);
  }

  public Locale() {
    this(swigJNI.new_Locale(), true);
    swigJNI.Locale_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public String getIdentifier() {
    return swigJNI.Locale_getIdentifier(swigCPtr, this);
  }

  public void setIdentifier(String newId) {
    swigJNI.Locale_setIdentifier(swigCPtr, this, newId);
  }

  public String getCurrencySymbol() {
    // A plain Locale makes the normal virtual native call. A subclass calls the explicit base
    // implementation instead, so an override that calls super is not routed back to itself.
    return (getClass() == Locale.class) ? swigJNI.Locale_getCurrencySymbol(swigCPtr, this) : swigJNI.Locale_getCurrencySymbolSwigExplicitLocale(swigCPtr, this);
  }

  public String getCountryCode() {
    return (getClass() == Locale.class) ? swigJNI.Locale_getCountryCode(swigCPtr, this) : swigJNI.Locale_getCountryCodeSwigExplicitLocale(swigCPtr, this);
  }

  public String formatPrice(double value) {
    return (getClass() == Locale.class) ? swigJNI.Locale_formatPrice(swigCPtr, this, value) : swigJNI.Locale_formatPriceSwigExplicitLocale(swigCPtr, this, value);
  }

  public String formatNumber(double value) {
    return (getClass() == Locale.class) ? swigJNI.Locale_formatNumber(swigCPtr, this, value) : swigJNI.Locale_formatNumberSwigExplicitLocale(swigCPtr, this, value);
  }

}
