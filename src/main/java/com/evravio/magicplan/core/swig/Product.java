/*
 * Wraps a native product record reached through a JNI handle. The public constructors create the
 * native object through swigJNI and own it, while the (long, boolean) constructor adopts an
 * existing handle with the given ownership. Each accessor passes the handle and the wrapper to a
 * swigJNI call, and delete or finalization frees an owned native object at most once.
 */
package com.evravio.magicplan.core.swig;

public class Product {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public Product(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   /**
    * Maps null to a zero handle, so callers such as equals can pass a missing product to native
    * code.
    */
   public static long getCPtr(Product obj) {
      return obj == null?0L:obj.swigCPtr;
   }

   protected void finalize() {
      this.delete();
   }

   /**
    * The ownership flag is cleared before the native free and the handle is zeroed after it, so a
    * second call, or finalize after an explicit delete, frees nothing; a non-owning wrapper only
    * drops its handle.
    */
   public synchronized void delete() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swigJNI.delete_Product(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public Product() {
      this(swigJNI.new_Product__SWIG_0(), true);
   }

   public Product(String id, String value) {
      this(swigJNI.new_Product__SWIG_1(id, value), true);
   }

   public Product(String id, String value, String price, String currency) {
      this(swigJNI.new_Product__SWIG_2(id, value, price, currency), true);
   }

   /**
    * The Product parameter makes this an overload, not an override of Object.equals; a null
    * argument reaches native code as handle 0.
    */
   public boolean equals(Product other) {
      return swigJNI.Product_equals(this.swigCPtr, this, getCPtr(other), other);
   }

   public String getID() {
      return swigJNI.Product_getID(this.swigCPtr, this);
   }

   public void setID(String id) {
      swigJNI.Product_setID(this.swigCPtr, this, id);
   }

   public String getValue() {
      return swigJNI.Product_getValue(this.swigCPtr, this);
   }

   public void setValue(String value) {
      swigJNI.Product_setValue(this.swigCPtr, this, value);
   }

   public String getPrice() {
      return swigJNI.Product_getPrice(this.swigCPtr, this);
   }

   public void setPrice(String price) {
      swigJNI.Product_setPrice(this.swigCPtr, this, price);
   }

   public String getCurrency() {
      return swigJNI.Product_getCurrency(this.swigCPtr, this);
   }

   public void setCurrency(String currency) {
      swigJNI.Product_setCurrency(this.swigCPtr, this, currency);
   }
}
