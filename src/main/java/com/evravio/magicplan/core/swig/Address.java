/*
 * Java handle for a native postal address made of street number, street, city, province, country
 * and postal code. It can also produce a formatted form of the address. Each getter and setter
 * crosses into native code on every call, so no field values are cached on the Java side. Whether
 * the native object is freed depends on the ownership flag set at construction.
 */
package com.evravio.magicplan.core.swig;

public class Address {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Address(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Address obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so finalize and an explicit call cannot free twice. Ownership is cleared before
   * the native delete, and the pointer is zeroed whether or not this handle owned it.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Address(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Address() {
    this(swigJNI.new_Address__SWIG_0(), true);
  }
  
  /**
   * Builds a new, owned native copy of other. The Java object is passed with its pointer, so other
   * cannot be collected during the call.
   */
  public Address(Address other) {
    this(swigJNI.new_Address__SWIG_1(Address.getCPtr(other), other), true);
  }
  
  /**
   * Copies other's fields into this native address. The result wraps the returned pointer without
   * ownership, so deleting or finalizing the returned Address frees nothing.
   */
  public Address assign(Address other) {
    return new Address(swigJNI.Address_assign(swigCPtr, this, Address.getCPtr(other), other), false);
  }
  
  public void clear() {
    swigJNI.Address_clear(swigCPtr, this);
  }
  
  public String getStreetNumber() {
    return swigJNI.Address_getStreetNumber(swigCPtr, this);
  }
  
  public void setStreetNumber(String value) {
    swigJNI.Address_setStreetNumber(swigCPtr, this, value);
  }
  
  public String getStreet() {
    return swigJNI.Address_getStreet(swigCPtr, this);
  }
  
  public void setStreet(String value) {
    swigJNI.Address_setStreet(swigCPtr, this, value);
  }
  
  public String getCity() {
    return swigJNI.Address_getCity(swigCPtr, this);
  }
  
  public void setCity(String value) {
    swigJNI.Address_setCity(swigCPtr, this, value);
  }
  
  public String getProvince() {
    return swigJNI.Address_getProvince(swigCPtr, this);
  }
  
  public void setProvince(String value) {
    swigJNI.Address_setProvince(swigCPtr, this, value);
  }
  
  public String getCountry() {
    return swigJNI.Address_getCountry(swigCPtr, this);
  }
  
  public void setCountry(String value) {
    swigJNI.Address_setCountry(swigCPtr, this, value);
  }
  
  public String getPostalCode() {
    return swigJNI.Address_getPostalCode(swigCPtr, this);
  }
  
  public void setPostalCode(String value) {
    swigJNI.Address_setPostalCode(swigCPtr, this, value);
  }
  
  /**
   * The text is built natively from the fields set above, so it changes whenever any setter is
   * called.
   */
  public String getAddressFormatted() {
    return swigJNI.Address_getAddressFormatted(swigCPtr, this);
  }
  
}
