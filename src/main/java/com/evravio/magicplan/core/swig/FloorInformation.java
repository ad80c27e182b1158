/*
 * Exposes read-only floor measurements of a native floor-information object: surfaces, volume,
 * perimeters, opening widths, counts and living areas. Each getter is one swigJNI call on
 * swigCPtr, so values are read from the native object at call time and are never cached in Java.
 * The floor type crosses the boundary as an int, through swigValue() on the way in and swigToEnum
 * on the way out.
 */
package com.evravio.magicplan.core.swig;

public class FloorInformation {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public FloorInformation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloorInformation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FloorInformation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FloorInformation() {
    this(swigJNI.new_FloorInformation__SWIG_0(), true);
  }

  /**
   * floorType must be non-null, because swigValue() is called on it before the native constructor
   * runs.
   */
  public FloorInformation(FloorType floorType) {
    this(swigJNI.new_FloorInformation__SWIG_1(floorType.swigValue()), true);
  }

  /**
   * swigToEnum maps the native int back to the matching FloorType constant.
   */
  public FloorType getFloorType() {
    return FloorType.swigToEnum(swigJNI.FloorInformation_getFloorType(swigCPtr, this));
  }

  public double getTerrainSurface() {
    return swigJNI.FloorInformation_getTerrainSurface(swigCPtr, this);
  }

  public double getSurfaceWithWallsSum() {
    return swigJNI.FloorInformation_getSurfaceWithWallsSum(swigCPtr, this);
  }

  public double getSurfaceWithoutWallsSum() {
    return swigJNI.FloorInformation_getSurfaceWithoutWallsSum(swigCPtr, this);
  }

  public double getSurfaceWithInteriorWallsSum() {
    return swigJNI.FloorInformation_getSurfaceWithInteriorWallsSum(swigCPtr, this);
  }

  public double getVolumeSum() {
    return swigJNI.FloorInformation_getVolumeSum(swigCPtr, this);
  }

  public double getExteriorPerimeter() {
    return swigJNI.FloorInformation_getExteriorPerimeter(swigCPtr, this);
  }

  public double getPerimeter() {
    return swigJNI.FloorInformation_getPerimeter(swigCPtr, this);
  }

  public double getGroundPerimeter() {
    return swigJNI.FloorInformation_getGroundPerimeter(swigCPtr, this);
  }

  public double getDoorsAndWindowsWidth() {
    return swigJNI.FloorInformation_getDoorsAndWindowsWidth(swigCPtr, this);
  }

  public double getDownToFloorItemsWidth() {
    return swigJNI.FloorInformation_getDownToFloorItemsWidth(swigCPtr, this);
  }

  public double getDownToFloorDoorsAndWindowsWidth() {
    return swigJNI.FloorInformation_getDownToFloorDoorsAndWindowsWidth(swigCPtr, this);
  }

  public double getWallItemsPerimeter() {
    return swigJNI.FloorInformation_getWallItemsPerimeter(swigCPtr, this);
  }

  public int getWindowCount() {
    return swigJNI.FloorInformation_getWindowCount(swigCPtr, this);
  }

  public int getDoorCount() {
    return swigJNI.FloorInformation_getDoorCount(swigCPtr, this);
  }

  public int getRoomCount() {
    return swigJNI.FloorInformation_getRoomCount(swigCPtr, this);
  }

  /**
   * Returned as an int, while the paired getConferenceOrBathroom below returns a double.
   */
  public int getOfficeOrBedroom() {
    return swigJNI.FloorInformation_getOfficeOrBedroom(swigCPtr, this);
  }

  /**
   * A double, so a fractional total can come back, unlike the int room, door and window counts.
   */
  public double getConferenceOrBathroom() {
    return swigJNI.FloorInformation_getConferenceOrBathroom(swigCPtr, this);
  }

  /**
   * Above-grade and below-grade living area are separate native values, and getLivingArea is its
   * own native call rather than a sum computed in Java.
   */
  public double getAboveGradeLivingArea() {
    return swigJNI.FloorInformation_getAboveGradeLivingArea(swigCPtr, this);
  }

  public double getBelowGradeLivingArea() {
    return swigJNI.FloorInformation_getBelowGradeLivingArea(swigCPtr, this);
  }

  public double getLivingArea() {
    return swigJNI.FloorInformation_getLivingArea(swigCPtr, this);
  }

}
