/*
 * Wraps a native selection manager through a pointer and an ownership flag; no constructor here
 * allocates, so Java code can only wrap a pointer it already has. The nested SelectionEnabledOn
 * class mirrors a native set of selection targets, and each constant reads its integer from
 * swigJNI when the class initializes. delete releases owned memory once and zeroes the pointer,
 * and finalize and isNull build on that.
 */
package com.evravio.magicplan.core.swig;

public class SelectionManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SelectionManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass null straight into JNI functions.
   */
  public static long getCPtr(SelectionManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Locking on the wrapper keeps two threads from freeing the same native object. The ownership
   * flag is cleared before the native call and the pointer is zeroed after it, so later calls,
   * including the one from finalize, do nothing. A wrapper built with cMemoryOwn false only
   * forgets its pointer.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_SelectionManager(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * Frees an owned native object when the collector reclaims the wrapper; after an explicit delete
   * the zero pointer makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * True after delete, or when the wrapper was built around pointer 0.
   */
  public boolean isNull() {
	return this.swigCPtr == 0;
  }

  /**
   * Every constant takes its value from native code through the two-argument constructor, so
   * values need not match array positions.
   */
  public final static class SelectionEnabledOn {
    /**
     * Each value is read once, by a native call through swigJNI, while the class initializes.
     */
    public final static SelectionEnabledOn SelectionEnabledOn_Nothing = new SelectionEnabledOn("SelectionEnabledOn_Nothing", swigJNI.SelectionManager_SelectionEnabledOn_Nothing_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Walls = new SelectionEnabledOn("SelectionEnabledOn_Walls", swigJNI.SelectionManager_SelectionEnabledOn_Walls_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Corners = new SelectionEnabledOn("SelectionEnabledOn_Corners", swigJNI.SelectionManager_SelectionEnabledOn_Corners_get());
    public final static SelectionEnabledOn SelectionEnabledOn_StructuralWallItems = new SelectionEnabledOn("SelectionEnabledOn_StructuralWallItems", swigJNI.SelectionManager_SelectionEnabledOn_StructuralWallItems_get());
    public final static SelectionEnabledOn SelectionEnabledOn_NonStructuralWallItems = new SelectionEnabledOn("SelectionEnabledOn_NonStructuralWallItems", swigJNI.SelectionManager_SelectionEnabledOn_NonStructuralWallItems_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Furnitures = new SelectionEnabledOn("SelectionEnabledOn_Furnitures", swigJNI.SelectionManager_SelectionEnabledOn_Furnitures_get());
    public final static SelectionEnabledOn SelectionEnabledOn_PlanObjects = new SelectionEnabledOn("SelectionEnabledOn_PlanObjects", swigJNI.SelectionManager_SelectionEnabledOn_PlanObjects_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Dimensions = new SelectionEnabledOn("SelectionEnabledOn_Dimensions", swigJNI.SelectionManager_SelectionEnabledOn_Dimensions_get());
    public final static SelectionEnabledOn SelectionEnabledOn_PointAnchors = new SelectionEnabledOn("SelectionEnabledOn_PointAnchors", swigJNI.SelectionManager_SelectionEnabledOn_PointAnchors_get());
    public final static SelectionEnabledOn SelectionEnabledOn_SegmentAnchors = new SelectionEnabledOn("SelectionEnabledOn_SegmentAnchors", swigJNI.SelectionManager_SelectionEnabledOn_SegmentAnchors_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Constraints = new SelectionEnabledOn("SelectionEnabledOn_Constraints", swigJNI.SelectionManager_SelectionEnabledOn_Constraints_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Wires = new SelectionEnabledOn("SelectionEnabledOn_Wires", swigJNI.SelectionManager_SelectionEnabledOn_Wires_get());
    public final static SelectionEnabledOn SelectionEnabledOn_WirePoints = new SelectionEnabledOn("SelectionEnabledOn_WirePoints", swigJNI.SelectionManager_SelectionEnabledOn_WirePoints_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Rooms = new SelectionEnabledOn("SelectionEnabledOn_Rooms", swigJNI.SelectionManager_SelectionEnabledOn_Rooms_get());
    public final static SelectionEnabledOn SelectionEnabledOn_AllowDropOnWall = new SelectionEnabledOn("SelectionEnabledOn_AllowDropOnWall", swigJNI.SelectionManager_SelectionEnabledOn_AllowDropOnWall_get());
    public final static SelectionEnabledOn SelectionEnabledOn_WiresElements = new SelectionEnabledOn("SelectionEnabledOn_WiresElements", swigJNI.SelectionManager_SelectionEnabledOn_WiresElements_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Anchors = new SelectionEnabledOn("SelectionEnabledOn_Anchors", swigJNI.SelectionManager_SelectionEnabledOn_Anchors_get());
    public final static SelectionEnabledOn SelectionEnabledOn_WallItems = new SelectionEnabledOn("SelectionEnabledOn_WallItems", swigJNI.SelectionManager_SelectionEnabledOn_WallItems_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Elevation = new SelectionEnabledOn("SelectionEnabledOn_Elevation", swigJNI.SelectionManager_SelectionEnabledOn_Elevation_get());
    public final static SelectionEnabledOn SelectionEnabledOn_LockedShape = new SelectionEnabledOn("SelectionEnabledOn_LockedShape", swigJNI.SelectionManager_SelectionEnabledOn_LockedShape_get());
    public final static SelectionEnabledOn SelectionEnabledOn_DragNDrop = new SelectionEnabledOn("SelectionEnabledOn_DragNDrop", swigJNI.SelectionManager_SelectionEnabledOn_DragNDrop_get());
    public final static SelectionEnabledOn SelectionEnabledOn_ElevationDragNDrop = new SelectionEnabledOn("SelectionEnabledOn_ElevationDragNDrop", swigJNI.SelectionManager_SelectionEnabledOn_ElevationDragNDrop_get());
    public final static SelectionEnabledOn SelectionEnabledOn_Everything = new SelectionEnabledOn("SelectionEnabledOn_Everything", swigJNI.SelectionManager_SelectionEnabledOn_Everything_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The shortcut applies only when the constant at index swigValue holds that same value;
     * otherwise the loop scans all 23 entries in declaration order and returns the earliest match.
     * Any value matching no constant throws IllegalArgumentException.
     */
    public static SelectionEnabledOn swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + SelectionEnabledOn.class + " with value " + swigValue);
    }

    /**
     * Numbers a constant from swigNext, which after any constant is one past that constant's
     * value.
     */
    private SelectionEnabledOn(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Setting swigNext lets a following one-argument constant be numbered one past this value.
     */
    private SelectionEnabledOn(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Reuses an existing constant's value and continues numbering after it.
     */
    private SelectionEnabledOn(String swigName, SelectionEnabledOn swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Built after all the constants exist, so none of its entries is null.
     */
    private static SelectionEnabledOn[] swigValues = { SelectionEnabledOn_Nothing, SelectionEnabledOn_Walls, SelectionEnabledOn_Corners, SelectionEnabledOn_StructuralWallItems, SelectionEnabledOn_NonStructuralWallItems, SelectionEnabledOn_Furnitures, SelectionEnabledOn_PlanObjects, SelectionEnabledOn_Dimensions, SelectionEnabledOn_PointAnchors, SelectionEnabledOn_SegmentAnchors, SelectionEnabledOn_Constraints, SelectionEnabledOn_Wires, SelectionEnabledOn_WirePoints, SelectionEnabledOn_Rooms, SelectionEnabledOn_AllowDropOnWall, SelectionEnabledOn_WiresElements, SelectionEnabledOn_Anchors, SelectionEnabledOn_WallItems, SelectionEnabledOn_Elevation, SelectionEnabledOn_LockedShape, SelectionEnabledOn_DragNDrop, SelectionEnabledOn_ElevationDragNDrop, SelectionEnabledOn_Everything };
    /**
     * Reset to 0 once the constants are built, because static initializers run in textual order;
     * the counter is read only by the constructors.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
