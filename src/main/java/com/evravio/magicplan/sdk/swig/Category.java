/*
 * Gives Java code a handle on a native category object: each instance holds a raw pointer and a
 * flag saying whether it owns that native memory, and every method forwards to a static swigJNI
 * call with the pointer and the Java object. Categories, symbols, images and vectors cross the
 * boundary as pointers taken through their getCPtr helpers, where null becomes 0. Methods that
 * return objects wrap the returned pointer in a new Java instance on each call, some owning it and
 * some not. Native memory is released by delete, called directly or from finalize, after which the
 * pointer is 0.
 */
package com.evravio.magicplan.sdk.swig;

public class Category {
  /**
   * Native address; 0 means no object, either as built or after delete. transient keeps it out of
   * Java serialization, where a raw address would mean nothing in another process.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native object; false for a borrowed pointer.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts the pointer as given; passing true for a pointer owned elsewhere makes this wrapper's
   * delete free it as well.
   */
  public Category(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Category obj) {
    // Null maps to 0, which is how every method here passes a missing Category argument to native
    // code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector free owned native memory when delete was never called; when that
   * runs is up to the collector.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native delete and the pointer
   * zeroed after, so a second delete or a later finalize does nothing. A non-owning wrapper only
   * forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Category(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * True after delete or for a wrapper built from 0; methods called on such a wrapper pass 0 to
   * native code.
   */
  public boolean isNull() {
    return swigCPtr == 0;
  }

  /**
   * Shifts responsibility: false leaves freeing to whoever else holds the native object, true
   * makes this wrapper's delete free it.
   */
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public Category() {
    // Each constructor below asks native code for a new object and owns it.
    this(swigJNI.new_Category__SWIG_0(), true);
  }

  public Category(Category aCategory) {
    // Native copy of aCategory; the Java argument is passed too, so it stays reachable and
    // unfinalized while the native call runs.
    this(swigJNI.new_Category__SWIG_1(getCPtr(aCategory), aCategory), true);
  }

  public Category(String aCategoryId) {
    this(swigJNI.new_Category__SWIG_2(aCategoryId), true);
  }

  public Category assign(Category aCategory) {
    // Returns a new owning Category around the pointer the native call gives back, not this
    // instance.
    return new Category(swigJNI.Category_assign(swigCPtr, this, getCPtr(aCategory), aCategory), true);
  }

  public boolean equals(Category anCategory) {
    // Takes a Category, so it overloads rather than overrides Object.equals; equals(Object), and
    // with it hash-based collections, still compare identity.
    return swigJNI.Category_equals(swigCPtr, this, getCPtr(anCategory), anCategory);
  }

  public void setID(String aCategoryId) {
    swigJNI.Category_setID(swigCPtr, this, aCategoryId);
  }

  public String getID() {
    return swigJNI.Category_getID(swigCPtr, this);
  }

  public void setPriority(long aCategoryPriority) {
    swigJNI.Category_setPriority(swigCPtr, this, aCategoryPriority);
  }

  public long getPriority() {
    return swigJNI.Category_getPriority(swigCPtr, this);
  }

  public String getName(String aLanguage) {
    return swigJNI.Category_getName(swigCPtr, this, aLanguage);
  }

  public long getNameCount() {
    return swigJNI.Category_getNameCount(swigCPtr, this);
  }

  public boolean hasLocalizedName(String aLanguage) {
    return swigJNI.Category_hasLocalizedName(swigCPtr, this, aLanguage);
  }

  public void setName(String language, String name) {
    swigJNI.Category_setName(swigCPtr, this, language, name);
  }

  public SymbolImage getImage() {
    // Returns a non-owning SymbolImage, so deleting or finalizing it frees nothing native; each
    // call makes a new wrapper.
    return new SymbolImage(swigJNI.Category_getImage(swigCPtr, this), false);
  }

  public void setImage(SymbolImage aCatImage) {
    swigJNI.Category_setImage(swigCPtr, this, SymbolImage.getCPtr(aCatImage), aCatImage);
  }

  public long getSymbolCount() {
    return swigJNI.Category_getSymbolCount(swigCPtr, this);
  }

  public long getNonDeletedSymbolCount() {
    return swigJNI.Category_getNonDeletedSymbolCount(swigCPtr, this);
  }

  public Symbol getSymbolAt(long aIndex) {
    long cPtr = swigJNI.Category_getSymbolAt(swigCPtr, this, aIndex);
    // A 0 pointer from native code becomes null; any other is wrapped as owning, so deleting the
    // result frees the native object it points at.
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public void addSymbol(Symbol aSymbol, boolean blocking) {
    // The two overloads use separate native entry points; the shorter one sends no blocking value.
    swigJNI.Category_addSymbol__SWIG_0(swigCPtr, this, Symbol.getCPtr(aSymbol), aSymbol, blocking);
  }

  public void addSymbol(Symbol aSymbol) {
    swigJNI.Category_addSymbol__SWIG_1(swigCPtr, this, Symbol.getCPtr(aSymbol), aSymbol);
  }

  public void removeSymbol(Symbol aSymbol) {
    swigJNI.Category_removeSymbol(swigCPtr, this, Symbol.getCPtr(aSymbol), aSymbol);
  }

  public void queueSymbol(Symbol aSymbolToAdd, long aMaxQueuerSize) {
    swigJNI.Category_queueSymbol(swigCPtr, this, Symbol.getCPtr(aSymbolToAdd), aSymbolToAdd, aMaxQueuerSize);
  }

  public void clearName() {
    swigJNI.Category_clearName(swigCPtr, this);
  }

  public void clearParentCategoriesVector() {
    swigJNI.Category_clearParentCategoriesVector(swigCPtr, this);
  }

  public void clearChildCategoriesVector() {
    swigJNI.Category_clearChildCategoriesVector(swigCPtr, this);
  }

  public void clearSymbolVector() {
    swigJNI.Category_clearSymbolVector(swigCPtr, this);
  }

  public long getChildCategoryCount() {
    return swigJNI.Category_getChildCategoryCount(swigCPtr, this);
  }

  public Category getChildCategoryAt(long anIndex) {
    long cPtr = swigJNI.Category_getChildCategoryAt(swigCPtr, this, anIndex);
    // Same wrapping as getSymbolAt: null for 0, otherwise a new owning Category on each call.
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public void fillSubCategories(ConstCategoryPtrVector aCatVector, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aAllowedUncategorizedCat, SymbolInstance compatibleSymbolInstance, boolean keepEmptySubcategories, boolean show2DVectorShapes) {
    // Five overloads each drop trailing arguments and call their own native entry point, so what
    // the dropped arguments become is decided on the native side only. A null vector or symbol
    // instance is passed as 0.
    swigJNI.Category_fillSubCategories__SWIG_0(swigCPtr, this, ConstCategoryPtrVector.getCPtr(aCatVector), aCatVector, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aAllowedUncategorizedCat, SymbolInstance.getCPtr(compatibleSymbolInstance), compatibleSymbolInstance, keepEmptySubcategories, show2DVectorShapes);
  }

  public void fillSubCategories(ConstCategoryPtrVector aCatVector, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aAllowedUncategorizedCat, SymbolInstance compatibleSymbolInstance, boolean keepEmptySubcategories) {
    swigJNI.Category_fillSubCategories__SWIG_1(swigCPtr, this, ConstCategoryPtrVector.getCPtr(aCatVector), aCatVector, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aAllowedUncategorizedCat, SymbolInstance.getCPtr(compatibleSymbolInstance), compatibleSymbolInstance, keepEmptySubcategories);
  }

  public void fillSubCategories(ConstCategoryPtrVector aCatVector, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aAllowedUncategorizedCat, SymbolInstance compatibleSymbolInstance) {
    swigJNI.Category_fillSubCategories__SWIG_2(swigCPtr, this, ConstCategoryPtrVector.getCPtr(aCatVector), aCatVector, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aAllowedUncategorizedCat, SymbolInstance.getCPtr(compatibleSymbolInstance), compatibleSymbolInstance);
  }

  public void fillSubCategories(ConstCategoryPtrVector aCatVector, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aAllowedUncategorizedCat) {
    swigJNI.Category_fillSubCategories__SWIG_3(swigCPtr, this, ConstCategoryPtrVector.getCPtr(aCatVector), aCatVector, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aAllowedUncategorizedCat);
  }

  public void fillSubCategories(ConstCategoryPtrVector aCatVector, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType) {
    swigJNI.Category_fillSubCategories__SWIG_4(swigCPtr, this, ConstCategoryPtrVector.getCPtr(aCatVector), aCatVector, aCurrentElementsTypeToAdd, aOnlyIfParentHasType);
  }

  public boolean hasVisibleParentCategory(Category aRootCat) {
    // aRootCat may be null and is then passed as 0.
    return swigJNI.Category_hasVisibleParentCategory(swigCPtr, this, getCPtr(aRootCat), aRootCat);
  }

  public boolean hasParentCategory(String id) {
    return swigJNI.Category_hasParentCategory(swigCPtr, this, id);
  }

  public long getParentCategoryCount() {
    return swigJNI.Category_getParentCategoryCount(swigCPtr, this);
  }

  public Category getParentCategoryAt(long anIndex) {
    long cPtr = swigJNI.Category_getParentCategoryAt(swigCPtr, this, anIndex);
    // Wrapped as owning, the same as getChildCategoryAt.
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public static void AddParentCategory(Category aChildCategory, Category aParentCategory, boolean aKeepSuchSymbolPosition) {
    // Static so either category may be null, passed as 0; the same holds for RemoveParentCategory
    // and ClearParentCategories.
    swigJNI.Category_AddParentCategory(getCPtr(aChildCategory), aChildCategory, getCPtr(aParentCategory), aParentCategory, aKeepSuchSymbolPosition);
  }

  public static void RemoveParentCategory(Category aChildCategory, Category aParentCategory) {
    swigJNI.Category_RemoveParentCategory(getCPtr(aChildCategory), aChildCategory, getCPtr(aParentCategory), aParentCategory);
  }

  public static void ClearParentCategories(Category aChildCategory) {
    swigJNI.Category_ClearParentCategories(getCPtr(aChildCategory), aChildCategory);
  }

  public boolean isInCategory(String anId) {
    return swigJNI.Category_isInCategory(swigCPtr, this, anId);
  }

  public boolean isContainedInCategory(String anId) {
    return swigJNI.Category_isContainedInCategory(swigCPtr, this, anId);
  }

  public Category getSubCategoryForID(String anId) {
    long cPtr = swigJNI.Category_getSubCategoryForID(swigCPtr, this, anId);
    // Null when native code returns 0, otherwise a new owning wrapper.
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public static void SetHidden(Category aCategory, boolean hideSubcategories) {
    // Two overloads on different native entry points: one takes a flag for subcategories, the
    // other a parent category and a flag for empty parents.
    swigJNI.Category_SetHidden__SWIG_0(getCPtr(aCategory), aCategory, hideSubcategories);
  }

  public static void SetHidden(Category aCategory, Category aParentCategory, boolean hideEmptyParents) {
    swigJNI.Category_SetHidden__SWIG_1(getCPtr(aCategory), aCategory, getCPtr(aParentCategory), aParentCategory, hideEmptyParents);
  }

  public boolean isHidden() {
    return swigJNI.Category_isHidden(swigCPtr, this);
  }

  public boolean isVirtualCategory() {
    return swigJNI.Category_isVirtualCategory(swigCPtr, this);
  }

  public void setDeleted(boolean aDeletedState) {
    swigJNI.Category_setDeleted(swigCPtr, this, aDeletedState);
  }

  public boolean isDeleted() {
    return swigJNI.Category_isDeleted(swigCPtr, this);
  }

  public void setAlter(String anAlternate) {
    swigJNI.Category_setAlter(swigCPtr, this, anAlternate);
  }

  public void clear() {
    swigJNI.Category_clear(swigCPtr, this);
  }

  public void getNumberOfSubcategoriesAndSymbols(SubcategoriesAndSymbolsCount aSubCategoriesAndSymbolsCount) {
    // Returns void and takes only the holder, whose native fields can be read afterwards with
    // getMSubCategories and getMSymbols.
    swigJNI.Category_getNumberOfSubcategoriesAndSymbols(swigCPtr, this, SubcategoriesAndSymbolsCount.getCPtr(aSubCategoriesAndSymbolsCount), aSubCategoriesAndSymbolsCount);
  }

  public void groupByRoom(String currentRoomType, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aIncludeWalls, CategoryVector rooms) {
    // Six overloads on separate native entry points; they are not one chain of trailing defaults,
    // as the SymbolInstance overload without show2DVectorShapes shows, so choose by the exact
    // argument list.
    swigJNI.Category_groupByRoom__SWIG_0(swigCPtr, this, currentRoomType, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aIncludeWalls, CategoryVector.getCPtr(rooms), rooms);
  }

  public void groupByRoom(String currentRoomType, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aIncludeWalls, CategoryVector rooms, boolean show2DVectorShapes) {
    swigJNI.Category_groupByRoom__SWIG_1(swigCPtr, this, currentRoomType, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aIncludeWalls, CategoryVector.getCPtr(rooms), rooms, show2DVectorShapes);
  }

  public void groupByRoom(String currentRoomType, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aIncludeWalls, CategoryVector rooms, SymbolInstance compatibleSymbolInstance) {
    swigJNI.Category_groupByRoom__SWIG_2(swigCPtr, this, currentRoomType, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aIncludeWalls, CategoryVector.getCPtr(rooms), rooms, SymbolInstance.getCPtr(compatibleSymbolInstance), compatibleSymbolInstance);
  }

  public void groupByRoom(String currentRoomType, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aIncludeWalls, CategoryVector rooms, boolean show2DVectorShapes, SymbolInstance compatibleSymbolInstance, boolean keepEmptySubcategories, boolean fillAllEditedObjects) {
    swigJNI.Category_groupByRoom__SWIG_3(swigCPtr, this, currentRoomType, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aIncludeWalls, CategoryVector.getCPtr(rooms), rooms, show2DVectorShapes, SymbolInstance.getCPtr(compatibleSymbolInstance), compatibleSymbolInstance, keepEmptySubcategories, fillAllEditedObjects);
  }

  public void groupByRoom(String currentRoomType, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aIncludeWalls, CategoryVector rooms, boolean show2DVectorShapes, SymbolInstance compatibleSymbolInstance, boolean keepEmptySubcategories) {
    swigJNI.Category_groupByRoom__SWIG_4(swigCPtr, this, currentRoomType, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aIncludeWalls, CategoryVector.getCPtr(rooms), rooms, show2DVectorShapes, SymbolInstance.getCPtr(compatibleSymbolInstance), compatibleSymbolInstance, keepEmptySubcategories);
  }

  public void groupByRoom(String currentRoomType, long aCurrentElementsTypeToAdd, long aOnlyIfParentHasType, boolean aIncludeWalls, CategoryVector rooms, boolean show2DVectorShapes, SymbolInstance compatibleSymbolInstance) {
    swigJNI.Category_groupByRoom__SWIG_5(swigCPtr, this, currentRoomType, aCurrentElementsTypeToAdd, aOnlyIfParentHasType, aIncludeWalls, CategoryVector.getCPtr(rooms), rooms, show2DVectorShapes, SymbolInstance.getCPtr(compatibleSymbolInstance), compatibleSymbolInstance);
  }

  public boolean moveCustomSymbolUp(Symbol symbol) {
    return swigJNI.Category_moveCustomSymbolUp(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
  }

  public boolean moveCustomSymbolDown(Symbol symbol) {
    return swigJNI.Category_moveCustomSymbolDown(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
  }

  /**
   * Uses the same pointer and ownership scheme as Category with its own native delete; both counts
   * live in native memory and each getter or setter is a native call.
   */
  public static class SubcategoriesAndSymbolsCount {
    private transient long swigCPtr;
    /**
     * Protected here, unlike the private flag in Category, so subclasses can read and change
     * ownership directly.
     */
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

    /**
     * Same idempotent release as Category.delete, through this type's own native delete.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_Category_SubcategoriesAndSymbolsCount(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0;
    }

    public void setOwnership(boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
    }

    public SubcategoriesAndSymbolsCount() {
      // Creates and owns a new native holder, ready to pass to getNumberOfSubcategoriesAndSymbols.
      this(swigJNI.new_Category_SubcategoriesAndSymbolsCount(), true);
    }

    public void setMSubCategories(long value) {
      swigJNI.Category_SubcategoriesAndSymbolsCount_mSubCategories_set(swigCPtr, this, value);
    }

    public long getMSubCategories() {
      return swigJNI.Category_SubcategoriesAndSymbolsCount_mSubCategories_get(swigCPtr, this);
    }

    public void setMSymbols(long value) {
      swigJNI.Category_SubcategoriesAndSymbolsCount_mSymbols_set(swigCPtr, this, value);
    }

    public long getMSymbols() {
      return swigJNI.Category_SubcategoriesAndSymbolsCount_mSymbols_get(swigCPtr, this);
    }

  }

}
