/*
 * Wraps a native handle to a Symbol-like object and exposes pointer-style operations (__deref__,
 * get, getSharedPtr, __ref__, swap, unique, use_count). It also exposes Symbol queries such as
 * names, categories, images and sub-items, each forwarded to swigJNI with swigCPtr. An instance
 * can be built empty, copied from another instance, or made from a Symbol. Methods returning
 * Symbol hand back owning wrappers, while those returning images, sub-items and type options hand
 * back wrappers built with ownership false.
 */
package com.evravio.magicplan.core.swig;

public class EstimatedSubItemSymbol {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public EstimatedSubItemSymbol(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EstimatedSubItemSymbol obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before freeing, so a second delete, including the one finalize
   * triggers, only zeroes the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatedSubItemSymbol(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EstimatedSubItemSymbol() {
    this(swigJNI.new_EstimatedSubItemSymbol__SWIG_0(), true);
  }

  public EstimatedSubItemSymbol(EstimatedSubItemSymbol src) {
    this(swigJNI.new_EstimatedSubItemSymbol__SWIG_1(EstimatedSubItemSymbol.getCPtr(src), src), true);
  }

  /**
   * Builds from a Symbol by passing its handle, which is 0 when src is null, together with src
   * itself.
   */
  public EstimatedSubItemSymbol(Symbol src) {
    this(swigJNI.new_EstimatedSubItemSymbol__SWIG_2(Symbol.getCPtr(src), src), true);
  }

  public Symbol __deref__() {
    long cPtr = swigJNI.EstimatedSubItemSymbol___deref__(swigCPtr, this);
    // __deref__, get and getSharedPtr each wrap a non-zero result as an owning Symbol and map 0 to
    // null.
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public Symbol get() {
    long cPtr = swigJNI.EstimatedSubItemSymbol_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public Symbol getSharedPtr() {
    long cPtr = swigJNI.EstimatedSubItemSymbol_getSharedPtr(swigCPtr, this);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  /**
   * Overloads Object.equals instead of overriding it, so collections and equals(Object) calls do
   * not use it.
   */
  public boolean equals(Symbol src) {
    return swigJNI.EstimatedSubItemSymbol_equals(swigCPtr, this, Symbol.getCPtr(src), src);
  }

  public void swap(EstimatedSubItemSymbol other) {
    swigJNI.EstimatedSubItemSymbol_swap(swigCPtr, this, EstimatedSubItemSymbol.getCPtr(other), other);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }

  public Symbol __ref__() {
    // Unlike the accessors above, this has no null check: a 0 result still yields a Symbol
    // wrapping handle 0.
    return new Symbol(swigJNI.EstimatedSubItemSymbol___ref__(swigCPtr, this), true);
  }

  public FetchValueResult fetchDescription(String key) {
    return new FetchValueResult(swigJNI.EstimatedSubItemSymbol_fetchDescription(swigCPtr, this, key), true);
  }

  public String getName(String language) {
    return swigJNI.EstimatedSubItemSymbol_getName(swigCPtr, this, language);
  }

  public String getID() {
    return swigJNI.EstimatedSubItemSymbol_getID(swigCPtr, this);
  }

  public boolean isTask() {
    return swigJNI.EstimatedSubItemSymbol_isTask(swigCPtr, this);
  }

  public boolean isModule() {
    return swigJNI.EstimatedSubItemSymbol_isModule(swigCPtr, this);
  }

  public boolean isSet() {
    return swigJNI.EstimatedSubItemSymbol_isSet(swigCPtr, this);
  }

  public long getImageCount() {
    return swigJNI.EstimatedSubItemSymbol_getImageCount(swigCPtr, this);
  }

  public SymbolImage getImageAt(long idx) {
    // idx is passed unchecked, and the returned SymbolImage is constructed with ownership false.
    return new SymbolImage(swigJNI.EstimatedSubItemSymbol_getImageAt(swigCPtr, this, idx), false);
  }

  public SymbolSubItemMap getSubItems() {
    return new SymbolSubItemMap(swigJNI.EstimatedSubItemSymbol_getSubItems(swigCPtr, this), false);
  }

  public SymbolTypeOptions getType() {
    return new SymbolTypeOptions(swigJNI.EstimatedSubItemSymbol_getType(swigCPtr, this), false);
  }

  public boolean isInCategory(String category) {
    return swigJNI.EstimatedSubItemSymbol_isInCategory(swigCPtr, this, category);
  }

  public boolean targetsRoomType(String category) {
    return swigJNI.EstimatedSubItemSymbol_targetsRoomType(swigCPtr, this, category);
  }

  public long getCategoryCount() {
    return swigJNI.EstimatedSubItemSymbol_getCategoryCount(swigCPtr, this);
  }

  public boolean isFree() {
    return swigJNI.EstimatedSubItemSymbol_isFree(swigCPtr, this);
  }

  public boolean isDeleted() {
    return swigJNI.EstimatedSubItemSymbol_isDeleted(swigCPtr, this);
  }

  public boolean unique() {
    return swigJNI.EstimatedSubItemSymbol_unique(swigCPtr, this);
  }

  public int use_count() {
    return swigJNI.EstimatedSubItemSymbol_use_count(swigCPtr, this);
  }
}
