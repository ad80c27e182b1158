/*
 * Wraps a native user calibrator configuration object behind a Java handle. The long pointer names
 * the native instance. Every getter and setter passes that pointer and the wrapper itself to a
 * static ARConfigJNI call that reads or writes one double. There are nine such values, in three
 * groups of three: hybrid, ground and ceiling model parameters. Only an owning wrapper frees the
 * native memory, and it does so once, through delete or finalization.
 */
package com.evravio.magicplan.core.swig.capture;

public class UserCalibratorConfig {
	/**
	 * Address of the native instance. It is zero after delete has run, or when the wrapper was
	 * built with 0.
	 */
	private transient long swigCPtr;
	/**
	 * True when this wrapper must free the native instance. It is cleared before the free, so the
	 * release happens at most once.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Adopts an existing native pointer. Pass cMemoryOwn false when other code owns the memory, so
	 * that delete only forgets the pointer.
	 */
	public UserCalibratorConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for a null wrapper, which is how equals passes a null argument on to the native
	 * side.
	 */
	public static long getCPtr(UserCalibratorConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets garbage collection release an owned native instance that was never deleted explicitly.
	 */
	@Override protected void finalize() { delete(); }
	
	/**
	 * Synchronized and idempotent: an owning wrapper frees on the first call, and the zeroed
	 * pointer then makes a later call, such as one from finalize, do nothing.
	 */
	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				ARConfigJNI.delete_UserCalibratorConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setM_hybridModelParameter1(double value) {
		// Passing this alongside the pointer keeps the wrapper reachable for the whole native
		// call.
		ARConfigJNI.UserCalibratorConfig_m_hybridModelParameter1_set(swigCPtr, this, value);
	}
	public double getM_hybridModelParameter1() {
		return ARConfigJNI.UserCalibratorConfig_m_hybridModelParameter1_get(swigCPtr, this);
	}
	public void setM_hybridModelParameter2(double value) {
		ARConfigJNI.UserCalibratorConfig_m_hybridModelParameter2_set(swigCPtr, this, value);
	}
	public double getM_hybridModelParameter2() {
		return ARConfigJNI.UserCalibratorConfig_m_hybridModelParameter2_get(swigCPtr, this);
	}
	public void setM_hybridModelParameter3(double value) {
		ARConfigJNI.UserCalibratorConfig_m_hybridModelParameter3_set(swigCPtr, this, value);
	}
	public double getM_hybridModelParameter3() {
		return ARConfigJNI.UserCalibratorConfig_m_hybridModelParameter3_get(swigCPtr, this);
	}
	public void setM_groundModelParameter1(double value) {
		ARConfigJNI.UserCalibratorConfig_m_groundModelParameter1_set(swigCPtr, this, value);
	}
	public double getM_groundModelParameter1() {
		return ARConfigJNI.UserCalibratorConfig_m_groundModelParameter1_get(swigCPtr, this);
	}
	public void setM_groundModelParameter2(double value) {
		ARConfigJNI.UserCalibratorConfig_m_groundModelParameter2_set(swigCPtr, this, value);
	}
	public double getM_groundModelParameter2() {
		return ARConfigJNI.UserCalibratorConfig_m_groundModelParameter2_get(swigCPtr, this);
	}
	public void setM_groundModelParameter3(double value) {
		ARConfigJNI.UserCalibratorConfig_m_groundModelParameter3_set(swigCPtr, this, value);
	}
	public double getM_groundModelParameter3() {
		return ARConfigJNI.UserCalibratorConfig_m_groundModelParameter3_get(swigCPtr, this);
	}
	public void setM_ceilingModelParameter1(double value) {
		ARConfigJNI.UserCalibratorConfig_m_ceilingModelParameter1_set(swigCPtr, this, value);
	}
	public double getM_ceilingModelParameter1() {
		return ARConfigJNI.UserCalibratorConfig_m_ceilingModelParameter1_get(swigCPtr, this);
	}
	public void setM_ceilingModelParameter2(double value) {
		ARConfigJNI.UserCalibratorConfig_m_ceilingModelParameter2_set(swigCPtr, this, value);
	}
	public double getM_ceilingModelParameter2() {
		return ARConfigJNI.UserCalibratorConfig_m_ceilingModelParameter2_get(swigCPtr, this);
	}
	public void setM_ceilingModelParameter3(double value) {
		ARConfigJNI.UserCalibratorConfig_m_ceilingModelParameter3_set(swigCPtr, this, value);
	}
	public double getM_ceilingModelParameter3() {
		return ARConfigJNI.UserCalibratorConfig_m_ceilingModelParameter3_get(swigCPtr, this);
	}

	/**
	 * Hands the comparison to native code with both pointers; a null config is sent as pointer 0
	 * through getCPtr.
	 */
	public boolean equals(UserCalibratorConfig config) {
		return ARConfigJNI.UserCalibratorConfig_equals(swigCPtr, this, getCPtr(config), config);
	}

	/**
	 * Allocates a fresh native instance and takes ownership of it, so delete or finalization frees
	 * it.
	 */
	public UserCalibratorConfig() {
		this(ARConfigJNI.new_UserCalibratorConfig(), true);
	}
}//class UserCalibratorConfig
