/*
 * Wraps a native estimate editor behind a Java object that keeps only a raw native address and an
 * ownership flag. Each instance method passes that address, and `this`, to a matching static call
 * in swigJNI. Wrapper arguments are first turned into raw addresses with getCPtr. Returned
 * addresses are wrapped in new Java objects: owning ones (true) free their native memory on
 * delete, while borrowed ones (false) never do. Three nested constant classes convert native
 * integer codes to Java constants, in both directions.
 */
package com.evravio.magicplan.core.swig;

public class EstimateEditor {
  /**
   * True only while this wrapper must free the native object; delete clears it before freeing, so
   * the native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the editor, or 0 after delete; every method forwards it as is.
   */
  private transient long swigCPtr;

  /**
   * Borrowed wrappers made elsewhere use false here, so delete only forgets the address and never
   * frees the native object.
   */
  public EstimateEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields address 0, so a null argument reaches the native side as a null pointer.
   */
  public static long getCPtr(EstimateEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims this wrapper, so an owning wrapper that is never
   * deleted keeps its native memory until then.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and finalize cannot both free the object. For an
   * owning wrapper, the first call frees the native object and zeroes the address; a second call
   * sees 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimateEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String AddObjectsToEstimate(int index, SymbolInstance object){
    // The Java object is passed alongside its address so it stays reachable, and is not finalized,
    // for the length of the native call.
    return swigJNI.EstimateEditor_AddObjectsToEstimate(swigCPtr, this, index, SymbolInstance.getCPtr(object), object);
  }

  public void setSelectedItemUid(String uid){
    swigJNI.EstimateEditor_setSelectedItemUid(swigCPtr, this, uid);
  }

  public String getSelectedItemUid(){
    return swigJNI.EstimateEditor_getSelectedItemUid(swigCPtr, this);
  }

  /**
   * Constants receive codes in declaration order through the one-argument constructor: UAT_Nothing
   * 0, UAT_Floor 1, UAT_Room 2, UAT_Plan 3.
   */
  public final static class UserAddedTo {
    public final static UserAddedTo UAT_Nothing = new UserAddedTo("UAT_Nothing");
    public final static UserAddedTo UAT_Floor = new UserAddedTo("UAT_Floor");
    public final static UserAddedTo UAT_Room = new UserAddedTo("UAT_Room");
    public final static UserAddedTo UAT_Plan = new UserAddedTo("UAT_Plan");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries a direct index first and falls back to a linear scan, which only matters when codes
     * are not positional. For example, 2 hits swigValues[2], UAT_Room, at once; -1 fails the
     * bounds test, the scan finds no match, and the method throws.
     */
    public static UserAddedTo swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + UserAddedTo.class + " with value " + swigValue);
    }

    /**
     * Takes the next free code from swigNext and then advances it.
     */
    private UserAddedTo(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    /**
     * Sets an explicit code and moves the counter to code+1, so a later one-argument constant
     * would continue from there.
     */
    private UserAddedTo(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Makes an alias that shares another constant's code; swigToEnum returns whichever constant
     * sits at that index or comes first in the array.
     */
    private UserAddedTo(String swigName, UserAddedTo swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * Static initializers run in textual order, so this array is built after the four constants
     * exist and holds no nulls.
     */
    private static UserAddedTo[] swigValues = { UAT_Nothing, UAT_Floor, UAT_Room, UAT_Plan };
    /**
     * This initializer runs after the constants were created, which resets the counter from 4 back
     * to 0; codes already given out stay 0 to 3.
     */
    private static int swigNext = 0;
  }

  /**
   * Creates a new native editor and takes ownership of it, so delete or finalize will free it.
   */
  public EstimateEditor() {
    this(swigJNI.new_EstimateEditor(), true);
  }

  /**
   * A null plan reaches the native side as address 0.
   */
  public boolean init(PlanData plan){
    return swigJNI.EstimateEditor_init(swigCPtr, this, PlanData.getCPtr(plan), plan);
  }

  public void clear() {
    swigJNI.EstimateEditor_clear(swigCPtr, this);
  }

  /**
   * Codes follow declaration order: RegroupMode_BySection 0, RegroupMode_ByTrade 1,
   * RegroupMode_BySku 2.
   */
  public final static class RegroupMode {
    public final static RegroupMode RegroupMode_BySection = new RegroupMode("RegroupMode_BySection");
    public final static RegroupMode RegroupMode_ByTrade = new RegroupMode("RegroupMode_ByTrade");
    public final static RegroupMode RegroupMode_BySku = new RegroupMode("RegroupMode_BySku");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static RegroupMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RegroupMode.class + " with value " + swigValue);
    }

    private RegroupMode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private RegroupMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private RegroupMode(String swigName, RegroupMode swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static RegroupMode[] swigValues = { RegroupMode_BySection, RegroupMode_ByTrade, RegroupMode_BySku };
    private static int swigNext = 0;
  }

  public void setRegroupMode(RegroupMode regroupMode) {
    // A null mode throws NullPointerException from swigValue() before any native call.
    swigJNI.EstimateEditor_setRegroupMode(swigCPtr, this, regroupMode.swigValue());
  }

  public RegroupMode getRegroupMode() {
    // A native code outside 0 to 2 throws IllegalArgumentException from swigToEnum.
    return RegroupMode.swigToEnum(swigJNI.EstimateEditor_getRegroupMode(swigCPtr, this));
  }

  public void setModuleExpandExclusively(boolean value) {
    swigJNI.EstimateEditor_setModuleExpandExclusively(swigCPtr, this, value);
  }

  public boolean update(boolean goodQuality) {
    return swigJNI.EstimateEditor_update(swigCPtr, this, goodQuality);
  }

  public void moveItemInEstimatedObjects(int from, int to, EstimatedObjects objects){
    // Indices and the target collection's address pass through unchanged; any range checking
    // happens on the native side.
    swigJNI.EstimateEditor_moveItemInEstimatedObjects(swigCPtr, this, from, to, EstimatedObjects.getCPtr(objects), objects);
  }

  public boolean save() {
    return swigJNI.EstimateEditor_save(swigCPtr, this);
  }

  public String dropSymbolInEstimate(Symbol symbol, int sectionID) {
    return swigJNI.EstimateEditor_dropSymbolInEstimate(swigCPtr, this, Symbol.getCPtr(symbol), symbol, sectionID);
  }

  public void addTask(int sectionIndex, String userEnteredTitle, String tradeName, String note) {
    swigJNI.EstimateEditor_addTask(swigCPtr, this, sectionIndex, userEnteredTitle, tradeName, note);
  }

  public void dropSymbolsAndChoosePlacement(ConstSymbolPtrVector symbols, int sectionID) {
    swigJNI.EstimateEditor_dropSymbolsAndChoosePlacement(swigCPtr, this, ConstSymbolPtrVector.getCPtr(symbols), symbols, sectionID);
  }

  public boolean shouldAskForConfirmation(EstimatedObject object) {
    return swigJNI.EstimateEditor_shouldAskForConfirmation(swigCPtr, this, EstimatedObject.getCPtr(object), object);
  }

  public void deleteItem(EstimatedObject toDelete) {
    swigJNI.EstimateEditor_deleteItem(swigCPtr, this, EstimatedObject.getCPtr(toDelete), toDelete);
  }

  public int getSectionForObject(SymbolInstance obj) {
    return swigJNI.EstimateEditor_getSectionForObject(swigCPtr, this, SymbolInstance.getCPtr(obj), obj);
  }

  public int getSectionForPlan() {
    return swigJNI.EstimateEditor_getSectionForPlan(swigCPtr, this);
  }

  public int getSectionForTaxes() {
    return swigJNI.EstimateEditor_getSectionForTaxes(swigCPtr, this);
  }

  public EstimatedObjects getObjects() {
    // The result is a borrowed wrapper that never frees the native collection, so its validity is
    // governed by the native side, not by Java garbage collection.
    return new EstimatedObjects(swigJNI.EstimateEditor_getObjects(swigCPtr, this), false);
  }

  public String getFormattedPriceForSection(EstimatedObject sectionObject) {
    return swigJNI.EstimateEditor_getFormattedPriceForSection(swigCPtr, this, EstimatedObject.getCPtr(sectionObject), sectionObject);
  }

  public double getCostWithoutTaxes() {
    return swigJNI.EstimateEditor_getCostWithoutTaxes(swigCPtr, this);
  }

  public CostWithTaxesResult getCostWithTaxes() {
    // The result owns its native object, so each call yields a separate object to delete.
    return new CostWithTaxesResult(swigJNI.EstimateEditor_getCostWithTaxes(swigCPtr, this), true);
  }

  public void enterRoom(String roomUid) {
    swigJNI.EstimateEditor_enterRoom(swigCPtr, this, roomUid);
  }

  public void exitRoom() {
    swigJNI.EstimateEditor_exitRoom(swigCPtr, this);
  }

  public String getCurrentRoomUid() {
    return swigJNI.EstimateEditor_getCurrentRoomUid(swigCPtr, this);
  }

  public PMRoom getCurrentRoomInPlanView() {
    long cPtr = swigJNI.EstimateEditor_getCurrentRoomInPlanView(swigCPtr, this);
    // Address 0 maps to null; otherwise the room is borrowed and not freed by the wrapper.
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  public Floor getCurrentFloorInPlanView() {
    long cPtr = swigJNI.EstimateEditor_getCurrentFloorInPlanView(swigCPtr, this);
    // Same null mapping and borrowed ownership as the room lookup.
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public void setCurrentFloorInPlanView(FloorType type) {
    // A null type throws NullPointerException before the native call.
    swigJNI.EstimateEditor_setCurrentFloorInPlanView(swigCPtr, this, type.swigValue());
  }

  public void toggleModuleState(String moduleUid) {
    swigJNI.EstimateEditor_toggleModuleState(swigCPtr, this, moduleUid);
  }

  public void setModuleState(String moduleUid, boolean expanded) {
    swigJNI.EstimateEditor_setModuleState(swigCPtr, this, moduleUid, expanded);
  }

  public boolean getModuleState(String moduleUid) {
    return swigJNI.EstimateEditor_getModuleState(swigCPtr, this, moduleUid);
  }

  public void collapseAllModules() {
    swigJNI.EstimateEditor_collapseAllModules(swigCPtr, this);
  }

  public void expandAllModules() {
    swigJNI.EstimateEditor_expandAllModules(swigCPtr, this);
  }

  public void setShowAllState(int sectionIndex, boolean show) {
    swigJNI.EstimateEditor_setShowAllState(swigCPtr, this, sectionIndex, show);
  }

  public boolean getShowAllState(int sectionIndex) {
    return swigJNI.EstimateEditor_getShowAllState(swigCPtr, this, sectionIndex);
  }

  public PlanData getPlan() {
    long cPtr = swigJNI.EstimateEditor_getPlan(swigCPtr, this);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public void setFilterByTradeTo(String filter) {
    swigJNI.EstimateEditor_setFilterByTradeTo(swigCPtr, this, filter);
  }

  public String getFilterByTradeTo() {
    return swigJNI.EstimateEditor_getFilterByTradeTo(swigCPtr, this);
  }

  /**
   * Codes follow declaration order: TaskGroupOn 0, TaskGroupOff 1, TaskGroupNA 2.
   */
  public final static class TaskGroupStatus {
    public final static TaskGroupStatus TaskGroupOn = new TaskGroupStatus("TaskGroupOn");
    public final static TaskGroupStatus TaskGroupOff = new TaskGroupStatus("TaskGroupOff");
    public final static TaskGroupStatus TaskGroupNA = new TaskGroupStatus("TaskGroupNA");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static TaskGroupStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + TaskGroupStatus.class + " with value " + swigValue);
    }

    private TaskGroupStatus(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private TaskGroupStatus(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private TaskGroupStatus(String swigName, TaskGroupStatus swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static TaskGroupStatus[] swigValues = { TaskGroupOn, TaskGroupOff, TaskGroupNA };
    private static int swigNext = 0;
  }

  public TaskGroupStatus getTaskGroupStatus(SymbolInstance instance) {
    // A native code outside 0 to 2 throws IllegalArgumentException.
    return TaskGroupStatus.swigToEnum(swigJNI.EstimateEditor_getTaskGroupStatus(swigCPtr, this, SymbolInstance.getCPtr(instance), instance));
  }

  public void toggleTaskGroupStatus(SymbolInstance instance) {
    swigJNI.EstimateEditor_toggleTaskGroupStatus(swigCPtr, this, SymbolInstance.getCPtr(instance), instance);
  }

  public SymbolInstance getSelectedItem() {
    long cPtr = swigJNI.EstimateEditor_getSelectedItem(swigCPtr, this);
    // Address 0 maps to null; a selected item is borrowed, not owned.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public PlacementEditor getPlacementEditor() {
    long cPtr = swigJNI.EstimateEditor_getPlacementEditor(swigCPtr, this);
    // Unlike the other lookups that can return null, this wrapper owns what it points to, so
    // deleting it frees the native placement editor.
    return (cPtr == 0) ? null : new PlacementEditor(cPtr, true);
  }

  public void toggleSelection(EstimatedObject tappedObject) {
    swigJNI.EstimateEditor_toggleSelection(swigCPtr, this, EstimatedObject.getCPtr(tappedObject), tappedObject);
  }

  public void deleteSelectedEstimatedItems() {
    swigJNI.EstimateEditor_deleteSelectedEstimatedItems(swigCPtr, this);
  }

  public boolean canCreateModuleFromSelection() {
    return swigJNI.EstimateEditor_canCreateModuleFromSelection(swigCPtr, this);
  }

  public String createCustomModuleFromSelection() {
    return swigJNI.EstimateEditor_createCustomModuleFromSelection(swigCPtr, this);
  }

  public boolean isQuantityWarningOn() {
    return swigJNI.EstimateEditor_isQuantityWarningOn(swigCPtr, this);
  }

  public boolean tradeFilterUpdate(SymbolInstance instance) {
    // Java picks between these two overloads at compile time from the argument's static type; each
    // one goes to its own native entry point.
    return swigJNI.EstimateEditor_tradeFilterUpdate__SWIG_0(swigCPtr, this, SymbolInstance.getCPtr(instance), instance);
  }

  public boolean tradeFilterUpdate(Symbol symbol) {
    return swigJNI.EstimateEditor_tradeFilterUpdate__SWIG_1(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
  }

  public static boolean shouldHideEstimator() {
    // Static, so no editor address is passed and no instance is needed.
    return swigJNI.EstimateEditor_shouldHideEstimator();
  }

  public StringSet getUsedTrades() {
    // The returned set owns its native copy.
    return new StringSet(swigJNI.EstimateEditor_getUsedTrades(swigCPtr, this), true);
  }

  public String getHiddenLinkedItem(SymbolInstance parent) {
    return swigJNI.EstimateEditor_getHiddenLinkedItem(swigCPtr, this, SymbolInstance.getCPtr(parent), parent);
  }

  public void objectChangedInFormSession(FormSession form, SymbolInstance inst, int propID) {
    swigJNI.EstimateEditor_objectChangedInFormSession(swigCPtr, this, FormSession.getCPtr(form), form, SymbolInstance.getCPtr(inst), inst, propID);
  }

  public boolean onScroll(int yOffset) {
    return swigJNI.EstimateEditor_onScroll(swigCPtr, this, yOffset);
  }

  public FormSession getFormSessionForEstimatedObject(EstimatedObject toggled) {
    long cPtr = swigJNI.EstimateEditor_getFormSessionForEstimatedObject(swigCPtr, this, EstimatedObject.getCPtr(toggled), toggled);
    // Null when the native side returns 0; otherwise the caller owns the session and should delete
    // it.
    return (cPtr == 0) ? null : new FormSession(cPtr, true);
  }

  public FormSession getFormSessionForRoomPreview(PMRoom room) {
    long cPtr = swigJNI.EstimateEditor_getFormSessionForRoomPreview(swigCPtr, this, PMRoom.getCPtr(room), room);
    // Same ownership and null rule as the session for an estimated object.
    return (cPtr == 0) ? null : new FormSession(cPtr, true);
  }

  public boolean shouldDisplayPhotoNote(PMRoom room) {
    return swigJNI.EstimateEditor_shouldDisplayPhotoNote(swigCPtr, this, PMRoom.getCPtr(room), room);
  }

  public void removeRoomPreviewDynamicFields() {
    swigJNI.EstimateEditor_removeRoomPreviewDynamicFields(swigCPtr, this);
  }

  public boolean isItemHighlighted(EstimatedObject object) {
    return swigJNI.EstimateEditor_isItemHighlighted(swigCPtr, this, EstimatedObject.getCPtr(object), object);
  }

  public void activateMultipleSelection(boolean activate) {
    swigJNI.EstimateEditor_activateMultipleSelection(swigCPtr, this, activate);
  }

  public boolean isSetAsStateOptional() {
    return swigJNI.EstimateEditor_isSetAsStateOptional(swigCPtr, this);
  }

  public boolean toggleSetAsState() {
    return swigJNI.EstimateEditor_toggleSetAsState(swigCPtr, this);
  }

  public SearchContext prepareSymbolPickerSearchContext(int group, String lang) {
    // The native result is wrapped in an owning SearchContext on every call.
    return new SearchContext(swigJNI.EstimateEditor_prepareSymbolPickerSearchContext(swigCPtr, this, group, lang), true);
  }

  public VectorOfStrings getUsedTradesVector() {
    long cPtr = swigJNI.EstimateEditor_getUsedTradesVector(swigCPtr, this);
    // Null on address 0; otherwise the vector is owned by the returned wrapper.
    return (cPtr == 0) ? null : new VectorOfStrings(cPtr, true);
  }

  public boolean getShowAllVisibility(int section) {
    return swigJNI.EstimateEditor_getShowAllVisibility(swigCPtr, this, section);
  }

  public FieldValueVector getSortedUsedTrades() {
    long cPtr = swigJNI.EstimateEditor_getSortedUsedTrades(swigCPtr, this);
    // Null on address 0; otherwise the caller owns the returned vector.
    return (cPtr == 0) ? null : new FieldValueVector(cPtr, true);
  }
}
