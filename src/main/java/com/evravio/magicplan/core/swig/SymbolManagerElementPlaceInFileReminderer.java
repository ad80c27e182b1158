/*
 * Wraps a native object through swigJNI, where each instance holds a native pointer and an
 * ownership flag and each method forwards that pointer plus the wrapper to a matching swigJNI
 * function. The no-argument constructor allocates an owned native object, while Get wraps an
 * existing one without owning it. After delete the pointer is zero and isNull reports true.
 */
package com.evravio.magicplan.core.swig;

public class SymbolManagerElementPlaceInFileReminderer {
  /**
   * Address of the native object; zero means released by delete or never set.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; it is cleared before the free so a repeated delete
   * cannot free twice.
   */
  protected transient boolean swigCMemOwn;
  
  public SymbolManagerElementPlaceInFileReminderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public SymbolManagerElementPlaceInFileReminderer() {
    this(swigJNI.new_SymbolManagerElementPlaceInFileReminderer(), true);
  }
  
  /**
   * Builds a fresh non-owning wrapper on each call, so deleting one only zeroes its own pointer
   * and leaves the native object alive.
   */
  public static SymbolManagerElementPlaceInFileReminderer Get() {
    return new SymbolManagerElementPlaceInFileReminderer(swigJNI.SymbolManagerElementPlaceInFileReminderer_Get(), false);
  }
  
  public static long getCPtr(SymbolManagerElementPlaceInFileReminderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;	
  }
  
  public void add(Category category) {
    swigJNI.SymbolManagerElementPlaceInFileReminderer_add__SWIG_0(swigCPtr, this, Category.getCPtr(category), category);	
  }
  
  public void add(Symbol symbol) {
    swigJNI.SymbolManagerElementPlaceInFileReminderer_add__SWIG_1(swigCPtr, this, Symbol.getCPtr(symbol), symbol);	
  }
  
  public void add(Form form) {
    swigJNI.SymbolManagerElementPlaceInFileReminderer_add__SWIG_2(swigCPtr, this, Form.getCPtr(form), form);	
  }
  
  /**
   * The returned wrapper does not own its native object, so its delete frees nothing; forms and
   * symbols behave the same way.
   */
  public ObjectsLocations categories() {
    return new ObjectsLocations(swigJNI.SymbolManagerElementPlaceInFileReminderer_categories(swigCPtr, this), false);
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        swigJNI.delete_SymbolManagerElementPlaceInFileReminderer(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public String fileName() {
    return swigJNI.SymbolManagerElementPlaceInFileReminderer_fileName(swigCPtr, this);	
  }
  
  /**
   * Runs delete when the collector finalizes the wrapper, so an owning instance never deleted
   * explicitly still frees its native object then.
   */
  protected void finalize()
  {
    delete();
  }
  
  public ObjectsLocations forms() {
    return new ObjectsLocations(swigJNI.SymbolManagerElementPlaceInFileReminderer_forms(swigCPtr, this), false);
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void read(String path) {
    swigJNI.SymbolManagerElementPlaceInFileReminderer_read(swigCPtr, this, path);	
  }
  
  public void setEnable(boolean enable) {
    swigJNI.SymbolManagerElementPlaceInFileReminderer_setEnable(swigCPtr, this, enable);	
  }
  
  public void sort(ConstSymbolPtrVector vector) {
    swigJNI.SymbolManagerElementPlaceInFileReminderer_sort(swigCPtr, this, ConstSymbolPtrVector.getCPtr(vector), vector);	
  }
  
  public ObjectsLocations symbols() {
    return new ObjectsLocations(swigJNI.SymbolManagerElementPlaceInFileReminderer_symbols(swigCPtr, this), false);
  }
  
  public void write(String path) {
    swigJNI.SymbolManagerElementPlaceInFileReminderer_write(swigCPtr, this, path);	
  }
}
