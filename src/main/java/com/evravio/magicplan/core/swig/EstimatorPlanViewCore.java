/*
 * Wraps a native plan view for estimates through JNI, turning taps, pinches and pans into calls on
 * that native object. Each instance holds a native pointer and an ownership flag, and every
 * instance method forwards that pointer, the wrapper itself and the arguments to swigJNI. The
 * no-argument constructor creates and owns a native object, and delete or finalize releases it.
 * Gesture calls pass an EventStep as its int value, and RoomTapOptions takes its values from
 * native getters.
 */
package com.evravio.magicplan.core.swig;

public class EstimatorPlanViewCore {
  /**
   * Address of the native object; delete sets it to 0, after which getCPtr reports 0, just as it
   * does for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object: the no-argument constructor sets it,
   * while the public (long, boolean) constructor takes it from the caller.
   */
  protected transient boolean swigCMemOwn;
  
  public EstimatorPlanViewCore(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EstimatorPlanViewCore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and safe to call twice: the flag is cleared before the native delete and the
   * pointer is zeroed, so a second call, or finalize after an explicit delete, frees nothing
   * again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EstimatorPlanViewCore(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setScreenDensity(double screenDensity) {
    swigJNI.EstimatorPlanViewCore_setScreenDensity(swigCPtr, this, screenDensity);
  }
  
  /**
   * The boolean comes from the native side, and a null room or editor is sent as pointer 0; mind
   * the argument order, as the editor comes second here but last in tapInFloorPlan.
   */
  public boolean tapInRoomPlan(PMRoom room, EstimateEditor estimateEditor, float xLocation, float roomTapTolerance, float roomControlPointSize, float roomControlPointTolerance, boolean isRoomControlEnabled, boolean createCopyOnTwinDoorRemove) {
    return swigJNI.EstimatorPlanViewCore_tapInRoomPlan(swigCPtr, this, PMRoom.getCPtr(room), room, EstimateEditor.getCPtr(estimateEditor), estimateEditor, xLocation, roomTapTolerance, roomControlPointSize, roomControlPointTolerance, isRoomControlEnabled, createCopyOnTwinDoorRemove);
  }
  
  public boolean tapInFloorPlan(Floor floor, float xLocation, float roomTapTolerance, float roomControlPointSize, float roomControlPointTolerance, boolean isRoomControlEnabled, boolean createCopyOnTwinDoorRemove, EstimateEditor estimateEditor) {
    return swigJNI.EstimatorPlanViewCore_tapInFloorPlan(swigCPtr, this, Floor.getCPtr(floor), floor, xLocation, roomTapTolerance, roomControlPointSize, roomControlPointTolerance, isRoomControlEnabled, createCopyOnTwinDoorRemove, EstimateEditor.getCPtr(estimateEditor), estimateEditor);
  }
  
  /**
   * step goes across as its int value, so Began is 0, Changed 1 and Ended 2.
   */
  public void pinchInPlan(double scale, double relativeX, double relativeY, double scaleFactor, EstimatorPlanViewCore.EventStep step) {
    swigJNI.EstimatorPlanViewCore_pinchInPlan(swigCPtr, this, scale, relativeX, relativeY, scaleFactor, step.swigValue());
  }
  
  public void panInPlan(double deltaX, double deltaY, EstimatorPlanViewCore.EventStep step) {
    swigJNI.EstimatorPlanViewCore_panInPlan(swigCPtr, this, deltaX, deltaY, step.swigValue());
  }
  
  public void setListener(IEstimatorPlanViewCoreListener listener) {
    swigJNI.EstimatorPlanViewCore_setListener(swigCPtr, this, IEstimatorPlanViewCoreListener.getCPtr(listener), listener);
  }
  
  public EstimatorPlanViewCore() {
    this(swigJNI.new_EstimatorPlanViewCore(), true);
  }
  
  /**
   * Int-backed constants for the phases of a gesture; callers compare them by identity, and
   * swigToEnum maps a native int back to one.
   */
  public static final class EventStep {
    public final static EventStep Began = new EventStep("Began");
    public final static EventStep Changed = new EventStep("Changed");
    public final static EventStep Ended = new EventStep("Ended");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    public static EventStep swigToEnum(int swigValue) {
      // Fast path when the value equals its array position, e.g. 1 gives swigValues[1], Changed;
      // otherwise a linear scan, and an unknown value such as 5 or -1 throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EventStep.class + " with value " + swigValue);
    }
    
    private EventStep(String swigName) {
      this.swigName = swigName;
      // Numbers constants in declaration order: the three constants above run while swigNext still
      // holds its default 0, giving 0, 1 and 2, and the initializer below then sets it back to 0.
      this.swigValue = swigNext++;
    }
    
    private EventStep(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private EventStep(String swigName, EventStep swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    private static EventStep[] swigValues = { Began, Changed, Ended };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  public static final class RoomTapOptions {
    /**
     * Values are read from the native library when the class loads, so they need not match array
     * positions; swigToEnum then falls back to its linear scan.
     */
    public final static RoomTapOptions DontCheckForTwinDoors = new RoomTapOptions("DontCheckForTwinDoors", swigJNI.EstimatorPlanViewCore_DontCheckForTwinDoors_get());
    public final static RoomTapOptions RemoveFromTwinDoor = new RoomTapOptions("RemoveFromTwinDoor", swigJNI.EstimatorPlanViewCore_RemoveFromTwinDoor_get());
    public final static RoomTapOptions EditCustomDrawnSurface = new RoomTapOptions("EditCustomDrawnSurface", swigJNI.EstimatorPlanViewCore_EditCustomDrawnSurface_get());
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    public static RoomTapOptions swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RoomTapOptions.class + " with value " + swigValue);
    }
    
    private RoomTapOptions(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    
    private RoomTapOptions(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Only a later auto-numbered constant would read swigNext after this.
      swigNext = swigValue+1;
    }
    
    private RoomTapOptions(String swigName, RoomTapOptions swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    private static RoomTapOptions[] swigValues = { DontCheckForTwinDoors, RemoveFromTwinDoor, EditCustomDrawnSurface };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
}
