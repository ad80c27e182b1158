/*
 * Wraps a native plan manager behind a raw pointer and forwards every call through swigJNI with
 * that pointer. A wrapper frees its native object only when swigCMemOwn is true. The no-argument
 * constructor creates and owns a new object, while Instance() wraps one it does not own. delete(),
 * also reached from finalize(), frees an owned object once and then zeroes the pointer, after
 * which isNull() reports true. The two nested int-backed constant classes, LoadingAction and
 * SortingScheme, turn Java constants into the integers the native calls take, and turn returned
 * integers back into constants.
 */
package com.evravio.magicplan.sdk.swig;

public class PlanManager {
  /**
   * Address of the native manager; 0 means there is no object, either because none was set or
   * because delete() cleared it.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object; when false, delete() only forgets the pointer and
   * the object stays alive.
   */
  protected transient boolean swigCMemOwn;

  public PlanManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native calls; a null wrapper becomes pointer 0.
   */
  public static long getCPtr(PlanManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector reclaims the wrapper, so an owned native object that
   * was never deleted explicitly is still freed.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and the flag is cleared before the native free, so a second call, or an explicit
   * call racing the finalizer, frees the native object at most once. A non-owning wrapper only has
   * its pointer zeroed.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  /**
   * Decides whether a later delete() frees the native object; setting true on a wrapper returned
   * by Instance() would make delete() free it.
   */
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  /**
   * Int-backed constants for load and unload requests; each value is the constant's declaration
   * position, from None 0 to Count 5.
   */
  public static final class LoadingAction {
    public final static LoadingAction LoadingAction_None = new LoadingAction("LoadingAction_None");
    public final static LoadingAction LoadingAction_Load = new LoadingAction("LoadingAction_Load");
    public final static LoadingAction LoadingAction_Unload = new LoadingAction("LoadingAction_Unload");
    public final static LoadingAction LoadingAction_Rename = new LoadingAction("LoadingAction_Rename");
    public final static LoadingAction LoadingAction_Download = new LoadingAction("LoadingAction_Download");
    public final static LoadingAction LoadingAction_Count = new LoadingAction("LoadingAction_Count");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: when the value is a valid index whose entry carries that value, that entry is
     * returned directly, e.g. 3 gives LoadingAction_Rename. Otherwise every entry is scanned, and
     * IllegalArgumentException is thrown if none matches, e.g. for 6 or -1.
     */
    public static LoadingAction swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LoadingAction.class + " with value " + swigValue);
    }

    /**
     * Every constant here uses this constructor: it takes the current counter and advances it, so
     * declaration order fixes the values.
     */
    private LoadingAction(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit value and continues numbering after it, e.g. 10 would make the next
     * name-only constant 11.
     */
    private LoadingAction(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's value and continues numbering after it.
     */
    private LoadingAction(String swigName, LoadingAction swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants, so it is filled only once they exist; its order matches the
     * values, which lets swigToEnum index by value.
     */
    private static LoadingAction[] swigValues = { LoadingAction_None, LoadingAction_Load, LoadingAction_Unload, LoadingAction_Rename, LoadingAction_Download, LoadingAction_Count };
    /**
     * This initializer runs after all constants are built, so resetting to 0 leaves their values
     * alone; they were counted up from the field's default 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same scheme as LoadingAction: ByDate 0, ByName 1, ByCity 2, Count 3.
   */
  public static final class SortingScheme {
    public final static SortingScheme SortingScheme_ByDate = new SortingScheme("SortingScheme_ByDate");
    public final static SortingScheme SortingScheme_ByName = new SortingScheme("SortingScheme_ByName");
    public final static SortingScheme SortingScheme_ByCity = new SortingScheme("SortingScheme_ByCity");
    public final static SortingScheme SortingScheme_Count = new SortingScheme("SortingScheme_Count");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Same lookup as LoadingAction.swigToEnum: 0 to 3 take the fast path, and any other value
     * throws IllegalArgumentException.
     */
    public static SortingScheme swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + SortingScheme.class + " with value " + swigValue);
    }

    private SortingScheme(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private SortingScheme(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private SortingScheme(String swigName, SortingScheme swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static SortingScheme[] swigValues = { SortingScheme_ByDate, SortingScheme_ByName, SortingScheme_ByCity, SortingScheme_Count };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Each call builds a new wrapper without ownership, so deleting or finalizing the returned
   * wrapper never frees the native object.
   */
  public static PlanManager Instance() {
    return new PlanManager(swigJNI.PlanManager_Instance(), false);
  }

  public static String GetInvalidPlanId() {
    return swigJNI.PlanManager_GetInvalidPlanId();
  }

  public static String GetLocalIdPrefix() {
    return swigJNI.PlanManager_GetLocalIdPrefix();
  }

  public static String GetPlanThumbName() {
    return swigJNI.PlanManager_GetPlanThumbName();
  }

  public static String GetPlanFileName() {
    return swigJNI.PlanManager_GetPlanFileName();
  }

  public static boolean IsLocalId(String planId) {
    return swigJNI.PlanManager_IsLocalId(planId);
  }

  public static int CompareVersions(String leftVersion, String rightVersion) {
    return swigJNI.PlanManager_CompareVersions(leftVersion, rightVersion);
  }

  /**
   * Creates a new native manager owned by this wrapper and freed by delete() or finalization.
   */
  public PlanManager() {
    this(swigJNI.new_PlanManager(), true);
  }

  public String getPlanDirectory(String planId) {
    return swigJNI.PlanManager_getPlanDirectory(swigCPtr, this, planId);
  }

  public String getPlanDataFilename(String planId) {
    return swigJNI.PlanManager_getPlanDataFilename(swigCPtr, this, planId);
  }

  public String getPlanMetaFilename(String planId) {
    return swigJNI.PlanManager_getPlanMetaFilename(swigCPtr, this, planId);
  }

  public void listPlans() {
    swigJNI.PlanManager_listPlans(swigCPtr, this);
  }

  /**
   * A null planType throws NullPointerException before the native call, because its integer is
   * read first. The returned SortedMeta owns its native result, so deleting it frees that result.
   */
  public SortedMeta createPlan(PMPlanType planType) {
    return new SortedMeta(swigJNI.PlanManager_createPlan(swigCPtr, this, planType.swigValue()), true);
  }

  public SortedMeta duplicatePlan(String planId) {
    return new SortedMeta(swigJNI.PlanManager_duplicatePlan(swigCPtr, this, planId), true);
  }

  public boolean renamePlan(String planId, String newPlanName) {
    return swigJNI.PlanManager_renamePlan(swigCPtr, this, planId, newPlanName);
  }

  public boolean removePlan(String planId) {
    return swigJNI.PlanManager_removePlan__SWIG_0(swigCPtr, this, planId);
  }

  /**
   * A null options argument is passed as pointer 0.
   */
  public boolean removePlan(String planId, StorageLocationOptions options) {
    return swigJNI.PlanManager_removePlan__SWIG_1(swigCPtr, this, planId, StorageLocationOptions.getCPtr(options), options);
  }

  public void sort(PlanManager.SortingScheme sortingScheme) {
    swigJNI.PlanManager_sort__SWIG_0(swigCPtr, this, sortingScheme.swigValue());
  }

  /**
   * Converts the native integer back to a constant; a value outside 0 to 3 makes swigToEnum throw
   * IllegalArgumentException.
   */
  public PlanManager.SortingScheme getSortingScheme() {
    return PlanManager.SortingScheme.swigToEnum(swigJNI.PlanManager_getSortingScheme(swigCPtr, this));
  }

  public void sort() {
    swigJNI.PlanManager_sort__SWIG_1(swigCPtr, this);
  }

  public void filter(String text) {
    swigJNI.PlanManager_filter__SWIG_0(swigCPtr, this, text);
  }

  public void filter() {
    swigJNI.PlanManager_filter__SWIG_1(swigCPtr, this);
  }

  public void filterStorage(long storageLocations) {
    swigJNI.PlanManager_filterStorage__SWIG_0(swigCPtr, this, storageLocations);
  }

  public void filterStorage() {
    swigJNI.PlanManager_filterStorage__SWIG_1(swigCPtr, this);
  }

  public void refresh() {
    swigJNI.PlanManager_refresh(swigCPtr, this);
  }

  /**
   * Not owned: deleting the returned wrapper only clears its pointer and leaves the native
   * collection in place.
   */
  public SortedMetas getSortedMetas() {
    return new SortedMetas(swigJNI.PlanManager_getSortedMetas(swigCPtr, this), false);
  }

  /**
   * Native pointer 0 comes back as null, so callers must check for it; any other result is wrapped
   * without ownership.
   */
  public PlanMeta getMeta(String planId) {
    long cPtr = swigJNI.PlanManager_getMeta(swigCPtr, this, planId);
    return (cPtr == 0) ? null : new PlanMeta(cPtr, false);
  }

  /**
   * Same null-on-0 and non-owning rules as getMeta; a null loadingAction throws
   * NullPointerException before the native call.
   */
  public PlanData loadPlan(String planId, PlanManager.LoadingAction loadingAction) {
    long cPtr = swigJNI.PlanManager_loadPlan__SWIG_0(swigCPtr, this, planId, loadingAction.swigValue());
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public PlanData loadPlan(String planId) {
    long cPtr = swigJNI.PlanManager_loadPlan__SWIG_1(swigCPtr, this, planId);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public PlanData getPlan(String planId) {
    long cPtr = swigJNI.PlanManager_getPlan(swigCPtr, this, planId);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public String getPlanId(PlanData planData) {
    return swigJNI.PlanManager_getPlanId(swigCPtr, this, PlanData.getCPtr(planData), planData);
  }

  /**
   * A null loadingAction throws NullPointerException before the native call.
   */
  public void unloadPlan(String planId, PlanManager.LoadingAction loadingAction) {
    swigJNI.PlanManager_unloadPlan__SWIG_0(swigCPtr, this, planId, loadingAction.swigValue());
  }

  public void unloadPlan(String planId) {
    swigJNI.PlanManager_unloadPlan__SWIG_1(swigCPtr, this, planId);
  }

  public boolean updateMeta(String planId) {
    return swigJNI.PlanManager_updateMeta(swigCPtr, this, planId);
  }

  public String getUniqueLocalId() {
    return swigJNI.PlanManager_getUniqueLocalId(swigCPtr, this);
  }

  public void listRemotePlanFiles(String planId, ListFilesResponse response) {
    swigJNI.PlanManager_listRemotePlanFiles(swigCPtr, this, planId, ListFilesResponse.getCPtr(response), response);
  }

  public void fillFilesToUpload(String planId, ListFilesResponse response, S3FileList files) {
    swigJNI.PlanManager_fillFilesToUpload(swigCPtr, this, planId, ListFilesResponse.getCPtr(response), response, S3FileList.getCPtr(files), files);
  }

  public void fillFilesToDownload(String planId, ListFilesResponse original, S3FileList changed) {
    swigJNI.PlanManager_fillFilesToDownload(swigCPtr, this, planId, ListFilesResponse.getCPtr(original), original, S3FileList.getCPtr(changed), changed);
  }

  /**
   * Returns an owning wrapper, so its native result is freed when that wrapper is deleted or
   * finalized.
   */
  public FetchValueResult download(String planId) {
    return new FetchValueResult(swigJNI.PlanManager_download(swigCPtr, this, planId), true);
  }

  public void setSamplePlansDir(String samplePlansDir) {
    swigJNI.PlanManager_setSamplePlansDir(swigCPtr, this, samplePlansDir);
  }

  public boolean installSamplePlans() {
    return swigJNI.PlanManager_installSamplePlans(swigCPtr, this);
  }

}
