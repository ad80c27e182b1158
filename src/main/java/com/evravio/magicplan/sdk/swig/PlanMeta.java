/*
 * A Java handle on a native plan-metadata object. It keeps the native pointer and whether this
 * wrapper owns that memory, and it frees owned memory through swigJNI on delete() or finalization.
 * It also nests the StorageLocation enumeration of where a plan is kept.
 */
package com.evravio.magicplan.sdk.swig;

public class PlanMeta {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false, the native object outlives this wrapper, and delete() only forgets the
   * pointer.
   */
  public PlanMeta(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the raw pointer to pass to native calls; a null wrapper yields 0, so those calls receive
   * a null pointer.
   */
  public static long getCPtr(PlanMeta obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: ownership is cleared before the native delete and the pointer is
   * zeroed after it. A second call, including the one from finalize, therefore frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanMeta(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

    public final static class StorageLocation {
        public final static StorageLocation StorageLocation_Unknown = new StorageLocation("StorageLocation_Unknown", swigJNI.PlanMeta_StorageLocation_Unknown_get());
        public final static StorageLocation StorageLocation_Local = new StorageLocation("StorageLocation_Local", swigJNI.PlanMeta_StorageLocation_Local_get());
        public final static StorageLocation StorageLocation_Cloud = new StorageLocation("StorageLocation_Cloud", swigJNI.PlanMeta_StorageLocation_Cloud_get());
        /**
         * Built with the name-only constructor, so it takes swigNext as the Cloud constructor left
         * it, one above Cloud's value.
         */
        public final static StorageLocation StorageLocation_Count = new StorageLocation("StorageLocation_Count");
        
        public final int swigValue() {
            return swigValue;
        }
        
        public String toString() {
            return swigName;
        }
        
        /**
         * Returns the constant in the value's own slot when that slot holds the value, otherwise
         * the first constant found by scanning.
         */
        public static StorageLocation swigToEnum(int swigValue) {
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
        private static StorageLocation[] swigValues = {
                StorageLocation_Unknown,
                StorageLocation_Local,
                StorageLocation_Cloud,
                StorageLocation_Count
        };
    }

}
