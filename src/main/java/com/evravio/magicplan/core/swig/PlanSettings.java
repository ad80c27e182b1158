/*
 * Java wrapper for native plan settings, where every getter, setter and mutator forwards the
 * pointer to a swigJNI call. All state therefore lives in the native object and none is cached
 * here. It uses the same ownership flag, synchronized free-once delete and finalizer as PlanMeta.
 * A copy made with the copy constructor owns its native object, while assign returns a non-owning
 * wrapper.
 */
package com.evravio.magicplan.core.swig;

public class PlanSettings {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public PlanSettings(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    public static long getCPtr(PlanSettings obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    /**
     * Same free-once sequence as PlanMeta.delete, calling the PlanSettings free function.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                swigCMemOwn = false;
                swigJNI.delete_PlanSettings(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
    
    public PlanSettings() {
        this(swigJNI.new_PlanSettings__SWIG_0(), true);
    }
    
    public PlanSettings(PlanSettings other) {
        // Owns the copy the native side returns. A null other is passed as pointer 0.
        this(swigJNI.new_PlanSettings__SWIG_1(PlanSettings.getCPtr(other), other), true);
    }
    
    public PlanSettings assign(PlanSettings other) {
        // The returned wrapper does not own its pointer, so dropping it frees nothing.
        return new PlanSettings(swigJNI.PlanSettings_assign(swigCPtr, this, PlanSettings.getCPtr(other), other), false);
    }
    
    public void clear() {
        swigJNI.PlanSettings_clear(swigCPtr, this);
    }
    
    public String getMagicPlanVersion() {
        return swigJNI.PlanSettings_getMagicPlanVersion(swigCPtr, this);
    }
    
    public void setMagicPlanVersion(String version) {
        swigJNI.PlanSettings_setMagicPlanVersion(swigCPtr, this, version);
    }
    
    public String getOriginalMagicPlanVersion() {
        return swigJNI.PlanSettings_getOriginalMagicPlanVersion(swigCPtr, this);
    }
    
    public void setOriginalMagicPlanVersion(String version) {
        swigJNI.PlanSettings_setOriginalMagicPlanVersion(swigCPtr, this, version);
    }
    
    public double getExpirationDate() {
        return swigJNI.PlanSettings_getExpirationDate(swigCPtr, this);
    }
    
    public void setExpirationDate(double expirationDate) {
        swigJNI.PlanSettings_setExpirationDate(swigCPtr, this, expirationDate);
    }
    
    public double getInteriorWallThickness() {
        return swigJNI.PlanSettings_getInteriorWallThickness(swigCPtr, this);
    }
    
    /**
     * The setters take a width while the getters read a thickness. Both forward straight to native
     * code, so any link between the two values is decided there.
     */
    public void setInteriorWallWidth(double width) {
        swigJNI.PlanSettings_setInteriorWallWidth(swigCPtr, this, width);
    }
    
    public double getExteriorWallThickness() {
        return swigJNI.PlanSettings_getExteriorWallThickness(swigCPtr, this);
    }
    
    public void setExteriorWallWidth(double width) {
        swigJNI.PlanSettings_setExteriorWallWidth(swigCPtr, this, width);
    }
    
    public int getLastImageId() {
        return swigJNI.PlanSettings_getLastImageId(swigCPtr, this);
    }
    
    /**
     * The counter can be set directly or advanced with incrementLastImageId; both change only the
     * native value.
     */
    public void setLastImageId(int value) {
        swigJNI.PlanSettings_setLastImageId(swigCPtr, this, value);
    }
    
    public void incrementLastImageId() {
        swigJNI.PlanSettings_incrementLastImageId(swigCPtr, this);
    }
    
    /**
     * A null symbolInstance is passed as pointer 0.
     */
    public void update(SymbolInstance symbolInstance) {
        swigJNI.PlanSettings_update(swigCPtr, this, SymbolInstance.getCPtr(symbolInstance), symbolInstance);
    }
    
    public boolean isExportUnlocked() {
        return swigJNI.PlanSettings_isExportUnlocked(swigCPtr, this);
    }
    
    public void setExportUnlocked(boolean value) {
        swigJNI.PlanSettings_setExportUnlocked(swigCPtr, this, value);
    }
    
    public boolean isSchematic() {
        return swigJNI.PlanSettings_isSchematic(swigCPtr, this);
    }
    
    public void setSchematic(boolean value) {
        swigJNI.PlanSettings_setSchematic(swigCPtr, this, value);
    }
    
    public boolean hasLandSurveyAddress() {
        return swigJNI.PlanSettings_hasLandSurveyAddress(swigCPtr, this);
    }
    
    public void setLandSurveyAddress(boolean value) {
        swigJNI.PlanSettings_setLandSurveyAddress(swigCPtr, this, value);
    }
    
    public void incrementVersion() {
        swigJNI.PlanSettings_incrementVersion(swigCPtr, this);
    }
    
    /**
     * The version is a long here, and incrementVersion changes it without a Java-side copy.
     */
    public void setVersion(long version) {
        swigJNI.PlanSettings_setVersion(swigCPtr, this, version);
    }
    
    /**
     * A null planData is passed as pointer 0.
     */
    public void setLivingAreaValues(PlanData planData) {
        swigJNI.PlanSettings_setLivingAreaValues(swigCPtr, this, PlanData.getCPtr(planData), planData);
    }
}
