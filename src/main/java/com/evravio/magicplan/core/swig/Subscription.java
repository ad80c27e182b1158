/*
 * Wraps a native subscription record, forwarding getters, setters and privilege checks to swigJNI
 * using the held pointer. Privilege levels cross the boundary as ints: getPrivilege maps the
 * native int to a PrivilegeLevel constant, and setPrivilege sends the constant's code back.
 * Expiration date and duration each come in a raw and a formatted form, both produced on the
 * native side. Delete or finalization frees the native record only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class Subscription {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    public Subscription(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(Subscription obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }


    protected void finalize() {
        delete();
    }

    /**
     * Frees only an owned record, then zeroes the pointer so repeated calls skip the free.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L)
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                swigJNI.delete_Subscription(this.swigCPtr);
            }
        this.swigCPtr = 0L;
    }

    public Subscription() {
        // Allocates a new native subscription and owns it.
        this(swigJNI.new_Subscription(), true);
    }

    public boolean equals(Subscription other) {
        // Overloads rather than overrides Object.equals, so collections still compare by identity;
        // a null other is sent as pointer 0.
        return swigJNI.Subscription_equals(this.swigCPtr, this, getCPtr(other), other);
    }

    public String getId() {
        return swigJNI.Subscription_getId(this.swigCPtr, this);
    }

    public String getDevice() {
        return swigJNI.Subscription_getDevice(this.swigCPtr, this);
    }

    public void setDevice(String device) {
        swigJNI.Subscription_setDevice(this.swigCPtr, this, device);
    }

    public String getPolicy() {
        return swigJNI.Subscription_getPolicy(this.swigCPtr, this);
    }

    public void setPolicy(String value) {
        swigJNI.Subscription_setPolicy(this.swigCPtr, this, value);
    }

    public String getExpirationDate() {
        return swigJNI.Subscription_getExpirationDate(this.swigCPtr, this);
    }

    public String getFormattedExpirationDate() {
        return swigJNI.Subscription_getFormattedExpirationDate(this.swigCPtr, this);
    }

    public void setExpirationDate(String value) {
        swigJNI.Subscription_setExpirationDate(this.swigCPtr, this, value);
    }

    public boolean isActive() {
        return swigJNI.Subscription_isActive(this.swigCPtr, this);
    }

    public boolean hasSketchPrivilege() {
        return swigJNI.Subscription_hasSketchPrivilege(this.swigCPtr, this);
    }

    public boolean hasReportPrivilege() {
        return swigJNI.Subscription_hasReportPrivilege(this.swigCPtr, this);
    }

    public boolean hasEstimatePrivilege() {
        return swigJNI.Subscription_hasEstimatePrivilege(this.swigCPtr, this);
    }

    public Subscription.PrivilegeLevel getPrivilege() {
        // Throws IllegalArgumentException if the native side returns a code outside 0 to 3.
        return Subscription.PrivilegeLevel.swigToEnum(swigJNI.Subscription_getPrivilege(this.swigCPtr, this));
    }

    public void setPrivilege(Subscription.PrivilegeLevel privilegeLevel) {
        // Sends the constant's numeric code; passing null throws NullPointerException here, before
        // any native call.
        swigJNI.Subscription_setPrivilege(this.swigCPtr, this, privilegeLevel.swigValue());
    }

    public String getProduct() {
        return swigJNI.Subscription_getProduct(this.swigCPtr, this);
    }

    public String getCreator() {
        return swigJNI.Subscription_getCreator(this.swigCPtr, this);
    }

    public void setCreator(String creator) {
        swigJNI.Subscription_setCreator(this.swigCPtr, this, creator);
    }

    public String getType() {
        return swigJNI.Subscription_getType(this.swigCPtr, this);
    }

    public String getDuration() {
        return swigJNI.Subscription_getDuration(this.swigCPtr, this);
    }

    public void setDuration(String duration) {
        swigJNI.Subscription_setDuration(this.swigCPtr, this, duration);
    }

    public String getFormattedDuration() {
        return swigJNI.Subscription_getFormattedDuration(this.swigCPtr, this);
    }

    public String getWorkgroup() {
        return swigJNI.Subscription_getWorkgroup(this.swigCPtr, this);
    }

    public void setWorkgroup(String workgroup) {
        swigJNI.Subscription_setWorkgroup(this.swigCPtr, this, workgroup);
    }

    /**
     * Four levels are numbered 0 to 3 in declaration order: NONE 0, SKETCH 1, REPORT 2, ESTIMATE
     * 3. The array and counter are declared after the constants, so they are set only once all
     * four exist.
     */
    public static final class PrivilegeLevel {
        private final String swigName;
        private final int swigValue;
        public static final Subscription.PrivilegeLevel NONE = new Subscription.PrivilegeLevel("NONE");
        public static final Subscription.PrivilegeLevel SKETCH = new Subscription.PrivilegeLevel("SKETCH");
        public static final Subscription.PrivilegeLevel REPORT = new Subscription.PrivilegeLevel("REPORT");
        public static final Subscription.PrivilegeLevel ESTIMATE = new Subscription.PrivilegeLevel("ESTIMATE");
        /**
         * Indexed by code, so swigToEnum finds a level by position whenever its code matches the
         * index.
         */
        private static Subscription.PrivilegeLevel[] swigValues = {NONE, SKETCH, REPORT, ESTIMATE};
        /**
         * Set to 0 after the constants are built; the name-only constructor had already counted up
         * from the field's default of 0, so codes stay 0 to 3.
         */
        private static int swigNext = 0;

        public final int swigValue() {
            return this.swigValue;
        }


        public String toString() {
            return this.swigName;
        }


        public static Subscription.PrivilegeLevel swigToEnum(int swigValue) {
            // For example, 1 is in range and swigValues[1] is SKETCH with code 1, so SKETCH
            // returns at once.
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
                return swigValues[swigValue];
            }
            else {
                // A code that is out of range, such as -1 or 7, falls through to this scan, which
                // finds nothing and throws.
                for (int i = 0; i < swigValues.length; ++i) {
                    if (swigValues[i].swigValue == swigValue) {
                        return swigValues[i];
                    }
                }
                throw new IllegalArgumentException("No enum " + PrivilegeLevel.class + " with value " + swigValue);
            }
        }

        private PrivilegeLevel(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }


        /**
         * Pins an explicit code and makes later name-only levels continue after it.
         */
        private PrivilegeLevel(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue + 1;
        }

        /**
         * Copies another level's code as an alias and resumes numbering after it.
         */
        private PrivilegeLevel(String swigName, Subscription.PrivilegeLevel swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue + 1;
        }
    }
}
