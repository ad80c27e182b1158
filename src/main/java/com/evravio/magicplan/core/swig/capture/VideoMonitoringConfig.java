/*
 * Java handle for a native video monitoring setting with a single activation flag, accessed
 * through ARSessionJNI using the stored pointer. An owning wrapper frees the native instance once,
 * on delete or finalization; a non-owning one only zeroes its pointer.
 */
package com.evravio.magicplan.core.swig.capture;

public class VideoMonitoringConfig {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public VideoMonitoringConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoMonitoringConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override protected void finalize() { delete(); }
	
	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				ARSessionJNI.delete_VideoMonitoringConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setM_isActivated(boolean value) {
		ARSessionJNI.VideoMonitoringConfig_m_isActivated_set(swigCPtr, this, value);
	}
	public boolean getM_isActivated() {
		return ARSessionJNI.VideoMonitoringConfig_m_isActivated_get(swigCPtr, this);
	}

	public VideoMonitoringConfig() {
		this(ARSessionJNI.new_VideoMonitoringConfig(), true);
	}
}//class VideoMonitoringConfig
