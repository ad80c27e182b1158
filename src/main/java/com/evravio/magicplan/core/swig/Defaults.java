/*
 * Exposes native configuration settings through JNI: web-service endpoints and the selected
 * flavor, storage bucket specs, credentials, URLs and debugging switches. Get returns a non-owning
 * wrapper, while the bucket and credential getters return owned wrappers whose native objects are
 * freed by delete or finalization. WebServicesFlavor carries the integer codes that
 * selectWebServicesFlavor sends and getWebServicesFlavor decodes, and AwsSimpleCredentials reads
 * two string fields from its own native object.
 */
package com.evravio.magicplan.core.swig;

public class Defaults {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Defaults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Defaults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed, so repeated delete
   * calls and later finalization do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Defaults(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Fixed set of flavors, each pairing a display name with the integer code passed to native
   * calls.
   */
  public final static class WebServicesFlavor {
    public static final WebServicesFlavor PRODUCTION = new WebServicesFlavor("PRODUCTION");
    public static final WebServicesFlavor STAGING = new WebServicesFlavor("STAGING");
    public static final WebServicesFlavor LOCAL = new WebServicesFlavor("LOCAL");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the code as an array index first, which matches when codes equal positions, then scans
     * all values; for example 1 returns STAGING by index, while 7 finds nothing and throws
     * IllegalArgumentException.
     */
    public static WebServicesFlavor swigToEnum(int swigValue) {
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(int i = 0; i < swigValues.length; i++)
        if(swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + WebServicesFlavor.class + " with value " + swigValue);
    }

    /**
     * Numbers constants in declaration order; the three constants are built before the swigNext
     * initializer below runs, so they start from its default 0 and get PRODUCTION 0, STAGING 1,
     * LOCAL 2.
     */
    private WebServicesFlavor(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * An explicit code moves swigNext past it, so constants declared later continue numbering from
     * there.
     */
    private WebServicesFlavor(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private WebServicesFlavor(String swigName, WebServicesFlavor swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must come after the constants, which it lists in code order for the index lookup in
     * swigToEnum.
     */
    private static WebServicesFlavor[] swigValues = { PRODUCTION, STAGING, LOCAL };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public static Defaults Get() {
    // Not owned: delete on the result never frees the native object.
    return new Defaults(swigJNI.Defaults_Get(), false);
  }

  public void reset() {
    swigJNI.Defaults_reset(swigCPtr, this);
  }

  public String getWebServicesEndPoint() {
    return swigJNI.Defaults_getWebServicesEndPoint(swigCPtr, this);
  }

  public String getWebServicesEndPointForFlavor(Defaults.WebServicesFlavor endPointKey) {
    return swigJNI.Defaults_getWebServicesEndPointForFlavor(swigCPtr, this, endPointKey.swigValue());
  }

  public BucketSpec getPlansBucket() {
    // The wrapper owns what the native call returns, so it is freed on delete or finalization;
    // each call makes a new wrapper.
    return new BucketSpec(swigJNI.Defaults_getPlansBucket(swigCPtr, this), true);
  }

  public AwsSimpleCredentials getListPlansBucketCredentials() {
    return new AwsSimpleCredentials(swigJNI.Defaults_getListPlansBucketCredentials(swigCPtr, this), true);
  }

  public BucketSpec getSymbolsBucket() {
    return new BucketSpec(swigJNI.Defaults_getSymbolsBucket(swigCPtr, this), true);
  }

  public BucketSpec getProfileBucket() {
    return new BucketSpec(swigJNI.Defaults_getProfileBucket(swigCPtr, this), true);
  }

  public BucketSpec getHardwareBucket() {
    return new BucketSpec(swigJNI.Defaults_getHardwareBucket(swigCPtr, this), true);
  }

  public String getMagicplanCloudURL() {
    return swigJNI.Defaults_getMagicplanCloudURL(swigCPtr, this);
  }

  public String get3dViewerURL() {
    return swigJNI.Defaults_get3dViewerURL(swigCPtr, this);
  }

  public void selectWebServicesFlavor(Defaults.WebServicesFlavor endPointKey, String endPoint) {
    swigJNI.Defaults_selectWebServicesFlavor(swigCPtr, this, endPointKey.swigValue(), endPoint);
  }

  public Defaults.WebServicesFlavor getWebServicesFlavor() {
    // The native code is decoded by swigToEnum, which throws IllegalArgumentException for a value
    // outside 0 to 2.
    return Defaults.WebServicesFlavor.swigToEnum(swigJNI.Defaults_getWebServicesFlavor(swigCPtr, this));
  }

  public void saveWebServicesState() {
    swigJNI.Defaults_saveWebServicesState(swigCPtr, this);
  }

  public void loadWebServicesState() {
    swigJNI.Defaults_loadWebServicesState(swigCPtr, this);
  }

  public void clearWebServicesState() {
    swigJNI.Defaults_clearWebServicesState(swigCPtr, this);
  }

  public void setCanChangeWebServicesState(boolean enableCanChange) {
    swigJNI.Defaults_setCanChangeWebServicesState(swigCPtr, this, enableCanChange);
  }

  public boolean canChangeWebServicesState() {
    return swigJNI.Defaults_canChangeWebServicesState(swigCPtr, this);
  }

  public boolean isSelectionManagerDebuggingActivated() {
    return swigJNI.Defaults_isSelectionManagerDebuggingActivated(swigCPtr, this);
  }

  public void setSelectionManagerDebuggingActivated(boolean enableDebugging) {
    swigJNI.Defaults_setSelectionManagerDebuggingActivated(swigCPtr, this, enableDebugging);
  }

  public boolean isDimensionsValueCheckActivated() {
    return swigJNI.Defaults_isDimensionsValueCheckActivated(swigCPtr, this);
  }

  public void setDimensionsValueCheckActivated(boolean enableCheck) {
    swigJNI.Defaults_setDimensionsValueCheckActivated(swigCPtr, this, enableCheck);
  }

  public static class AwsSimpleCredentials {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public AwsSimpleCredentials(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Defaults.AwsSimpleCredentials obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same ownership rule as the outer delete: only an owning wrapper frees its native
     * credentials, and only once.
     */
    public synchronized void delete() {
      if(swigCPtr != 0) {
        if(swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_Defaults_AwsSimpleCredentials(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public String getAccess() {
      return swigJNI.Defaults_AwsSimpleCredentials_access_get(swigCPtr, this);
    }

    public String getSecret() {
      return swigJNI.Defaults_AwsSimpleCredentials_secret_get(swigCPtr, this);
    }

    public AwsSimpleCredentials() {
      this(swigJNI.new_Defaults_AwsSimpleCredentials(), true);
    }

  }

  public static BucketSpec GetPlansBucket() {
    long cPtr = swigJNI.Defaults_GetPlansBucket();
    // Unlike getPlansBucket, this static call yields null for a 0 pointer and a non-owning wrapper
    // otherwise.
    return (cPtr == 0) ? null : new BucketSpec(cPtr, false);
  }
}
