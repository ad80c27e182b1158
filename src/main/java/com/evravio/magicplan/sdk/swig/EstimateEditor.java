/*
 * Drives a native estimate editor over swigJNI. Static methods add, remove, cost or check a
 * SymbolInstance in a PlanData, Floor or PMRoom context, or with no context, and each overload
 * goes to its own numbered native entry point. An instance owns the native editor it creates. It
 * is bound to a plan with init(), then updated, saved, queried for objects and cost totals, and
 * switched per module uid; all of that state lives behind its pointer. The nested UserAddedTo and
 * RegroupMode classes map named constants to native ints.
 */
package com.evravio.magicplan.sdk.swig;

import com.evravio.utils.swig.VectorOfStrings;

public class EstimateEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public EstimateEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EstimateEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native delete and the pointer is zeroed either way, so a
   * repeat call or the finalizer cannot free the editor twice.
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
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }
  
  /**
   * Static: works from the symbol alone, without an editor instance or init().
   */
  public static double ComputeCost(SymbolInstance symbolInstance) {
    return swigJNI.EstimateEditor_ComputeCost(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
  }
  
  /**
   * The Floor and PMRoom variants map to separate native functions by suffix. The declared
   * argument type picks the overload at compile time, so a null cast to Floor still reaches the
   * Floor entry point, with address 0.
   */
  public static void AddObjectToEstimateNoCheck(Floor floor, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimateNoCheck__SWIG_0(Floor.getCPtr(floor), floor, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static void AddObjectToEstimateNoCheck(PMRoom room, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimateNoCheck__SWIG_1(PMRoom.getCPtr(room), room, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static void AddObjectToEstimate(PlanData planData, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimate__SWIG_0(PlanData.getCPtr(planData), planData, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static void AddObjectToEstimate(Floor floor, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimate__SWIG_1(Floor.getCPtr(floor), floor, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static void AddObjectToEstimate(PMRoom room, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimate__SWIG_2(PMRoom.getCPtr(room), room, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  /**
   * Unlike the other Add methods, this is an instance method: it acts through this editor's native
   * pointer and takes a section number.
   */
  public void AddObjectsToEstimate(int section, SymbolInstance room) {
    swigJNI.EstimateEditor_AddObjectsToEstimate(swigCPtr, this, section, SymbolInstance.getCPtr(room), room);
  }
  
  public static void AddObjectToEstimate(SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimate__SWIG_3(SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static boolean IsObjectEstimatable(SymbolInstance object) {
    return swigJNI.EstimateEditor_IsObjectEstimatable(SymbolInstance.getCPtr(object), object);
  }
  
  /**
   * Takes a PlanData, Floor or PMRoom context, each routed to its own native function, distinct
   * from the plain AddObjectToEstimate ones.
   */
  public static void AddObjectToEstimateIfEstimatable(PlanData planData, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimateIfEstimatable__SWIG_0(PlanData.getCPtr(planData), planData, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static void AddObjectToEstimateIfEstimatable(Floor floor, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimateIfEstimatable__SWIG_1(Floor.getCPtr(floor), floor, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static void AddObjectToEstimateIfEstimatable(PMRoom room, SymbolInstance objectToAdd) {
    swigJNI.EstimateEditor_AddObjectToEstimateIfEstimatable__SWIG_2(PMRoom.getCPtr(room), room, SymbolInstance.getCPtr(objectToAdd), objectToAdd);
  }
  
  public static void RemoveObjectFromEstimate(PlanData plan, SymbolInstance object) {
    swigJNI.EstimateEditor_RemoveObjectFromEstimate__SWIG_0(PlanData.getCPtr(plan), plan, SymbolInstance.getCPtr(object), object);
  }
  
  public static void RemoveObjectFromEstimate(Floor floor, SymbolInstance object) {
    swigJNI.EstimateEditor_RemoveObjectFromEstimate__SWIG_1(Floor.getCPtr(floor), floor, SymbolInstance.getCPtr(object), object);
  }
  
  public static void RemoveObjectFromEstimate(PMRoom room, SymbolInstance object) {
    swigJNI.EstimateEditor_RemoveObjectFromEstimate__SWIG_2(PMRoom.getCPtr(room), room, SymbolInstance.getCPtr(object), object);
  }
  
  /**
   * Removal with no context: only the symbol's address crosses to native code.
   */
  public static void RemoveObjectFromEstimate(SymbolInstance object) {
    swigJNI.EstimateEditor_RemoveObjectFromEstimate__SWIG_3(SymbolInstance.getCPtr(object), object);
  }
  
  /**
   * Allocates a native editor that this wrapper owns; delete() or finalization frees it.
   */
  public EstimateEditor() {
    this(swigJNI.new_EstimateEditor(), true);
  }
  
  /**
   * Passes the plan's address, or 0 for null, and returns the native success flag.
   */
  public boolean init(PlanData plan) {
    return swigJNI.EstimateEditor_init(swigCPtr, this, PlanData.getCPtr(plan), plan);
  }
  
  public void clear() {
    swigJNI.EstimateEditor_clear(swigCPtr, this);
  }
  
  public void setRegroupMode(EstimateEditor.RegroupMode newRegroupMode) {
    // The mode crosses as its int value; a null mode throws NullPointerException before reaching
    // native code.
    swigJNI.EstimateEditor_setRegroupMode(swigCPtr, this, newRegroupMode.swigValue());
  }
  
  public boolean update(boolean regroup) {
    return swigJNI.EstimateEditor_update(swigCPtr, this, regroup);
  }
  
  public void updateLastValidRoom() {
    swigJNI.EstimateEditor_updateLastValidRoom(swigCPtr, this);
  }
  
  public void save() {
    swigJNI.EstimateEditor_save(swigCPtr, this);
  }
  
  public void dropSymbolInEstimate(Symbol _task, int _section) {
    swigJNI.EstimateEditor_dropSymbolInEstimate(swigCPtr, this, Symbol.getCPtr(_task), _task, _section);
  }
  
  public EstimatedObjects getObjects() {
    // Non-owning wrapper: its delete() never frees the native collection, and unlike getPlan() no
    // 0 check is made.
    return new EstimatedObjects(swigJNI.EstimateEditor_getObjects(swigCPtr, this), false);
  }
  
  /**
   * Costs the passed collection; the overload with no arguments below calls a different native
   * function with only the editor.
   */
  public double getCostWithoutTaxes(EstimatedObjects allObjects) {
    return swigJNI.EstimateEditor_getCostWithoutTaxes__SWIG_0(swigCPtr, this, EstimatedObjects.getCPtr(allObjects), allObjects);
  }
  
  public String getFormatedPriceForSection(EstimatedObject obj) {
    return swigJNI.EstimateEditor_getFormatedPriceForSection(swigCPtr, this, EstimatedObject.getCPtr(obj), obj);
  }
  
  public double getCostWithoutTaxes() {
    return swigJNI.EstimateEditor_getCostWithoutTaxes__SWIG_1(swigCPtr, this);
  }
  
  public CostWithTaxesResult getCostWithTaxes(EstimatedObjects allObjects) {
    // Owning wrapper: each call yields a CostWithTaxesResult that frees its native result on
    // delete() or finalization.
    return new CostWithTaxesResult(swigJNI.EstimateEditor_getCostWithTaxes__SWIG_0(swigCPtr, this, EstimatedObjects.getCPtr(allObjects), allObjects), true);
  }
  
  public CostWithTaxesResult getCostWithTaxes() {
    return new CostWithTaxesResult(swigJNI.EstimateEditor_getCostWithTaxes__SWIG_1(swigCPtr, this), true);
  }
  
  /**
   * The uid string goes straight to native code; the toggle, set and get methods here all address
   * module state by this key.
   */
  public void toggleModuleState(String uid) {
    swigJNI.EstimateEditor_toggleModuleState(swigCPtr, this, uid);
  }
  
  public void setModuleState(String uid, boolean active) {
    swigJNI.EstimateEditor_setModuleState(swigCPtr, this, uid, active);
  }
  
  public boolean getModuleState(String uid) {
    return swigJNI.EstimateEditor_getModuleState(swigCPtr, this, uid);
  }
  
  public PlanData getPlan() {
    // A 0 address becomes null; otherwise the PlanData wrapper is non-owning, so deleting it
    // leaves the native plan unfreed.
    long cPtr = swigJNI.EstimateEditor_getPlan(swigCPtr, this);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }
  
  public VectorOfStrings getLinkableObjectsInRoom(PMRoom room, Symbol symbol) {
    // The returned vector owns its native data, so the caller should delete() it or let
    // finalization free it.
    return new VectorOfStrings(swigJNI.EstimateEditor_getLinkableObjectsInRoom(swigCPtr, this, PMRoom.getCPtr(room), room, Symbol.getCPtr(symbol), symbol), true);
  }
  
  public void setFilterByTradeTo(String filterByTrade) {
    swigJNI.EstimateEditor_setFilterByTradeTo(swigCPtr, this, filterByTrade);
  }
  
  /**
   * Constants are numbered 0 to 3 in declaration order, e.g. UAT_Room is 2.
   */
  public static final class UserAddedTo {
    public final static EstimateEditor.UserAddedTo UAT_Nothing = new EstimateEditor.UserAddedTo("UAT_Nothing");
    public final static EstimateEditor.UserAddedTo UAT_Floor = new EstimateEditor.UserAddedTo("UAT_Floor");
    public final static EstimateEditor.UserAddedTo UAT_Room = new EstimateEditor.UserAddedTo("UAT_Room");
    public final static EstimateEditor.UserAddedTo UAT_Plan = new EstimateEditor.UserAddedTo("UAT_Plan");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    /**
     * Index fast path, then linear scan, then IllegalArgumentException; swigToEnum(3) returns
     * UAT_Plan directly from the array.
     */
    public static EstimateEditor.UserAddedTo swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EstimateEditor.UserAddedTo.class + " with value " + swigValue);
    }
    
    private UserAddedTo(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private UserAddedTo(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private UserAddedTo(String swigName, EstimateEditor.UserAddedTo swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    private static EstimateEditor.UserAddedTo[] swigValues = { UAT_Nothing, UAT_Floor, UAT_Room, UAT_Plan };
    /**
     * The constants are built before this initializer runs, so they count from the default 0; the
     * initializer then resets it.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  /**
   * RegroupMode_BySection is 0, RegroupMode_All is 1 and RegroupMode_DontRegroup is 2;
   * setRegroupMode sends these ints to native code.
   */
  public static final class RegroupMode {
    public final static EstimateEditor.RegroupMode RegroupMode_BySection = new EstimateEditor.RegroupMode("RegroupMode_BySection");
    public final static EstimateEditor.RegroupMode RegroupMode_All = new EstimateEditor.RegroupMode("RegroupMode_All");
    public final static EstimateEditor.RegroupMode RegroupMode_DontRegroup = new EstimateEditor.RegroupMode("RegroupMode_DontRegroup");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    /**
     * An unknown value such as 5 fails the index check, finds no match in the scan, and throws
     * IllegalArgumentException.
     */
    public static EstimateEditor.RegroupMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EstimateEditor.RegroupMode.class + " with value " + swigValue);
    }
    
    private RegroupMode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    /**
     * Sets the numbering anew: constants declared after one built this way count on from
     * swigValue+1.
     */
    private RegroupMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private RegroupMode(String swigName, EstimateEditor.RegroupMode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    /**
     * Order matches the values 0 to 2, so lookup by index succeeds.
     */
    private static EstimateEditor.RegroupMode[] swigValues = { RegroupMode_BySection, RegroupMode_All, RegroupMode_DontRegroup };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
