/*
 * Java handle on a native map from string keys to Category objects, where set, get, key tests,
 * deletion, size, clear and the emptiness test run in native code. A map can be built empty or
 * copied from another map, and both constructors take ownership of the native memory.
 */
package com.evravio.magicplan.core.swig;

public class CategoryMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CategoryMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CategoryMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_CategoryMap(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public CategoryMap() {
    this(swigJNI.new_CategoryMap__SWIG_0(), true);
  }

  protected void finalize() {
    delete();
  }

  public void set(String k, Category v) {
    swigJNI.CategoryMap_set(swigCPtr, this, k, Category.getCPtr(v), v);
  }

  public boolean has_key(String k) {
    return swigJNI.CategoryMap_has_key(swigCPtr, this, k);
  }

  /**
   * A zero pointer from native code becomes null. Any other pointer is wrapped in a new Category
   * marked as owning it, so that Category's own delete or finalize may free it.
   */
  public Category get(String k) {
      long cPtr = swigJNI.CategoryMap_get(swigCPtr, this, k);
      return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public void del(String key) {
    swigJNI.CategoryMap_del(swigCPtr, this, key);
  }

  public long size() {
    return swigJNI.CategoryMap_size(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CategoryMap_clear(swigCPtr, this);
  }

  public boolean empty() {
    return swigJNI.CategoryMap_empty(swigCPtr, this);
  }

  /**
   * Copies the other map in native code, passing its raw pointer together with the Java object.
   */
  public CategoryMap(CategoryMap other) {
    this(swigJNI.new_CategoryMap__SWIG_1(CategoryMap.getCPtr(other), other), true);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
