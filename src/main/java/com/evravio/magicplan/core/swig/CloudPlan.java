/*
 * Wraps a native cloud plan, exposing its ID and PlanMeta through swigJNI calls on swigCPtr. It
 * uses the same single-free delete and finalize scheme as the other wrappers.
 */
package com.evravio.magicplan.core.swig;

public class CloudPlan {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public CloudPlan(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(CloudPlan obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_CloudPlan(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public CloudPlan() {
        this(swigJNI.new_CloudPlan(), true);
    }

    /**
     * Overloads rather than overrides Object.equals, so collections and equals(Object) calls still
     * compare by identity.
     */
    public boolean equals(CloudPlan other) {
        return swigJNI.CloudPlan_equals(this.swigCPtr, this, getCPtr(other), other);
    }

    public String getID() {
        return swigJNI.CloudPlan_getID(this.swigCPtr, this);
    }

    public void setID(String id) {
        swigJNI.CloudPlan_setID(this.swigCPtr, this, id);
    }

    public PlanMeta getMeta() {
        // Wrapped as non-owning, so deleting the returned PlanMeta leaves the plan's native meta
        // alone.
        return new PlanMeta(swigJNI.CloudPlan_getMeta__SWIG_0(this.swigCPtr, this), false);
    }

    /**
     * The PlanMeta object is passed with its pointer so it stays reachable during the call.
     */
    public void setMeta(PlanMeta meta) {
        swigJNI.CloudPlan_setMeta(this.swigCPtr, this, PlanMeta.getCPtr(meta), meta);
    }
}
