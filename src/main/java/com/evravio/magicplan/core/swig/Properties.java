/*
 * Wraps a native settings store reached through a JNI handle, with typed boolean and double
 * getters that take a fallback value. Instances built by the constructors own their native object,
 * while instances returned by Get only borrow one, so delete on them drops the handle without
 * freeing it.
 */
package com.evravio.magicplan.core.swig;

public class Properties {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public Properties(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   public static long getCPtr(Properties obj) {
      return obj == null?0L:obj.swigCPtr;
   }

   protected void finalize() {
      this.delete();
   }

   /**
    * Clears ownership before freeing and zeroes the handle, so repeated calls or a later finalize
    * never free twice.
    */
   public synchronized void delete() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            swigJNI.delete_Properties(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   /**
    * The returned handle is wrapped with ownership false, so this wrapper never frees it.
    */
   public static Properties Get(String folderPath) {
      return new Properties(swigJNI.Properties_Get__SWIG_0(folderPath), false);
   }

   public static Properties Get() {
      return new Properties(swigJNI.Properties_Get__SWIG_1(), false);
   }

   public Properties() {
      this(swigJNI.new_Properties__SWIG_0(), true);
   }

   public Properties(String path) {
      this(swigJNI.new_Properties__SWIG_1(path), true);
   }

   /**
    * Builds a new owned native object from another wrapper's handle; a null argument is passed as
    * handle 0.
    */
   public Properties(Properties properties) {
      this(swigJNI.new_Properties__SWIG_2(getCPtr(properties), properties), true);
   }

   /**
    * def is sent to native code with the name as the fallback result.
    */
   public boolean getBoolean(String name, boolean def) {
      return swigJNI.Properties_getBoolean(this.swigCPtr, this, name, def);
   }

   public void setBoolean(String name, boolean value) {
      swigJNI.Properties_setBoolean(this.swigCPtr, this, name, value);
   }

   public double getDouble(String name, double def) {
      return swigJNI.Properties_getDouble(this.swigCPtr, this, name, def);
   }

   public void setDouble(String name, double value) {
      swigJNI.Properties_setDouble(this.swigCPtr, this, name, value);
   }
}
