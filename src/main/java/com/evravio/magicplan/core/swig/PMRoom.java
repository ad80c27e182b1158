/*
 * Wraps a native room as a SymbolInstance and forwards every query and edit to swigJNI with the
 * room's pointer. Most object getters pass false as the ownership flag and return null for a zero
 * pointer, while getValue and getDefaultValue pass true. Enum results go through swigToEnum, which
 * throws IllegalArgumentException on a native code it does not know. delete frees the room only if
 * owned, then calls the base delete.
 */
package com.evravio.magicplan.core.swig;

public class PMRoom extends SymbolInstance {
  private transient long swigCPtr;

  public PMRoom(long cPtr, boolean cMemoryOwn) {
    // Ownership goes to the base class; the flag tested in delete is that inherited field.
    super(swigJNI.PMRoom_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(PMRoom obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the inherited flag before freeing means a later delete call, including the
        // finalizer's, skips the free.
        swigCMemOwn = false;
        swigJNI.delete_PMRoom(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Holds a native result object; the no-argument constructor creates and owns it, while the
   * pointer constructor takes ownership as given. Its delete is synchronized and frees at most
   * once.
   */
  public static class UpdatePartialWallsResult {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public UpdatePartialWallsResult(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(UpdatePartialWallsResult obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_PMRoom_UpdatePartialWallsResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public UpdatePartialWallsResult() {
      this(swigJNI.new_PMRoom_UpdatePartialWallsResult(), true);
    }

    /**
     * Nested native value with the same ownership rules: owned when built with no arguments, freed
     * at most once by delete or finalize.
     */
    public static class PartialWallPoint {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      public PartialWallPoint(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      public static long getCPtr(PartialWallPoint obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            swigJNI.delete_PMRoom_UpdatePartialWallsResult_PartialWallPoint(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public PartialWallPoint() {
        this(swigJNI.new_PMRoom_UpdatePartialWallsResult_PartialWallPoint(), true);
      }

    }

  }

  /**
   * Returns a wrapper with ownership false, or null when native code returns a zero pointer.
   */
  public static PMRoom CreateRoom() {
    long cPtr = swigJNI.PMRoom_CreateRoom();
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  public String getName() {
    return swigJNI.PMRoom_getName(swigCPtr, this);
  }

  public String getRawLabel() {
    return swigJNI.PMRoom_getRawLabel(swigCPtr, this);
  }

  public void setRawLabel(String label) {
    swigJNI.PMRoom_setRawLabel(swigCPtr, this, label);
  }

  /**
   * Passes this room and o (pointer 0 when o is null) to the native assign and wraps the returned
   * pointer with ownership false.
   */
  public PMRoom assign(PMRoom o) {
    return new PMRoom(swigJNI.PMRoom_assign(swigCPtr, this, PMRoom.getCPtr(o), o), false);
  }

  public PMRoomMagicType getMagicType() {
    return PMRoomMagicType.swigToEnum(swigJNI.PMRoom_getMagicType(swigCPtr, this));
  }

  /**
   * Unlike the other object getters there is no zero check: the returned pointer is always
   * wrapped, with ownership false.
   */
  public Vector2d getPosition() {
    return new Vector2d(swigJNI.PMRoom_getPosition(swigCPtr, this), false);
  }

  public Floor getFloor() {
    long cPtr = swigJNI.PMRoom_getFloor(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  /**
   * Sends the type's int code; the returned Floor has ownership false and is null on a zero
   * pointer. A null type throws NullPointerException before any native call.
   */
  public Floor changeFloor(FloorType type) {
    long cPtr = swigJNI.PMRoom_changeFloor(swigCPtr, this, type.swigValue());
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public Point getPointAt(long index) {
    long cPtr = swigJNI.PMRoom_getPointAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public long getPointCount() {
    return swigJNI.PMRoom_getPointCount(swigCPtr, this);
  }

  public boolean hasPhotosOrNotes() {
    return swigJNI.PMRoom_hasPhotosOrNotes(swigCPtr, this);
  }

  public boolean isPartialWall(int pointIndex) {
    return swigJNI.PMRoom_isPartialWall(swigCPtr, this, pointIndex);
  }

  public String getRoomType() {
    return swigJNI.PMRoom_getRoomType(swigCPtr, this);
  }

  public void setRoomType(String type) {
    swigJNI.PMRoom_setRoomType(swigCPtr, this, type);
  }

  public long getWallItemsCount() {
    return swigJNI.PMRoom_getWallItemsCount(swigCPtr, this);
  }

  /**
   * Takes an int index although getWallItemsCount returns a long, so callers iterating from 0 to
   * the count minus 1 must narrow the count.
   */
  public WallItem getWallItemAt(int index) {
    long cPtr = swigJNI.PMRoom_getWallItemAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new WallItem(cPtr, false);
  }

  public long getFurnituresCount() {
    return swigJNI.PMRoom_getFurnituresCount(swigCPtr, this);
  }

  public Furniture getFurnitureAt(int index) {
    long cPtr = swigJNI.PMRoom_getFurnitureAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Furniture(cPtr, false);
  }

  public FloorType getFloorType() {
    return FloorType.swigToEnum(swigJNI.PMRoom_getFloorType(swigCPtr, this));
  }

  /**
   * A null type throws NullPointerException from swigValue() before native code is reached.
   */
  public void setFloorType(FloorType type) {
    swigJNI.PMRoom_setFloorType(swigCPtr, this, type.swigValue());
  }

  public boolean isCapturedWithGyro() {
    return swigJNI.PMRoom_isCapturedWithGyro(swigCPtr, this);
  }

  public boolean isCapturedWithARKit() {
    return swigJNI.PMRoom_isCapturedWithARKit(swigCPtr, this);
  }

  public double computePerimeter() {
    return swigJNI.PMRoom_computePerimeter(swigCPtr, this);
  }

  public double computePerimeterWithoutDTFOpeningsWidth() {
    return swigJNI.PMRoom_computePerimeterWithoutDTFOpeningsWidth(swigCPtr, this);
  }

  public double computeWallsSurface() {
    return swigJNI.PMRoom_computeWallsSurface(swigCPtr, this);
  }

  public double computeWallsSurfaceWithoutOpenings() {
    return swigJNI.PMRoom_computeWallsSurfaceWithoutOpenings(swigCPtr, this);
  }

  public double computeDoorsSurface() {
    return swigJNI.PMRoom_computeDoorsSurface(swigCPtr, this);
  }

  public double computeWindowsSurface() {
    return swigJNI.PMRoom_computeWindowsSurface(swigCPtr, this);
  }

  public double computeVolume() {
    return swigJNI.PMRoom_computeVolume(swigCPtr, this);
  }

  public double computeArea() {
    return swigJNI.PMRoom_computeArea(swigCPtr, this);
  }

  /**
   * Returns nothing; values is passed by its native pointer, and a null values passes 0.
   */
  public void computeAreaAndMainDimensions(AreaAndMainDimensionsValues values) {
    swigJNI.PMRoom_computeAreaAndMainDimensions(swigCPtr, this, AreaAndMainDimensionsValues.getCPtr(values), values);
  }

  public void computeRoomStats(RoomStats stats) {
    swigJNI.PMRoom_computeRoomStats(swigCPtr, this, RoomStats.getCPtr(stats), stats);
  }

  /**
   * Wrapped with ownership true, unlike the room's other object getters.
   */
  public FormValue getDefaultValue(String key, boolean strict) {
    return new FormValue(swigJNI.PMRoom_getDefaultValue(swigCPtr, this, key, strict), true);
  }

  public FormValue getValue(String key, boolean strict) {
    return new FormValue(swigJNI.PMRoom_getValue(swigCPtr, this, key, strict), true);
  }

  public SetValue_Status setValue(String key, FormValue value, boolean strict) {
    return SetValue_Status.swigToEnum(swigJNI.PMRoom_setValue__SWIG_0(swigCPtr, this, key, FormValue.getCPtr(value), value, strict));
  }

  /**
   * Same as the three-argument form but without the strict flag, leaving that choice to the native
   * overload; the status code maps through SetValue_Status.swigToEnum.
   */
  public SetValue_Status setValue(String key, FormValue value) {
    return SetValue_Status.swigToEnum(swigJNI.PMRoom_setValue__SWIG_1(swigCPtr, this, key, FormValue.getCPtr(value), value));
  }

}
