/*
 * Exposes a native list of CapturePhotoAnnotationAttribute objects through the java.util.List
 * interface, so standard collection code can read and edit it while the data stays on the native
 * side. Each operation passes swigCPtr and this to a swigJNI call, either directly or through a
 * private do* helper; add, remove and removeRange bump modCount before editing. RandomAccess tells
 * generic algorithms that indexed get is the intended way to walk it.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CapturePhotoAnnotationAttributes extends AbstractList<CapturePhotoAnnotationAttribute> implements RandomAccess {
    /**
     * Decides whether delete() frees the native list; constructors that create a new native list
     * pass true.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public CapturePhotoAnnotationAttributes(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CapturePhotoAnnotationAttributes obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                swigJNI.delete_CapturePhotoAnnotationAttributes(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Calls reserve with the array length before the loop so the native list can allocate once;
     * for an array of 3 it reserves 3, then adds elements 0, 1 and 2.
     */
    public CapturePhotoAnnotationAttributes(CapturePhotoAnnotationAttribute[] initialElements) {
        this();
        reserve(initialElements.length);

        for (CapturePhotoAnnotationAttribute element : initialElements) {
            add(element);
        }
    }

    /**
     * An Iterable offers no size up front, so this variant skips reserve and appends one element
     * at a time.
     */
    public CapturePhotoAnnotationAttributes(Iterable<CapturePhotoAnnotationAttribute> initialElements) {
        this();
        for (CapturePhotoAnnotationAttribute element : initialElements) {
            add(element);
        }
    }

    public CapturePhotoAnnotationAttribute get(int index) {
        return doGet(index);
    }

    public CapturePhotoAnnotationAttribute set(int index, CapturePhotoAnnotationAttribute e) {
        return doSet(index, e);
    }

    /**
     * Returns true, as List.add expects from a list that accepts every element.
     */
    public boolean add(CapturePhotoAnnotationAttribute e) {
        modCount++;
        doAdd(e);
        return true;
    }

    public void add(int index, CapturePhotoAnnotationAttribute e) {
        modCount++;
        doAdd(index, e);
    }

    public CapturePhotoAnnotationAttribute remove(int index) {
        modCount++;
        return doRemove(index);
    }

    protected void removeRange(int fromIndex, int toIndex) {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return doSize();
    }

    public CapturePhotoAnnotationAttributes() {
        this(swigJNI.new_CapturePhotoAnnotationAttributes__SWIG_0(), true);
    }

    /**
     * Passes other's native pointer to a native constructor and owns the list it returns.
     */
    public CapturePhotoAnnotationAttributes(CapturePhotoAnnotationAttributes other) {
        this(swigJNI.new_CapturePhotoAnnotationAttributes__SWIG_1(CapturePhotoAnnotationAttributes.getCPtr(other), other), true);
    }

    public long capacity() {
        return swigJNI.CapturePhotoAnnotationAttributes_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        swigJNI.CapturePhotoAnnotationAttributes_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return swigJNI.CapturePhotoAnnotationAttributes_isEmpty(swigCPtr, this);
    }

    /**
     * Goes straight to the native clear instead of AbstractList's default, which would call
     * removeRange(0, size()).
     */
    public void clear() {
        swigJNI.CapturePhotoAnnotationAttributes_clear(swigCPtr, this);
    }

    public CapturePhotoAnnotationAttributes(int count, CapturePhotoAnnotationAttribute value) {
        this(swigJNI.new_CapturePhotoAnnotationAttributes__SWIG_2(count, CapturePhotoAnnotationAttribute.getCPtr(value), value), true);
    }

    private int doSize() {
        return swigJNI.CapturePhotoAnnotationAttributes_doSize(swigCPtr, this);
    }

    private void doAdd(CapturePhotoAnnotationAttribute x) {
        swigJNI.CapturePhotoAnnotationAttributes_doAdd__SWIG_0(swigCPtr, this, CapturePhotoAnnotationAttribute.getCPtr(x), x);
    }

    private void doAdd(int index, CapturePhotoAnnotationAttribute x) {
        swigJNI.CapturePhotoAnnotationAttributes_doAdd__SWIG_1(swigCPtr, this, index, CapturePhotoAnnotationAttribute.getCPtr(x), x);
    }

    private CapturePhotoAnnotationAttribute doRemove(int index) {
        // The removed element is returned as an owning wrapper, so its native memory is freed once
        // that wrapper is deleted or finalized.
        return new CapturePhotoAnnotationAttribute(swigJNI.CapturePhotoAnnotationAttributes_doRemove(swigCPtr, this, index), true);
    }

    private CapturePhotoAnnotationAttribute doGet(int index) {
        // Non-owning wrapper: the list still holds the element, and deleting this wrapper frees
        // nothing.
        return new CapturePhotoAnnotationAttribute(swigJNI.CapturePhotoAnnotationAttributes_doGet(swigCPtr, this, index), false);
    }

    private CapturePhotoAnnotationAttribute doSet(int index, CapturePhotoAnnotationAttribute val) {
        return new CapturePhotoAnnotationAttribute(swigJNI.CapturePhotoAnnotationAttributes_doSet(swigCPtr, this, index, CapturePhotoAnnotationAttribute.getCPtr(val), val), true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        swigJNI.CapturePhotoAnnotationAttributes_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

}
