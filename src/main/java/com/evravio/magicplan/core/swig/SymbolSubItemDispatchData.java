/*
 * Holds a native object that has no operations beyond its lifetime. The no-argument constructor
 * allocates and owns it, while the pointer constructor may wrap one without ownership. delete
 * frees it only when owned, then zeroes the pointer so isNull turns true.
 */
package com.evravio.magicplan.core.swig;

public class SymbolSubItemDispatchData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolSubItemDispatchData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public SymbolSubItemDispatchData() {
    this(swigJNI.new_SymbolSubItemDispatchData(), true);
  }
  
  public static long getCPtr(SymbolSubItemDispatchData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;	
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        swigJNI.delete_SymbolSubItemDispatchData(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
}
