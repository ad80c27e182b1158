/*
 * Presents a native vector of Category objects as a Java List. Every read, write and size query
 * goes through swigJNI using the pointer held in swigCPtr, while AbstractList supplies iteration,
 * indexOf and the rest from get and size. Structural edits bump modCount so AbstractList iterators
 * fail fast on concurrent changes. The native vector is freed by delete, called directly or from
 * finalize, only when swigCMemOwn is set. Elements read back are wrapped as new owning Category
 * objects.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CategoryVector extends AbstractList<Category> implements RandomAccess {
    /**
     * Address of the native vector; zero once delete has run or for a null wrapper.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public CategoryVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(CategoryVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Clears the ownership flag before the native free so a later call, including the one from
     * finalize, cannot free twice; the pointer is zeroed even for non-owning wrappers, which
     * detaches them.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_CategoryVector(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public CategoryVector(Category[] initialElements) {
        this();
        // Sizing the native storage up front avoids repeated regrowth; for an array of three,
        // reserve(3) is followed by three add calls, raising modCount by three.
        this.reserve((long)initialElements.length);

        for (Category element : initialElements) {
            this.add(element);
        }

    }

    public CategoryVector(Iterable<Category> initialElements) {
        // An Iterable has no known length, so elements are appended without a reserve.
        this();

        for (Category element : initialElements) {
            this.add(element);
        }

    }

    public Category get(int index) {
        return this.doGet(index);
    }

    public Category set(int index, Category e) {
        return this.doSet(index, e);
    }

    public boolean add(Category e) {
        ++this.modCount;
        this.doAdd(e);
        return true;
    }

    public void add(int index, Category e) {
        ++this.modCount;
        this.doAdd(index, e);
    }

    public Category remove(int index) {
        ++this.modCount;
        return this.doRemove(index);
    }

    protected void removeRange(int fromIndex, int toIndex) {
        ++this.modCount;
        this.doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return this.doSize();
    }

    public CategoryVector() {
        this(swigJNI.new_CategoryVector__SWIG_0(), true);
    }

    public CategoryVector(CategoryVector other) {
        this(swigJNI.new_CategoryVector__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity() {
        return swigJNI.CategoryVector_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
        swigJNI.CategoryVector_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return swigJNI.CategoryVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        swigJNI.CategoryVector_clear(this.swigCPtr, this);
    }

    public CategoryVector(int count, Category value) {
        this(swigJNI.new_CategoryVector__SWIG_2(count, Category.getCPtr(value), value), true);
    }

    private int doSize() {
        return swigJNI.CategoryVector_doSize(this.swigCPtr, this);
    }

    private void doAdd(Category x) {
        swigJNI.CategoryVector_doAdd__SWIG_0(this.swigCPtr, this, Category.getCPtr(x), x);
    }

    private void doAdd(int index, Category x) {
        swigJNI.CategoryVector_doAdd__SWIG_1(this.swigCPtr, this, index, Category.getCPtr(x), x);
    }

    private Category doRemove(int index) {
        return new Category(swigJNI.CategoryVector_doRemove(this.swigCPtr, this, index), true);
    }

    /**
     * The result is an owning wrapper, so deleting or finalizing it frees the native object it
     * points to.
     */
    private Category doGet(int index) {
        return new Category(swigJNI.CategoryVector_doGet(this.swigCPtr, this, index), true);
    }

    private Category doSet(int index, Category val) {
        return new Category(swigJNI.CategoryVector_doSet(this.swigCPtr, this, index, Category.getCPtr(val), val), true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        swigJNI.CategoryVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }
}
