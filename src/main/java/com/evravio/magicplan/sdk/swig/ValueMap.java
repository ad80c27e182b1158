/*
 * Wraps a native string-to-string map through a long pointer and forwards each operation, with
 * that pointer and this object, to swigJNI. The copy constructor builds a new native map from
 * another wrapper's pointer, and this wrapper owns the result just as it owns a fresh map.
 */
package com.evravio.magicplan.sdk.swig;

public class ValueMap {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ValueMap(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper is passed on as pointer 0, as the copy constructor does.
	 */
	protected static long getCPtr(ValueMap obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				swigJNI.delete_ValueMap(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public ValueMap() {
		this(swigJNI.new_ValueMap__SWIG_0(), true);
	}

	public ValueMap(ValueMap arg0) {
		this(swigJNI.new_ValueMap__SWIG_1(ValueMap.getCPtr(arg0), arg0), true);
	}

	public long size() {
		return swigJNI.ValueMap_size(swigCPtr, this);
	}

	public boolean empty() {
		return swigJNI.ValueMap_empty(swigCPtr, this);
	}

	public void clear() {
		swigJNI.ValueMap_clear(swigCPtr, this);
	}

	public String get(String key) {
		return swigJNI.ValueMap_get(swigCPtr, this, key);
	}

	public void set(String key, String x) {
		swigJNI.ValueMap_set(swigCPtr, this, key, x);
	}

	public void del(String key) {
		swigJNI.ValueMap_del(swigCPtr, this, key);
	}

	public boolean has_key(String key) {
		return swigJNI.ValueMap_has_key(swigCPtr, this, key);
	}

}
