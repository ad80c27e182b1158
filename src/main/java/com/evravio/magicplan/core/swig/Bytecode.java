/*
 * Presents a native byte vector as a java.util.List<Byte>. AbstractList supplies iteration,
 * indexOf and similar methods on top of the get, set, add, remove, removeRange and size overrides.
 * Each override calls a private do* method that forwards to the native vector. Values are boxed on
 * the way out and unboxed on the way in. add, remove and removeRange bump modCount, so
 * AbstractList iterators detect those changes.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Bytecode extends AbstractList<Byte> implements RandomAccess {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Bytecode(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(Bytecode obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                swigJNI.delete_Bytecode(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public Bytecode(byte[] initialElements) {
        this();
        // Reserves room for every element before the loop, so the adds need not grow the vector
        // step by step.
        reserve(initialElements.length);

        for (byte element : initialElements) {
            add(element);
        }
    }

    public Bytecode(Iterable<Byte> initialElements) {
        this();
        // Each Byte is unboxed here, so a null element throws NullPointerException partway
        // through. The elements added before it stay in the vector.
        for (byte element : initialElements) {
            add(element);
        }
    }

    public Byte get(int index) {
        return doGet(index);
    }

    // Not a structural change, so modCount is left as is. A null e throws NullPointerException
    // when it is unboxed for doSet.
    public Byte set(int index, Byte e) {
        return doSet(index, e);
    }

    public boolean add(Byte e) {
        modCount++;
        doAdd(e);
        return true;
    }

    public void add(int index, Byte e) {
        modCount++;
        doAdd(index, e);
    }

    public Byte remove(int index) {
        modCount++;
        return doRemove(index);
    }

    // Reached through subList(...).clear(). By List convention fromIndex is included and toIndex
    // excluded; for example, (1, 3) removes two bytes.
    protected void removeRange(int fromIndex, int toIndex) {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return doSize();
    }

    public Bytecode() {
        this(swigJNI.new_Bytecode__SWIG_0(), true);
    }

    public Bytecode(Bytecode other) {
        this(swigJNI.new_Bytecode__SWIG_1(Bytecode.getCPtr(other), other), true);
    }

    // Returns a long, while size() returns an int, so comparing the two needs a widening or a
    // cast.
    public long capacity() {
        return swigJNI.Bytecode_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        swigJNI.Bytecode_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return swigJNI.Bytecode_isEmpty(swigCPtr, this);
    }

    public void clear() {
        swigJNI.Bytecode_clear(swigCPtr, this);
    }

    public Bytecode(int count, byte value) {
        this(swigJNI.new_Bytecode__SWIG_2(count, value), true);
    }

    private int doSize() {
        return swigJNI.Bytecode_doSize(swigCPtr, this);
    }

    private void doAdd(byte x) {
        swigJNI.Bytecode_doAdd__SWIG_0(swigCPtr, this, x);
    }

    private void doAdd(int index, byte x) {
        swigJNI.Bytecode_doAdd__SWIG_1(swigCPtr, this, index, x);
    }

    private byte doRemove(int index) {
        return swigJNI.Bytecode_doRemove(swigCPtr, this, index);
    }

    private byte doGet(int index) {
        return swigJNI.Bytecode_doGet(swigCPtr, this, index);
    }

    private byte doSet(int index, byte val) {
        return swigJNI.Bytecode_doSet(swigCPtr, this, index, val);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        swigJNI.Bytecode_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

}
