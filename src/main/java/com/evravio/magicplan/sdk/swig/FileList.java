/*
 * Wraps a native list of strings, held through a long pointer; Java strings pass to and from
 * swigJNI directly, with no wrapper per element. Lists made by the public constructors own the
 * native storage until delete runs, either called directly or from finalize.
 */
package com.evravio.magicplan.sdk.swig;

public class FileList {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected FileList(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(FileList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Zeroing the pointer even when this wrapper owns nothing detaches it without freeing storage
	 * held elsewhere.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				swigJNI.delete_FileList(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public FileList() {
		this(swigJNI.new_FileList__SWIG_0(), true);
	}

	public FileList(long n) {
		this(swigJNI.new_FileList__SWIG_1(n), true);
	}

	public long size() {
		return swigJNI.FileList_size(swigCPtr, this);
	}

	public long capacity() {
		return swigJNI.FileList_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		swigJNI.FileList_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return swigJNI.FileList_isEmpty(swigCPtr, this);
	}

	public void clear() {
		swigJNI.FileList_clear(swigCPtr, this);
	}

	public void add(String x) {
		swigJNI.FileList_add(swigCPtr, this, x);
	}

	public String get(int i) {
		return swigJNI.FileList_get(swigCPtr, this, i);
	}

	public void set(int i, String val) {
		swigJNI.FileList_set(swigCPtr, this, i, val);
	}

}
