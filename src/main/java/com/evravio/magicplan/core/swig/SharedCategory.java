/*
 * Holds the address of a native category object and forwards each call to the native layer through
 * swigJNI, passing that address together with this wrapper. The address and an ownership flag are
 * the shared state. delete frees the native object only when the flag is set, then zeroes the
 * address, so any later call passes 0. Constructors and methods that build a wrapper with true
 * give it ownership of its native result, while wrappers built with false only borrow it.
 */
package com.evravio.magicplan.core.swig;

public class SharedCategory {
  /**
   * Native address. It is 0 after delete or when the wrapper was built from 0, and isNull reads it
   * without calling native code.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SharedCategory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to 0, so optional arguments reach native code as 0 instead of throwing a
   * NullPointerException here.
   */
  public static long getCPtr(SharedCategory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that the finalizer and an explicit call cannot both free the object. Clearing
   * the flag before the native delete, then zeroing the address, makes every call after the first
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SharedCategory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharedCategory() {
    this(swigJNI.new_SharedCategory__SWIG_0(), true);
  }

  public SharedCategory(Category rhs) {
    // rhs is passed along with its address, so it stays reachable until the native constructor
    // returns. A null rhs arrives as address 0.
    this(swigJNI.new_SharedCategory__SWIG_2(Category.getCPtr(rhs), rhs), true);
  }

  public SharedCategory(SharedCategory rhs) {
    this(swigJNI.new_SharedCategory__SWIG_1(SharedCategory.getCPtr(rhs), rhs), true);
  }

  public void swap(SharedCategory r) {
    swigJNI.SharedCategory_swap(swigCPtr, this, SharedCategory.getCPtr(r), r);
  }

  public Category assign(Category r) {
    // The result is built with ownership false, so deleting it leaves the native object in place.
    return new Category(swigJNI.SharedCategory_assign(swigCPtr, this, Category.getCPtr(r), r), false);
  }

  public void setAlter(String alter) {
    swigJNI.SharedCategory_setAlter(swigCPtr, this, alter);
  }

  public Category get() {
    long cPtr = swigJNI.SharedCategory_get(swigCPtr, this);
    // A native result of 0 becomes null. Any other result is owned by the new Category and freed
    // when that Category is deleted.
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public Category __deref__() {
    long cPtr = swigJNI.SharedCategory___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public Category __ref__() {
    // Unlike get, there is no check for 0, so a 0 result is wrapped rather than turned into null.
    return new Category(swigJNI.SharedCategory___ref__(swigCPtr, this), true);
  }

  /**
   * cats and instance are passed by address. A null instance becomes 0 through getCPtr.
   */
  public void fillSubCategories(ConstCategoryPtrVector cats, long index, long maxCount, boolean considerCategoryOrder, SymbolInstance instance, boolean getAll) {
    swigJNI.SharedCategory_fillSubCategories(swigCPtr, this, ConstCategoryPtrVector.getCPtr(cats), cats, index, maxCount, considerCategoryOrder, SymbolInstance.getCPtr(instance), instance, getAll);
  }

  public String getName(String languageId) {
    return swigJNI.SharedCategory_getName(swigCPtr, this, languageId);
  }

  public void setName(String newName, String alter) {
    swigJNI.SharedCategory_setName(swigCPtr, this, newName, alter);
  }

  public SharedCategory getSharedChildCategoryAt(long index) {
    // Each call returns a new owning wrapper, which must be deleted on its own, separately from
    // this one.
    return new SharedCategory(swigJNI.SharedCategory_getSharedChildCategoryAt(swigCPtr, this, index), true);
  }

  public String getID() {
    return swigJNI.SharedCategory_getID(swigCPtr, this);
  }

  public SymbolImage getImage() {
    // The image wrapper is built with ownership false, so deleting it never frees native memory.
    return new SymbolImage(swigJNI.SharedCategory_getImage(swigCPtr, this), false);
  }

  public boolean isHidden() {
    return swigJNI.SharedCategory_isHidden(swigCPtr, this);
  }

  public long getSymbolCount() {
    return swigJNI.SharedCategory_getSymbolCount(swigCPtr, this);
  }

  public long getChildCategoryCount() {
    return swigJNI.SharedCategory_getChildCategoryCount(swigCPtr, this);
  }

  public int getMode() {
    return swigJNI.SharedCategory_getMode(swigCPtr, this);
  }

  public Category getSharedPtr() {
    long cPtr = swigJNI.SharedCategory_getSharedPtr(swigCPtr, this);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public boolean isDeleted() {
    return swigJNI.SharedCategory_isDeleted(swigCPtr, this);
  }

  /**
   * Takes a Category, so it overloads rather than overrides Object.equals. Comparisons made
   * through Object references never reach this method.
   */
  public boolean equals(Category r) {
    return swigJNI.SharedCategory_equals(swigCPtr, this, Category.getCPtr(r), r);
  }

  public void AddParentCategory(Category pCat, Category sharedParent, boolean addSelf) {
    swigJNI.SharedCategory_AddParentCategory(swigCPtr, this, Category.getCPtr(pCat), pCat, Category.getCPtr(sharedParent), sharedParent, addSelf);
  }

  public void RemoveParentCategory(Category pCat, Category categoryToRemove) {
    swigJNI.SharedCategory_RemoveParentCategory(swigCPtr, this, Category.getCPtr(pCat), pCat, Category.getCPtr(categoryToRemove), categoryToRemove);
  }

  public void ClearParentCategories(Category pCat) {
    swigJNI.SharedCategory_ClearParentCategories(swigCPtr, this, Category.getCPtr(pCat), pCat);
  }

  /**
   * Checks only the Java-side address, while isSet asks the native layer.
   */
  public boolean isNull() {
    return swigCPtr == 0;
  }

  public boolean isSet() {
    return swigJNI.SharedCategory_isSet(swigCPtr, this);
  }

  public boolean unique() {
    return swigJNI.SharedCategory_unique(swigCPtr, this);
  }

  public int use_count() {
    return swigJNI.SharedCategory_use_count(swigCPtr, this);
  }

}
