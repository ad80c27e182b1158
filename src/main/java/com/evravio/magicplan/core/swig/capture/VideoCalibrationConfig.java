/*
 * Java handle for a native video calibration setting that holds one boolean activation flag, read
 * and written through ARSessionJNI using the stored pointer. Ownership and release follow the same
 * pattern as the other config wrappers: delete frees only when owned and then zeroes the pointer.
 */
package com.evravio.magicplan.core.swig.capture;

public class VideoCalibrationConfig {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public VideoCalibrationConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoCalibrationConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override protected void finalize() { delete(); }
	
	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				ARSessionJNI.delete_VideoCalibrationConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setM_isActivated(boolean value) {
		ARSessionJNI.VideoCalibrationConfig_m_isActivated_set(swigCPtr, this, value);
	}
	public boolean getM_isActivated() {
		return ARSessionJNI.VideoCalibrationConfig_m_isActivated_get(swigCPtr, this);
	}

	public VideoCalibrationConfig() {
		this(ARSessionJNI.new_VideoCalibrationConfig(), true);
	}
}//class VideoCalibrationConfig
