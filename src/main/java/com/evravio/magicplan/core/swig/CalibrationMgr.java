/*
 * Wraps a native calibration manager and its nested data types as Java objects, each holding a raw
 * native pointer and an ownership flag. A wrapper made by a no-argument constructor owns its
 * native object and frees it in delete or finalize; one built from an existing pointer frees it
 * only if cMemoryOwn was true. The nested final classes act as enums whose int values must match
 * the native ones: the first constant reads its value from native code, the rest count up from it,
 * and swigToEnum maps an int back to a constant.
 */
package com.evravio.magicplan.core.swig;

public class CalibrationMgr {
  /**
   * Zero means there is no native object, either because none was ever set or because delete
   * already released it.
   */
  private transient long swigCPtr;
  /**
   * delete frees the native object only while this is true, and clears it first so the free
   * happens once.
   */
  protected transient boolean swigCMemOwn;

  public CalibrationMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, the same value isNull tests for.
   */
  public static long getCPtr(CalibrationMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When the garbage collector reclaims the wrapper, this frees an owned native object that was
   * never deleted by hand.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The first call frees an owned native object and zeroes the pointer; later calls find 0 and do
   * nothing. A non-owning wrapper is only detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CalibrationMgr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public CalibrationMgr() {
    this(swigJNI.new_CalibrationMgr(), true);
  }

  public final static class CalibrationLoadingMode {
    /**
     * The value comes from native code; CALIBRATIONLOADINGMODE_FILES then takes that value plus
     * one through swigNext.
     */
    public final static CalibrationLoadingMode CALIBRATIONLOADINGMODE_PREFERENCES = new CalibrationLoadingMode("CALIBRATIONLOADINGMODE_PREFERENCES", swigJNI.CalibrationMgr_CALIBRATIONLOADINGMODE_PREFERENCES_get());
    public final static CalibrationLoadingMode CALIBRATIONLOADINGMODE_FILES = new CalibrationLoadingMode("CALIBRATIONLOADINGMODE_FILES");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * First tries the array slot at index swigValue, which matches when values run 0, 1 and so on.
     * Otherwise it scans every constant and throws if none matches. For example, if native gave 3,
     * swigToEnum(4) fails the bounds check (4 >= 2) and the scan returns
     * CALIBRATIONLOADINGMODE_FILES.
     */
    public static CalibrationLoadingMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CalibrationLoadingMode.class + " with value " + swigValue);
    }

    private CalibrationLoadingMode(String swigName) {
      this.swigName = swigName;
      // Takes the value after the previous constant and advances the counter.
      swigValue = swigNext++;
    }

    private CalibrationLoadingMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Sets the counter so that the next name-only constant gets swigValue + 1.
      swigNext = swigValue + 1;
    }

    /**
     * Reuses swigEnum's value and continues counting after it.
     */
    private CalibrationLoadingMode(String swigName, CalibrationLoadingMode swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue + 1;
    }

    /**
     * Static initializers run in text order, so this array is filled only after the constants
     * exist. The swigNext initializer below also runs after them and resets it to 0, by which
     * point no more constants are built.
     */
    private static CalibrationLoadingMode[] swigValues = { CALIBRATIONLOADINGMODE_PREFERENCES, CALIBRATIONLOADINGMODE_FILES };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public final static class CalibrationMode {
    /**
     * Same scheme as CalibrationLoadingMode: BEGINNER takes the native value and ADVANCED takes
     * the next one.
     */
    public final static CalibrationMode CALIBRATIONMODE_BEGINNER = new CalibrationMode("CALIBRATIONMODE_BEGINNER", swigJNI.CalibrationMgr_CALIBRATIONMODE_BEGINNER_get());
    public final static CalibrationMode CALIBRATIONMODE_ADVANCED = new CalibrationMode("CALIBRATIONMODE_ADVANCED");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static CalibrationMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CalibrationMode.class + " with value " + swigValue);
    }

    private CalibrationMode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private CalibrationMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
    }

    private CalibrationMode(String swigName, CalibrationMode swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue + 1;
    }

    private static CalibrationMode[] swigValues = { CALIBRATIONMODE_BEGINNER, CALIBRATIONMODE_ADVANCED };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public final static class WallHeightStatus {
    /**
     * TOO_HIGH takes its value from native code, and the four constants after it follow in steps
     * of one. If TOO_HIGH is 0, VALID is 4 and swigToEnum(2) returns WARNING_LOW straight from the
     * array.
     */
    public final static WallHeightStatus TOO_HIGH = new WallHeightStatus("TOO_HIGH", swigJNI.CalibrationMgr_TOO_HIGH_get());
    public final static WallHeightStatus TOO_LOW = new WallHeightStatus("TOO_LOW");
    public final static WallHeightStatus WARNING_LOW = new WallHeightStatus("WARNING_LOW");
    public final static WallHeightStatus WARNING_HIGH = new WallHeightStatus("WARNING_HIGH");
    public final static WallHeightStatus VALID = new WallHeightStatus("VALID");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static WallHeightStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + WallHeightStatus.class + " with value " + swigValue);
    }

    private WallHeightStatus(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private WallHeightStatus(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
    }

    private WallHeightStatus(String swigName, WallHeightStatus swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue + 1;
    }

    private static WallHeightStatus[] swigValues = { TOO_HIGH, TOO_LOW, WARNING_LOW, WARNING_HIGH, VALID };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  /**
   * Same pointer and ownership pattern as the outer class, freed through its own native delete; no
   * fields of the data are exposed to Java.
   */
  public static class CalibrationData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public CalibrationData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    public static long getCPtr(CalibrationData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_CalibrationMgr_CalibrationData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0;
    }

    public CalibrationData() {
      this(swigJNI.new_CalibrationMgr_CalibrationData(), true);
    }
  }

  /**
   * Same wrapper pattern, with its own native constructor and delete.
   */
  public static class UserCalibrationData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public UserCalibrationData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    public static long getCPtr(UserCalibrationData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_CalibrationMgr_UserCalibrationData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0;
    }

    public UserCalibrationData() {
      this(swigJNI.new_CalibrationMgr_UserCalibrationData(), true);
    }
  }

  /**
   * Same wrapper pattern, with its own native constructor and delete.
   */
  public static class IMUCameraAlignmentData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public IMUCameraAlignmentData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    public static long getCPtr(IMUCameraAlignmentData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_CalibrationMgr_IMUCameraAlignmentData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0;
    }

    public IMUCameraAlignmentData() {
      this(swigJNI.new_CalibrationMgr_IMUCameraAlignmentData(), true);
    }
  }

  /**
   * Same wrapper pattern, with its own native constructor and delete.
   */
  public static class IMUCalibrationData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public IMUCalibrationData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    public static long getCPtr(IMUCalibrationData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_CalibrationMgr_IMUCalibrationData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0;
    }

    public IMUCalibrationData() {
      this(swigJNI.new_CalibrationMgr_IMUCalibrationData(), true);
    }
  }

}
