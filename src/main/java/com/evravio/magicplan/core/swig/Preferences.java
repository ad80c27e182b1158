/*
 * Wraps a preferences object reached through a long handle, and forwards each getter and setter to
 * a matching static method on swigJNI, passing the handle and this. The nested classes Units,
 * UnitAndPrecision, MapType and CeilingCapture act as enums: setters send their swigValue() int,
 * and getters turn the returned int back into a constant with swigToEnum. The static get() gives a
 * wrapper that does not own its handle, so delete() on it only zeroes the handle. After delete(),
 * the handle is 0, and later calls pass 0 along unchanged.
 */
package com.evravio.magicplan.core.swig;

public class Preferences {
  /**
   * Handle passed as the first argument of every forwarded call. It is 0 after delete() or when
   * the wrapper was built from 0. Being transient, it is left out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * Tells delete() whether this wrapper is responsible for the handle. It is protected, so
   * subclasses can read or change it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores both values as given, with no checks. A 0 handle gives a wrapper whose forwarded calls
   * all receive 0.
   */
  public Preferences(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument maps to 0, so callers can pass a missing Preferences straight through as a
   * handle.
   */
  public static long getCPtr(Preferences obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, so concurrent delete() calls on one wrapper run one at a time. For a wrapper
   * from get() (not owning), this just sets the handle to 0. For an owning wrapper, the first call
   * throws and leaves the handle set; a second call then finds the flag false and zeroes it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before throwing, so a repeated delete() reaches the zeroing step
        // instead of throwing again.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call allocates a new non-owning wrapper. Two results are therefore never the same object;
   * getCPtr exposes the handle itself for comparison.
   */
  public static Preferences get() {
    return new Preferences(swigJNI.Preferences_get(), false);
  }

  public Units getUnits() {
    // swigToEnum throws IllegalArgumentException if the returned int matches no Units constant.
    // The other enum getters below behave the same way.
    return Units.swigToEnum(swigJNI.Preferences_getUnits(swigCPtr, this));
  }

  public UnitAndPrecision getUnitAndPrecision() {
    return UnitAndPrecision.swigToEnum(swigJNI.Preferences_getUnitAndPrecision(swigCPtr, this));
  }

  public MapType getMapType() {
    return MapType.swigToEnum(swigJNI.Preferences_getMapType(swigCPtr, this));
  }

  public boolean areUnitsInFeet() {
    return swigJNI.Preferences_areUnitsInFeet(swigCPtr, this);
  }

  public void setUnits(Units units) {
    // A null units argument throws NullPointerException from swigValue() before anything is
    // forwarded.
    swigJNI.Preferences_setUnits(swigCPtr, this, units.swigValue());
  }

  public void setUnitAndPrecision(UnitAndPrecision unitPrecision) {
    swigJNI.Preferences_setUnitAndPrecision(swigCPtr, this, unitPrecision.swigValue());
  }

  /**
   * Takes no argument and returns nothing; any effect shows up only through later getters.
   */
  public void validateUnitAndPrecision() {
    swigJNI.Preferences_validateUnitAndPrecision(swigCPtr, this);
  }

  public void setMapType(MapType mapType) {
    swigJNI.Preferences_setMapType(swigCPtr, this, mapType.swigValue());
  }

  public boolean isSelectDoorOnCaptureActivated() {
    return swigJNI.Preferences_isSelectDoorOnCaptureActivated(swigCPtr, this);
  }

  public double getGyroDrift() {
    return swigJNI.Preferences_getGyroDrift(swigCPtr, this);
  }

  public double getLastGyroUpdate() {
    return swigJNI.Preferences_getLastGyroUpdate(swigCPtr, this);
  }

  /**
   * Despite the "is" prefix, this returns one of three CeilingCapture states rather than a
   * boolean.
   */
  public CeilingCapture isCeilingCaptureActivated() {
    return CeilingCapture.swigToEnum(swigJNI.Preferences_isCeilingCaptureActivated(swigCPtr, this));
  }

  public void setSelectDoorOnCaptureActivated(boolean enabled) {
    swigJNI.Preferences_setSelectDoorOnCaptureActivated(swigCPtr, this, enabled);
  }

  public void setGyroDrift(double gyroDrift) {
    swigJNI.Preferences_setGyroDrift(swigCPtr, this, gyroDrift);
  }

  public void setLastGyroUpdate(double lastGyroUpdate) {
    swigJNI.Preferences_setLastGyroUpdate(swigCPtr, this, lastGyroUpdate);
  }

  public Device getDevice() {
    // Wrapped with cMemoryOwn false, the same non-owning form that get() uses.
    return new Device(swigJNI.Preferences_getDevice__SWIG_0(swigCPtr, this), false);
  }

  public String getProfile() {
    return swigJNI.Preferences_getProfile(swigCPtr, this);
  }

  /**
   * The count travels as a Java long in both directions; see setScreenShotCount and
   * incrementScreenShotCount.
   */
  public long getScreenShotCount() {
    return swigJNI.Preferences_getScreenShotCount(swigCPtr, this);
  }

  public void setProfile(String profile) {
    swigJNI.Preferences_setProfile(swigCPtr, this, profile);
  }

  public void setScreenShotCount(long screenShotCount) {
    swigJNI.Preferences_setScreenShotCount(swigCPtr, this, screenShotCount);
  }

  public void incrementScreenShotCount() {
    swigJNI.Preferences_incrementScreenShotCount(swigCPtr, this);
  }

  public String getAuthor() {
    return swigJNI.Preferences_getAuthor(swigCPtr, this);
  }

  public void setAuthor(String author) {
    swigJNI.Preferences_setAuthor(swigCPtr, this, author);
  }

  public CloudMode getCloudMode() {
    return CloudMode.swigToEnum(swigJNI.Preferences_getCloudMode(swigCPtr, this));
  }

  public void setCloudMode(CloudMode cloudMode) {
    swigJNI.Preferences_setCloudMode(swigCPtr, this, cloudMode.swigValue());
  }

  public boolean isCloudActivated() {
    return swigJNI.Preferences_isCloudActivated(swigCPtr, this);
  }

  public void setDeviceTango(boolean isDeviceTango) {
    swigJNI.Preferences_setDeviceTango(swigCPtr, this, isDeviceTango);
  }

  public boolean isDeviceTango() {
    return swigJNI.Preferences_isDeviceTango(swigCPtr, this);
  }

  public boolean isBackupAndSyncActivated() {
    return swigJNI.Preferences_isBackupAndSyncActivated(swigCPtr, this);
  }

  public void setBackupAndSync(boolean isActive) {
    swigJNI.Preferences_setBackupAndSync(swigCPtr, this, isActive);
  }

  public NetworkMode getPlansBackupAndSyncNetworkMode() {
    return NetworkMode.swigToEnum(swigJNI.Preferences_getPlansBackupAndSyncNetworkMode(swigCPtr, this));
  }

  public void setPlansBackupAndSyncNetworkMode(NetworkMode networkMode) {
    swigJNI.Preferences_setPlansBackupAndSyncNetworkMode(swigCPtr, this, networkMode.swigValue());
  }

  public NetworkMode getImagesBackupAndSyncNetworkMode() {
    return NetworkMode.swigToEnum(swigJNI.Preferences_getImagesBackupAndSyncNetworkMode(swigCPtr, this));
  }

  public void setImagesBackupAndSyncNetworkMode(NetworkMode networkMode) {
    swigJNI.Preferences_setImagesBackupAndSyncNetworkMode(swigCPtr, this, networkMode.swigValue());
  }

  /**
   * The string argument goes through unchanged, and the boolean result is whatever swigJNI
   * reports.
   */
  public boolean load(String jsonStr) {
    return swigJNI.Preferences_load(swigCPtr, this, jsonStr);
  }

  public boolean save(String jsonStr) {
    return swigJNI.Preferences_save(swigCPtr, this, jsonStr);
  }

  /**
   * Unlike save, takes no string argument.
   */
  public boolean saveToLoadPath() {
    return swigJNI.Preferences_saveToLoadPath(swigCPtr, this);
  }

  public void reset() {
    swigJNI.Preferences_reset(swigCPtr, this);
  }

  /**
   * Acts as an enum whose constants take the ints 0 to 3 in declaration order from the swigNext
   * counter: UnitsNotSet 0, UnitsMeters 1, UnitsFeet 2, UnitsNotInRange 3.
   */
  public final static class Units {
    public final static Units UnitsNotSet = new Units("UnitsNotSet");
    public final static Units UnitsMeters = new Units("UnitsMeters");
    public final static Units UnitsFeet = new Units("UnitsFeet");
    public final static Units UnitsNotInRange = new Units("UnitsNotInRange");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes swigValues directly when the value equals its array position;
     * otherwise a linear scan runs, and if nothing matches it throws. For example, 2 hits
     * swigValues[2], UnitsFeet, whose value is 2, so no scan is needed.
     */
    public static Units swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Units.class + " with value " + swigValue);
    }

    private Units(String swigName) {
      this.swigName = swigName;
      // While the constants are built, swigNext still holds its default 0, because its own
      // initializer appears later in the class.
      swigValue = swigNext++;
    }

    /**
     * Takes an explicit value and moves the counter past it, so the next implicitly numbered
     * constant follows on.
     */
    private Units(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's value to make an alias, then advances the counter the same way.
     */
    private Units(String swigName, Units swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Built after the constants, so every slot is filled. The order must match declaration order
     * for swigToEnum's index fast path to hit.
     */
    private static Units[] swigValues = { UnitsNotSet, UnitsMeters, UnitsFeet, UnitsNotInRange };
    /**
     * Runs after the constants are created, resetting the counter to 0. The counter only matters
     * during class initialization.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public final static class UnitAndPrecision {
    /**
     * Only not_set gets its value from swigJNI; every later constant counts up from it. If that
     * call returns 0, _0m is 1 and not_in_range is 30. With any other value, the index fast path
     * in swigToEnum misses and the linear scan finds the match.
     */
    public final static UnitAndPrecision not_set = new UnitAndPrecision("not_set", swigJNI.Preferences_not_set_get());
    public final static UnitAndPrecision _0m = new UnitAndPrecision("_0m");
    public final static UnitAndPrecision _0_0m = new UnitAndPrecision("_0_0m");
    public final static UnitAndPrecision _0_00m = new UnitAndPrecision("_0_00m");
    public final static UnitAndPrecision _0_000m = new UnitAndPrecision("_0_000m");
    public final static UnitAndPrecision _0_0000m = new UnitAndPrecision("_0_0000m");
    public final static UnitAndPrecision _0cm = new UnitAndPrecision("_0cm");
    public final static UnitAndPrecision _0_0cm = new UnitAndPrecision("_0_0cm");
    public final static UnitAndPrecision _0mm = new UnitAndPrecision("_0mm");
    public final static UnitAndPrecision f_i_2 = new UnitAndPrecision("f_i_2");
    public final static UnitAndPrecision f_i_4 = new UnitAndPrecision("f_i_4");
    public final static UnitAndPrecision f_i_8 = new UnitAndPrecision("f_i_8");
    public final static UnitAndPrecision f_i_16 = new UnitAndPrecision("f_i_16");
    public final static UnitAndPrecision f_i_32 = new UnitAndPrecision("f_i_32");
    public final static UnitAndPrecision f_i_64 = new UnitAndPrecision("f_i_64");
    public final static UnitAndPrecision i_2 = new UnitAndPrecision("i_2");
    public final static UnitAndPrecision i_4 = new UnitAndPrecision("i_4");
    public final static UnitAndPrecision i_8 = new UnitAndPrecision("i_8");
    public final static UnitAndPrecision i_16 = new UnitAndPrecision("i_16");
    public final static UnitAndPrecision i_32 = new UnitAndPrecision("i_32");
    public final static UnitAndPrecision i_64 = new UnitAndPrecision("i_64");
    public final static UnitAndPrecision _0ft = new UnitAndPrecision("_0ft");
    public final static UnitAndPrecision _0_0ft = new UnitAndPrecision("_0_0ft");
    public final static UnitAndPrecision _0_00ft = new UnitAndPrecision("_0_00ft");
    public final static UnitAndPrecision _0in = new UnitAndPrecision("_0in");
    public final static UnitAndPrecision _0_0in = new UnitAndPrecision("_0_0in");
    public final static UnitAndPrecision _0_00in = new UnitAndPrecision("_0_00in");
    public final static UnitAndPrecision f_i = new UnitAndPrecision("f_i");
    public final static UnitAndPrecision i = new UnitAndPrecision("i");
    public final static UnitAndPrecision f = new UnitAndPrecision("f");
    public final static UnitAndPrecision not_in_range = new UnitAndPrecision("not_in_range");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static UnitAndPrecision swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + UnitAndPrecision.class + " with value " + swigValue);
    }

    private UnitAndPrecision(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    /**
     * Used by not_set; sets swigNext to its value plus 1, so _0m follows directly.
     */
    private UnitAndPrecision(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private UnitAndPrecision(String swigName, UnitAndPrecision swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Holds 31 entries in declaration order, so not_in_range is always not_set's value plus 30.
     */
    private static UnitAndPrecision[] swigValues = { not_set, _0m, _0_0m, _0_00m, _0_000m, _0_0000m, _0cm, _0_0cm, _0mm, f_i_2, f_i_4, f_i_8, f_i_16, f_i_32, f_i_64, i_2, i_4, i_8, i_16, i_32, i_64, _0ft, _0_0ft, _0_00ft, _0in, _0_0in, _0_00in, f_i, i, f, not_in_range };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Numbered 0 to 3 in declaration order: MapTypeNotSet 0, MapTypeMap 1, MapTypeHybrid 2,
   * MapTypeSatellite 3.
   */
  public final static class MapType {
    public final static MapType MapTypeNotSet = new MapType("MapTypeNotSet");
    public final static MapType MapTypeMap = new MapType("MapTypeMap");
    public final static MapType MapTypeHybrid = new MapType("MapTypeHybrid");
    public final static MapType MapTypeSatellite = new MapType("MapTypeSatellite");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Same lookup as Units.swigToEnum: the index fast path first, then a scan, then
     * IllegalArgumentException.
     */
    public static MapType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + MapType.class + " with value " + swigValue);
    }

    private MapType(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private MapType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private MapType(String swigName, MapType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static MapType[] swigValues = { MapTypeNotSet, MapTypeMap, MapTypeHybrid, MapTypeSatellite };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public final static class CeilingCapture {
    /**
     * Like not_set, this first constant's value comes from swigJNI. CeilingCaptureDeactivated is
     * that value plus 1, and CeilingCaptureActivated is that value plus 2.
     */
    public final static CeilingCapture CeilingCaptureNotSet = new CeilingCapture("CeilingCaptureNotSet", swigJNI.Preferences_CeilingCaptureNotSet_get());
    public final static CeilingCapture CeilingCaptureDeactivated = new CeilingCapture("CeilingCaptureDeactivated");
    public final static CeilingCapture CeilingCaptureActivated = new CeilingCapture("CeilingCaptureActivated");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path hits only when CeilingCaptureNotSet is 0; for any other starting value, the
     * scan finds the constant.
     */
    public static CeilingCapture swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CeilingCapture.class + " with value " + swigValue);
    }

    private CeilingCapture(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private CeilingCapture(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private CeilingCapture(String swigName, CeilingCapture swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Array order matches declaration order, as the index fast path requires.
     */
    private static CeilingCapture[] swigValues = { CeilingCaptureNotSet, CeilingCaptureDeactivated, CeilingCaptureActivated };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * The mode travels as a raw int, with no enum conversion in either direction.
   */
  public int getAppMode() {
    return swigJNI.Preferences_getAppMode(swigCPtr, this);
  }

  public void setAppMode(int mode) {
    swigJNI.Preferences_setAppMode(swigCPtr, this, mode);
  }

  public boolean isAppModeValid(PairBoolInt mode) {
    // Passes both the handle from PairBoolInt.getCPtr and the PairBoolInt object itself, matching
    // how this class passes swigCPtr and this.
    return swigJNI.Preferences_isAppModeValid(swigCPtr, this, PairBoolInt.getCPtr(mode), mode);
  }

  public void setCeilingCaptureActivated(Preferences.CeilingCapture ceilingCapture) {
    // Setter counterpart to isCeilingCaptureActivated; a null argument throws NullPointerException
    // from swigValue().
    swigJNI.Preferences_setCeilingCaptureActivated(swigCPtr, this, ceilingCapture.swigValue());
  }

  /**
   * Takes the same raw int form as setAppMode and getAppMode.
   */
  public boolean isAppModeActive(int mode) {
    return swigJNI.Preferences_isAppModeActive(swigCPtr, this, mode);
  }
}
