/*
 * Wraps a native iterator over a string-to-string map, holding its address and whether this object
 * must free it. Callers build it from a map, loop on hasNext, read getKey and getValue, then call
 * next.
 */
package com.evravio.magicplan.core.swig;

public class MapStringStringIterator {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	public MapStringStringIterator(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	public static long getCPtr(MapStringStringIterator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	protected void finalize() {
		delete();
	}
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				swigJNI.delete_MapStringStringIterator(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	/**
	 * The iterator created here owns its native object (true), so delete frees it; getCPtr of a
	 * null map passes 0.
	 */
	public MapStringStringIterator(MapStringString map) { this(swigJNI.new_MapStringStringIterator(MapStringString.getCPtr(map), map), true);
	}
	public void next() { swigJNI.MapStringStringIterator_next(swigCPtr, this);
	}
	public boolean hasNext() { return swigJNI.MapStringStringIterator_hasNext(swigCPtr, this);
	}
	public String getKey() { return swigJNI.MapStringStringIterator_getKey(swigCPtr, this);
	}
	public String getValue() { return swigJNI.MapStringStringIterator_getValue(swigCPtr, this);
	}
}
