/*
 * Wraps a native video recording configuration with three values: an activation flag, a maximum
 * record length held as an int, and a switch named for deactivating video processing in debug. The
 * accessors forward the pointer and the wrapper to ARSessionJNI, so the values live only on the
 * native side.
 */
package com.evravio.magicplan.core.swig.capture;

public class VideoRecordingConfig {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public VideoRecordingConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoRecordingConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override protected void finalize() { delete(); }
	
	/**
	 * An owning wrapper releases the native instance once; zeroing the pointer afterwards turns
	 * repeat calls into no-ops.
	 */
	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				ARSessionJNI.delete_VideoRecordingConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setM_isActivated(boolean value) {
		ARSessionJNI.VideoRecordingConfig_m_isActivated_set(swigCPtr, this, value);
	}
	public boolean getM_isActivated() {
		return ARSessionJNI.VideoRecordingConfig_m_isActivated_get(swigCPtr, this);
	}
	public void setM_maxRecordLength(int value) {
		// No range check is done here: any int, negative ones included, goes straight to the
		// native setter.
		ARSessionJNI.VideoRecordingConfig_m_maxRecordLength_set(swigCPtr, this, value);
	}
	public int getM_maxRecordLength() {
		return ARSessionJNI.VideoRecordingConfig_m_maxRecordLength_get(swigCPtr, this);
	}
	public void setM_deactivateVideoProcessInDebug(boolean value) {
		ARSessionJNI.VideoRecordingConfig_m_deactivateVideoProcessInDebug_set(swigCPtr, this, value);
	}
	public boolean getM_deactivateVideoProcessInDebug() {
		return ARSessionJNI.VideoRecordingConfig_m_deactivateVideoProcessInDebug_get(swigCPtr, this);
	}

	public VideoRecordingConfig() {
		this(ARSessionJNI.new_VideoRecordingConfig(), true);
	}
}//class VideoRecordingConfig
