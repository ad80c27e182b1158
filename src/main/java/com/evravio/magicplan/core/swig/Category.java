/*
 * Wraps a native category object behind the pointer in swigCPtr and an ownership flag, and
 * forwards every query or edit to swigJNI together with that pointer. Wrappers made by the public
 * constructors, getSymbolAt or getChildCategoryAt own their native object, and delete frees it
 * once. Wrappers returned by assign or getImage only borrow theirs. The static parent and priority
 * methods act on two categories at once, and any null wrapper among their arguments reaches
 * swigJNI as pointer 0 through getCPtr.
 */
package com.evravio.magicplan.core.swig;

public class Category {
  /**
   * Address of the native category. It is 0 once delete has run, so every later call forwards 0.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; when false, the wrapper only borrows it.
   */
  private transient boolean swigCMemOwn;

  public Category(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so it can accept null: a null wrapper maps to pointer 0 instead of throwing.
   */
  public static long getCPtr(Category obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Setting false hands the job of freeing to other code, so a later delete only zeroes the
   * pointer.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and the pointer is zeroed at the end, so a repeat call (an explicit delete
   * followed by finalize) finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag drops before the native free, so this wrapper releases the object at most once.
        swigCMemOwn = false;
        swigJNI.delete_Category(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Category() {
    this(swigJNI.new_Category__SWIG_0(), true);
  }

  public Category(Category other) {
    // Copies from other's native object; a null other is forwarded as pointer 0.
    this(swigJNI.new_Category__SWIG_1(Category.getCPtr(other), other), true);
  }

  public Category(String ID) {
    this(swigJNI.new_Category__SWIG_2(ID), true);
  }

  /**
   * The result wraps the native object the operator returns (this category's own) without owning
   * it, so deleting it frees nothing. This wrapper's pointer is unchanged.
   */
  public Category assign(Category other) {
    return new Category(swigJNI.Category_assign(swigCPtr, this, Category.getCPtr(other), other), false);
  }

  public boolean equals(Category other) {
    return swigJNI.Category_equals(swigCPtr, this, Category.getCPtr(other), other);
  }

  public String getID() {
    return swigJNI.Category_getID(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.Category_getName__SWIG_0(swigCPtr, this);
  }

  public String getName(String lang) {
    return swigJNI.Category_getName__SWIG_1(swigCPtr, this, lang);
  }

  public void setName(String lang, String name) {
    swigJNI.Category_setName(swigCPtr, this, lang, name);
  }

  public boolean isLegacyCrimeSceneInvestigationOnly() {
    return swigJNI.Category_isLegacyCrimeSceneInvestigationOnly(swigCPtr, this);
  }

  public SymbolImage getImage() {
    return new SymbolImage(swigJNI.Category_getImage(swigCPtr, this), false);
  }

  public long getSymbolCount() {
    return swigJNI.Category_getSymbolCount(swigCPtr, this);
  }

  public Symbol getSymbolAt(long index) {
    long cPtr = swigJNI.Category_getSymbolAt(swigCPtr, this, index);
    // Pointer 0 becomes null. Any other result is owned by the new wrapper, so its delete or
    // finalization frees that native symbol.
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public long getChildCategoryCount() {
    return swigJNI.Category_getChildCategoryCount(swigCPtr, this);
  }

  public Category getChildCategoryAt(long index) {
    long cPtr = swigJNI.Category_getChildCategoryAt(swigCPtr, this, index);
    // Same rule as getSymbolAt: 0 gives null, otherwise the caller holds an owning wrapper.
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  /**
   * Results go into the native vector behind categories rather than into a return value; a null
   * symbolInstance is forwarded as 0.
   */
  public void fillSubCategories(ConstCategoryPtrVector categories, long maxDepth, long minSymbolsCount, boolean useVirtualCategories, SymbolInstance symbolInstance, boolean onlyImperial) {
    swigJNI.Category_fillSubCategories(swigCPtr, this, ConstCategoryPtrVector.getCPtr(categories), categories, maxDepth, minSymbolsCount, useVirtualCategories, SymbolInstance.getCPtr(symbolInstance), symbolInstance, onlyImperial);
  }

  public long getParentCategoryCount() {
    return swigJNI.Category_getParentCategoryCount(swigCPtr, this);
  }

  /**
   * Static, with both categories passed explicitly, so it edits the link between two native
   * objects rather than anything held by this wrapper.
   */
  public static void AddParentCategory(Category category, Category parentCategory, boolean isDirectParent) {
    swigJNI.Category_AddParentCategory(Category.getCPtr(category), category, Category.getCPtr(parentCategory), parentCategory, isDirectParent);
  }

  public static void RemoveParentCategory(Category category, Category parentCategory) {
    swigJNI.Category_RemoveParentCategory(Category.getCPtr(category), category, Category.getCPtr(parentCategory), parentCategory);
  }

  public static void ClearParentCategories(Category category) {
    swigJNI.Category_ClearParentCategories(Category.getCPtr(category), category);
  }

  public boolean isContainedInCategory(String ID) {
    return swigJNI.Category_isContainedInCategory(swigCPtr, this, ID);
  }

  public boolean isHidden() {
    return swigJNI.Category_isHidden(swigCPtr, this);
  }

  public boolean isVirtualCategory() {
    return swigJNI.Category_isVirtualCategory(swigCPtr, this);
  }

  public boolean isDeleted() {
    return swigJNI.Category_isDeleted(swigCPtr, this);
  }

  public void setAlter(String ID) {
    swigJNI.Category_setAlter(swigCPtr, this, ID);
  }

  public void groupByRoom(String name, long id, long maxDepth, String ID, boolean autoGrouping, CategoryVector categories, boolean checkChild, SymbolInstance symbolInstance, boolean onlyImperial, boolean sortCategory) {
    swigJNI.Category_groupByRoom(swigCPtr, this, name, id, maxDepth, ID, autoGrouping, CategoryVector.getCPtr(categories), categories, checkChild, SymbolInstance.getCPtr(symbolInstance), symbolInstance, onlyImperial, sortCategory);
  }

  public static void setPriorityForCategory(Category category, Category parentCategory, int newPriority) {
    swigJNI.Category_setPriorityForCategory(Category.getCPtr(category), category, Category.getCPtr(parentCategory), parentCategory, newPriority);
  }

  /**
   * Nested wrapper with no accessors: from Java its native object can be created and freed but not
   * read.
   */
  public static class SubcategoriesAndSymbolsCount {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SubcategoriesAndSymbolsCount(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SubcategoriesAndSymbolsCount obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_Category_SubcategoriesAndSymbolsCount(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public SubcategoriesAndSymbolsCount() {
      this(swigJNI.new_Category_SubcategoriesAndSymbolsCount(), true);
    }

  }

  public int getMode() {
    return swigJNI.Category_getMode(swigCPtr, this);
  }
}
