/*
 * Java wrapper around a native plan-metadata object reached through a long pointer, where each
 * instance method forwards swigCPtr and the wrapper itself to a static swigJNI call and returns
 * its primitive, string or wrapped result. Ownership is tracked by swigCMemOwn: delete frees the
 * native object only when this wrapper owns it, and finalize calls delete so collection also
 * releases it. Three nested typesafe enums map native integer codes to constants through
 * swigToEnum. The nested Listing class follows the same pointer-and-ownership scheme. Address,
 * location, device and storage options come back as non-owning wrappers, while a listing comes
 * back owned.
 */
package com.evravio.magicplan.core.swig;

public class PlanMeta {
    /**
     * Address of the native object; 0 means there is none, either after delete or when the wrapper
     * was built from a zero pointer.
     */
    private transient long swigCPtr;
    /**
     * True while this wrapper is responsible for freeing the native object; protected, so
     * subclasses read and clear the same flag.
     */
    protected transient boolean swigCMemOwn;
    
    /**
     * Wraps an existing pointer. Pass cMemoryOwn true only when this wrapper alone should free it,
     * or two owning wrappers for one pointer would each free it.
     */
    public PlanMeta(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    /**
     * Pointer accessor that accepts null, used when a wrapper is passed as an argument: a null
     * wrapper becomes pointer 0.
     */
    public static long getCPtr(PlanMeta obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    /**
     * Lets garbage collection release an owned native object that delete was never called on.
     * Because delete zeroes the pointer, an earlier explicit delete makes this a no-op.
     */
    protected void finalize() {
        delete();
    }
    
    /**
     * Synchronized so that two threads, or an explicit call racing the finalizer, cannot both see
     * a nonzero pointer and free it twice.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                // Ownership is dropped before the native free, so a repeated call never frees
                // again.
                swigCMemOwn = false;
                swigJNI.delete_PlanMeta(swigCPtr);
            }
            // Zeroed even for non-owning wrappers, so later calls through this wrapper pass 0
            // rather than a stale address.
            swigCPtr = 0;
        }
    }
    
    /**
     * Typesafe enum: each constant pairs a name with an integer read from the native side once,
     * when the class initializes, and swigToEnum turns native codes back into these constants.
     */
    public final static class StorageLocation {
        public final static StorageLocation StorageLocation_Unknown = new StorageLocation("StorageLocation_Unknown", swigJNI.PlanMeta_StorageLocation_Unknown_get());
        public final static StorageLocation StorageLocation_Local = new StorageLocation("StorageLocation_Local", swigJNI.PlanMeta_StorageLocation_Local_get());
        public final static StorageLocation StorageLocation_Cloud = new StorageLocation("StorageLocation_Cloud", swigJNI.PlanMeta_StorageLocation_Cloud_get());
        /**
         * This constant has no native getter. The one-argument constructor gives it swigNext,
         * which the Cloud constructor just set to Cloud's value plus one, so with Cloud at 2 Count
         * is 3. The initializer swigNext = 0 runs only after these constants, because static
         * initializers run in text order.
         */
        public final static StorageLocation StorageLocation_Count = new StorageLocation("StorageLocation_Count");
        
        public final int swigValue() {
            return swigValue;
        }
        
        public String toString() {
            return swigName;
        }
        
        /**
         * The fast path indexes swigValues directly when the constant at that position carries the
         * same code. Otherwise it scans every constant and throws IllegalArgumentException if none
         * matches. If Unknown, Local and Cloud were 0, 1 and 2, code 1 would hit index 1 at once,
         * while code 7 would fall through the scan to the exception.
         */
        public static StorageLocation swigToEnum(int swigValue) {
            // Bounds are checked before indexing, so a negative or too-large code goes to the scan
            // instead of raising ArrayIndexOutOfBoundsException.
            if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for(int i = 0; i < swigValues.length; i++)
                if(swigValues[i].swigValue == swigValue)
                return swigValues[i];
            throw new IllegalArgumentException("No enum " + StorageLocation.class + " with value " + swigValue);
        }
        
        private StorageLocation(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }
        
        private StorageLocation(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            // swigNext is static, so each explicit value also sets the value the next implicitly
            // numbered constant will take.
            this.swigNext = swigValue + 1;
        }
        
        private StorageLocation(String swigName, StorageLocation swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            this.swigNext = this.swigValue + 1;
        }
        
        final private int swigValue;
        final private String swigName;
        private static int swigNext = 0;
        /**
         * Declared after the constants, so they are already built when the array is filled. Its
         * order decides which index each constant's fast-path lookup uses.
         */
        private static StorageLocation[] swigValues = {
                StorageLocation_Unknown,
                StorageLocation_Local,
                StorageLocation_Cloud,
                StorageLocation_Count
        };
    }
    
    /**
     * Same enum pattern as StorageLocation, for the web-publication state; all three values come
     * from native getters.
     */
    public final static class PublishedStatus {
        public final static PublishedStatus STATUS_NOT_FOUND = new PublishedStatus("STATUS_NOT_FOUND", swigJNI.PlanMeta_STATUS_NOT_FOUND_get());
        public final static PublishedStatus STATUS_PRIVATE = new PublishedStatus("STATUS_PRIVATE", swigJNI.PlanMeta_STATUS_PRIVATE_get());
        public final static PublishedStatus STATUS_PUBLIC = new PublishedStatus("STATUS_PUBLIC", swigJNI.PlanMeta_STATUS_PUBLIC_get());
        
        public final int swigValue() {
            return swigValue;
        }
        
        public String toString() {
            return swigName;
        }
        
        public static PublishedStatus swigToEnum(int swigValue) {
            if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for(int i = 0; i < swigValues.length; i++)
                if(swigValues[i].swigValue == swigValue)
                return swigValues[i];
            throw new IllegalArgumentException("No enum " + PublishedStatus.class + " with value " + swigValue);
        }
        
        private PublishedStatus(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }
        
        private PublishedStatus(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            this.swigNext = swigValue + 1;
        }
        
        private PublishedStatus(String swigName, PublishedStatus swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            this.swigNext = this.swigValue + 1;
        }
        
        final private int swigValue;
        final private String swigName;
        private static int swigNext = 0;
        private static PublishedStatus[] swigValues = {
                STATUS_NOT_FOUND,
                STATUS_PRIVATE,
                STATUS_PUBLIC
        };
    }
    
    /**
     * Same enum pattern again, with every value read from native code.
     */
    public final static class SymbolsStatus {
        public final static SymbolsStatus SymbolsStatus_Unknown = new SymbolsStatus("SymbolsStatus_Unknown", swigJNI.PlanMeta_SymbolsStatus_Unknown_get());
        public final static SymbolsStatus SymbolsStatus_UpToDate = new SymbolsStatus("SymbolsStatus_UpToDate", swigJNI.PlanMeta_SymbolsStatus_UpToDate_get());
        public final static SymbolsStatus SymbolsStatus_OutDated = new SymbolsStatus("SymbolsStatus_OutDated", swigJNI.PlanMeta_SymbolsStatus_OutDated_get());
        
        public final int swigValue() {
            return swigValue;
        }
        
        public String toString() {
            return swigName;
        }
        
        public static SymbolsStatus swigToEnum(int swigValue) {
            if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for(int i = 0; i < swigValues.length; i++)
                if(swigValues[i].swigValue == swigValue)
                return swigValues[i];
            throw new IllegalArgumentException("No enum " + SymbolsStatus.class + " with value " + swigValue);
        }
        
        private SymbolsStatus(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }
        
        private SymbolsStatus(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            this.swigNext = swigValue + 1;
        }
        
        private SymbolsStatus(String swigName, SymbolsStatus swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            this.swigNext = this.swigValue + 1;
        }
        
        final private int swigValue;
        final private String swigName;
        private static int swigNext = 0;
        private static SymbolsStatus[] swigValues = {
                SymbolsStatus_Unknown,
                SymbolsStatus_UpToDate,
                SymbolsStatus_OutDated
        };
    }
    
    /**
     * These sync-state queries are answered entirely by the native object. Passing this with the
     * pointer keeps the wrapper reachable, and so unfinalized, for the length of the call.
     */
    public boolean hasLocalModifications() {
        return swigJNI.PlanMeta_hasLocalModifications(swigCPtr, this);
    }
    
    public boolean willOverwriteRemoteChanges() {
        return swigJNI.PlanMeta_willOverwriteRemoteChanges(swigCPtr, this);
    }
    
    public boolean hasRemoteModifications() {
        return swigJNI.PlanMeta_hasRemoteModifications(swigCPtr, this);
    }
    
    public boolean willOverwriteLocalChanges() {
        return swigJNI.PlanMeta_willOverwriteLocalChanges(swigCPtr, this);
    }
    
    public boolean isInConflict() {
        return swigJNI.PlanMeta_isInConflict(swigCPtr, this);
    }
    
    /**
     * Static: it needs only a plan path, with no PlanMeta instance or pointer.
     */
    public static void ClearPlanDataLock(String planPath) {
        swigJNI.PlanMeta_ClearPlanDataLock(planPath);
    }
    
    /**
     * Wrapped with ownership false, so deleting or collecting the returned options never frees the
     * native object they point to.
     */
    public StorageLocationOptions storageLocation() {
        return new StorageLocationOptions(swigJNI.PlanMeta_storageLocation__SWIG_0(swigCPtr, this), false);
    }
    
    public String getName() {
        return swigJNI.PlanMeta_getName(swigCPtr, this);
    }
    
    /**
     * Like storageLocation, the address and location wrappers returned here and below do not own
     * their native objects.
     */
    public Address getAddress() {
        return new Address(swigJNI.PlanMeta_getAddress__SWIG_0(swigCPtr, this), false);
    }
    
    public GeoLocation getLocation() {
        return new GeoLocation(swigJNI.PlanMeta_getLocation__SWIG_0(swigCPtr, this), false);
    }
    
    /**
     * Returned as the doubles the native code reports; no conversion happens on the Java side.
     */
    public double getLastModificationDate() {
        return swigJNI.PlanMeta_getLastModificationDate(swigCPtr, this);
    }
    
    public double getRemoteLastModificationDate() {
        return swigJNI.PlanMeta_getRemoteLastModificationDate(swigCPtr, this);
    }
    
    public boolean isRemoteDeleted() {
        return swigJNI.PlanMeta_isRemoteDeleted(swigCPtr, this);
    }
    
    public String getMagicPlanVersion() {
        return swigJNI.PlanMeta_getMagicPlanVersion(swigCPtr, this);
    }
    
    public String getWorkgroup() {
        return swigJNI.PlanMeta_getWorkgroup(swigCPtr, this);
    }
    
    /**
     * Customer listing wrapper with the same pointer, ownership and free-once delete logic as
     * PlanMeta, using its own native free function.
     */
    public static class Listing {
        private transient long swigCPtr;
        protected transient boolean swigCMemOwn;
        
        public Listing(long cPtr, boolean cMemoryOwn) {
            swigCMemOwn = cMemoryOwn;
            swigCPtr = cPtr;
        }
        
        public static long getCPtr(Listing obj) {
            return (obj == null) ? 0 : obj.swigCPtr;
        }
        
        protected void finalize() {
            delete();
        }
        
        public synchronized void delete() {
            if(swigCPtr != 0) {
                if(swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_PlanMeta_Listing(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
        
        /**
         * Creates a fresh native listing owned by this wrapper.
         */
        public Listing() {
            this(swigJNI.new_PlanMeta_Listing__SWIG_0(), true);
        }
        
        /**
         * Copy constructor: the native side returns a new object built from other, and this
         * wrapper owns it. A null other is passed as pointer 0.
         */
        public Listing(Listing other) {
            this(swigJNI.new_PlanMeta_Listing__SWIG_1(Listing.getCPtr(other), other), true);
        }
        
        public Listing(String customerId) {
            this(swigJNI.new_PlanMeta_Listing__SWIG_3(customerId), true);
        }
        
        /**
         * Wraps the pointer returned by the native assign without ownership, so dropping the
         * returned Listing frees nothing.
         */
        public Listing assign(Listing other) {
            return new Listing(swigJNI.PlanMeta_Listing_assign(swigCPtr, this, Listing.getCPtr(other), other), false);
        }
        
        public boolean isValid() {
            return swigJNI.PlanMeta_Listing_isValid(swigCPtr, this);
        }
        
        public String getCustomerID() {
            return swigJNI.PlanMeta_Listing_getCustomerID(swigCPtr, this);
        }
        
        public String getCustomerName() {
            return swigJNI.PlanMeta_Listing_getCustomerName(swigCPtr, this);
        }
        
        public String getListingID() {
            return swigJNI.PlanMeta_Listing_getListingID(swigCPtr, this);
        }
    }
    
    /**
     * Returned with ownership true, unlike the other sub-object getters, so this Listing frees its
     * native object on delete or collection. The Java result is never null, whatever the lookup
     * found.
     */
    public Listing getListingByCustomerID(String customerId) {
        return new Listing(swigJNI.PlanMeta_getListingByCustomerID(swigCPtr, this, customerId), true);
    }
    
    /**
     * The native integer goes through swigToEnum, which throws IllegalArgumentException for a code
     * that matches no PublishedStatus constant.
     */
    public PublishedStatus getPublishedOnTheWeb() {
        return PublishedStatus.swigToEnum(swigJNI.PlanMeta_getPublishedOnTheWeb(swigCPtr, this));
    }
    
    /**
     * Non-owning, like the address and location wrappers.
     */
    public Device getDevice() {
        return new Device(swigJNI.PlanMeta_getDevice__SWIG_0(swigCPtr, this), false);
    }
    
    public long getFloorCount() {
        return swigJNI.PlanMeta_getFloorCount(swigCPtr, this);
    }
    
    public double getEstimatorTotalCost() {
        return swigJNI.PlanMeta_getEstimatorTotalCost(swigCPtr, this);
    }
    
    public long getRollDataSize() {
        return swigJNI.PlanMeta_getRollDataSize(swigCPtr, this);
    }
    
    public String getMissingRequiredFieldMessage() {
        return swigJNI.PlanMeta_getMissingRequiredFieldMessage(swigCPtr, this);
    }
    
    public boolean isSamplePlan() {
        return swigJNI.PlanMeta_isSamplePlan(swigCPtr, this);
    }
    
    /**
     * Throws IllegalArgumentException if the native code matches no SymbolsStatus constant.
     */
    public SymbolsStatus getSymbolsStatus() {
        return SymbolsStatus.swigToEnum(swigJNI.PlanMeta_getSymbolsStatus(swigCPtr, this));
    }
    
    /**
     * Creates and owns a fresh native object, freed by delete or finalize.
     */
    public PlanMeta() {
        this(swigJNI.new_PlanMeta(), true);
    }
}
