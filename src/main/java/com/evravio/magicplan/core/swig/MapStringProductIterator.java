/*
 * Wraps a native iterator over a string-to-Product map, holding its address and an ownership flag.
 * Callers build it from a map, loop on hasNext, read getKey and getValue, then call next; delete,
 * or finalization, frees the native iterator at most once.
 */
package com.evravio.magicplan.core.swig;

public class MapStringProductIterator {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public MapStringProductIterator(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	public static long getCPtr(MapStringProductIterator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// Ownership is cleared before the native call and the pointer is zeroed after, so a second
		// delete or the finalizer does nothing.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				swigJNI.delete_MapStringProductIterator(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public MapStringProductIterator(MapStringProduct map) { this(swigJNI.new_MapStringProductIterator(MapStringProduct.getCPtr(map), map), true); }
	public void next() { swigJNI.MapStringProductIterator_next(swigCPtr, this);
	}
	public boolean hasNext() { return swigJNI.MapStringProductIterator_hasNext(swigCPtr, this);
	}
	public String getKey() { return swigJNI.MapStringProductIterator_getKey(swigCPtr, this);
	}
	public Product getValue() { return new Product(swigJNI.MapStringProductIterator_getValue(swigCPtr, this), false);
	}
}
