/*
 * Wraps a native symbol behind a JNI handle. Each method passes the stored pointer and this
 * wrapper to swigJNI, and turns any returned pointer into another wrapper. The ownership flag
 * decides whether delete(), called directly or from finalize(), frees the native object. Copies,
 * categories and fetched descriptions come back as owning wrappers, while sub-item maps, type
 * options and images come back as views that never free native memory.
 */
package com.evravio.magicplan.core.swig;

public class Symbol {
  /**
   * Native address of the wrapped symbol; it becomes zero after delete(), and getCPtr reports zero
   * for a null wrapper.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Symbol(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Symbol obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before freeing, so a second call, such as finalize() after an
   * explicit delete(), frees nothing; the pointer is zeroed even when the handle is not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Symbol(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Symbol() {
    this(swigJNI.new_Symbol__SWIG_0(), true);
  }

  public Symbol(String id) {
    this(swigJNI.new_Symbol__SWIG_1(id), true);
  }

  public Symbol(Symbol other) {
    this(swigJNI.new_Symbol__SWIG_2(Symbol.getCPtr(other), other), true);
  }

  /**
   * Wraps whatever pointer the native assignment returns without owning it, so deleting the result
   * leaves that object alone.
   */
  public Symbol assign(Symbol other) {
    return new Symbol(swigJNI.Symbol_assign(swigCPtr, this, Symbol.getCPtr(other), other), false);
  }

  /**
   * This overload takes a Symbol and does not override Object.equals, so collections still compare
   * wrappers by identity.
   */
  public boolean equals(Symbol other) {
    return swigJNI.Symbol_equals(swigCPtr, this, Symbol.getCPtr(other), other);
  }

  public String getID() {
    return swigJNI.Symbol_getID(swigCPtr, this);
  }

  public SymbolSubItemMap getSubItems() {
    return new SymbolSubItemMap(swigJNI.Symbol_getSubItems(swigCPtr, this), false);
  }

  public boolean isModule() {
    return swigJNI.Symbol_isModule(swigCPtr, this);
  }

  public boolean isTask() {
    return swigJNI.Symbol_isTask(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.Symbol_getName__SWIG_0(swigCPtr, this);
  }

  public String getName(String language) {
    return swigJNI.Symbol_getName__SWIG_1(swigCPtr, this, language);
  }

  public String getDescription() {
    return swigJNI.Symbol_getDescription(swigCPtr, this);
  }

  public boolean isDeleted() {
    return swigJNI.Symbol_isDeleted(swigCPtr, this);
  }

  public SymbolTypeOptions getType() {
    return new SymbolTypeOptions(swigJNI.Symbol_getType(swigCPtr, this), false);
  }

  public boolean targetsRoomType(String roomType) {
    return swigJNI.Symbol_targetsRoomType(swigCPtr, this, roomType);
  }

  public long getCategoryCount() {
    return swigJNI.Symbol_getCategoryCount(swigCPtr, this);
  }

  /**
   * A zero pointer from the native side becomes null; otherwise the caller gets an owning Category
   * wrapper.
   */
  public Category getCategoryAt(long position) {
    long cPtr = swigJNI.Symbol_getCategoryAt(swigCPtr, this, position);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  /**
   * Static, so the symbol is passed explicitly; forceBubbleUp goes to native code unchanged.
   */
  public static void AddCategory(Symbol symbol, Category category, boolean forceBubbleUp) {
    swigJNI.Symbol_AddCategory(Symbol.getCPtr(symbol), symbol, Category.getCPtr(category), category, forceBubbleUp);
  }

  public static void RemoveCategory(Symbol symbol, Category category) {
    swigJNI.Symbol_RemoveCategory(Symbol.getCPtr(symbol), symbol, Category.getCPtr(category), category);
  }

  public boolean isInCategory(String categoryId) {
    return swigJNI.Symbol_isInCategory(swigCPtr, this, categoryId);
  }

  public long getImageCount() {
    return swigJNI.Symbol_getImageCount(swigCPtr, this);
  }

  /**
   * Unlike getCategoryAt, the image wrapper does not own its native object and its pointer is not
   * checked for zero.
   */
  public SymbolImage getImageAt(long pos) {
    return new SymbolImage(swigJNI.Symbol_getImageAt(swigCPtr, this, pos), false);
  }

  public boolean isFree() {
    return swigJNI.Symbol_isFree(swigCPtr, this);
  }

  public boolean isCatalogItem() {
    return swigJNI.Symbol_isCatalogItem(swigCPtr, this);
  }

  /**
   * Returns null when the native side gives back zero; a returned FetchValueResult is owned by the
   * caller.
   */
  public FetchValueResult fetchDescription(String languageCode) {
    long cPtr = swigJNI.Symbol_fetchDescription(swigCPtr, this, languageCode);
    return (cPtr == 0) ? null : new FetchValueResult(cPtr, true);
  }
}
