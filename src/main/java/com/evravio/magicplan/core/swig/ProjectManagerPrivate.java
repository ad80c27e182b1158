/*
 * Gives Java code a handle on a native project manager, which lists, creates, duplicates, removes,
 * sorts and loads plans and handles their generated and synced files. Each instance method passes
 * the held native address and its arguments to swigJNI and returns the result as a string,
 * boolean, int or wrapper. Each wrapper's ownership flag decides whether deleting it frees the
 * native object behind it. Instance is the usual entry, and it hands back a wrapper that never
 * frees the native manager. The nested int-backed enum classes convert between Java constants and
 * the native ints that sort and getGeneratedFilesStatus use.
 */
package com.evravio.magicplan.core.swig;

public class ProjectManagerPrivate {
  /**
   * Address of the native object this wrapper stands for. It is 0 after delete or when built from
   * a null address, and every instance method passes it unchanged to swigJNI.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object. Wrappers built by Instance hold false, so they only
   * drop the address.
   */
  protected transient boolean swigCMemOwn;

  public ProjectManagerPrivate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object into native calls, and a null wrapper becomes address 0.
   */
  public static long getCPtr(ProjectManagerPrivate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // Calls delete when the garbage collector reclaims the wrapper, so an owned native object is
    // freed even if nobody called delete.
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native free and the address is zeroed after it, so a second
    // delete, from a caller or from finalize, does nothing. The synchronized modifier stops two
    // threads from freeing the same object.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ProjectManagerPrivate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static ProjectManagerPrivate Instance() {
    // Wraps the returned address without ownership, so deleting or collecting this wrapper never
    // frees the native manager. Each call builds a new wrapper.
    return new ProjectManagerPrivate(swigJNI.ProjectManagerPrivate_Instance(), false);
  }

  public static String GetPlanThumbName() {
    return swigJNI.ProjectManagerPrivate_GetPlanThumbName();
  }

  public static boolean IsLocalId(String planId) {
    return swigJNI.ProjectManagerPrivate_IsLocalId(planId);
  }

/**
* OBTAIN PATHS
*/

  public String getPlanDirectory(String planId) {
    return swigJNI.ProjectManagerPrivate_getPlanDirectory(swigCPtr, this, planId);
  }

  public String getPlanDataFilename(String planId) {
    return swigJNI.ProjectManagerPrivate_getPlanDataFilename(swigCPtr, this, planId);
  }

/**
* LIST PLANS
*/

  public void listPlans() {
    swigJNI.ProjectManagerPrivate_listPlans(swigCPtr, this);
  }

/**
* CREATE PLAN
*/

  public PlanIdWithMeta createPlan(PMPlanType type) {
    // The plan type travels as its int value. The returned PlanIdWithMeta owns its native object
    // and frees it on delete or finalization.
    return new PlanIdWithMeta(swigJNI.ProjectManagerPrivate_createPlan(swigCPtr, this, type.swigValue()), true);
  }

/**
* DUPLICATE PLAN
*/

  public PlanIdWithMeta duplicatePlan(String planId, String from, String to, boolean allPlans, boolean useNewPlanProps) {
    // Has the same ownership as createPlan: the returned PlanIdWithMeta frees its native result
    // when deleted.
    return new PlanIdWithMeta(swigJNI.ProjectManagerPrivate_duplicatePlan(swigCPtr, this, planId, from, to, allPlans, useNewPlanProps), true);
  }

/**
* REMOVE PLAN
*/

  public boolean removePlan(String planId, StorageLocationOptions opt) {
    // A null opt reaches native code as address 0 along with the null reference.
    return swigJNI.ProjectManagerPrivate_removePlan(swigCPtr, this, planId, StorageLocationOptions.getCPtr(opt), opt);
  }

/**
* SORT PLANS
*/

  public void sort(ProjectManagerPrivate.SortingScheme scheme) {
    // The scheme goes to native code as its int: 0 for ByDate, 1 for ByName, 2 for ByCity.
    swigJNI.ProjectManagerPrivate_sort(swigCPtr, this, scheme.swigValue());
  }

/**
* PLANS FULL REFRESH
*/

  public void refresh() {
    swigJNI.ProjectManagerPrivate_refresh(swigCPtr, this);
  }

/**
* PLAN INFO
*/

  public PlanMeta getMeta(String planId) {
    long cPtr = swigJNI.ProjectManagerPrivate_getMeta(swigCPtr, this, planId);
    // Address 0 becomes null. Otherwise the PlanMeta does not own its native object, so deleting
    // it leaves the native data in place.
    return (cPtr == 0) ? null : new PlanMeta(cPtr, false);
  }

  public PlanData loadPlan(String planId) {
    long cPtr = swigJNI.ProjectManagerPrivate_loadPlan(swigCPtr, this, planId);
    // As in getMeta, address 0 gives null and the PlanData wrapper does not own what it points to.
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public PlanData getPlan(String planId) {
    long cPtr = swigJNI.ProjectManagerPrivate_getPlan(swigCPtr, this, planId);
    // Uses the same null and ownership rules as loadPlan, through a different native call.
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public String getPlanId(PlanData planData) {
    // A null planData is sent as address 0.
    return swigJNI.ProjectManagerPrivate_getPlanId(swigCPtr, this, PlanData.getCPtr(planData), planData);
  }

  public void unloadAllPlans() {
    swigJNI.ProjectManagerPrivate_unloadAllPlans(swigCPtr, this);
  }

/**
* EMBEDDED SVG SYMBOLS
*/

  public void refreshEmbeddedSymbols(String planId) {
    swigJNI.ProjectManagerPrivate_refreshEmbeddedSymbols(swigCPtr, this, planId);
  }

  public void updateEmbeddedSymbolsStatus(String planId) {
    swigJNI.ProjectManagerPrivate_updateEmbeddedSymbolsStatus(swigCPtr, this, planId);
  }

  public PlanMeta.SymbolsStatus getEmbeddedSymbolsStatus(String planId) {
    // Converts the native int back through swigToEnum, which throws IllegalArgumentException for
    // an int that no SymbolsStatus constant holds.
    return PlanMeta.SymbolsStatus.swigToEnum(swigJNI.ProjectManagerPrivate_getEmbeddedSymbolsStatus(swigCPtr, this, planId));
  }

/**
* OBTAIN NEW ID
*/

  public String getUniqueLocalId() {
    return swigJNI.ProjectManagerPrivate_getUniqueLocalId(swigCPtr, this);
  }

  public boolean canBeBackUp(String planId) {
    return swigJNI.ProjectManagerPrivate_canBeBackUp(swigCPtr, this, planId);
  }

  public boolean isFreePlan(String planId) {
    return swigJNI.ProjectManagerPrivate_isFreePlan(swigCPtr, this, planId);
  }

/**
* WORKING WITH SAMPLE PLANS
*/

  public void setSamplePlansDir(String path) {
    swigJNI.ProjectManagerPrivate_setSamplePlansDir(swigCPtr, this, path);
  }

  public boolean installSamplePlans() {
    return swigJNI.ProjectManagerPrivate_installSamplePlans(swigCPtr, this);
  }

/**
* GENERATED FILES
*/

  public void downloadGeneratedFiles(String planId, String folder, ListFilesResponse outResponse) {
    // The response is passed by address with its Java reference, so native code can write into the
    // caller's object. A null response arrives as address 0.
    swigJNI.ProjectManagerPrivate_downloadGeneratedFiles(swigCPtr, this, planId, folder, ListFilesResponse.getCPtr(outResponse), outResponse);
  }

  public VectorOfStrings getGeneratedFiles(String planId, String folder) {
    // The returned VectorOfStrings owns its native list and frees it when deleted.
    return new VectorOfStrings(swigJNI.ProjectManagerPrivate_getGeneratedFiles(swigCPtr, this, planId, folder), true);
  }

  public ProjectManagerPrivate.GenFilesStatus getGeneratedFilesStatus(String planId, String folder) {
    // Maps 0 to Hidden, 1 to Disabled, 2 to NoFile and 3 to hasFile. Any other int makes
    // swigToEnum throw.
    return ProjectManagerPrivate.GenFilesStatus.swigToEnum(swigJNI.ProjectManagerPrivate_getGeneratedFilesStatus(swigCPtr, this, planId, folder));
  }

/**
* S3 SYNC
*/

  public String getExportConfigsPath(String planId) {
    return swigJNI.ProjectManagerPrivate_getExportConfigsPath(swigCPtr, this, planId);
  }

  public int fillFilesToUpload(String planId, S3FilesVector filesToUpload) {
    // Passes the vector by address, so native code can write into the caller's S3FilesVector. The
    // int result comes straight from native code.
    return swigJNI.ProjectManagerPrivate_fillFilesToUpload(swigCPtr, this, planId, S3FilesVector.getCPtr(filesToUpload), filesToUpload);
  }

  public int fillFilesToDownload(String planId, String folder, S3FilesVector filesToDownload) {
    // Passes the vector in the same way as fillFilesToUpload, with folder as an extra string
    // argument.
    return swigJNI.ProjectManagerPrivate_fillFilesToDownload(swigCPtr, this, planId, folder, S3FilesVector.getCPtr(filesToDownload), filesToDownload);
  }

  public void addPlanWithId(String planID) {
    swigJNI.ProjectManagerPrivate_addPlanWithId(swigCPtr, this, planID);
  }

  public void onSortedMetas(OnSortedMetasCallback sortCB) {
    // The callback is passed by address, and a null callback arrives as address 0.
    swigJNI.ProjectManagerPrivate_onSortedMetas(swigCPtr, this, OnSortedMetasCallback.getCPtr(sortCB), sortCB);
  }

  /**
   * Holds int-backed constants numbered in declaration order: ByDate 0, ByName 1, ByCity 2, Count
   * 3.
   */
  public final static class SortingScheme {
    public final static ProjectManagerPrivate.SortingScheme SortingScheme_ByDate = new ProjectManagerPrivate.SortingScheme("SortingScheme_ByDate");
    public final static ProjectManagerPrivate.SortingScheme SortingScheme_ByName = new ProjectManagerPrivate.SortingScheme("SortingScheme_ByName");
    public final static ProjectManagerPrivate.SortingScheme SortingScheme_ByCity = new ProjectManagerPrivate.SortingScheme("SortingScheme_ByCity");
    public final static ProjectManagerPrivate.SortingScheme SortingScheme_Count = new ProjectManagerPrivate.SortingScheme("SortingScheme_Count");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static ProjectManagerPrivate.SortingScheme swigToEnum(int swigValue) {
      // The fast path applies when the value equals its index, so 2 picks swigValues[2], ByCity.
      // Otherwise a linear scan runs, and if that fails an exception is thrown.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ProjectManagerPrivate.SortingScheme.class + " with value " + swigValue);
    }

    private SortingScheme(String swigName) {
      this.swigName = swigName;
      // Takes the running counter and advances it, which numbers the constants above 0, 1, 2, 3.
      this.swigValue = swigNext++;
    }

    private SortingScheme(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Sets an explicit value and makes the next name-only constant follow it, so a value of 5
      // would make the next one 6.
      swigNext = swigValue+1;
    }

    private SortingScheme(String swigName, ProjectManagerPrivate.SortingScheme swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      // Copies another constant's value, so two names share one int, and numbering continues after
      // that value.
      swigNext = this.swigValue+1;
    }

    private final String swigName;
    private final int swigValue;
    private static int swigNext = 0;
    /**
     * Declared after the constants, so it is built from them. Index i holds the constant with
     * value i, which is what the fast path in swigToEnum relies on.
     */
    private static ProjectManagerPrivate.SortingScheme[] swigValues =
      { SortingScheme_ByDate, SortingScheme_ByName, SortingScheme_ByCity, SortingScheme_Count };
  }

  /**
   * Holds Hidden 0, Disabled 1, NoFile 2 and hasFile 3, numbered and looked up the same way as
   * SortingScheme.
   */
  public final static class GenFilesStatus {
    public final static ProjectManagerPrivate.GenFilesStatus GenFilesStatus_Hidden = new ProjectManagerPrivate.GenFilesStatus("GenFilesStatus_Hidden");
    public final static ProjectManagerPrivate.GenFilesStatus GenFilesStatus_Disabled = new ProjectManagerPrivate.GenFilesStatus("GenFilesStatus_Disabled");
    public final static ProjectManagerPrivate.GenFilesStatus GenFilesStatus_NoFile = new ProjectManagerPrivate.GenFilesStatus("GenFilesStatus_NoFile");
    public final static ProjectManagerPrivate.GenFilesStatus GenFilesStatus_hasFile = new ProjectManagerPrivate.GenFilesStatus("GenFilesStatus_hasFile");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static ProjectManagerPrivate.GenFilesStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ProjectManagerPrivate.GenFilesStatus.class + " with value " + swigValue);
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

    private GenFilesStatus(String swigName, ProjectManagerPrivate.GenFilesStatus swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final String swigName;
    private final int swigValue;
    private static int swigNext = 0;
    private static ProjectManagerPrivate.GenFilesStatus[] swigValues =
      { GenFilesStatus_Hidden, GenFilesStatus_Disabled, GenFilesStatus_NoFile, GenFilesStatus_hasFile };
  }

  /**
   * Holds three constants, Done 0, CurrentPlan 1 and AlreadyExists 2. swigToEnum throws for any
   * int outside 0 to 2.
   */
  public final static class FloorDuplicateStatus {
    public final static ProjectManagerPrivate.FloorDuplicateStatus FloorDuplicateStatus_Done = new ProjectManagerPrivate.FloorDuplicateStatus("FloorDuplicateStatus_Done");
    public final static ProjectManagerPrivate.FloorDuplicateStatus FloorDuplicateStatus_CurrentPlan = new ProjectManagerPrivate.FloorDuplicateStatus("FloorDuplicateStatus_CurrentPlan");
    public final static ProjectManagerPrivate.FloorDuplicateStatus FloorDuplicateStatus_AlreadyExists = new ProjectManagerPrivate.FloorDuplicateStatus("FloorDuplicateStatus_AlreadyExists");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static ProjectManagerPrivate.FloorDuplicateStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ProjectManagerPrivate.FloorDuplicateStatus.class + " with value " + swigValue);
    }

    private FloorDuplicateStatus(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private FloorDuplicateStatus(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private FloorDuplicateStatus(String swigName, ProjectManagerPrivate.FloorDuplicateStatus swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final String swigName;
    private final int swigValue;
    private static int swigNext = 0;
    private static ProjectManagerPrivate.FloorDuplicateStatus[] swigValues =
      { FloorDuplicateStatus_Done, FloorDuplicateStatus_CurrentPlan, FloorDuplicateStatus_AlreadyExists };
  }

}
