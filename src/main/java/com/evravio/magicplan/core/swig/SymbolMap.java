/*
 * Java handle for a native map keyed by String with Symbol values, where each call forwards the
 * native pointer and the wrapper to swigJNI. delete frees the native map only when this wrapper
 * owns it, then zeroes the pointer.
 */
package com.evravio.magicplan.core.swig;

public class SymbolMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public SymbolMap() {
    this(swigJNI.new_SymbolMap__SWIG_0(), true);
  }
  
  public SymbolMap(SymbolMap other) {
    // Asks swigJNI for a new native map built from other's pointer, which is 0 if other is null,
    // and this wrapper owns the result.
    this(swigJNI.new_SymbolMap__SWIG_1(getCPtr(other), other), true);
  }
  
  public static long getCPtr(SymbolMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;	
  }
  
  public void clear() {
    swigJNI.SymbolMap_clear(swigCPtr, this);	
  }
  
  public void del(String key) {
    swigJNI.SymbolMap_del(swigCPtr, this, key);	
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        swigJNI.delete_SymbolMap(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public boolean empty() {
    return swigJNI.SymbolMap_empty(swigCPtr, this);	
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public Symbol get(String key) {
    // A zero pointer from native becomes null; otherwise the returned Symbol owns its native
    // object and frees it on delete or finalize.
    long cPtr = swigJNI.SymbolMap_get(swigCPtr, this, key);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }
  
  public boolean has_key(String key) {
    return swigJNI.SymbolMap_has_key(swigCPtr, this, key);	
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void set(String key, Symbol symbol) {
    swigJNI.SymbolMap_set(swigCPtr, this, key, Symbol.getCPtr(symbol), symbol);	
  }
  
  public long size() {
    return swigJNI.SymbolMap_size(swigCPtr, this);	
  }
}
