/*
 * Exposes a native string-keyed map of Form objects; each call forwards this wrapper's address and
 * its arguments to swigJNI. A map created by either constructor here is owned, and delete or
 * finalization frees it once.
 */
package com.evravio.magicplan.core.swig;

public class FormMap {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public FormMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FormMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FormMap() {
    this(swigJNI.new_FormMap__SWIG_0(), true);
  }
  
  /**
   * Builds a new, owned native map from other's contents; a null other passes address 0 to the
   * native constructor.
   */
  public FormMap(FormMap other) {
    this(swigJNI.new_FormMap__SWIG_1(FormMap.getCPtr(other), other), true);
  } 
  
  public long size() {
    return swigJNI.FormMap_size(swigCPtr, this);
  }
  
  public boolean empty() {
    return swigJNI.FormMap_empty(swigCPtr, this);
  } 
  
  public void clear() {
    swigJNI.FormMap_clear(swigCPtr, this);
  }
  
  public void set(String key, Form x) {
    swigJNI.FormMap_set(swigCPtr, this, key, Form.getCPtr(x), x);
  }
  
  public Form get(String key) {
    long cPtr = swigJNI.FormMap_get(swigCPtr, this, key);
    // The returned Form is marked as owner, so its own delete or finalization frees what that
    // address points to; a zero address yields null.
    return (cPtr == 0) ? null : new Form(cPtr, true);
  }
  
  public void del(String key) {
    swigJNI.FormMap_del(swigCPtr, this, key);
  } 
  
  public boolean has_key(String key) {
    return swigJNI.FormMap_has_key(swigCPtr, this, key);
  }
  
  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
