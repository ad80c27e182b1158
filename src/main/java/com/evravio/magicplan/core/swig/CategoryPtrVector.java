/*
 * Java handle on a native vector of Category pointers, supporting capacity control, append,
 * indexed get, set and remove, all run in native code. Elements cross the boundary as raw
 * pointers: add and set pass each Category's pointer along with the object, and get wraps the
 * returned pointer in a new Category.
 */
package com.evravio.magicplan.core.swig;

public class CategoryPtrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CategoryPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CategoryPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_CategoryPtrVector(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public CategoryPtrVector() {
    this(swigJNI.new_CategoryPtrVector__SWIG_0(), true);
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return swigJNI.CategoryPtrVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.CategoryPtrVector_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return swigJNI.CategoryPtrVector_capacity(swigCPtr, this);
  }

  /**
   * Builds a native vector sized from n and owned by this handle.
   */
  public CategoryPtrVector(long n) {
    this(swigJNI.new_CategoryPtrVector__SWIG_1(n), true);
  }

  public long size() {
    return swigJNI.CategoryPtrVector_size(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CategoryPtrVector_clear(swigCPtr, this);
  }

  public void add(Category x) {
    swigJNI.CategoryPtrVector_add(swigCPtr, this, Category.getCPtr(x), x);
  }

	  /**
	   * Returns null for a zero pointer. Otherwise each call makes a fresh Category marked as
	   * owner, so two calls for the same index give two distinct Java objects on one pointer.
	   */
	  public Category get(int i) {
	      long cPtr = swigJNI.CategoryPtrVector_get(swigCPtr, this, i);
	      return (cPtr == 0) ? null : new Category(cPtr, true);
	  }

  public void set(int i, Category val) {
    swigJNI.CategoryPtrVector_set(swigCPtr, this, i, Category.getCPtr(val), val);
  }

  public void remove(int i) {
    swigJNI.CategoryPtrVector_remove(swigCPtr, this, i);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

}
