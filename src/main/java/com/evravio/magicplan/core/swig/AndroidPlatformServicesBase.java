/*
 * Lets platform services such as localization, number and price formatting, and locale details be
 * supplied to native code from Java. The no-argument constructor creates the native object and
 * connects this instance as a director, so native calls to these methods can reach Java subclass
 * overrides. Unlike AnalyticsLogger, each method here calls a single native entry point without
 * checking the runtime class.
 */
package com.evravio.magicplan.core.swig;

public class AndroidPlatformServicesBase {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public AndroidPlatformServicesBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AndroidPlatformServicesBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AndroidPlatformServicesBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clearing ownership first makes delete only drop the pointer, leaving the native object alone.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }
  
  /**
   * The Java flag and the native side are changed together so exactly one side stays responsible
   * for freeing.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    swigJNI.AndroidPlatformServicesBase_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    swigJNI.AndroidPlatformServicesBase_change_ownership(this, swigCPtr, true);
  }
  
  public AndroidPlatformServicesBase() {
    this(swigJNI.new_AndroidPlatformServicesBase(), true);
    // Must run after this(...) has set swigCPtr, because the connect call passes that pointer.
    swigJNI.AndroidPlatformServicesBase_director_connect(this, swigCPtr, true, true);
  }
  
  /**
   * key is handed to native code unchanged, and the localized text is returned.
   */
  public String localize(String key) {
    return swigJNI.AndroidPlatformServicesBase_localize(swigCPtr, this, key);
  }
  
  public String formatPrice(double value) {
    return swigJNI.AndroidPlatformServicesBase_formatPrice(swigCPtr, this, value);
  }
  
  public String formatNumber(double value) {
    return swigJNI.AndroidPlatformServicesBase_formatNumber(swigCPtr, this, value);
  }
  
  public String getLocaleId() {
    return swigJNI.AndroidPlatformServicesBase_getLocaleId(swigCPtr, this);
  }
  
  public String getCountryCode() {
    return swigJNI.AndroidPlatformServicesBase_getCountryCode(swigCPtr, this);
  }
  
  public String getLanguageCode() {
    return swigJNI.AndroidPlatformServicesBase_getLanguageCode(swigCPtr, this);
  }
  
  public String getCurrencySymbol() {
    return swigJNI.AndroidPlatformServicesBase_getCurrencySymbol(swigCPtr, this);
  }
  
}
