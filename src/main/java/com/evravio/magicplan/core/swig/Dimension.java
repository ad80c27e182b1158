/*
 * Holds a handle to an underlying dimension record made of several Vector2d points, three doubles,
 * a Type tag, item and wall indices, two flags, a text shift and a nested dash-line style. Every
 * accessor forwards to swigJNI with this object's handle. Point and style getters return
 * non-owning wrappers, or null when the handle they get back is zero. The nested Type maps integer
 * codes to constants, and DashLineData wraps the dash settings the same way the outer class wraps
 * the record.
 */
package com.evravio.magicplan.core.swig;

public class Dimension {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Dimension(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Dimension obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the release call and zeroing the handle afterwards keeps a second
   * delete or the later finalize from freeing the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Dimension(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds a new record through swigJNI and marks this wrapper as its owner, so delete or finalize
   * frees it.
   */
  public Dimension() {
    this(swigJNI.new_Dimension__SWIG_0(), true);
  }

  /**
   * Copies src through its handle; a null src passes handle 0.
   */
  public Dimension(Dimension src) {
    this(swigJNI.new_Dimension__SWIG_1(getCPtr(src), src), true);
  }

  public void reset() {
    swigJNI.Dimension_reset(swigCPtr, this);
  }

  public boolean isValid() {
    return swigJNI.Dimension_isValid(swigCPtr, this);
  }

  /**
   * Compares the two records through swigJNI; because it takes a Dimension it is an overload, so
   * HashMap keys or List.contains still use Object.equals.
   */
  public boolean equals(Dimension other) {
    return swigJNI.Dimension_equals(swigCPtr, this, getCPtr(other), other);
  }

  /**
   * The wrapper is passed along with its handle, so it stays reachable for the whole call; a null
   * value passes handle 0.
   */
  public void setMStart(Vector2d value) {
    swigJNI.Dimension_mStart_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getMStart() {
    // A zero handle becomes null; otherwise the wrapper is marked non-owning, so deleting it never
    // frees what the handle points to. The other Vector2d getters follow the same rule.
    long cPtr = swigJNI.Dimension_mStart_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setMEnd(Vector2d value) {
    swigJNI.Dimension_mEnd_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getMEnd() {
    long cPtr = swigJNI.Dimension_mEnd_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setMStartDimension(Vector2d value) {
    swigJNI.Dimension_mStartDimension_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getMStartDimension() {
    long cPtr = swigJNI.Dimension_mStartDimension_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setMEndDimension(Vector2d value) {
    swigJNI.Dimension_mEndDimension_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getMEndDimension() {
    long cPtr = swigJNI.Dimension_mEndDimension_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setMMid(Vector2d value) {
    swigJNI.Dimension_mMid_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getMMid() {
    long cPtr = swigJNI.Dimension_mMid_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setMWallNormal(Vector2d value) {
    swigJNI.Dimension_mWallNormal_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getMWallNormal() {
    long cPtr = swigJNI.Dimension_mWallNormal_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setMDistanceFromWall(double value) {
    swigJNI.Dimension_mDistanceFromWall_set(swigCPtr, this, value);
  }

  public double getMDistanceFromWall() {
    return swigJNI.Dimension_mDistanceFromWall_get(swigCPtr, this);
  }

  public void setMValue(double value) {
    swigJNI.Dimension_mValue_set(swigCPtr, this, value);
  }

  public double getMValue() {
    return swigJNI.Dimension_mValue_get(swigCPtr, this);
  }

  public void setMRealValue(double value) {
    swigJNI.Dimension_mRealValue_set(swigCPtr, this, value);
  }

  public double getMRealValue() {
    return swigJNI.Dimension_mRealValue_get(swigCPtr, this);
  }

  /**
   * Sends the constant's integer code; a null value throws NullPointerException before any swigJNI
   * call.
   */
  public void setMType(Type value) {
    swigJNI.Dimension_mType_set(swigCPtr, this, value.swigValue());
  }

  public Type getMType() {
    // Maps the stored integer back through Type.swigToEnum, which throws IllegalArgumentException
    // for a code with no constant.
    return Type.swigToEnum(swigJNI.Dimension_mType_get(swigCPtr, this));
  }

  public void setMItemIndex(int value) {
    swigJNI.Dimension_mItemIndex_set(swigCPtr, this, value);
  }

  public int getMItemIndex() {
    return swigJNI.Dimension_mItemIndex_get(swigCPtr, this);
  }

  public void setMWallIndex(int value) {
    swigJNI.Dimension_mWallIndex_set(swigCPtr, this, value);
  }

  public int getMWallIndex() {
    return swigJNI.Dimension_mWallIndex_get(swigCPtr, this);
  }

  public void setMIsManuallySet(boolean value) {
    swigJNI.Dimension_mIsManuallySet_set(swigCPtr, this, value);
  }

  public boolean getMIsManuallySet() {
    return swigJNI.Dimension_mIsManuallySet_get(swigCPtr, this);
  }

  public void setMIsSelectable(boolean value) {
    swigJNI.Dimension_mIsSelectable_set(swigCPtr, this, value);
  }

  public boolean getMIsSelectable() {
    return swigJNI.Dimension_mIsSelectable_get(swigCPtr, this);
  }

  public void setMTextSize(Vector2d value) {
    swigJNI.Dimension_mTextSize_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }

  public Vector2d getMTextSize() {
    long cPtr = swigJNI.Dimension_mTextSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }

  public void setMTextShift(double value) {
    swigJNI.Dimension_mTextShift_set(swigCPtr, this, value);
  }

  public double getMTextShift() {
    return swigJNI.Dimension_mTextShift_get(swigCPtr, this);
  }

  /**
   * Follows the same handle rules as the Vector2d setters: null passes 0, and the wrapper stays
   * reachable during the call.
   */
  public void setMDashLineData(DashLineData value) {
    swigJNI.Dimension_mDashLineData_set(swigCPtr, this, DashLineData.getCPtr(value), value);
  }

  /**
   * Like the point getters, a zero handle yields null and a non-zero one a non-owning
   * DashLineData.
   */
  public DashLineData getMDashLineData() {
    long cPtr = swigJNI.Dimension_mDashLineData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DashLineData(cPtr, false);
  }

  /**
   * Declares seventeen constants numbered 0 to 16 in written order, from Type_None to
   * Type_AfterFurniture; these are the codes setMType sends and getMType reads.
   */
  public final static class Type {
    public final static Type Type_None = new Type("Type_None");
    public final static Type Type_Main = new Type("Type_Main");
    public final static Type Type_Wall = new Type("Type_Wall");
    public final static Type Type_WallObject = new Type("Type_WallObject");
    public final static Type Type_WallItem = new Type("Type_WallItem");
    public final static Type Type_BeforeWallItem = new Type("Type_BeforeWallItem");
    public final static Type Type_AfterWallItem = new Type("Type_AfterWallItem");
    public final static Type Type_Patch = new Type("Type_Patch");
    public final static Type Type_Constraint = new Type("Type_Constraint");
    public final static Type Type_DistanceToFloor = new Type("Type_DistanceToFloor");
    public final static Type Type_WallItemHeight = new Type("Type_WallItemHeight");
    public final static Type Type_CeilingHeight = new Type("Type_CeilingHeight");
    public final static Type Type_FurnitureWidth = new Type("Type_FurnitureWidth");
    public final static Type Type_FurnitureDepth = new Type("Type_FurnitureDepth");
    public final static Type Type_FurnitureHeight = new Type("Type_FurnitureHeight");
    public final static Type Type_BeforeFurniture = new Type("Type_BeforeFurniture");
    public final static Type Type_AfterFurniture = new Type("Type_AfterFurniture");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Uses the code as an array index when that slot's constant carries the same code, else scans
     * all constants; for example 11 returns Type_CeilingHeight in one step, while 17 or -1 ends in
     * IllegalArgumentException.
     */
    public static Type swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    /**
     * Each call takes the next code and advances the counter, so the order of declaration fixes
     * the numbering.
     */
    private Type(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
    }

    private Type(String swigName, Type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue + 1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * Holds its default zero while the constants above are built, so they get 0 to 16; this
     * explicit zero is applied only afterwards, when static initialization reaches this line.
     */
    private static int swigNext = 0;
    /**
     * Built after the constants, so every slot holds one and slot i holds the constant with code
     * i, which the fast path in swigToEnum relies on.
     */
    private static Type[] swigValues =
      { Type_None, Type_Main, Type_Wall, Type_WallObject, Type_WallItem, Type_BeforeWallItem, Type_AfterWallItem, Type_Patch, Type_Constraint, Type_DistanceToFloor, Type_WallItemHeight, Type_CeilingHeight, Type_FurnitureWidth, Type_FurnitureDepth, Type_FurnitureHeight, Type_BeforeFurniture, Type_AfterFurniture };
  }

  /**
   * Wraps a dash style holding two doubles, mDashStep and mDashStop, and two flags, mDashStart and
   * mDashEnd, each read and written through swigJNI.
   */
  public static class DashLineData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public DashLineData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(DashLineData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same release rule as the outer delete; a DashLineData obtained from getMDashLineData is
     * non-owning, so this only drops its handle.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_Dimension_DashLineData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setMDashStep(double value) {
      swigJNI.Dimension_DashLineData_mDashStep_set(swigCPtr, this, value);
    }

    public double getMDashStep() {
      return swigJNI.Dimension_DashLineData_mDashStep_get(swigCPtr, this);
    }

    public void setMDashStop(double value) {
      swigJNI.Dimension_DashLineData_mDashStop_set(swigCPtr, this, value);
    }

    public double getMDashStop() {
      return swigJNI.Dimension_DashLineData_mDashStop_get(swigCPtr, this);
    }

    public void setMDashStart(boolean value) {
      swigJNI.Dimension_DashLineData_mDashStart_set(swigCPtr, this, value);
    }

    public boolean getMDashStart() {
      return swigJNI.Dimension_DashLineData_mDashStart_get(swigCPtr, this);
    }

    public void setMDashEnd(boolean value) {
      swigJNI.Dimension_DashLineData_mDashEnd_set(swigCPtr, this, value);
    }

    public boolean getMDashEnd() {
      return swigJNI.Dimension_DashLineData_mDashEnd_get(swigCPtr, this);
    }

    /**
     * Builds a standalone style and owns it, unlike the wrappers returned by getMDashLineData.
     */
    public DashLineData() {
      this(swigJNI.new_Dimension_DashLineData(), true);
    }

  }

}
