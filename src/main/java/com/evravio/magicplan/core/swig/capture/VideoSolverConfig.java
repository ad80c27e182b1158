/*
 * Wraps a native video solver configuration object behind a Java handle. The handle holds the
 * object's raw address and a flag saying whether this wrapper must free it. Each accessor forwards
 * the address, the wrapper itself and any value to a static native method in ARConfigJNI, so no
 * setting is stored on the Java side. The no-argument constructor allocates and owns a new native
 * object, while the two-argument constructor adopts an existing address with the ownership the
 * caller states. delete, or finalize through it, frees an owned object once and then zeroes the
 * address, so accessors must be called before that point.
 */
package com.evravio.magicplan.core.swig.capture;

public class VideoSolverConfig {
    /**
     * True when this wrapper must free the native object. delete clears it before freeing, so the
     * object is released at most once even if delete runs again. Being transient, it is skipped by
     * Java serialization.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Raw address of the native object, or 0 once delete has run. Every accessor passes it
     * unchanged to native code, and nothing on the Java side checks it.
     */
    private transient long cPtr;

    /**
     * Adopts an existing native address without checking it. With swigCMemOwn true, delete or
     * finalize will free that object. With false, this wrapper never frees it and only drops the
     * address on delete.
     */
    public VideoSolverConfig(long cPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.cPtr = cPtr;
    }

    /**
     * Maps a null wrapper to address 0, so a native call receives a null pointer instead of Java
     * throwing NullPointerException. For example, equals(null) passes 0 and null to ARConfigJNI.
     */
    public static long getCPtr(VideoSolverConfig obj) {
        return obj == null ? 0L : obj.cPtr;
    }

    /**
     * Runs when the garbage collector reclaims the wrapper. It goes through delete, so an object
     * already freed by an explicit delete is not freed a second time.
     */
    protected void finalize() {
        this.delete();
    }

    // Frees the native object only if this wrapper owns it, then detaches the pointer.
    public synchronized void delete() {
        // An address of 0 means the object was already released or never set, so a repeated delete
        // does nothing.
        if (this.cPtr != 0L) {
            if (this.swigCMemOwn) {
                // The flag is cleared before the native call, so a later delete or finalize cannot
                // free the same address again.
                this.swigCMemOwn = false;
                ARConfigJNI.delete_VideoSolverConfig(this.cPtr);
            }

            // Reached whether or not the object was owned, so a wrapper that does not own its
            // object is also detached without being freed.
            this.cPtr = 0L;
        }

    }

    /**
     * Setters share one pattern: address, wrapper, value. Passing this keeps the wrapper reachable
     * for the whole native call, so finalize cannot free the object partway through it. No value
     * is range-checked here.
     */
    public void setM_frameRate(int value) {
        ARConfigJNI.VideoSolverConfig_m_frameRate_set(this.cPtr, this, value);
    }

    /**
     * Getters read the current native field on every call; nothing is cached, so a value set
     * through another wrapper of the same address is seen at once.
     */
    public int getM_frameRate() {
        return ARConfigJNI.VideoSolverConfig_m_frameRate_get(this.cPtr, this);
    }

    public void setM_maxFeatures(int value) {
        ARConfigJNI.VideoSolverConfig_m_maxFeatures_set(this.cPtr, this, value);
    }

    public int getM_maxFeatures() {
        return ARConfigJNI.VideoSolverConfig_m_maxFeatures_get(this.cPtr, this);
    }

    public void setM_maxMatches(int value) {
        ARConfigJNI.VideoSolverConfig_m_maxMatches_set(this.cPtr, this, value);
    }

    public int getM_maxMatches() {
        return ARConfigJNI.VideoSolverConfig_m_maxMatches_get(this.cPtr, this);
    }

    /**
     * Boolean fields such as this one take a Java boolean, unlike the int-typed detection switches
     * further down.
     */
    public void setM_applyMedianFilter(boolean value) {
        ARConfigJNI.VideoSolverConfig_m_applyMedianFilter_set(this.cPtr, this, value);
    }

    public boolean getM_applyMedianFilter() {
        return ARConfigJNI.VideoSolverConfig_m_applyMedianFilter_get(this.cPtr, this);
    }

    public void setM_BRIEFSize(int value) {
        ARConfigJNI.VideoSolverConfig_m_BRIEFSize_set(this.cPtr, this, value);
    }

    public int getM_BRIEFSize() {
        return ARConfigJNI.VideoSolverConfig_m_BRIEFSize_get(this.cPtr, this);
    }

    /**
     * This field and the next are doubles. Whatever limits or units apply are enforced only on the
     * native side, if at all.
     */
    public void setM_maxTrackX(double value) {
        ARConfigJNI.VideoSolverConfig_m_maxTrackX_set(this.cPtr, this, value);
    }

    public double getM_maxTrackX() {
        return ARConfigJNI.VideoSolverConfig_m_maxTrackX_get(this.cPtr, this);
    }

    public void setM_maxTrackY(double value) {
        ARConfigJNI.VideoSolverConfig_m_maxTrackY_set(this.cPtr, this, value);
    }

    public double getM_maxTrackY() {
        return ARConfigJNI.VideoSolverConfig_m_maxTrackY_get(this.cPtr, this);
    }

    /**
     * Takes an int like maxFeatures and minFeatures. No ordering between these counts is enforced
     * in Java, so a minimum larger than a maximum is accepted as given.
     */
    public void setM_totalFeatures(int value) {
        ARConfigJNI.VideoSolverConfig_m_totalFeatures_set(this.cPtr, this, value);
    }

    public int getM_totalFeatures() {
        return ARConfigJNI.VideoSolverConfig_m_totalFeatures_get(this.cPtr, this);
    }

    public void setM_MatchScore(double value) {
        ARConfigJNI.VideoSolverConfig_m_MatchScore_set(this.cPtr, this, value);
    }

    public double getM_MatchScore() {
        return ARConfigJNI.VideoSolverConfig_m_MatchScore_get(this.cPtr, this);
    }

    public void setM_homographyMaxError(double value) {
        ARConfigJNI.VideoSolverConfig_m_homographyMaxError_set(this.cPtr, this, value);
    }

    public double getM_homographyMaxError() {
        return ARConfigJNI.VideoSolverConfig_m_homographyMaxError_get(this.cPtr, this);
    }

    public void setM_max_H_Error_Video(double value) {
        ARConfigJNI.VideoSolverConfig_m_max_H_Error_Video_set(this.cPtr, this, value);
    }

    public double getM_max_H_Error_Video() {
        return ARConfigJNI.VideoSolverConfig_m_max_H_Error_Video_get(this.cPtr, this);
    }

    public void setM_max_H_Error_Gyro(double value) {
        ARConfigJNI.VideoSolverConfig_m_max_H_Error_Gyro_set(this.cPtr, this, value);
    }

    public double getM_max_H_Error_Gyro() {
        return ARConfigJNI.VideoSolverConfig_m_max_H_Error_Gyro_get(this.cPtr, this);
    }

    public void setM_minMatchesScore(double value) {
        ARConfigJNI.VideoSolverConfig_m_minMatchesScore_set(this.cPtr, this, value);
    }

    public double getM_minMatchesScore() {
        return ARConfigJNI.VideoSolverConfig_m_minMatchesScore_get(this.cPtr, this);
    }

    public void setM_max_H_ErrorAddCorners(double value) {
        ARConfigJNI.VideoSolverConfig_m_max_H_ErrorAddCorners_set(this.cPtr, this, value);
    }

    public double getM_max_H_ErrorAddCorners() {
        return ARConfigJNI.VideoSolverConfig_m_max_H_ErrorAddCorners_get(this.cPtr, this);
    }

    public void setM_min_H_ErrorCleanCorners(double value) {
        ARConfigJNI.VideoSolverConfig_m_min_H_ErrorCleanCorners_set(this.cPtr, this, value);
    }

    public double getM_min_H_ErrorCleanCorners() {
        return ARConfigJNI.VideoSolverConfig_m_min_H_ErrorCleanCorners_get(this.cPtr, this);
    }

    public void setM_maxDeltaTrack(double value) {
        ARConfigJNI.VideoSolverConfig_m_maxDeltaTrack_set(this.cPtr, this, value);
    }

    public double getM_maxDeltaTrack() {
        return ARConfigJNI.VideoSolverConfig_m_maxDeltaTrack_get(this.cPtr, this);
    }

    public void setM_minFeatures(int value) {
        ARConfigJNI.VideoSolverConfig_m_minFeatures_set(this.cPtr, this, value);
    }

    public int getM_minFeatures() {
        return ARConfigJNI.VideoSolverConfig_m_minFeatures_get(this.cPtr, this);
    }

    public void setM_enoughInliers(int value) {
        ARConfigJNI.VideoSolverConfig_m_enoughInliers_set(this.cPtr, this, value);
    }

    public int getM_enoughInliers() {
        return ARConfigJNI.VideoSolverConfig_m_enoughInliers_get(this.cPtr, this);
    }

    public void setM_minMatches(int value) {
        ARConfigJNI.VideoSolverConfig_m_minMatches_set(this.cPtr, this, value);
    }

    public int getM_minMatches() {
        return ARConfigJNI.VideoSolverConfig_m_minMatches_get(this.cPtr, this);
    }

    public void setM_minInliers(int value) {
        ARConfigJNI.VideoSolverConfig_m_minInliers_set(this.cPtr, this, value);
    }

    public int getM_minInliers() {
        return ARConfigJNI.VideoSolverConfig_m_minInliers_get(this.cPtr, this);
    }

    public void setM_nbMaxCheckPerFrame(int value) {
        ARConfigJNI.VideoSolverConfig_m_nbMaxCheckPerFrame_set(this.cPtr, this, value);
    }

    public int getM_nbMaxCheckPerFrame() {
        return ARConfigJNI.VideoSolverConfig_m_nbMaxCheckPerFrame_get(this.cPtr, this);
    }

    /**
     * The value is stored as a double with no unit conversion in Java; callers must use whatever
     * unit the native solver reads.
     */
    public void setM_maxProcessTime(double value) {
        ARConfigJNI.VideoSolverConfig_m_maxProcessTime_set(this.cPtr, this, value);
    }

    public double getM_maxProcessTime() {
        return ARConfigJNI.VideoSolverConfig_m_maxProcessTime_get(this.cPtr, this);
    }

    public void setM_filterOnTime(boolean value) {
        ARConfigJNI.VideoSolverConfig_m_filterOnTime_set(this.cPtr, this, value);
    }

    public boolean getM_filterOnTime() {
        return ARConfigJNI.VideoSolverConfig_m_filterOnTime_get(this.cPtr, this);
    }

    public void setM_filterOnAngle(boolean value) {
        ARConfigJNI.VideoSolverConfig_m_filterOnAngle_set(this.cPtr, this, value);
    }

    public boolean getM_filterOnAngle() {
        return ARConfigJNI.VideoSolverConfig_m_filterOnAngle_get(this.cPtr, this);
    }

    /**
     * Stored independently of filterOnAngle. Setting the threshold does not enable the filter, and
     * the filter flag does not reset the threshold.
     */
    public void setM_filterOnAngleThresh(double value) {
        ARConfigJNI.VideoSolverConfig_m_filterOnAngleThresh_set(this.cPtr, this, value);
    }

    public double getM_filterOnAngleThresh() {
        return ARConfigJNI.VideoSolverConfig_m_filterOnAngleThresh_get(this.cPtr, this);
    }

    public void setM_anchorRotRateThresh(double value) {
        ARConfigJNI.VideoSolverConfig_m_anchorRotRateThresh_set(this.cPtr, this, value);
    }

    public double getM_anchorRotRateThresh() {
        return ARConfigJNI.VideoSolverConfig_m_anchorRotRateThresh_get(this.cPtr, this);
    }

    public void setM_driftRotRateThresh(double value) {
        ARConfigJNI.VideoSolverConfig_m_driftRotRateThresh_set(this.cPtr, this, value);
    }

    public double getM_driftRotRateThresh() {
        return ARConfigJNI.VideoSolverConfig_m_driftRotRateThresh_get(this.cPtr, this);
    }

    public void setM_nbMaxPerBucket(int value) {
        ARConfigJNI.VideoSolverConfig_m_nbMaxPerBucket_set(this.cPtr, this, value);
    }

    public int getM_nbMaxPerBucket() {
        return ARConfigJNI.VideoSolverConfig_m_nbMaxPerBucket_get(this.cPtr, this);
    }

    public void setM_firstCornerRadius(double value) {
        ARConfigJNI.VideoSolverConfig_m_firstCornerRadius_set(this.cPtr, this, value);
    }

    public double getM_firstCornerRadius() {
        return ARConfigJNI.VideoSolverConfig_m_firstCornerRadius_get(this.cPtr, this);
    }

    public void setM_maxFlowSpeed(double value) {
        ARConfigJNI.VideoSolverConfig_m_maxFlowSpeed_set(this.cPtr, this, value);
    }

    public double getM_maxFlowSpeed() {
        return ARConfigJNI.VideoSolverConfig_m_maxFlowSpeed_get(this.cPtr, this);
    }

    public void setM_minNbFlowMatches(int value) {
        ARConfigJNI.VideoSolverConfig_m_minNbFlowMatches_set(this.cPtr, this, value);
    }

    public int getM_minNbFlowMatches() {
        return ARConfigJNI.VideoSolverConfig_m_minNbFlowMatches_get(this.cPtr, this);
    }

    public void setM_minNbFlowInliers(int value) {
        ARConfigJNI.VideoSolverConfig_m_minNbFlowInliers_set(this.cPtr, this, value);
    }

    public int getM_minNbFlowInliers() {
        return ARConfigJNI.VideoSolverConfig_m_minNbFlowInliers_get(this.cPtr, this);
    }

    public void setM_nbCalibIter(int value) {
        ARConfigJNI.VideoSolverConfig_m_nbCalibIter_set(this.cPtr, this, value);
    }

    public int getM_nbCalibIter() {
        return ARConfigJNI.VideoSolverConfig_m_nbCalibIter_get(this.cPtr, this);
    }

    /**
     * Takes a plain int with no enumeration in Java, so any int reaches the native field
     * unchanged.
     */
    public void setM_detectionMode(int value) {
        ARConfigJNI.VideoSolverConfig_m_detectionMode_set(this.cPtr, this, value);
    }

    public int getM_detectionMode() {
        return ARConfigJNI.VideoSolverConfig_m_detectionMode_get(this.cPtr, this);
    }

    public void setM_detectionConcurrencyMode(int value) {
        ARConfigJNI.VideoSolverConfig_m_detectionConcurrencyMode_set(this.cPtr, this, value);
    }

    public int getM_detectionConcurrencyMode() {
        return ARConfigJNI.VideoSolverConfig_m_detectionConcurrencyMode_get(this.cPtr, this);
    }

    /**
     * This and the following Lsd options are ints rather than booleans, so values other than 0 and
     * 1 also reach native code unfiltered.
     */
    public void setM_detectionLsdUseGaussianSampling(int value) {
        ARConfigJNI.VideoSolverConfig_m_detectionLsdUseGaussianSampling_set(this.cPtr, this, value);
    }

    public int getM_detectionLsdUseGaussianSampling() {
        return ARConfigJNI.VideoSolverConfig_m_detectionLsdUseGaussianSampling_get(this.cPtr, this);
    }

    public void setM_detectionLsdUseRectangleRefinement(int value) {
        ARConfigJNI.VideoSolverConfig_m_detectionLsdUseRectangleRefinement_set(this.cPtr, this, value);
    }

    public int getM_detectionLsdUseRectangleRefinement() {
        return ARConfigJNI.VideoSolverConfig_m_detectionLsdUseRectangleRefinement_get(this.cPtr, this);
    }

    public void setM_detectionLsdUseNfa(int value) {
        ARConfigJNI.VideoSolverConfig_m_detectionLsdUseNfa_set(this.cPtr, this, value);
    }

    public int getM_detectionLsdUseNfa() {
        return ARConfigJNI.VideoSolverConfig_m_detectionLsdUseNfa_get(this.cPtr, this);
    }

    public void setM_detectionLsdNumberOfGcdDivision(int value) {
        ARConfigJNI.VideoSolverConfig_m_detectionLsdNumberOfGcdDivision_set(this.cPtr, this, value);
    }

    public int getM_detectionLsdNumberOfGcdDivision() {
        return ARConfigJNI.VideoSolverConfig_m_detectionLsdNumberOfGcdDivision_get(this.cPtr, this);
    }

    public void setM_detectionLsdFilterSmallSegments(int value) {
        ARConfigJNI.VideoSolverConfig_m_detectionLsdFilterSmallSegments_set(this.cPtr, this, value);
    }

    public int getM_detectionLsdFilterSmallSegments() {
        return ARConfigJNI.VideoSolverConfig_m_detectionLsdFilterSmallSegments_get(this.cPtr, this);
    }

    /**
     * This overloads equals instead of overriding equals(Object), because the parameter type is
     * VideoSolverConfig. Collections and other code that call equals(Object) still compare by
     * identity. The comparison itself runs natively on the two addresses, and a null argument is
     * passed as 0.
     */
    public boolean equals(VideoSolverConfig config) {
        return ARConfigJNI.VideoSolverConfig_equals(this.cPtr, this, getCPtr(config), config);
    }

    /**
     * Allocates a fresh native object and takes ownership (true), so delete or finalize will free
     * it. Initial field values come from the native side, not from Java.
     */
    public VideoSolverConfig() {
        this(ARConfigJNI.new_VideoSolverConfig(), true);
    }
}
