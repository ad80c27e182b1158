/*
 * Wraps a native room object for Java through the swigJNI bridge: each instance holds a raw native
 * address, and the instance methods forward that address plus the wrapper itself to a matching
 * native function. The cMemoryOwn flag passed at construction decides whether delete, or finalize,
 * frees the native room or leaves it to another owner. Accessors that return objects build new
 * wrappers around returned addresses, some owning them and some not, so result lifetimes differ by
 * method. The nested classes wrap a native partial-wall update record and its per-point entries,
 * following the same ownership pattern without a base class.
 */
package com.evravio.magicplan.sdk.swig;

public class PMRoom extends SymbolInstance {
  /**
   * Native address of this object as the room type, kept apart from the address the superclass
   * stores; 0 means no native object is attached, either from the start or after delete.
   */
  private transient long swigCPtr;

  /**
   * The superclass gets the upcast address so inherited SymbolInstance calls reach the base part
   * of the same native object, while this class keeps the unconverted address for room-specific
   * calls.
   */
  public PMRoom(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.PMRoom_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so the native call gets a null address instead of Java throwing
   * a NullPointerException here.
   */
  public static long getCPtr(PMRoom obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases owned native memory when the garbage collector reclaims the wrapper; calling delete
   * again later does nothing because the address has already been set to 0.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both free the room. The inherited ownership flag is cleared
   * before the native free, and the address is zeroed even for non-owning wrappers, so repeated
   * calls are harmless. The subclass part is handled first, then super.delete releases the base
   * wrapper's state.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_PMRoom(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * True once delete has run, or when the wrapper was built around a 0 address.
   */
  public boolean isNull() {
    return swigCPtr == 0;
  }

  /**
   * Setting true makes delete and finalize free the native room; setting false leaves the native
   * object alive when this wrapper goes away.
   */
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  /**
   * Read from native code on every call rather than cached in a Java constant.
   */
  public static int getINVALID_INDEX() {
    return swigJNI.PMRoom_INVALID_INDEX_get();
  }

  /**
   * Creates a new native room that this wrapper owns and frees on delete.
   */
  public PMRoom() {
    this(swigJNI.new_PMRoom__SWIG_0(), true);
  }

  /**
   * Asks native code for a copy of other and owns the result; passing the wrapper beside its
   * address keeps it reachable during the native call.
   */
  public PMRoom(PMRoom other) {
    this(swigJNI.new_PMRoom__SWIG_1(PMRoom.getCPtr(other), other), true);
  }

  public void clear() {
    swigJNI.PMRoom_clear(swigCPtr, this);
  }

  public void addPoint(Vector2d point) {
    swigJNI.PMRoom_addPoint(swigCPtr, this, Vector2d.getCPtr(point), point);
  }

  public void insertPointAt(long index, Vector2d point) {
    swigJNI.PMRoom_insertPointAt(swigCPtr, this, index, Vector2d.getCPtr(point), point);
  }

  public long getIndex(Furniture furniture) {
    return swigJNI.PMRoom_getIndex__SWIG_0(swigCPtr, this, Furniture.getCPtr(furniture), furniture);
  }

  public long getIndex(WallItem wallItem) {
    return swigJNI.PMRoom_getIndex__SWIG_1(swigCPtr, this, WallItem.getCPtr(wallItem), wallItem);
  }

  public String getName() {
    return swigJNI.PMRoom_getName(swigCPtr, this);
  }

  public static FetchValueResult fetchLocalizedName(String type) {
    return new FetchValueResult(swigJNI.PMRoom_fetchLocalizedName(type), true);
  }

  /**
   * The returned wrapper does not own its address, so deleting it frees nothing, and it is only
   * usable while the native object it points to exists.
   */
  public PMRoom assign(PMRoom other) {
    return new PMRoom(swigJNI.PMRoom_assign(swigCPtr, this, PMRoom.getCPtr(other), other), false);
  }

  public PMRoomMagicType getMagicType() {
    return PMRoomMagicType.swigToEnum(swigJNI.PMRoom_getMagicType(swigCPtr, this));
  }

  public void setMagicType(PMRoomMagicType value) {
    swigJNI.PMRoom_setMagicType(swigCPtr, this, value.swigValue());
  }

  public void setOriginalMagicType(PMRoomMagicType value) {
    swigJNI.PMRoom_setOriginalMagicType(swigCPtr, this, value.swigValue());
  }

  /**
   * Built with ownership false, so the vector is not freed by this wrapper and depends on the room
   * staying alive; compare getCenterInFloorCoordinates, which owns its result.
   */
  public Vector2d getPosition() {
    return new Vector2d(swigJNI.PMRoom_getPosition(swigCPtr, this), false);
  }

  public void mirrorPoints(MirrorAxis mirror) {
    swigJNI.PMRoom_mirrorPoints(swigCPtr, this, mirror.swigValue());
  }

  public void mirror(MirrorAxis mirror) {
    swigJNI.PMRoom_mirror(swigCPtr, this, mirror.swigValue());
  }

  public void reversePointsOrderAndUpdateWallItems() {
    swigJNI.PMRoom_reversePointsOrderAndUpdateWallItems(swigCPtr, this);
  }

  public void mirrorSymbols(MirrorAxis mirror) {
    swigJNI.PMRoom_mirrorSymbols(swigCPtr, this, mirror.swigValue());
  }

  /**
   * Results come back by writing into min and max rather than as a return value, so both must be
   * live wrappers supplied by the caller.
   */
  public void computeBoundingBox(Vector2d min, Vector2d max) {
    swigJNI.PMRoom_computeBoundingBox(swigCPtr, this, Vector2d.getCPtr(min), min, Vector2d.getCPtr(max), max);
  }

  public int getClosestWall(Vector2d point, double maxSqrDistance) {
    return swigJNI.PMRoom_getClosestWall(swigCPtr, this, Vector2d.getCPtr(point), point, maxSqrDistance);
  }

  /**
   * The Java array is handed straight to the native function.
   */
  public void applyScale(double[] scale) {
    swigJNI.PMRoom_applyScale(swigCPtr, this, scale);
  }

  public double getMinimalCircleRadiusFromCenter() {
    return swigJNI.PMRoom_getMinimalCircleRadiusFromCenter(swigCPtr, this);
  }

  public Vector2d getCenter() {
    return new Vector2d(swigJNI.PMRoom_getCenter(swigCPtr, this), false);
  }

  public Vector2d getCenterInFloorCoordinates() {
    // Owning wrapper: the returned vector is freed when the wrapper is deleted or collected.
    return new Vector2d(swigJNI.PMRoom_getCenterInFloorCoordinates(swigCPtr, this), true);
  }

  public void setFloor(Floor value) {
    swigJNI.PMRoom_setFloor(swigCPtr, this, Floor.getCPtr(value), value);
  }

  /**
   * A 0 address from native code becomes null; any other becomes a non-owning Floor wrapper.
   */
  public Floor getFloor() {
    long cPtr = swigJNI.PMRoom_getFloor(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  /**
   * Same null-or-non-owning rule as getFloor, applied to the floor native code returns after the
   * change.
   */
  public Floor changeFloor(FloorType floorType) {
    long cPtr = swigJNI.PMRoom_changeFloor(swigCPtr, this, floorType.swigValue());
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  /**
   * Returns null when native code gives a 0 address; otherwise a non-owning Point tied to the
   * room's native storage.
   */
  public Point getPointAt(long i) {
    long cPtr = swigJNI.PMRoom_getPointAt(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  /**
   * The index overload returns a plain index; the Point overload below returns a wrapper, or null
   * for a 0 address.
   */
  public long nextPointFrom(long pointIndex) {
    return swigJNI.PMRoom_nextPointFrom__SWIG_0(swigCPtr, this, pointIndex);
  }

  public Point nextPointFrom(Point p) {
    long cPtr = swigJNI.PMRoom_nextPointFrom__SWIG_1(swigCPtr, this, Point.getCPtr(p), p);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public long previousPointFrom(long pointIndex) {
    return swigJNI.PMRoom_previousPointFrom__SWIG_0(swigCPtr, this, pointIndex);
  }

  /**
   * Like its index overload, but it takes and returns Point wrappers and yields null when native
   * code returns 0.
   */
  public Point previousPointFrom(Point p) {
    long cPtr = swigJNI.PMRoom_previousPointFrom__SWIG_1(swigCPtr, this, Point.getCPtr(p), p);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public long getPointIndex(Point point) {
    return swigJNI.PMRoom_getPointIndex(swigCPtr, this, Point.getCPtr(point), point);
  }

  /**
   * Output goes into the caller's wallItems container rather than a new one.
   */
  public void fillWallItemsForWall(long pointIndex, WallItems wallItems) {
    swigJNI.PMRoom_fillWallItemsForWall(swigCPtr, this, pointIndex, WallItems.getCPtr(wallItems), wallItems);
  }

  public void computeCandidateAnchors() {
    swigJNI.PMRoom_computeCandidateAnchors(swigCPtr, this);
  }

  /**
   * Position and scaling are returned as owning wrappers, unlike getPosition.
   */
  public Vector2d getObjectPosition() {
    return new Vector2d(swigJNI.PMRoom_getObjectPosition(swigCPtr, this), true);
  }

  public Vector2d getObjectScaling() {
    return new Vector2d(swigJNI.PMRoom_getObjectScaling(swigCPtr, this), true);
  }

  public double getObjectRotation() {
    return swigJNI.PMRoom_getObjectRotation(swigCPtr, this);
  }

  /**
   * The two-argument form below calls its own native entry point; it is not this method with a
   * default buffer supplied in Java.
   */
  public boolean isInside(Vector2d position, double z, double buffer) {
    return swigJNI.PMRoom_isInside__SWIG_0(swigCPtr, this, Vector2d.getCPtr(position), position, z, buffer);
  }

  public boolean isInside(Vector2d position, double z) {
    return swigJNI.PMRoom_isInside__SWIG_1(swigCPtr, this, Vector2d.getCPtr(position), position, z);
  }

  /**
   * outColor is filled in place and the two arrays are passed to native code for its x and y
   * outputs; the boolean comes straight from the native result.
   */
  public boolean getGroundColor(Color outColor, double[] outX, double[] outY) {
    return swigJNI.PMRoom_getGroundColor__SWIG_0(swigCPtr, this, Color.getCPtr(outColor), outColor, outX, outY);
  }

  public boolean getGroundColor(Color outColor) {
    return swigJNI.PMRoom_getGroundColor__SWIG_1(swigCPtr, this, Color.getCPtr(outColor), outColor);
  }

  /**
   * The overload is chosen by the container's Java type, which selects a different native
   * function.
   */
  public void getSymbols(SymbolInstancesWithIds symbolVector) {
    swigJNI.PMRoom_getSymbols__SWIG_0(swigCPtr, this, SymbolInstancesWithIds.getCPtr(symbolVector), symbolVector);
  }

  public void getSymbols(ConstSymbolInstancesWithIds symbolVector) {
    swigJNI.PMRoom_getSymbols__SWIG_1(swigCPtr, this, ConstSymbolInstancesWithIds.getCPtr(symbolVector), symbolVector);
  }

  public void getAllSymbolInstances(SymbolInstancesWithIds symbolVector) {
    swigJNI.PMRoom_getAllSymbolInstances(swigCPtr, this, SymbolInstancesWithIds.getCPtr(symbolVector), symbolVector);
  }

  public void injectRoomProperties() {
    swigJNI.PMRoom_injectRoomProperties(swigCPtr, this);
  }

  public double getInteriorWallHalfThickness() {
    return swigJNI.PMRoom_getInteriorWallHalfThickness(swigCPtr, this);
  }

  public double getInteriorWallThickness() {
    return swigJNI.PMRoom_getInteriorWallThickness(swigCPtr, this);
  }

  /**
   * Both conversions below return owning wrappers, one as a vector and one as a Point.
   */
  public Vector2d convertFromRelativeWallCoordinateToRoomCoordinateAsVector(int wallIndex, double positionOnWall) {
    return new Vector2d(swigJNI.PMRoom_convertFromRelativeWallCoordinateToRoomCoordinateAsVector(swigCPtr, this, wallIndex, positionOnWall), true);
  }

  public Point convertFromRelativeWallCoordinateToRoomCoordinate(int wallIndex, double positionOnWall) {
    return new Point(swigJNI.PMRoom_convertFromRelativeWallCoordinateToRoomCoordinate(swigCPtr, this, wallIndex, positionOnWall), true);
  }

  /**
   * Takes an absolute position on the room and returns a plain double for the given wall index.
   */
  public double convertFromRoomCoordinateToRelativeWallCoordinate(int wallIndex, Vector2d absolutePosition) {
    return swigJNI.PMRoom_convertFromRoomCoordinateToRelativeWallCoordinate(swigCPtr, this, wallIndex, Vector2d.getCPtr(absolutePosition), absolutePosition);
  }

  /**
   * Direction and normal are returned as owning wrappers that free themselves.
   */
  public Vector2d getWallDirection(int wallIndex) {
    return new Vector2d(swigJNI.PMRoom_getWallDirection(swigCPtr, this, wallIndex), true);
  }

  public Vector2d getWallNormal(int wallIndex) {
    return new Vector2d(swigJNI.PMRoom_getWallNormal(swigCPtr, this, wallIndex), true);
  }

  public boolean hasPartialWall(int wallIndex) {
    return swigJNI.PMRoom_hasPartialWall(swigCPtr, this, wallIndex);
  }

  public boolean isWallSolidary(int wallIndex) {
    return swigJNI.PMRoom_isWallSolidary(swigCPtr, this, wallIndex);
  }

  public boolean isPartialWall(int wallIndex) {
    return swigJNI.PMRoom_isPartialWall(swigCPtr, this, wallIndex);
  }

  public int getWallIndexOfFirstWallInBlockOfSolidaryWall(int wallIndex) {
    return swigJNI.PMRoom_getWallIndexOfFirstWallInBlockOfSolidaryWall(swigCPtr, this, wallIndex);
  }

  public int getWallIndexOfLastWallInBlockOfSolidaryWall(int wallIndex) {
    return swigJNI.PMRoom_getWallIndexOfLastWallInBlockOfSolidaryWall(swigCPtr, this, wallIndex);
  }

  public void removePartialWall(int wallIndex) {
    swigJNI.PMRoom_removePartialWall(swigCPtr, this, wallIndex);
  }

  /**
   * These accessors go to the native type field's set and get functions rather than to method
   * calls.
   */
  public void setType(String value) {
    swigJNI.PMRoom_type_set(swigCPtr, this, value);
  }

  public String getType() {
    return swigJNI.PMRoom_type_get(swigCPtr, this);
  }

  public void setFloorType(FloorType value) {
    swigJNI.PMRoom_floorType_set(swigCPtr, this, value.swigValue());
  }

  public FloorType getFloorType() {
    return FloorType.swigToEnum(swigJNI.PMRoom_floorType_get(swigCPtr, this));
  }

  /**
   * Non-owning view of the room's native collection; it is only usable while the room's native
   * object exists.
   */
  public WallItems getWallItems() {
    return new WallItems(swigJNI.PMRoom_getWallItems(swigCPtr, this), false);
  }

  public long getWallItemsCount() {
    return swigJNI.PMRoom_getWallItemsCount(swigCPtr, this);
  }

  /**
   * Null for a 0 address; otherwise a non-owning wrapper.
   */
  public WallItem getWallItemAt(long index) {
    long cPtr = swigJNI.PMRoom_getWallItemAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new WallItem(cPtr, false);
  }

  public void addWallItem(WallItem wallItem) {
    swigJNI.PMRoom_addWallItem(swigCPtr, this, WallItem.getCPtr(wallItem), wallItem);
  }

  public long getWallItemIndex(SymbolInstance wallItem) {
    return swigJNI.PMRoom_getWallItemIndex(swigCPtr, this, SymbolInstance.getCPtr(wallItem), wallItem);
  }

  public void removeWallItem(WallItem wallItem) {
    swigJNI.PMRoom_removeWallItem(swigCPtr, this, WallItem.getCPtr(wallItem), wallItem);
  }

  public void removeWallItemAt(long index) {
    swigJNI.PMRoom_removeWallItemAt(swigCPtr, this, index);
  }

  public void clearWallItems() {
    swigJNI.PMRoom_clearWallItems(swigCPtr, this);
  }

  public Furnitures getFurnitures() {
    return new Furnitures(swigJNI.PMRoom_getFurnitures(swigCPtr, this), false);
  }

  public long getFurnituresCount() {
    return swigJNI.PMRoom_getFurnituresCount(swigCPtr, this);
  }

  public Furniture getFurnitureAt(long index) {
    long cPtr = swigJNI.PMRoom_getFurnitureAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Furniture(cPtr, false);
  }

  public long getFurnitureIndex(SymbolInstance furniture) {
    return swigJNI.PMRoom_getFurnitureIndex(swigCPtr, this, SymbolInstance.getCPtr(furniture), furniture);
  }

  /**
   * Unlike addWallItem and addObject, this returns a long from the native call.
   */
  public long addFurniture(Furniture item) {
    return swigJNI.PMRoom_addFurniture(swigCPtr, this, Furniture.getCPtr(item), item);
  }

  public void removeFurniture(Furniture item) {
    swigJNI.PMRoom_removeFurniture(swigCPtr, this, Furniture.getCPtr(item), item);
  }

  public void removeFurnitureAt(long index) {
    swigJNI.PMRoom_removeFurnitureAt(swigCPtr, this, index);
  }

  public void clearFurnitures() {
    swigJNI.PMRoom_clearFurnitures(swigCPtr, this);
  }

  /**
   * Non-owning wrapper around the room's native object list.
   */
  public SymbolInstancesPtr getObjects() {
    return new SymbolInstancesPtr(swigJNI.PMRoom_getObjects(swigCPtr, this), false);
  }

  public long getObjectsCount() {
    return swigJNI.PMRoom_getObjectsCount(swigCPtr, this);
  }

  /**
   * Always wrapped as the base SymbolInstance type, non-owning, or null for a 0 address.
   */
  public SymbolInstance getObjectAt(long index) {
    long cPtr = swigJNI.PMRoom_getObjectAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public void addObject(SymbolInstance item) {
    swigJNI.PMRoom_addObject(swigCPtr, this, SymbolInstance.getCPtr(item), item);
  }

  public void removeObjectAt(long index) {
    swigJNI.PMRoom_removeObjectAt(swigCPtr, this, index);
  }

  public double getWallHalfThickness() {
    return swigJNI.PMRoom_getWallHalfThickness(swigCPtr, this);
  }

  public double getWallThickness() {
    return swigJNI.PMRoom_getWallThickness(swigCPtr, this);
  }

  public boolean isEstimated(SymbolInstance symbol) {
    return swigJNI.PMRoom_isEstimated(swigCPtr, this, SymbolInstance.getCPtr(symbol), symbol);
  }

  public void addPricedObjectsToEstimatedObjects() {
    swigJNI.PMRoom_addPricedObjectsToEstimatedObjects(swigCPtr, this);
  }

  /**
   * Each overload goes to its own native entry point.
   */
  public double getHeight() {
    return swigJNI.PMRoom_getHeight__SWIG_0(swigCPtr, this);
  }

  public double getHeight(boolean fromCeiling) {
    return swigJNI.PMRoom_getHeight__SWIG_1(swigCPtr, this, fromCeiling);
  }

  public double computePerimeter() {
    return swigJNI.PMRoom_computePerimeter(swigCPtr, this);
  }

  public double computePerimeterWithoutDoors() {
    return swigJNI.PMRoom_computePerimeterWithoutDoors(swigCPtr, this);
  }

  public double computeWallsSurface() {
    return swigJNI.PMRoom_computeWallsSurface(swigCPtr, this);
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

  public double getPercentageOfCeilingPoints() {
    return swigJNI.PMRoom_getPercentageOfCeilingPoints(swigCPtr, this);
  }

  public long getPointProxyIndex(SymbolInstance symbol) {
    return swigJNI.PMRoom_getPointProxyIndex(swigCPtr, this, SymbolInstance.getCPtr(symbol), symbol);
  }

  /**
   * Stand-alone wrapper with its own ownership flag, since it has no base class to hold one.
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
    
    /**
     * Same guarded free and address reset as the room's delete, but with no superclass to release
     * afterwards.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_PMRoom_UpdatePartialWallsResult(swigCPtr);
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
     * Forwards to the native undo on this record.
     */
    public void undo() {
      swigJNI.PMRoom_UpdatePartialWallsResult_undo(swigCPtr, this);
    }
    
    /**
     * Passes the entry's native address along with the wrapper to the native add call.
     */
    public void addPartialWallPoint(PartialWallPoint partialWall) {
      swigJNI.PMRoom_UpdatePartialWallsResult_addPartialWallPoint(swigCPtr, this, PartialWallPoint.getCPtr(partialWall), partialWall);
    }
    
    /**
     * Creates a new native record owned by this wrapper.
     */
    public UpdatePartialWallsResult() {
      this(swigJNI.new_PMRoom_UpdatePartialWallsResult(), true);
    }
    
    /**
     * Wraps a native entry with a point plus old and new positions, each accessed through native
     * field set and get functions.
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
      
      public boolean isNull() {
        return swigCPtr == 0;
      }
      
      public void setOwnership(boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
      }
      
      /**
       * Passes the point's address to the native field setter for mPoint.
       */
      public void setMPoint(Point value) {
        swigJNI.PMRoom_UpdatePartialWallsResult_PartialWallPoint_mPoint_set(swigCPtr, this, Point.getCPtr(value), value);
      }
      
      /**
       * Null for a 0 address; otherwise a non-owning Point.
       */
      public Point getMPoint() {
        long cPtr = swigJNI.PMRoom_UpdatePartialWallsResult_PartialWallPoint_mPoint_get(swigCPtr, this);
        return (cPtr == 0) ? null : new Point(cPtr, false);
      }
      
      public void setMOldPosition(Vector2d value) {
        swigJNI.PMRoom_UpdatePartialWallsResult_PartialWallPoint_mOldPosition_set(swigCPtr, this, Vector2d.getCPtr(value), value);
      }
      
      /**
       * Non-owning wrappers: they free nothing and rely on this entry's native object staying
       * alive.
       */
      public Vector2d getMOldPosition() {
        long cPtr = swigJNI.PMRoom_UpdatePartialWallsResult_PartialWallPoint_mOldPosition_get(swigCPtr, this);
        return (cPtr == 0) ? null : new Vector2d(cPtr, false);
      }
      
      public void setMNewPosition(Vector2d value) {
        swigJNI.PMRoom_UpdatePartialWallsResult_PartialWallPoint_mNewPosition_set(swigCPtr, this, Vector2d.getCPtr(value), value);
      }
      
      public Vector2d getMNewPosition() {
        long cPtr = swigJNI.PMRoom_UpdatePartialWallsResult_PartialWallPoint_mNewPosition_get(swigCPtr, this);
        return (cPtr == 0) ? null : new Vector2d(cPtr, false);
      }
      
      /**
       * Creates a new native entry owned by this wrapper.
       */
      public PartialWallPoint() {
        this(swigJNI.new_PMRoom_UpdatePartialWallsResult_PartialWallPoint(), true);
      }
      
    }
    
  }

}
