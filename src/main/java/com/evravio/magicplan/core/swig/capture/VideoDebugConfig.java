/*
 * Wraps a native video debug configuration made of ten boolean switches. One is an activation
 * flag; the other nine are drawing options for vignette, contour, info, point features, buckets,
 * anchors and matches, and line features and matches. Each accessor pair forwards the stored
 * pointer and the wrapper to ARSessionJNI. The Java object therefore holds no copy of the flags,
 * and every read returns the native state. The pointer and ownership flag govern release exactly
 * as in the sibling wrappers.
 */
package com.evravio.magicplan.core.swig.capture;

public class VideoDebugConfig {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps the pointer without copying. With cMemoryOwn false, the native object outlives this
	 * wrapper and delete leaves it alone.
	 */
	public VideoDebugConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(VideoDebugConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Runs delete when the wrapper is collected, releasing an owned instance that was not freed
	 * earlier.
	 */
	@Override protected void finalize() { delete(); }
	
	/**
	 * Clearing swigCMemOwn before the native delete means a second call, explicit or from
	 * finalize, cannot free the same instance twice.
	 */
	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				ARSessionJNI.delete_VideoDebugConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setM_isActivated(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_isActivated_set(swigCPtr, this, value);
	}
	public boolean getM_isActivated() {
		return ARSessionJNI.VideoDebugConfig_m_isActivated_get(swigCPtr, this);
	}
	public void setM_drawVignette(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawVignette_set(swigCPtr, this, value);
	}
	public boolean getM_drawVignette() {
		return ARSessionJNI.VideoDebugConfig_m_drawVignette_get(swigCPtr, this);
	}
	public void setM_drawContour(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawContour_set(swigCPtr, this, value);
	}
	public boolean getM_drawContour() {
		return ARSessionJNI.VideoDebugConfig_m_drawContour_get(swigCPtr, this);
	}
	public void setM_drawInfo(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawInfo_set(swigCPtr, this, value);
	}
	public boolean getM_drawInfo() {
		return ARSessionJNI.VideoDebugConfig_m_drawInfo_get(swigCPtr, this);
	}
	public void setM_drawPointFeatures(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawPointFeatures_set(swigCPtr, this, value);
	}
	public boolean getM_drawPointFeatures() {
		return ARSessionJNI.VideoDebugConfig_m_drawPointFeatures_get(swigCPtr, this);
	}
	public void setM_drawPointBuckets(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawPointBuckets_set(swigCPtr, this, value);
	}
	public boolean getM_drawPointBuckets() {
		return ARSessionJNI.VideoDebugConfig_m_drawPointBuckets_get(swigCPtr, this);
	}
	public void setM_drawPointAnchors(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawPointAnchors_set(swigCPtr, this, value);
	}
	public boolean getM_drawPointAnchors() {
		return ARSessionJNI.VideoDebugConfig_m_drawPointAnchors_get(swigCPtr, this);
	}
	public void setM_drawPointMatches(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawPointMatches_set(swigCPtr, this, value);
	}
	public boolean getM_drawPointMatches() {
		return ARSessionJNI.VideoDebugConfig_m_drawPointMatches_get(swigCPtr, this);
	}
	public void setM_drawLineFeatures(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawLineFeatures_set(swigCPtr, this, value);
	}
	public boolean getM_drawLineFeatures() {
		return ARSessionJNI.VideoDebugConfig_m_drawLineFeatures_get(swigCPtr, this);
	}
	public void setM_drawLineMatches(boolean value) {
		ARSessionJNI.VideoDebugConfig_m_drawLineMatches_set(swigCPtr, this, value);
	}
	public boolean getM_drawLineMatches() {
		return ARSessionJNI.VideoDebugConfig_m_drawLineMatches_get(swigCPtr, this);
	}

	/**
	 * Creates and owns a new native instance. Java sets none of the switches here, so their
	 * starting values come from the native side.
	 */
	public VideoDebugConfig() {
		this(ARSessionJNI.new_VideoDebugConfig(), true);
	}
}//class VideoDebugConfig
