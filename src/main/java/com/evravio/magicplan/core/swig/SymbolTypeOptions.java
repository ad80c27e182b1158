/*
 * Wraps a native set of SymbolType options whose combined value reads back as a long through
 * getValue. Single options go to native code as their swigValue, while the has* queries take a
 * composed long value. Every constructor creates an owned native object. The assign methods pass
 * this object's handle to native code and wrap the returned pointer with ownership false.
 */
package com.evravio.magicplan.core.swig;

public class SymbolTypeOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolTypeOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolTypeOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      swigJNI.delete_SymbolTypeOptions(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public SymbolTypeOptions() {
    this(swigJNI.new_SymbolTypeOptions__SWIG_0(), true);
  }
  
  /**
   * Builds an owned object from a raw long value rather than by copying another wrapper.
   */
  public SymbolTypeOptions(long other) {
    this(swigJNI.new_SymbolTypeOptions__SWIG_1(other), true);
  }
  
  public SymbolTypeOptions(SymbolTypeOptions other) {
    this(swigJNI.new_SymbolTypeOptions__SWIG_2(SymbolTypeOptions.getCPtr(other), other), true);
  }
  
  public SymbolTypeOptions assign(SymbolTypeOptions other) {
    // Ownership false, so deleting the returned wrapper frees no native memory.
    return new SymbolTypeOptions(swigJNI.SymbolTypeOptions_assign__SWIG_0(swigCPtr, this, SymbolTypeOptions.getCPtr(other), other), false);
  }
  
  public SymbolTypeOptions assign(long oValue) {
    return new SymbolTypeOptions(swigJNI.SymbolTypeOptions_assign__SWIG_1(swigCPtr, this, oValue), false);
  }
  
  public boolean equals(SymbolTypeOptions other) {
    // Overloads equals(Object), so collections compare these wrappers by identity.
    return swigJNI.SymbolTypeOptions_equals(swigCPtr, this, SymbolTypeOptions.getCPtr(other), other);
  }
  
  public long getValue() {
    return swigJNI.SymbolTypeOptions_getValue(swigCPtr, this);
  }
  
  public void addOption(SymbolType option) {
    // option must not be null, since its swigValue is read before the native call.
    swigJNI.SymbolTypeOptions_addOption(swigCPtr, this, option.swigValue());
  }
  
  public void removeOption(SymbolType option) {
    swigJNI.SymbolTypeOptions_removeOption(swigCPtr, this, option.swigValue());
  }
  
  public void setOption(SymbolType option, boolean enable) {
    swigJNI.SymbolTypeOptions_setOption(swigCPtr, this, option.swigValue(), enable);
  }
  
  public boolean hasOption(SymbolType option) {
    return swigJNI.SymbolTypeOptions_hasOption(swigCPtr, this, option.swigValue());
  }
  
  public boolean hasComposedOption(long composed) {
    return swigJNI.SymbolTypeOptions_hasComposedOption(swigCPtr, this, composed);
  }
  
  public boolean hasOneOf(long composed) {
    return swigJNI.SymbolTypeOptions_hasOneOf(swigCPtr, this, composed);
  }
  
  public boolean hasOptions(long composed) {
    return swigJNI.SymbolTypeOptions_hasOptions(swigCPtr, this, composed);
  }
  
}
