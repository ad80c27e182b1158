/*
 * Gives Java code a view of a native row record, where each get and set pair reads or writes one
 * native field through swigJNI using the held address. Strings, ints and booleans pass by value,
 * the level type passes as its int, and object fields pass by address. The two object getters
 * return wrappers with different ownership, so check which side frees each result before calling
 * delete on it.
 */
package com.evravio.magicplan.core.swig;

public class RowLevel {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RowLevel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RowLevel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native free and the address is zeroed after it, so a
    // repeated delete or a later finalize does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_RowLevel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUid(String value) {
    swigJNI.RowLevel_uid_set(swigCPtr, this, value);
  }

  public String getUid() {
    return swigJNI.RowLevel_uid_get(swigCPtr, this);
  }

  public void setName(String value) {
    swigJNI.RowLevel_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return swigJNI.RowLevel_name_get(swigCPtr, this);
  }

  public void setIndent(int value) {
    swigJNI.RowLevel_indent_set(swigCPtr, this, value);
  }

  public int getIndent() {
    return swigJNI.RowLevel_indent_get(swigCPtr, this);
  }

  public void setIsChecked(boolean value) {
    swigJNI.RowLevel_isChecked_set(swigCPtr, this, value);
  }

  public boolean getIsChecked() {
    return swigJNI.RowLevel_isChecked_get(swigCPtr, this);
  }

  public void setIsLevelNameSelected(boolean value) {
    swigJNI.RowLevel_isLevelNameSelected_set(swigCPtr, this, value);
  }

  public boolean getIsLevelNameSelected() {
    return swigJNI.RowLevel_isLevelNameSelected_get(swigCPtr, this);
  }

  public void setLevelType(RowLevel.LevelType value) {
    // Stores the constant's int: Plan 0, Floor 1, Room 2, Unknown 3.
    swigJNI.RowLevel_levelType_set(swigCPtr, this, value.swigValue());
  }

  public RowLevel.LevelType getLevelType() {
    // An int outside 0 to 3 from native code makes swigToEnum throw IllegalArgumentException.
    return RowLevel.LevelType.swigToEnum(swigJNI.RowLevel_levelType_get(swigCPtr, this));
  }

  public void setHideCheckBox(boolean value) {
    swigJNI.RowLevel_hideCheckBox_set(swigCPtr, this, value);
  }

  public boolean getHideCheckBox() {
    return swigJNI.RowLevel_hideCheckBox_get(swigCPtr, this);
  }

  public void setEstimatedItem(SymbolInstance value) {
    // Passes the instance's address, and a null value arrives as address 0.
    swigJNI.RowLevel_estimatedItem_set(swigCPtr, this, SymbolInstance.getCPtr(value), value);
  }

  public SymbolInstance getEstimatedItem() {
    long cPtr = swigJNI.RowLevel_estimatedItem_get(swigCPtr, this);
    // Returns a non-owning wrapper, or null when the field holds address 0. Deleting the wrapper
    // leaves the native item alone.
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public void setOptions(SurfaceOptions value) {
    // Passes the options by address, and a null value arrives as address 0.
    swigJNI.RowLevel_options_set(swigCPtr, this, SurfaceOptions.getCPtr(value), value);
  }

  public SurfaceOptions getOptions() {
    long cPtr = swigJNI.RowLevel_options_get(swigCPtr, this);
    // Unlike getEstimatedItem, this wrapper owns what native code returns, so its delete or
    // finalization frees that object. Address 0 gives null.
    return (cPtr == 0) ? null : new SurfaceOptions(cPtr, true);
  }

  public RowLevel() {
    // Creates a new native record and owns it, so delete or finalization frees it.
    this(swigJNI.new_RowLevel(), true);
  }

  public final static class LevelType {
    public final static RowLevel.LevelType LevelTypePlan = new RowLevel.LevelType("LevelTypePlan");
    public final static RowLevel.LevelType LevelTypeFloor = new RowLevel.LevelType("LevelTypeFloor");
    public final static RowLevel.LevelType LevelTypeRoom = new RowLevel.LevelType("LevelTypeRoom");
    public final static RowLevel.LevelType LevelTypeUnknown = new RowLevel.LevelType("LevelTypeUnknown");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static RowLevel.LevelType swigToEnum(int swigValue) {
      // Uses an index fast path, so 1 gives LevelTypeFloor. If that misses it scans all entries,
      // and if nothing matches it throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RowLevel.LevelType.class + " with value " + swigValue);
    }

    private LevelType(String swigName) {
      this.swigName = swigName;
      // Numbers the constants 0 to 3 in declaration order through the shared counter.
      this.swigValue = swigNext++;
    }

    private LevelType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Sets an explicit value and makes the next name-only constant follow it.
      swigNext = swigValue+1;
    }

    private LevelType(String swigName, RowLevel.LevelType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      // Copies another constant's value, so two names share one int.
      swigNext = this.swigValue+1;
    }

    private final String swigName;
    private final int swigValue;
    private static int swigNext = 0;
    /**
     * Index i holds the constant with value i, which lets swigToEnum's fast path hit.
     */
    private static RowLevel.LevelType[] swigValues =
      { LevelTypePlan, LevelTypeFloor, LevelTypeRoom, LevelTypeUnknown };
  }

}
