/*
 * Presents a native vector of CloudFile records as a Java List. It forwards get, set, add, remove,
 * size and clear to swigJNI with the pointer in swigCPtr, while AbstractList builds iteration and
 * search on get and size. Inserts and removals bump modCount so AbstractList iterators detect
 * changes made during iteration. Removals and replacements return owning CloudFile wrappers, but
 * get returns a non-owning one, so deleting it never frees the native element.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CloudFileVector extends AbstractList<CloudFile> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public CloudFileVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns zero for null, which is how a missing vector reaches the native side.
     */
    public static long getCPtr(CloudFileVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Ownership is dropped before the native free so a second call, such as from finalize after an
     * explicit delete, frees nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_CloudFileVector(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public CloudFileVector(CloudFile[] initialElements) {
        this();
        // Reserving the array length first lets the add loop run without regrowing native storage.
        this.reserve((long)initialElements.length);

        for (CloudFile element : initialElements) {
            this.add(element);
        }

    }

    public CloudFileVector(Iterable<CloudFile> initialElements) {
        this();

        for (CloudFile element : initialElements) {
            this.add(element);
        }

    }

    public CloudFile get(int index) {
        return this.doGet(index);
    }

    public CloudFile set(int index, CloudFile e) {
        return this.doSet(index, e);
    }

    /**
     * Returns true to meet the List.add contract, since nothing in Java can reject the append; x
     * is passed with its pointer so it stays reachable during the call.
     */
    public boolean add(CloudFile e) {
        ++this.modCount;
        this.doAdd(e);
        return true;
    }

    public void add(int index, CloudFile e) {
        ++this.modCount;
        this.doAdd(index, e);
    }

    public CloudFile remove(int index) {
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

    public CloudFileVector() {
        this(swigJNI.new_CloudFileVector__SWIG_0(), true);
    }

    public CloudFileVector(CloudFileVector other) {
        this(swigJNI.new_CloudFileVector__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity() {
        return swigJNI.CloudFileVector_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
        swigJNI.CloudFileVector_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return swigJNI.CloudFileVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        swigJNI.CloudFileVector_clear(this.swigCPtr, this);
    }

    public CloudFileVector(int count, CloudFile value) {
        this(swigJNI.new_CloudFileVector__SWIG_2(count, CloudFile.getCPtr(value), value), true);
    }

    private int doSize() {
        return swigJNI.CloudFileVector_doSize(this.swigCPtr, this);
    }

    private void doAdd(CloudFile x) {
        swigJNI.CloudFileVector_doAdd__SWIG_0(this.swigCPtr, this, CloudFile.getCPtr(x), x);
    }

    private void doAdd(int index, CloudFile x) {
        swigJNI.CloudFileVector_doAdd__SWIG_1(this.swigCPtr, this, index, CloudFile.getCPtr(x), x);
    }

    private CloudFile doRemove(int index) {
        return new CloudFile(swigJNI.CloudFileVector_doRemove(this.swigCPtr, this, index), true);
    }

    private CloudFile doGet(int index) {
        // Passing false means this wrapper never frees the element; its delete only zeroes its own
        // pointer and leaves the vector's element untouched.
        return new CloudFile(swigJNI.CloudFileVector_doGet(this.swigCPtr, this, index), false);
    }

    private CloudFile doSet(int index, CloudFile val) {
        // The native result is wrapped as owning, so its delete frees it.
        return new CloudFile(swigJNI.CloudFileVector_doSet(this.swigCPtr, this, index, CloudFile.getCPtr(val), val), true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        swigJNI.CloudFileVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }
}
