package com.evravio.magicplan.sdk.analytics;

import com.evravio.utils.swig.MapStringSizet;

/** Statistics related to Stencils */
public class StencilStatistics {
	/**
	 * Native object address; 0 once deleted.
	 */
	private transient long swigCPtr;
	/** for internal use by swig only */
	protected transient boolean swigCMemOwn;

	/** for internal use by swig only */
	public StencilStatistics(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/** for internal use by swig only */
	public static long getCPtr(StencilStatistics obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/** target deletion of the wrapped c++ object */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				// Ownership is cleared before freeing, and the address is zeroed below, so a
				// second delete() does nothing.
				AnalyticsJNI.delete_StencilStatistics(swigCPtr);
			}
			swigCPtr = 0;
		}
	}


	/** for internal use */
	public boolean isNull() {
		return swigCPtr == 0;
	}

	/** set/reset bit of ownership */
	public void setOwnership(boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
	}


	public void setM_stencilsForEachFamily(MapStringSizet value) {
		// Both the map's native address and the wrapper itself are handed to the native setter.
		AnalyticsJNI.StencilStatistics_m_stencilsForEachFamily_set(swigCPtr, this, MapStringSizet.getCPtr(value), value);
	}


	public MapStringSizet getM_stencilsForEachFamily() {
		long cPtr = AnalyticsJNI.StencilStatistics_m_stencilsForEachFamily_get(swigCPtr, this);
		// The returned wrapper is built without ownership, so deleting or collecting it never
		// frees the map. A native null gives null.
		return (cPtr == 0) ? null : new MapStringSizet(cPtr, false);
	}


	public StencilStatistics() {
		this(AnalyticsJNI.new_StencilStatistics(), true);
	}


	public void Clear() {
		AnalyticsJNI.StencilStatistics_Clear(swigCPtr, this);
	}

}
