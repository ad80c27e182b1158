/*
 * Wraps a native object that holds five sharing-status counters, each read and written through a
 * pair of AnalyticsJNI calls keyed by the stored pointer. Memory is handled as in the other
 * statistics wrappers: an owned native object is freed once, by delete() or on finalization, while
 * a borrowed one is only detached.
 */
package com.evravio.magicplan.sdk.analytics;

/** Statistics related to sharing */
public class SharingStatistics {
	private transient long swigCPtr;
	/** for internal use by swig only */
	protected transient boolean swigCMemOwn;

	/** for internal use by swig only */
	public SharingStatistics(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/** for internal use by swig only */
	public static long getCPtr(SharingStatistics obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/** target deletion of the wrapped c++ object */
	public synchronized void delete() {
		// Clearing ownership before the native delete and zeroing the pointer afterwards means
		// repeated delete() or finalize() calls free nothing a second time.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				AnalyticsJNI.delete_SharingStatistics(swigCPtr);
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


	public void setM_sharingStatusExported(long value) {
		AnalyticsJNI.SharingStatistics_m_sharingStatusExported_set(swigCPtr, this, value);
	}


	public long getM_sharingStatusExported() {
		return AnalyticsJNI.SharingStatistics_m_sharingStatusExported_get(swigCPtr, this);
	}


	public void setM_sharingStatusReceived(long value) {
		AnalyticsJNI.SharingStatistics_m_sharingStatusReceived_set(swigCPtr, this, value);
	}


	public long getM_sharingStatusReceived() {
		return AnalyticsJNI.SharingStatistics_m_sharingStatusReceived_get(swigCPtr, this);
	}


	public void setM_sharingStatusSent(long value) {
		AnalyticsJNI.SharingStatistics_m_sharingStatusSent_set(swigCPtr, this, value);
	}


	public long getM_sharingStatusSent() {
		return AnalyticsJNI.SharingStatistics_m_sharingStatusSent_get(swigCPtr, this);
	}


	public void setM_sharingStatusUploaded(long value) {
		AnalyticsJNI.SharingStatistics_m_sharingStatusUploaded_set(swigCPtr, this, value);
	}


	public long getM_sharingStatusUploaded() {
		return AnalyticsJNI.SharingStatistics_m_sharingStatusUploaded_get(swigCPtr, this);
	}


	public void setM_sharingStatusDownloaded(long value) {
		AnalyticsJNI.SharingStatistics_m_sharingStatusDownloaded_set(swigCPtr, this, value);
	}


	public long getM_sharingStatusDownloaded() {
		return AnalyticsJNI.SharingStatistics_m_sharingStatusDownloaded_get(swigCPtr, this);
	}


	public SharingStatistics() {
		// Creates the native object and owns it, so this wrapper is responsible for freeing it.
		this(AnalyticsJNI.new_SharingStatistics(), true);
	}


	public void Clear() {
		// Forwards to the native Clear on this object's pointer; what gets reset is decided on the
		// native side.
		AnalyticsJNI.SharingStatistics_Clear(swigCPtr, this);
	}

}
