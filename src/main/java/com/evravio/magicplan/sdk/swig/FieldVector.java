/*
 * Wraps a native sequence of Field entries, held through a long pointer, and forwards every call
 * with that pointer to swigJNI. Wrappers from the public constructors own the storage and release
 * it in delete, which finalize also reaches.
 */
package com.evravio.magicplan.sdk.swig;

public class FieldVector {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected FieldVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(FieldVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Clearing ownership first and zeroing the pointer after makes a second call, or finalize
	 * after an explicit delete, do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				swigJNI.delete_FieldVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public FieldVector() {
		this(swigJNI.new_FieldVector__SWIG_0(), true);
	}

	public FieldVector(long n) {
		this(swigJNI.new_FieldVector__SWIG_1(n), true);
	}

	public long size() {
		return swigJNI.FieldVector_size(swigCPtr, this);
	}

	public long capacity() {
		return swigJNI.FieldVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		swigJNI.FieldVector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return swigJNI.FieldVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		swigJNI.FieldVector_clear(swigCPtr, this);
	}

	public void add(Field x) {
		swigJNI.FieldVector_add(swigCPtr, this, Field.getCPtr(x), x);
	}

	public Field get(int i) {
		// Unlike FieldPtrMap.get, the returned pointer is wrapped as it comes back, with false as
		// the ownership flag.
		return new Field(swigJNI.FieldVector_get(swigCPtr, this, i), false);
	}

	public void set(int i, Field val) {
		swigJNI.FieldVector_set(swigCPtr, this, i, Field.getCPtr(val), val);
	}

}
