/*
 * Proxies a native dimension record through swigJNI, keeping its address in a long and forwarding
 * each call along with the wrapper itself. The record holds point positions as Vector2d wrappers,
 * a distance and a value, wall and item indices, flags, and a Type tag. The nested Type class maps
 * that tag to and from native ints. Vector2d getters return non-owning wrappers. Instances built
 * by the public no-argument or copy constructors own their native record and free it in delete().
 */
package com.evravio.magicplan.sdk.swig;

public class Dimension {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Dimension(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Dimension obj) {
    // Null maps to address 0, which is how an absent argument crosses to native calls such as the
    // copy constructor and equals.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is dropped before the native free and the pointer is zeroed regardless, so a second
   * call, or the finalizer after an explicit delete, frees nothing twice; isNull() is true
   * afterwards.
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
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }
  
  public Dimension() {
    this(swigJNI.new_Dimension__SWIG_0(), true);
  }
  
  public Dimension(Dimension other) {
    // Copies other on the native side and owns the copy; a null other crosses as address 0.
    this(swigJNI.new_Dimension__SWIG_1(getCPtr(other), other), true);
  }
  
  public void reset() {
    swigJNI.Dimension_reset(swigCPtr, this);
  }
  
  public boolean isValid() {
    return swigJNI.Dimension_isValid(swigCPtr, this);
  }
  
  /**
   * Overloads rather than overrides Object.equals, so only calls typed as Dimension reach the
   * native comparison, while collections still compare by identity.
   */
  public boolean equals(Dimension other) {
    return swigJNI.Dimension_equals(swigCPtr, this, getCPtr(other), other);
  }
  
  public void setMStart(Vector2d value) {
    swigJNI.Dimension_mStart_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getMStart() {
    // The wrapper is built with ownership false, so deleting it never frees the native point; a 0
    // address yields null.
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
  
  /**
   * A null value throws NullPointerException here before any native call.
   */
  public void setMType(Dimension.Type value) {
    swigJNI.Dimension_mType_set(swigCPtr, this, value.swigValue());
  }
  
  public Dimension.Type getMType() {
    // Throws IllegalArgumentException if the native int matches no Type constant.
    return Dimension.Type.swigToEnum(swigJNI.Dimension_mType_get(swigCPtr, this));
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
  
  /**
   * Constants take ints 0 to 7 in declaration order, e.g. Type_Patch is 6.
   */
  public static final class Type {
    public final static Type Type_None = new Type("Type_None");
    public final static Type Type_Main = new Type("Type_Main");
    public final static Type Type_Wall = new Type("Type_Wall");
    public final static Type Type_WallItem = new Type("Type_WallItem");
    public final static Type Type_BeforeWallItem = new Type("Type_BeforeWallItem");
    public final static Type Type_AfterWallItem = new Type("Type_AfterWallItem");
    public final static Type Type_Patch = new Type("Type_Patch");
    public final static Type Type_Constraint = new Type("Type_Constraint");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    /**
     * First tries the value as an array index and accepts it only if that slot holds the same
     * number. Otherwise it scans every constant and throws if none match. Here index and value
     * coincide, so swigToEnum(3) returns Type_WallItem in one step.
     */
    public static Type swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }
    
    private Type(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    /**
     * Constants built with the one-argument constructor after one made this way count on from
     * swigValue+1.
     */
    private Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private Type(String swigName, Type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    /**
     * Listed in value order so the fast path in swigToEnum finds each constant by index; declared
     * after the constants so no entry is null.
     */
    private static Type[] swigValues = { Type_None, Type_Main, Type_Wall, Type_WallItem, Type_BeforeWallItem, Type_AfterWallItem, Type_Patch, Type_Constraint };
    /**
     * The constants above are created before this initializer runs, so they count from the field's
     * default 0; the initializer then resets it to 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
