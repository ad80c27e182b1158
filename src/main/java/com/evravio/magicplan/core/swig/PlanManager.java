/*
 * Exposes a plan store held behind a native handle: plan creation, duplication and removal,
 * filtered and sorted listing, loading and lookup of plan data and metadata, generated-file and
 * sync-file queries, and embedded-symbol status. Every method passes swigCPtr to a matching
 * swigJNI call and wraps the result, turning a zero handle into null for the nullable lookups and
 * int codes into the nested enum classes through swigToEnum. Returned wrappers are owning for
 * createPlan, duplicatePlan and getGeneratedFiles and non-owning otherwise, so deleting the
 * non-owning ones never frees what they point to. The nested classes map Java constants to the int
 * codes the native calls expect.
 */
package com.evravio.magicplan.core.swig;

public class PlanManager {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PlanManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PlanManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the peer only for owning wrappers and drops the flag first, so repeated calls or a later
   * finalize do nothing; the handle is zeroed in both cases.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Wraps the result as non-owning, so calling delete on it, or its finalization, never frees it;
   * each call builds a new Java wrapper, so two results are never == even when getCPtr gives equal
   * handles.
   */
  public static PlanManager Instance() {
    return new PlanManager(swigJNI.PlanManager_Instance(), false);
  }

  public static String GetPlanThumbName() {
    return swigJNI.PlanManager_GetPlanThumbName();
  }

  public static boolean IsLocalId(String id) {
    return swigJNI.PlanManager_IsLocalId(id);
  }

  /**
   * Builds a separate, owning manager whose peer is freed by delete or finalize.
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

  /**
   * The plan type crosses as its int code from swigValue; the result is owning, so deleting it
   * frees the returned object.
   */
  public PlanIdWithMeta createPlan(PMPlanType type) {
    return new PlanIdWithMeta(swigJNI.PlanManager_createPlan(swigCPtr, this, type.swigValue()), true);
  }

  public PlanIdWithMeta duplicatePlan(String id, String sPrefix, String targetPath, boolean bDuplicateThumb, boolean bRenamePLM) {
    return new PlanIdWithMeta(swigJNI.PlanManager_duplicatePlan(swigCPtr, this, id, sPrefix, targetPath, bDuplicateThumb, bRenamePLM), true);
  }

  /**
   * A null storageLocation is passed as handle 0 by getCPtr.
   */
  public boolean removePlan(String id, StorageLocationOptions storageLocation) {
    return swigJNI.PlanManager_removePlan(swigCPtr, this, id, StorageLocationOptions.getCPtr(storageLocation), storageLocation);
  }

  /**
   * The scheme crosses as its int code, 0 to 3 in SortingScheme declaration order.
   */
  public void sort(PlanManager.SortingScheme scheme) {
    swigJNI.PlanManager_sort(swigCPtr, this, scheme.swigValue());
  }

  public void setPatternFilter(String filter) {
    swigJNI.PlanManager_setPatternFilter(swigCPtr, this, filter);
  }

  public void setStorageFilter(long storageMask) {
    swigJNI.PlanManager_setStorageFilter(swigCPtr, this, storageMask);
  }

  public void refresh() {
    swigJNI.PlanManager_refresh(swigCPtr, this);
  }

  /**
   * Wrapped non-owning, so deleting or finalizing the returned list never frees it; the wrapper
   * reads through its handle on each get and size call.
   */
  public PlanIdWithMetaVector getSortedMetas() {
    return new PlanIdWithMetaVector(swigJNI.PlanManager_getSortedMetas(swigCPtr, this), false);
  }

  public PlanMeta getMeta(String id) {
    // A zero handle means no meta for this id and becomes null; otherwise the wrapper is
    // non-owning.
    long cPtr = swigJNI.PlanManager_getMeta(swigCPtr, this, id);
    return (cPtr == 0) ? null : new PlanMeta(cPtr, false);
  }

  public PlanMeta getMetaNoUpdate(String id) {
    long cPtr = swigJNI.PlanManager_getMetaNoUpdate(swigCPtr, this, id);
    return (cPtr == 0) ? null : new PlanMeta(cPtr, false);
  }

  public PlanData loadPlan(String id, PlanManager.LoadingAction action) {
    // Same null-on-zero, non-owning wrapping as getMeta, with the action sent as its int code,
    // e.g. LoadingAction_Download as 4.
    long cPtr = swigJNI.PlanManager_loadPlan__SWIG_0(swigCPtr, this, id, action.swigValue());
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public PlanData loadPlan(String id) {
    long cPtr = swigJNI.PlanManager_loadPlan__SWIG_1(swigCPtr, this, id);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public PlanData getPlan(String id) {
    long cPtr = swigJNI.PlanManager_getPlan(swigCPtr, this, id);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public String getPlanId(PlanData plan) {
    return swigJNI.PlanManager_getPlanId(swigCPtr, this, PlanData.getCPtr(plan), plan);
  }

  public void unloadAllPlans() {
    swigJNI.PlanManager_unloadAllPlans(swigCPtr, this);
  }

  public void refreshEmbeddedSymbols(String id) {
    swigJNI.PlanManager_refreshEmbeddedSymbols(swigCPtr, this, id);
  }

  public void updateEmbeddedSymbolsStatus(String id) {
    swigJNI.PlanManager_updateEmbeddedSymbolsStatus(swigCPtr, this, id);
  }

  public PlanMeta.SymbolsStatus getEmbeddedSymbolsStatus(String id) {
    return PlanMeta.SymbolsStatus.swigToEnum(swigJNI.PlanManager_getEmbeddedSymbolsStatus(swigCPtr, this, id));
  }

  public boolean updateMeta(String id) {
    return swigJNI.PlanManager_updateMeta(swigCPtr, this, id);
  }

  public String getUniqueLocalId() {
    return swigJNI.PlanManager_getUniqueLocalId(swigCPtr, this);
  }

  public boolean canBeBackUp(String id) {
    return swigJNI.PlanManager_canBeBackUp(swigCPtr, this, id);
  }

  public boolean isFreePlan(String id) {
    return swigJNI.PlanManager_isFreePlan(swigCPtr, this, id);
  }

  public void setSamplePlansDir(String path) {
    swigJNI.PlanManager_setSamplePlansDir(swigCPtr, this, path);
  }

  public boolean installSamplePlans() {
    return swigJNI.PlanManager_installSamplePlans(swigCPtr, this);
  }

  public void downloadGeneratedFiles(String id, String type, ListFilesResponse response) {
    swigJNI.PlanManager_downloadGeneratedFiles(swigCPtr, this, id, type, ListFilesResponse.getCPtr(response), response);
  }

  public VectorOfStrings getGeneratedFiles(String id, String type) {
    // Unlike the lookups above, the string vector comes back owning, so its peer is freed when the
    // wrapper is deleted.
    return new VectorOfStrings(swigJNI.PlanManager_getGeneratedFiles(swigCPtr, this, id, type), true);
  }

  public PlanManager.GenFilesStatus getGeneratedFilesStatus(String id, String type) {
    // The int result is mapped by GenFilesStatus.swigToEnum, which throws IllegalArgumentException
    // for a code outside 0 to 3.
    return PlanManager.GenFilesStatus.swigToEnum(swigJNI.PlanManager_getGeneratedFilesStatus(swigCPtr, this, id, type));
  }

  public String getExportConfigsPath(String id) {
    return swigJNI.PlanManager_getExportConfigsPath(swigCPtr, this, id);
  }

  public PlanManager.FloorDuplicateStatus duplicateFloorIntoPlan(String from, String into, Floor source, FloorType floorType) {
    // The floor is passed as a handle (0 when null) and its type as an int code; the result maps
    // to one of the three FloorDuplicateStatus codes, 0 to 2, and any other code throws
    // IllegalArgumentException.
    return PlanManager.FloorDuplicateStatus.swigToEnum(swigJNI.PlanManager_duplicateFloorIntoPlan(swigCPtr, this, from, into, Floor.getCPtr(source), source, floorType.swigValue()));
  }

  public int fillFilesToUpload(String planId, S3FilesVector filesVector) {
    // The vector is passed by handle (0 if null) rather than returned, and the int result is
    // passed through unchanged.
    return swigJNI.PlanManager_fillFilesToUpload(swigCPtr, this, planId, S3FilesVector.getCPtr(filesVector), filesVector);
  }

  public int fillFilesToDownload(String planId, String planPath, S3FilesVector filesVector) {
    return swigJNI.PlanManager_fillFilesToDownload(swigCPtr, this, planId, planPath, S3FilesVector.getCPtr(filesVector), filesVector);
  }

  public void addPlanWithId(String id) {
    swigJNI.PlanManager_addPlanWithId(swigCPtr, this, id);
  }

  public void listPlans(IPlanPostProcessor replyHandler) {
    swigJNI.PlanManager_listPlans(swigCPtr, this, IPlanPostProcessor.getCPtr(replyHandler), replyHandler);
  }

  /**
   * Type-safe enum: each constant takes the next swigNext value in declaration order, so Done is
   * 0, CurrentPlan 1 and AlreadyExists 2, and swigValue returns that code for native calls.
   */
  public final static class FloorDuplicateStatus {
    public final static PlanManager.FloorDuplicateStatus FloorDuplicateStatus_Done = new PlanManager.FloorDuplicateStatus("FloorDuplicateStatus_Done");
    public final static PlanManager.FloorDuplicateStatus FloorDuplicateStatus_CurrentPlan = new PlanManager.FloorDuplicateStatus("FloorDuplicateStatus_CurrentPlan");
    public final static PlanManager.FloorDuplicateStatus FloorDuplicateStatus_AlreadyExists = new PlanManager.FloorDuplicateStatus("FloorDuplicateStatus_AlreadyExists");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the code as an array index first, e.g. 2 hits swigValues[2] whose code is 2; if that
     * check fails it scans every constant, and a code matching none, such as -1 or 3, throws
     * IllegalArgumentException.
     */
    public static FloorDuplicateStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PlanManager.FloorDuplicateStatus.class + " with value " + swigValue);
    }

    private FloorDuplicateStatus(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Lets a constant take an explicit code and makes later implicit constants continue from it;
     * the next constructor does the same by copying another constant's code.
     */
    private FloorDuplicateStatus(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private FloorDuplicateStatus(String swigName, PlanManager.FloorDuplicateStatus swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * Static initializers run in textual order, so the constants above were built while swigNext
     * still held its default 0 and got 0, 1, 2; this line then resets it to 0.
     */
    private static int swigNext = 0;
    /**
     * Must stay declared after the constants, otherwise it would be filled while they are still
     * null and swigToEnum would fail.
     */
    private static PlanManager.FloorDuplicateStatus[] swigValues = { FloorDuplicateStatus_Done, FloorDuplicateStatus_CurrentPlan, FloorDuplicateStatus_AlreadyExists };
  }

  /**
   * Same pattern with four codes: Hidden 0, Disabled 1, NoFile 2, hasFile 3.
   */
  public final static class GenFilesStatus {
    public final static PlanManager.GenFilesStatus GenFilesStatus_Hidden = new PlanManager.GenFilesStatus("GenFilesStatus_Hidden");
    public final static PlanManager.GenFilesStatus GenFilesStatus_Disabled = new PlanManager.GenFilesStatus("GenFilesStatus_Disabled");
    public final static PlanManager.GenFilesStatus GenFilesStatus_NoFile = new PlanManager.GenFilesStatus("GenFilesStatus_NoFile");
    public final static PlanManager.GenFilesStatus GenFilesStatus_hasFile = new PlanManager.GenFilesStatus("GenFilesStatus_hasFile");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static GenFilesStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PlanManager.GenFilesStatus.class + " with value " + swigValue);
    }

    private GenFilesStatus(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private GenFilesStatus(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private GenFilesStatus(String swigName, PlanManager.GenFilesStatus swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
    /**
     * Index order here must match the codes for swigToEnum's fast path; e.g. swigToEnum(3) returns
     * GenFilesStatus_hasFile directly.
     */
    private static PlanManager.GenFilesStatus[] swigValues = { GenFilesStatus_Hidden, GenFilesStatus_Disabled, GenFilesStatus_NoFile, GenFilesStatus_hasFile };
  }

  /**
   * Seven codes from None 0 through Count 6; Count is a regular constant too, so passing it to
   * loadPlan sends 6.
   */
  public final static class LoadingAction {
    public final static PlanManager.LoadingAction LoadingAction_None = new PlanManager.LoadingAction("LoadingAction_None");
    public final static PlanManager.LoadingAction LoadingAction_Load = new PlanManager.LoadingAction("LoadingAction_Load");
    public final static PlanManager.LoadingAction LoadingAction_Unload = new PlanManager.LoadingAction("LoadingAction_Unload");
    public final static PlanManager.LoadingAction LoadingAction_Rename = new PlanManager.LoadingAction("LoadingAction_Rename");
    public final static PlanManager.LoadingAction LoadingAction_Download = new PlanManager.LoadingAction("LoadingAction_Download");
    public final static PlanManager.LoadingAction LoadingAction_EmbeddedSymbolsStatus = new PlanManager.LoadingAction("LoadingAction_EmbeddedSymbolsStatus");
    public final static PlanManager.LoadingAction LoadingAction_Count = new PlanManager.LoadingAction("LoadingAction_Count");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static LoadingAction swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PlanManager.LoadingAction.class + " with value " + swigValue);
    }

    private LoadingAction(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private LoadingAction(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private LoadingAction(String swigName, PlanManager.LoadingAction swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
    /**
     * As above, order here matches the codes 0 to 6, so lookups hit the direct index path.
     */
    private static PlanManager.LoadingAction[] swigValues = { LoadingAction_None, LoadingAction_Load, LoadingAction_Unload, LoadingAction_Rename, LoadingAction_Download, LoadingAction_EmbeddedSymbolsStatus, LoadingAction_Count };
  }

  /**
   * Four codes: ByDate 0, ByName 1, ByCity 2, Count 3.
   */
  public final static class SortingScheme {
    public final static PlanManager.SortingScheme SortingScheme_ByDate = new PlanManager.SortingScheme("SortingScheme_ByDate");
    public final static PlanManager.SortingScheme SortingScheme_ByName = new PlanManager.SortingScheme("SortingScheme_ByName");
    public final static PlanManager.SortingScheme SortingScheme_ByCity = new PlanManager.SortingScheme("SortingScheme_ByCity");
    public final static PlanManager.SortingScheme SortingScheme_Count = new PlanManager.SortingScheme("SortingScheme_Count");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * A code of 4 fails the bounds check, finds no match in the scan and throws.
     */
    public static SortingScheme swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PlanManager.SortingScheme.class + " with value " + swigValue);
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

    private SortingScheme(String swigName, PlanManager.SortingScheme swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
    /**
     * Listed in code order and after the constants, for the same reasons as in
     * FloorDuplicateStatus.
     */
    private static PlanManager.SortingScheme[] swigValues = { SortingScheme_ByDate, SortingScheme_ByName, SortingScheme_ByCity, SortingScheme_Count };
  }

}
