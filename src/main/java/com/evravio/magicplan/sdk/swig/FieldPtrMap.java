/*
 * Wraps a native map from string keys to Field entries, held through a long pointer; each call
 * forwards that pointer and this object to swigJNI. Maps made by the public constructors own the
 * native map, and delete frees it; finalize also calls delete.
 */
package com.evravio.magicplan.sdk.swig;

public class FieldPtrMap {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected FieldPtrMap(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Yields 0 for a null wrapper, so an absent map reaches native code as pointer 0.
	 */
	protected static long getCPtr(FieldPtrMap obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Ownership is cleared before the native free and the pointer is zeroed after it, so repeated
	 * calls free at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				swigJNI.delete_FieldPtrMap(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public FieldPtrMap() {
		this(swigJNI.new_FieldPtrMap__SWIG_0(), true);
	}

	public FieldPtrMap(FieldPtrMap arg0) {
		this(swigJNI.new_FieldPtrMap__SWIG_1(FieldPtrMap.getCPtr(arg0), arg0),
				true);
	}

	public long size() {
		return swigJNI.FieldPtrMap_size(swigCPtr, this);
	}

	public boolean empty() {
		return swigJNI.FieldPtrMap_empty(swigCPtr, this);
	}

	public void clear() {
		swigJNI.FieldPtrMap_clear(swigCPtr, this);
	}

	public Field get(String key) {
		long cPtr = swigJNI.FieldPtrMap_get(swigCPtr, this, key);
		// A zero pointer from the lookup becomes null; otherwise the pointer is wrapped with false
		// as the ownership flag.
		return (cPtr == 0) ? null : new Field(cPtr, false);
	}

	public void set(String key, Field x) {
		swigJNI.FieldPtrMap_set(swigCPtr, this, key, Field.getCPtr(x), x);
	}

	public void del(String key) {
		swigJNI.FieldPtrMap_del(swigCPtr, this, key);
	}

	public boolean has_key(String key) {
		return swigJNI.FieldPtrMap_has_key(swigCPtr, this, key);
	}

}
