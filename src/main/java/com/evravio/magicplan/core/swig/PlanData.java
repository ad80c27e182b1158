/*
 * Lets Java code work with a native plan object through SWIG. Each method forwards to a swigJNI
 * call with the stored pointer and the wrapper itself, and turns any returned pointer into a Java
 * wrapper, or into null for zero. Floors, settings and other sub-objects come back as non-owning
 * wrappers, but the list from ListAvailableFloorTypes is owned by the caller. getOrCreateFloor is
 * the one method with logic in Java: it searches the floors and adds a new floor when none
 * matches.
 */
package com.evravio.magicplan.core.swig;

/**
 * The plan itself: its floors, settings and identification. The base class holds the pointer
 * converted by PlanData_SWIGUpcast.
 */
public class PlanData extends SymbolInstance {
  /**
   * Raw pointer to the native plan, kept apart from the upcast pointer given to the base class. It
   * becomes zero once delete has run, and every later forwarding call then passes 0.
   */
  private transient long swigCPtr;

  public PlanData(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.PlanData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so a missing plan reaches native code as a null pointer, as
   * ListAvailableFloorTypes allows.
   */
  public static long getCPtr(PlanData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and the finalizer cannot both free the native plan.
   * The ownership flag is cleared before the native delete and the pointer is zeroed after it, so
   * a second call skips both. swigCMemOwn is inherited, so the base delete that runs last already
   * sees it as false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PlanData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  public String getPlanId() {
    return swigJNI.PlanData_getPlanId(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.PlanData_getName(swigCPtr, this);
  }

  public String getBasePath() {
    return swigJNI.PlanData_getBasePath(swigCPtr, this);
  }

  /**
   * Created with ownership false, so deleting or finalizing this wrapper never frees the native
   * object. The same holds for the settings, location, address, floor and form-session accessors
   * below.
   */
  public PlanIdentification identification() {
    long cPtr = swigJNI.PlanData_identification(swigCPtr, this);
    return (cPtr == 0) ? null : new PlanIdentification(cPtr, false);
  }

  public PlanSettings settings() {
    long cPtr = swigJNI.PlanData_settings(swigCPtr, this);
    return (cPtr == 0) ? null : new PlanSettings(cPtr, false);
  }

  public GeoLocation location() {
    long cPtr = swigJNI.PlanData_location(swigCPtr, this);
    return (cPtr == 0) ? null : new GeoLocation(cPtr, false);
  }

  public Address address() {
    long cPtr = swigJNI.PlanData_address(swigCPtr, this);
    return (cPtr == 0) ? null : new Address(cPtr, false);
  }

  public boolean isSamplePlan() {
    return swigJNI.PlanData_isSamplePlan(swigCPtr, this);
  }

  public long getFloorCount() {
    return swigJNI.PlanData_getFloorCount(swigCPtr, this);
  }

  /**
   * The index goes to native code with no check in Java; a zero result becomes null.
   */
  public Floor getFloorAt(long index) {
    long cPtr = swigJNI.PlanData_getFloorAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public Floor getMainFloor() {
    long cPtr = swigJNI.PlanData_getMainFloor(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public Floor getLandSurvey() {
    long cPtr = swigJNI.PlanData_getLandSurvey(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public Floor getOrCreateLandSurvey() {
    long cPtr = swigJNI.PlanData_getOrCreateLandSurvey(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public Floor createAndGetLandSurvey() {
    long cPtr = swigJNI.PlanData_createAndGetLandSurvey(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  /**
   * The Java floor is passed along with its pointer, so it stays reachable for the whole native
   * call.
   */
  public void addFloor(Floor floor) {
    swigJNI.PlanData_addFloor(swigCPtr, this, Floor.getCPtr(floor), floor);
  }

  public FormSession getFormSessionForCustomerInfo() {
    long cPtr = swigJNI.PlanData_getFormSessionForCustomerInfo(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSession(cPtr, false);
  }

  public void removeFloor(Floor floor) {
    swigJNI.PlanData_removeFloor(swigCPtr, this, Floor.getCPtr(floor), floor);
  }

  /** The plan's floor of that type; a new one is added when the plan has none. */
  public Floor getOrCreateFloor(FloorType floorType) {
    // getFloorCount is called again on every pass, and each call is a native call. The first floor
    // whose type matches wins, so with floors of types A and B, asking for B returns the floor at
    // index 1. Types are compared with ==, relying on enum identity.
    for (long i = 0; i < getFloorCount(); i++) {
      Floor floor = getFloorAt(i);
      if (floor.getFloorType() == floorType) {
        return floor;
      }
    }
    // There is no match, so a floor of that type is created and added. The same wrapper is
    // returned, and a later call for that type finds it in the loop instead of creating another.
    Floor floor = Floor.CreateFloor(floorType);
    addFloor(floor);
    return floor;
  }

  public void clearEmptyFloors() {
    swigJNI.PlanData_clearEmptyFloors(swigCPtr, this);
  }

  public boolean doesFloorExists(FloorType floorType) {
    return swigJNI.PlanData_doesFloorExists(swigCPtr, this, floorType.swigValue());
  }

  /**
   * This overload returns a non-owning floor wrapper, or null for zero. The overload below takes
   * uids and returns a status instead of a floor.
   */
  public Floor duplicateFloor(Floor floor) {
    long cPtr = swigJNI.PlanData_duplicateFloor__SWIG_0(swigCPtr, this, Floor.getCPtr(floor), floor);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public PlanData.FloorDuplicateStatus duplicateFloor(String floorToDuplicateUid, FloorType newFloorType, String floorToReplaceUid, boolean transferAnnotations, boolean transferEstimate) {
    // swigToEnum throws IllegalArgumentException if native code returns anything outside 0 to 2.
    return PlanData.FloorDuplicateStatus.swigToEnum(swigJNI.PlanData_duplicateFloor__SWIG_1(swigCPtr, this, floorToDuplicateUid, newFloorType.swigValue(), floorToReplaceUid, transferAnnotations, transferEstimate));
  }

  public void getFloorInformation(FloorInformation information) {
    // Nothing is returned, so native code can report back only through the FloorInformation it
    // receives.
    swigJNI.PlanData_getFloorInformation__SWIG_0(swigCPtr, this, FloorInformation.getCPtr(information), information);
  }

  public void getFloorInformation(FloorInformation information, FloorType floorType) {
    swigJNI.PlanData_getFloorInformation__SWIG_1(swigCPtr, this, FloorInformation.getCPtr(information), information, floorType.swigValue());
  }

  public double computeDoorsSurface() {
    return swigJNI.PlanData_computeDoorsSurface(swigCPtr, this);
  }

  public double computeWindowsSurface() {
    return swigJNI.PlanData_computeWindowsSurface(swigCPtr, this);
  }

  public double computeWallsSurface() {
    return swigJNI.PlanData_computeWallsSurface(swigCPtr, this);
  }

  public double computeWallsSurfaceWithoutOpenings() {
    return swigJNI.PlanData_computeWallsSurfaceWithoutOpenings(swigCPtr, this);
  }

  public void getAllSymbolInstances(SymbolInstancesVectorWithId instances) {
    swigJNI.PlanData_getAllSymbolInstances(swigCPtr, this, SymbolInstancesVectorWithId.getCPtr(instances), instances);
  }

  public void removeExistingFloorTypeFromVector(FieldValueVector floorTypes) {
    swigJNI.PlanData_removeExistingFloorTypeFromVector(swigCPtr, this, FieldValueVector.getCPtr(floorTypes), floorTypes);
  }

  public void purgeUnreferencedImageFiles() {
    swigJNI.PlanData_purgeUnreferencedImageFiles(swigCPtr, this);
  }

  public boolean save(String path) {
    return swigJNI.PlanData_save(swigCPtr, this, path);
  }

  public void upgrade() {
    swigJNI.PlanData_upgrade(swigCPtr, this);
  }

  /**
   * plan may be null and then arrives as pointer 0. The vector is wrapped with ownership true, so
   * its Java wrapper frees it on delete or finalize.
   */
  public static FieldValueVector ListAvailableFloorTypes(PlanData plan, String planId, PlanData.ListAvailableFloorTypeOptions options) {
    long cPtr = swigJNI.PlanData_ListAvailableFloorTypes(PlanData.getCPtr(plan), plan, planId, options.swigValue());
    return (cPtr == 0) ? null : new FieldValueVector(cPtr, true);
  }

  /**
   * Conversion goes by ordinal both ways, so the declaration order is the native numbering: 0 is
   * Done, 1 is CurrentPlan, 2 is AlreadyExists. Reordering or inserting constants would silently
   * remap results.
   */
  public enum FloorDuplicateStatus {
    Done,
    CurrentPlan,
    AlreadyExists;

    public final int swigValue() {
      return ordinal();
    }

    /**
     * Bounds check on the ordinal: 1 gives CurrentPlan, while 3 or -1 throws.
     */
    public static FloorDuplicateStatus swigToEnum(int swigValue) {
      FloorDuplicateStatus[] values = FloorDuplicateStatus.values();
      if (swigValue < values.length && swigValue >= 0)
        return values[swigValue];
      throw new IllegalArgumentException("No enum " + FloorDuplicateStatus.class + " with value " + swigValue);
    }
  }

  /**
   * Uses the same ordinal mapping: SimpleFloors is 0 and OtherFloors is 1.
   */
  public enum ListAvailableFloorTypeOptions {
    SimpleFloors,
    OtherFloors;

    public final int swigValue() {
      return ordinal();
    }

    public static ListAvailableFloorTypeOptions swigToEnum(int swigValue) {
      ListAvailableFloorTypeOptions[] values = ListAvailableFloorTypeOptions.values();
      if (swigValue < values.length && swigValue >= 0)
        return values[swigValue];
      throw new IllegalArgumentException("No enum " + ListAvailableFloorTypeOptions.class + " with value " + swigValue);
    }
  }

  public String get3DXMLRepresentation() {
    return swigJNI.PlanData_get3DXMLRepresentation(swigCPtr, this);
  }

  public boolean isPlanUpToDate(PlanMeta serverMeta) {
    return swigJNI.PlanData_isPlanUpToDate(swigCPtr, this, PlanMeta.getCPtr(serverMeta), serverMeta);
  }

  public int getFloorIndex(Floor floor) {
    return swigJNI.PlanData_getFloorIndex(swigCPtr, this, Floor.getCPtr(floor), floor);
  }
}
