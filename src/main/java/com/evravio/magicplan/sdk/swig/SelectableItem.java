/*
 * Wraps one native selectable item behind a long address so Java code can query it, hit-test it
 * against a screen position, and drive move, rotate, resize and mirror operations on it. Each
 * instance method forwards swigCPtr together with this to a swigJNI native call. It converts enum
 * arguments to their swigValue integers and native addresses to Vector2d, SymbolInstance or Status
 * wrappers. The swigCMemOwn flag decides whether delete frees the native object: constructors that
 * create a new native item set it, while wrappers for addresses the native side already holds
 * leave it false. Static accessors read and write class-wide sentinel values that are held
 * natively.
 */
package com.evravio.magicplan.sdk.swig;

public class SelectableItem {
  /**
   * Native address of the wrapped item; 0 means there is no object, either because 0 was wrapped
   * or because delete has already run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native item; when false, the native side or another owner stays
   * responsible for it.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address without calling native code; pass cMemoryOwn true only when
   * nothing else will free that address, otherwise two owners would each call
   * delete_SelectableItem on it.
   */
  public SelectableItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so a null argument reaches native calls as address 0 rather than failing
   * in Java.
   */
  public static long getCPtr(SelectableItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the garbage collector finalizes the wrapper, so an owning wrapper that was
   * never deleted explicitly still releases its native item.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and guarded by the zero check, so repeated or concurrent calls free the native
   * item at most once; ownership is cleared before the native call, and the address is zeroed even
   * for non-owning wrappers, after which isNull returns true.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SelectableItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void setOwnership(boolean value) {
    swigCMemOwn = value;
  }
  
  /**
   * Passes both the address and the Java object; a null value sends address 0.
   */
  public static void setSInvalidItem(SelectableItem value) {
    swigJNI.SelectableItem_sInvalidItem_set(getCPtr(value), value);
  }
  
  /**
   * Returns a fresh non-owning wrapper on each call, or null when the native address is 0;
   * deleting that wrapper does not free the shared sentinel.
   */
  public static SelectableItem getSInvalidItem() {
    long cPtr;
    cPtr = swigJNI.SelectableItem_sInvalidItem_get();
    if (cPtr == 0)
      return null;
    return new SelectableItem(cPtr, false);
  }
  
  public static void setSInvalidPosition(Vector2d value) {
    swigJNI.SelectableItem_sInvalidPosition_set(Vector2d.getCPtr(value), value);
  }
  
  /**
   * Same pattern as getSInvalidItem: a non-owning Vector2d, or null for address 0.
   */
  public static Vector2d getSInvalidPosition() {
    long cPtr;
    cPtr = swigJNI.SelectableItem_sInvalidPosition_get();
    if (cPtr == 0)
      return null;
    return new Vector2d(cPtr, false);
  }
  
  public static void setSDefaultSquareThreshold(double value) {
    swigJNI.SelectableItem_sDefaultSquareThreshold_set(value);
  }
  
  public static double getSDefaultSquareThreshold() {
    return swigJNI.SelectableItem_sDefaultSquareThreshold_get();
  }
  
  public static void setSInvalidDistance(double value) {
    swigJNI.SelectableItem_sInvalidDistance_set(value);
  }
  
  public static double getSInvalidDistance() {
    return swigJNI.SelectableItem_sInvalidDistance_get();
  }
  
  public static void setSInvalidIndex(int value) {
    swigJNI.SelectableItem_sInvalidIndex_set(value);
  }
  
  public static int getSInvalidIndex() {
    return swigJNI.SelectableItem_sInvalidIndex_get();
  }
  
  public static void setSInvalidUnsignedIndex(long value) {
    swigJNI.SelectableItem_sInvalidUnsignedIndex_set(value);
  }
  
  public static long getSInvalidUnsignedIndex() {
    return swigJNI.SelectableItem_sInvalidUnsignedIndex_get();
  }
  
  public SelectableItem() {
    // Chains to the address constructor with ownership true, so this wrapper frees the new native
    // item on delete or finalization.
    this(swigJNI.new_SelectableItem__SWIG_0(), true);
  }
  
  public SelectableItem(SelectableItem other) {
    // A null other reaches the native constructor as address 0.
    this(swigJNI.new_SelectableItem__SWIG_1(getCPtr(other), other), true);
  }
  
  public SelectableItem(SelectedItemType itemType, int itemIndex) {
    // itemType must not be null: its swigValue is read in Java first, so null throws
    // NullPointerException before any native call.
    this(swigJNI.new_SelectableItem__SWIG_2(itemType.swigValue(), itemIndex), true);
  }
  
  public SelectableItem(SelectedItemType itemType, int itemIndex, double squareThreshold, double squareDistance) {
    this(swigJNI.new_SelectableItem__SWIG_3(itemType.swigValue(), itemIndex, squareThreshold, squareDistance), true);
  }
  
  public SelectableItem(SelectedItemType itemType, int itemIndex, double squareThreshold, double squareDistance, double angle) {
    this(swigJNI.new_SelectableItem__SWIG_4(itemType.swigValue(), itemIndex, squareThreshold, squareDistance, angle), true);
  }
  
  public boolean isValid() {
    // Passing this alongside swigCPtr keeps the wrapper reachable for the length of the native
    // call, so finalization cannot delete the item while the call runs.
    return swigJNI.SelectableItem_isValid(swigCPtr, this);
  }
  
  public SelectedItemType getType() {
    return SelectedItemType.swigToEnum(swigJNI.SelectableItem_getType(swigCPtr, this));
  }
  
  public Vector2d getPosition() {
    // Unlike the static sentinel getter, the returned Vector2d owns its native value and frees it
    // on its own delete.
    return new Vector2d(swigJNI.SelectableItem_getPosition(swigCPtr, this), true);
  }
  
  public double getAngle() {
    return swigJNI.SelectableItem_getAngle(swigCPtr, this);
  }
  
  public double computeSquareDistanceFrom(Vector2d screenPosition, double radius) {
    return swigJNI.SelectableItem_computeSquareDistanceFrom(swigCPtr, this, Vector2d.getCPtr(screenPosition), screenPosition, radius);
  }
  
  /**
   * Reads a stored value through its own native entry point, separate from
   * computeSquareDistanceFrom; setSquareDistanceFrom writes that value.
   */
  public double squareDistanceFrom() {
    return swigJNI.SelectableItem_squareDistanceFrom(swigCPtr, this);
  }
  
  /**
   * Overloads rather than overrides Object.equals, so hash-based collections and calls through an
   * Object reference still compare Java identity, not the native comparison.
   */
  public boolean equals(SelectableItem other) {
    return swigJNI.SelectableItem_equals(swigCPtr, this, getCPtr(other), other);
  }
  
  public void select(SelectionMode selection) {
    // selection must be non-null because its swigValue is read in Java.
    swigJNI.SelectableItem_select(swigCPtr, this, selection.swigValue());
  }
  
  public int getIndex(SelectedItemType type) {
    // The type-taking overload and the no-argument overload below reach different native entry
    // points.
    return swigJNI.SelectableItem_getIndex__SWIG_0(swigCPtr, this, type.swigValue());
  }
  
  public int getIndex() {
    return swigJNI.SelectableItem_getIndex__SWIG_1(swigCPtr, this);
  }
  
  public boolean canMove() {
    return swigJNI.SelectableItem_canMove__SWIG_0(swigCPtr, this);
  }
  
  public boolean canMoveFarFromReference() {
    return swigJNI.SelectableItem_canMoveFarFromReference(swigCPtr, this);
  }
  
  /**
   * The touch-location overload calls a separate native entry point from the argument-free canMove
   * above; a null location arrives as address 0.
   */
  public boolean canMove(Vector2d touchLocation) {
    return swigJNI.SelectableItem_canMove__SWIG_1(swigCPtr, this, Vector2d.getCPtr(touchLocation), touchLocation);
  }
  
  public boolean canRotate() {
    return swigJNI.SelectableItem_canRotate(swigCPtr, this);
  }
  
  public boolean canResize() {
    return swigJNI.SelectableItem_canResize(swigCPtr, this);
  }
  
  public boolean canLaserResize() {
    return swigJNI.SelectableItem_canLaserResize(swigCPtr, this);
  }
  
  public boolean isRotationSnapped() {
    return swigJNI.SelectableItem_isRotationSnapped(swigCPtr, this);
  }
  
  public boolean isPositionSnapped() {
    return swigJNI.SelectableItem_isPositionSnapped(swigCPtr, this);
  }
  
  public boolean isLocked() {
    return swigJNI.SelectableItem_isLocked(swigCPtr, this);
  }
  
  /**
   * Returns a raw long from native code; setSnappingWall sends the same kind of value back
   * unchanged.
   */
  public long getSnappingWall() {
    return swigJNI.SelectableItem_getSnappingWall(swigCPtr, this);
  }
  
  /**
   * beginMove, move and endMove each pass their vectors as native addresses plus the Java objects,
   * so null vectors arrive as address 0; the Java side keeps no state between these calls.
   */
  public void beginMove(Vector2d touchLocation, Vector2d positionFromOrigin, double squareSnappingAllowFreeSpot) {
    swigJNI.SelectableItem_beginMove(swigCPtr, this, Vector2d.getCPtr(touchLocation), touchLocation, Vector2d.getCPtr(positionFromOrigin), positionFromOrigin, squareSnappingAllowFreeSpot);
  }
  
  public void move(Vector2d positionFromOrigin, double squareSnappingAllowFreeSpot) {
    swigJNI.SelectableItem_move(swigCPtr, this, Vector2d.getCPtr(positionFromOrigin), positionFromOrigin, squareSnappingAllowFreeSpot);
  }
  
  public void endMove(Vector2d positionFromOrigin, double squareSnappingAllowFreeSpot) {
    swigJNI.SelectableItem_endMove(swigCPtr, this, Vector2d.getCPtr(positionFromOrigin), positionFromOrigin, squareSnappingAllowFreeSpot);
  }
  
  /**
   * As with moving, the rotate, resize and mirror methods have begin and end calls that hold no
   * Java-side state, and this class does not check the order they are called in.
   */
  public void beginRotate() {
    swigJNI.SelectableItem_beginRotate(swigCPtr, this);
  }
  
  public void rotate(double newAngle) {
    swigJNI.SelectableItem_rotate(swigCPtr, this, newAngle);
  }
  
  public void endRotate() {
    swigJNI.SelectableItem_endRotate(swigCPtr, this);
  }
  
  public void beginResize() {
    swigJNI.SelectableItem_beginResize(swigCPtr, this);
  }
  
  public void resize(double newScale, double object2canvasAngle) {
    swigJNI.SelectableItem_resize(swigCPtr, this, newScale, object2canvasAngle);
  }
  
  public void endResize() {
    swigJNI.SelectableItem_endResize(swigCPtr, this);
  }
  
  public void beginMirror() {
    swigJNI.SelectableItem_beginMirror(swigCPtr, this);
  }
  
  public void mirror() {
    swigJNI.SelectableItem_mirror(swigCPtr, this);
  }
  
  public void endMirror() {
    swigJNI.SelectableItem_endMirror(swigCPtr, this);
  }
  
  public SymbolInstance getSymbolInstance(Floor currentFloor) {
    // Returns null when the native lookup gives 0; otherwise returns a non-owning wrapper whose
    // delete leaves the symbol instance alive.
    long cPtr;
    cPtr = swigJNI.SelectableItem_getSymbolInstance__SWIG_0(swigCPtr, this, Floor.getCPtr(currentFloor), currentFloor);
    if (cPtr == 0)
      return null;
    return new SymbolInstance(cPtr, false);
  }
  
  public SymbolInstance getSymbolInstance(PMRoom inRoom) {
    long cPtr;
    cPtr = swigJNI.SelectableItem_getSymbolInstance__SWIG_1(swigCPtr, this, PMRoom.getCPtr(inRoom), inRoom);
    if (cPtr == 0)
      return null;
    return new SymbolInstance(cPtr, false);
  }
  
  public boolean isInside(PMRoom aRoom) {
    return swigJNI.SelectableItem_isInside__SWIG_0(swigCPtr, this, PMRoom.getCPtr(aRoom), aRoom);
  }
  
  public boolean isInside(Floor aFloor) {
    return swigJNI.SelectableItem_isInside__SWIG_1(swigCPtr, this, Floor.getCPtr(aFloor), aFloor);
  }
  
  public void setSize(double width, boolean apply3D, boolean applyToAll, SetSizeType setSizeType, boolean addToUndoStack) {
    // This overload passes addToUndoStack explicitly; the four-argument overload below calls a
    // separate native entry point without it.
    swigJNI.SelectableItem_setSize__SWIG_0(swigCPtr, this, width, apply3D, applyToAll, setSizeType.swigValue(), addToUndoStack);
  }
  
  public void setSize(double width, boolean apply3D, boolean applyToAll, SetSizeType setSizeType) {
    swigJNI.SelectableItem_setSize__SWIG_1(swigCPtr, this, width, apply3D, applyToAll, setSizeType.swigValue());
  }
  
  public Status remove() {
    // The Status wrapper owns its native result and frees it on its own delete.
    return new Status(swigJNI.SelectableItem_remove(swigCPtr, this), true);
  }
  
  public void setRotationSnapped(boolean snapped) {
    swigJNI.SelectableItem_setRotationSnapped(swigCPtr, this, snapped);
  }
  
  public void setPositionSnapped(boolean snapped) {
    swigJNI.SelectableItem_setPositionSnapped(swigCPtr, this, snapped);
  }
  
  public void setSnappingWall(long value) {
    swigJNI.SelectableItem_setSnappingWall(swigCPtr, this, value);
  }
  
  public void setSquareDistanceFrom(double squareDistance) {
    swigJNI.SelectableItem_setSquareDistanceFrom(swigCPtr, this, squareDistance);
  }
  
  /**
   * mTag is a native field that the getter and setter read and write directly rather than through
   * a method.
   */
  public void setMTag(int mTag) {
    swigJNI.SelectableItem_mTag_set(swigCPtr, this, mTag);
  }
  
  public int getMTag() {
    return swigJNI.SelectableItem_mTag_get(swigCPtr, this);
  }
  
}
