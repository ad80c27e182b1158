/*
 * Wraps a native map from string keys to Category objects, held through a long handle and driven
 * by swigJNI calls that receive the handle and this wrapper. The no-argument constructor and the
 * copy constructor create owning wrappers whose delete frees the native map. The (long, boolean)
 * constructor lets the caller choose ownership.
 */
package com.evravio.magicplan.core.swig;

public class ConstCategoryMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConstCategoryMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConstCategoryMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ConstCategoryMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * getCPtr turns a null other into handle 0 before the native copy is requested.
   */
  public ConstCategoryMap(ConstCategoryMap other) {
    this(swigJNI.new_ConstCategoryMap__SWIG_1(ConstCategoryMap.getCPtr(other), other), true);
  }

  public boolean empty() {
    return swigJNI.ConstCategoryMap_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ConstCategoryMap_clear(swigCPtr, this);
  }

  public long size() {
    return swigJNI.ConstCategoryMap_size(swigCPtr, this);
  }

  public boolean has_key(String key) {
    return swigJNI.ConstCategoryMap_has_key(swigCPtr, this, key);
  }

  /**
   * Yields null when the native lookup returns handle 0. Otherwise the Category wrapper owns its
   * handle and frees it on delete.
   */
  public Category get(String key) {
    long cPtr = swigJNI.ConstCategoryMap_get(swigCPtr, this, key);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public void del(String key) {
    swigJNI.ConstCategoryMap_del(swigCPtr, this, key);
  }

  public void set(String key, Category x) {
    swigJNI.ConstCategoryMap_set(swigCPtr, this, key, Category.getCPtr(x), x);
  }

  public ConstCategoryMap() {
    this(swigJNI.new_ConstCategoryMap__SWIG_0(), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
