/*
 * Wraps a native subscription response that is also a Response. It keeps its own handle and
 * ownership flag alongside those of the base class. delete frees the derived native object and
 * then runs the base delete.
 */
package com.evravio.magicplan.core.swig;

public class SubscriptionResponse extends Response {
    private transient boolean swigCMemOwnDerived;
    private transient long swigCPtr;

    public SubscriptionResponse(long cPtr, boolean cMemoryOwn) {
        // The base class gets an upcast handle from SubscriptionResponse_SWIGSmartPtrUpcast and is
        // always marked as owning it; cMemoryOwn applies only to the derived flag.
        super(swigJNI.SubscriptionResponse_SWIGSmartPtrUpcast(cPtr), true);

        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SubscriptionResponse obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    public void swigSetCMemOwn(boolean own) {
        this.swigCMemOwnDerived = own;
        // Keeps the derived and base ownership flags in step.
        super.swigSetCMemOwn(own);
    }
    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwnDerived) {
                this.swigCMemOwnDerived = false;
                swigJNI.delete_SubscriptionResponse(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        // Runs even when the derived handle is already 0, so the base always gets the chance to
        // release its own handle.
        super.delete();
    }

    public SubscriptionVector getSubscriptions()
    {
        // false: the returned vector does not own its native data, so deleting it leaves that data
        // alone.
        return new SubscriptionVector(swigJNI.SubscriptionResponse_getSubscriptions(this.swigCPtr, this), false);
    }

    public static SubscriptionVector ProcessSubscriptionResponse(String response)
    {
        // Static parse of a response string; the vector returned is owned by the caller's wrapper.
        return new SubscriptionVector(swigJNI.SubscriptionResponse_ProcessSubscriptionResponse(response), true);
    }

    public SubscriptionResponse()
    {
        this(swigJNI.new_SubscriptionResponse(), true);
    }
}
