/*
 * Wraps a floor handle that, once upcast, also serves as the base SymbolInstance handle, and
 * forwards room management, shape, measurement and form-value calls through swigJNI. Room and plan
 * accessors return non-owning wrappers, or null when the handle is 0, while getDefaultValue
 * returns an owned FormValue. Integer codes that cross the boundary are mapped with
 * FloorType.swigToEnum and SetValue_Status.swigToEnum, and FloorType arguments go out as their
 * swigValue().
 */
package com.evravio.magicplan.core.swig;

public class Floor extends SymbolInstance {
  private transient long swigCPtr;

  public Floor(long cPtr, boolean cMemoryOwn) {
    // The parent receives the upcast handle, while swigCPtr keeps the original handle for the
    // Floor-specific calls below.
    super(swigJNI.Floor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Floor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is inherited, so clearing it here means it is already false when
        // super.delete() runs afterwards, and an owned floor is released only through
        // delete_Floor.
        swigCMemOwn = false;
        swigJNI.delete_Floor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static Floor CreateFloor(FloorType floorType) {
    long cPtr = swigJNI.Floor_CreateFloor(floorType.swigValue());
    // A 0 handle becomes null. Otherwise the wrapper does not own the floor, so Floor.delete() on
    // it skips delete_Floor.
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public Floor assign(Floor f) {
    return new Floor(swigJNI.Floor_assign(swigCPtr, this, Floor.getCPtr(f), f), false);
  }

  public FloorType getFloorType() {
    // An int that the enum doesn't define makes FloorType.swigToEnum throw
    // IllegalArgumentException.
    return FloorType.swigToEnum(swigJNI.Floor_getFloorType(swigCPtr, this));
  }

  public void addRoom(PMRoom room, boolean autoDelete) {
    swigJNI.Floor_addRoom__SWIG_0(swigCPtr, this, PMRoom.getCPtr(room), room, autoDelete);
  }

  public void addRoom(PMRoom room) {
    swigJNI.Floor_addRoom__SWIG_1(swigCPtr, this, PMRoom.getCPtr(room), room);
  }

  public void computeFloorShape() {
    swigJNI.Floor_computeFloorShape(swigCPtr, this);
  }

  public PMRoom getFloorShapeSelectedRoom() {
    long cPtr = swigJNI.Floor_getFloorShapeSelectedRoom(swigCPtr, this);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  public void restoreFloorShape(PMRoom r) {
    swigJNI.Floor_restoreFloorShape(swigCPtr, this, PMRoom.getCPtr(r), r);
  }

  public double computeWallsSurface() {
    return swigJNI.Floor_computeWallsSurface(swigCPtr, this);
  }

  public double computeWallsSurfaceWithoutOpenings() {
    return swigJNI.Floor_computeWallsSurfaceWithoutOpenings(swigCPtr, this);
  }

  public double computePerimeter() {
    return swigJNI.Floor_computePerimeter(swigCPtr, this);
  }

  public double computePerimeterWithoutDTFOpeningsWidth() {
    return swigJNI.Floor_computePerimeterWithoutDTFOpeningsWidth(swigCPtr, this);
  }

  public PMRoom getRoom(long index) {
    long cPtr = swigJNI.Floor_getRoom(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  public Rooms getRooms() {
    // Unlike getRoom, this never returns null, because the Rooms wrapper is built even from a 0
    // handle, and that wrapper does not own the collection.
    return new Rooms(swigJNI.Floor_getRooms(swigCPtr, this), false);
  }

  public double computeVolume() {
    return swigJNI.Floor_computeVolume(swigCPtr, this);
  }

  public int getRoomIndex(PMRoom r) {
    return swigJNI.Floor_getRoomIndex(swigCPtr, this, PMRoom.getCPtr(r), r);
  }

  public String getLabel(boolean userInfo) {
    return swigJNI.Floor_getLabel__SWIG_0(swigCPtr, this, userInfo);
  }

  public String getLabel() {
    return swigJNI.Floor_getLabel__SWIG_1(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.Floor_getName(swigCPtr, this);
  }

  public PMRoom getRoomAt(long index) {
    long cPtr = swigJNI.Floor_getRoomAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  public void removeRoom(PMRoom room) {
    swigJNI.Floor_removeRoom(swigCPtr, this, PMRoom.getCPtr(room), room);
  }

  public long getRoomCount() {
    return swigJNI.Floor_getRoomCount(swigCPtr, this);
  }

  public Furnitures getSymbols() {
    return new Furnitures(swigJNI.Floor_getSymbols(swigCPtr, this), false);
  }

  public boolean isEmpty() {
    return swigJNI.Floor_isEmpty(swigCPtr, this);
  }

  public PlanData getPlan() {
    long cPtr = swigJNI.Floor_getPlan(swigCPtr, this);
    return (cPtr == 0) ? null : new PlanData(cPtr, false);
  }

  public boolean hasPhotosOrNotes() {
    return swigJNI.Floor_hasPhotosOrNotes(swigCPtr, this);
  }

  public FormValue getDefaultValue(String attribute, boolean valueIsObject) {
    // The returned FormValue is created with ownership set, unlike the room and plan wrappers
    // above.
    return new FormValue(swigJNI.Floor_getDefaultValue(swigCPtr, this, attribute, valueIsObject), true);
  }

  public SetValue_Status setValue(String field, FormValue v, boolean userSet) {
    return SetValue_Status.swigToEnum(swigJNI.Floor_setValue__SWIG_0(swigCPtr, this, field, FormValue.getCPtr(v), v, userSet));
  }

  public SetValue_Status setValue(String field, FormValue v) {
    return SetValue_Status.swigToEnum(swigJNI.Floor_setValue__SWIG_1(swigCPtr, this, field, FormValue.getCPtr(v), v));
  }

  public static String getFloorTypeName(FloorType floorType) {
    // This method is static, so it needs no Floor, only the type's int code.
    return swigJNI.Floor_getFloorTypeName(floorType.swigValue());
  }
}
