/*
 * Wraps a native symbol instance and its Owner as Java handles that forward every call to static
 * native methods in swigJNI, passing the stored address together with the Java object. Each handle
 * holds a raw native address and a flag saying whether this wrapper must free the native object.
 * Pointer results such as getFloor, getParentInstance or addSubItem are wrapped with ownership
 * false, while value results such as Vector2d, FormValue and FieldPtrVector are wrapped with
 * ownership true and freed by their own wrappers. After delete() the stored address is 0, so any
 * later call passes 0 to native code. Owner records whether a room, floor or plan holds the
 * instance, and OwnerType maps native integers to named constants.
 */
package com.evravio.magicplan.sdk.swig;

import com.evravio.utils.swig.VectorOfStrings;

public class SymbolInstance {
  /**
   * Native address of the wrapped object; 0 means no object, which is what isNull() tests. It is
   * transient, so Java serialization skips it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete(). It is cleared before the
   * native delete so that a repeated call cannot free the same object twice.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Only stores the address and flag; no native call is made, so the caller decides who frees the
   * object.
   */
  public SymbolInstance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so native methods receive a zero pointer for a null
   * argument.
   */
  public static long getCPtr(SymbolInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The annotation silences the warning for overriding Object.finalize. Collection calls delete(),
   * which frees an owned object; because delete() is idempotent, an earlier explicit delete is
   * harmless.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both pass the ownership check
   * and free the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolInstance(swigCPtr);
      }
      // The address is zeroed even when the wrapper does not own the object, so a non-owning view
      // also reports isNull() after delete() without freeing anything.
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  /**
   * Only flips the flag, with no native call. For example, passing false means a later delete()
   * zeroes the address but leaves the native object alive.
   */
  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  /**
   * Uses the same address-plus-ownership handle pattern as the outer class, with its own native
   * delete entry.
   */
  public static class Owner {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Owner(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Owner obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_SymbolInstance_Owner(swigCPtr);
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
     * Creates a fresh native owner that this wrapper owns (true), so delete() or collection frees
     * it.
     */
    public Owner() {
      this(swigJNI.new_SymbolInstance_Owner__SWIG_0(), true);
    }

    public Owner(PMRoom room) {
      this(swigJNI.new_SymbolInstance_Owner__SWIG_1(PMRoom.getCPtr(room), room), true);
    }

    public Owner(Floor floor) {
      this(swigJNI.new_SymbolInstance_Owner__SWIG_2(Floor.getCPtr(floor), floor), true);
    }

    public Owner(PlanData plan) {
      this(swigJNI.new_SymbolInstance_Owner__SWIG_3(PlanData.getCPtr(plan), plan), true);
    }

    /**
     * The returned wrapper has ownership false, so deleting it frees nothing; this object keeps
     * responsibility for its own native owner.
     */
    public Owner assign(Owner other) {
      return new Owner(swigJNI.SymbolInstance_Owner_assign(swigCPtr, this, Owner.getCPtr(other), other), false);
    }

    /**
     * Builds a new native owner from other, and this wrapper owns it; a null other is passed as
     * address 0.
     */
    public Owner(Owner other) {
      this(swigJNI.new_SymbolInstance_Owner__SWIG_4(Owner.getCPtr(other), other), true);
    }

    public boolean isSet() {
      return swigJNI.SymbolInstance_Owner_isSet(swigCPtr, this);
    }

    public void clear() {
      swigJNI.SymbolInstance_Owner_clear(swigCPtr, this);
    }

    public void set(PMRoom room) {
      swigJNI.SymbolInstance_Owner_set__SWIG_0(swigCPtr, this, PMRoom.getCPtr(room), room);
    }

    public void set(Floor floor) {
      swigJNI.SymbolInstance_Owner_set__SWIG_1(swigCPtr, this, Floor.getCPtr(floor), floor);
    }

    public void set(PlanData plan) {
      swigJNI.SymbolInstance_Owner_set__SWIG_2(swigCPtr, this, PlanData.getCPtr(plan), plan);
    }

    /**
     * A zero address becomes null; otherwise the result is a non-owning view, so its delete()
     * never frees the floor.
     */
    public Floor getFloor() {
      long cPtr = swigJNI.SymbolInstance_Owner_getFloor(swigCPtr, this);
      return (cPtr == 0) ? null : new Floor(cPtr, false);
    }

    public PMRoom getRoom() {
      long cPtr = swigJNI.SymbolInstance_Owner_getRoom(swigCPtr, this);
      return (cPtr == 0) ? null : new PMRoom(cPtr, false);
    }

    public PlanData getPlan() {
      long cPtr = swigJNI.SymbolInstance_Owner_getPlan(swigCPtr, this);
      return (cPtr == 0) ? null : new PlanData(cPtr, false);
    }

    /**
     * Converts the native integer through swigToEnum, which throws IllegalArgumentException for a
     * value that matches no constant.
     */
    public Owner.OwnerType getType() {
      return Owner.OwnerType.swigToEnum(swigJNI.SymbolInstance_Owner_getType(swigCPtr, this));
    }

    /**
     * Wrapped with ownership true, so the returned vector frees its native memory in its own
     * delete or finalizer.
     */
    public Vector2d getPosition() {
      return new Vector2d(swigJNI.SymbolInstance_Owner_getPosition(swigCPtr, this), true);
    }

    public long getIndex() {
      return swigJNI.SymbolInstance_Owner_getIndex__SWIG_0(swigCPtr, this);
    }

    public long getIndex(SymbolInstance symbolInstance) {
      return swigJNI.SymbolInstance_Owner_getIndex__SWIG_1(swigCPtr, this, SymbolInstance.getCPtr(symbolInstance), symbolInstance);
    }

    /**
     * Constants get consecutive values in declaration order from the counter: None 0, Room 1,
     * Floor 2, Plan 3.
     */
    public final static class OwnerType {
      public final static Owner.OwnerType OwnerType_None = new Owner.OwnerType("OwnerType_None");
      public final static Owner.OwnerType OwnerType_Room = new Owner.OwnerType("OwnerType_Room");
      public final static Owner.OwnerType OwnerType_Floor = new Owner.OwnerType("OwnerType_Floor");
      public final static Owner.OwnerType OwnerType_Plan = new Owner.OwnerType("OwnerType_Plan");

      public final int swigValue() {
        return swigValue;
      }

      public String toString() {
        return swigName;
      }

      /**
       * Fast path: the value is used as an array index when it is in range and the stored constant
       * carries that same value. For example, 2 hits swigValues[2], which is OwnerType_Floor.
       * Otherwise a linear scan runs, and a value such as 7 fails both checks and throws.
       */
      public static Owner.OwnerType swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + Owner.OwnerType.class + " with value " + swigValue);
      }

      /**
       * Takes the current counter value and advances it, so each constant declared after another
       * gets the next integer.
       */
      private OwnerType(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
      }

      /**
       * An explicit value resets the counter to value+1, so a constant declared after it continues
       * numbering from there.
       */
      private OwnerType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
      }

      /**
       * Copies another constant's value, and the counter moves past it as with an explicit value.
       */
      private OwnerType(String swigName, Owner.OwnerType swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
      }

      /**
       * Listed in value order, so the index check in swigToEnum succeeds on the first try for
       * every valid value.
       */
      private static Owner.OwnerType[] swigValues = { OwnerType_None, OwnerType_Room, OwnerType_Floor, OwnerType_Plan };
      /**
       * Static initializers run in textual order, so this line runs after the four constants are
       * built and resets the counter from 4 to 0. The constants already hold 0 to 3, because an
       * int static starts at 0 before its initializer runs.
       */
      private static int swigNext = 0;
      private final int swigValue;
      private final String swigName;
    }

  }

  /**
   * Each constructor wraps a newly created native instance with ownership true.
   */
  public SymbolInstance() {
    this(swigJNI.new_SymbolInstance__SWIG_0(), true);
  }

  public SymbolInstance(Symbol symbol) {
    this(swigJNI.new_SymbolInstance__SWIG_1(Symbol.getCPtr(symbol), symbol), true);
  }

  public SymbolInstance(SymbolInstance other) {
    this(swigJNI.new_SymbolInstance__SWIG_2(SymbolInstance.getCPtr(other), other), true);
  }

  /**
   * As with Owner.assign, the result does not own its address, and deleting it frees nothing.
   */
  public SymbolInstance assign(SymbolInstance other) {
    return new SymbolInstance(swigJNI.SymbolInstance_assign(swigCPtr, this, SymbolInstance.getCPtr(other), other), false);
  }

  public void assignUid() {
    swigJNI.SymbolInstance_assignUid(swigCPtr, this);
  }

  public String getUid() {
    return swigJNI.SymbolInstance_getUid(swigCPtr, this);
  }

  public void setUid(String uid) {
    swigJNI.SymbolInstance_setUid(swigCPtr, this, uid);
  }

  public String getParentItemUID() {
    return swigJNI.SymbolInstance_getParentItemUID(swigCPtr, this);
  }

  public void setParentItemUID(String UID) {
    swigJNI.SymbolInstance_setParentItemUID(swigCPtr, this, UID);
  }

  public void clearParentItemUID() {
    swigJNI.SymbolInstance_clearParentItemUID(swigCPtr, this);
  }

  public boolean isModule() {
    return swigJNI.SymbolInstance_isModule(swigCPtr, this);
  }

  public boolean isTask() {
    return swigJNI.SymbolInstance_isTask(swigCPtr, this);
  }

  public boolean isModuleOrTask() {
    return swigJNI.SymbolInstance_isModuleOrTask(swigCPtr, this);
  }

  /**
   * The returned container is owned by its wrapper and is freed when that wrapper is deleted or
   * collected.
   */
  public SymbolInstancesPtr getSubItemsInstances() {
    return new SymbolInstancesPtr(swigJNI.SymbolInstance_getSubItemsInstances(swigCPtr, this), true);
  }

  /**
   * A zero address becomes null; otherwise the result is a non-owning view of the parent.
   */
  public SymbolInstance getParentInstance() {
    long cPtr = swigJNI.SymbolInstance_getParentInstance(swigCPtr, this);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public String getAlternateCategory() {
    return swigJNI.SymbolInstance_getAlternateCategory(swigCPtr, this);
  }

  /**
   * Returns null when native code yields 0; otherwise a non-owning view, so the caller must not
   * expect delete() on it to free the sub-item.
   */
  public SymbolInstance addSubItem(String relativeId, Symbol mySymbol) {
    long cPtr = swigJNI.SymbolInstance_addSubItem(swigCPtr, this, relativeId, Symbol.getCPtr(mySymbol), mySymbol);
    return (cPtr == 0) ? null : new SymbolInstance(cPtr, false);
  }

  public void removeSubItem(String id) {
    swigJNI.SymbolInstance_removeSubItem(swigCPtr, this, id);
  }

  public void changeSymbol(Symbol newSymbol) {
    swigJNI.SymbolInstance_changeSymbol(swigCPtr, this, Symbol.getCPtr(newSymbol), newSymbol);
  }

  public void setSymbol(Symbol symbol) {
    swigJNI.SymbolInstance_setSymbol(swigCPtr, this, Symbol.getCPtr(symbol), symbol);
  }

  public String getSymbolID() {
    return swigJNI.SymbolInstance_getSymbolID(swigCPtr, this);
  }

  public String getLabel() {
    return swigJNI.SymbolInstance_getLabel(swigCPtr, this);
  }

  /**
   * There is no null check here, so the result is never null; a zero native address shows up as
   * isNull() returning true instead.
   */
  public SymbolInstance.Owner getOwner() {
    return new SymbolInstance.Owner(swigJNI.SymbolInstance_getOwner(swigCPtr, this), false);
  }

  public void setOwner(PMRoom room) {
    swigJNI.SymbolInstance_setOwner__SWIG_0(swigCPtr, this, PMRoom.getCPtr(room), room);
  }

  public void setOwner(Floor floor) {
    swigJNI.SymbolInstance_setOwner__SWIG_1(swigCPtr, this, Floor.getCPtr(floor), floor);
  }

  public void setOwner(PlanData plan) {
    swigJNI.SymbolInstance_setOwner__SWIG_2(swigCPtr, this, PlanData.getCPtr(plan), plan);
  }

  /**
   * A null owner reaches native code as address 0 through Owner.getCPtr.
   */
  public void setOwner(SymbolInstance.Owner owner) {
    swigJNI.SymbolInstance_setOwner__SWIG_3(swigCPtr, this, SymbolInstance.Owner.getCPtr(owner), owner);
  }

  public Floor getFloor() {
    long cPtr = swigJNI.SymbolInstance_getFloor(swigCPtr, this);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  /**
   * Unlike the other pointer getters, a non-zero result is wrapped with ownership true, so the
   * returned Field frees its native object when deleted or collected. A zero address gives null.
   */
  public Field getMissingRequiredField(FormInstance instance) {
    long cPtr = swigJNI.SymbolInstance_getMissingRequiredField(swigCPtr, this, FormInstance.getCPtr(instance), instance);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public void registerEstimatedItem() {
    swigJNI.SymbolInstance_registerEstimatedItem(swigCPtr, this);
  }

  public void fillFieldImageIds(VectorOfStrings myVEctor) {
    swigJNI.SymbolInstance_fillFieldImageIds(swigCPtr, this, VectorOfStrings.getCPtr(myVEctor), myVEctor);
  }

  /**
   * Each vector is a new owned value; changing it does not go back to the instance through this
   * wrapper.
   */
  public Vector2d getObjectPosition() {
    return new Vector2d(swigJNI.SymbolInstance_getObjectPosition(swigCPtr, this), true);
  }

  public Vector2d getObjectScaling() {
    return new Vector2d(swigJNI.SymbolInstance_getObjectScaling(swigCPtr, this), true);
  }

  public double getObjectRotation() {
    return swigJNI.SymbolInstance_getObjectRotation(swigCPtr, this);
  }

  public boolean hasAttributes() {
    return swigJNI.SymbolInstance_hasAttributes__SWIG_0(swigCPtr, this);
  }

  /**
   * The overloads call separate native entries, so the no-argument form does not pass an empty
   * vector.
   */
  public boolean hasAttributes(VectorOfStrings additionalExceptions) {
    return swigJNI.SymbolInstance_hasAttributes__SWIG_1(swigCPtr, this, VectorOfStrings.getCPtr(additionalExceptions), additionalExceptions);
  }

  public FieldPtrVector getDisplayableFields() {
    return new FieldPtrVector(swigJNI.SymbolInstance_getDisplayableFields__SWIG_0(swigCPtr, this), true);
  }

  public FieldPtrVector getDisplayableFields(VectorOfStrings additionalExceptions) {
    return new FieldPtrVector(swigJNI.SymbolInstance_getDisplayableFields__SWIG_1(swigCPtr, this, VectorOfStrings.getCPtr(additionalExceptions), additionalExceptions), true);
  }

  public void clearAnchors() {
    swigJNI.SymbolInstance_clearAnchors(swigCPtr, this);
  }

  public void clearValue(String fieldID) {
    swigJNI.SymbolInstance_clearValue(swigCPtr, this, fieldID);
  }

  /**
   * The result is an owned value that its FormValue wrapper frees.
   */
  public FormValue getValue(String fieldID, boolean returnDefault) {
    return new FormValue(swigJNI.SymbolInstance_getValue(swigCPtr, this, fieldID, returnDefault), true);
  }

  public FormValue getDefaultValue(String fieldID, boolean useFieldDefault) {
    return new FormValue(swigJNI.SymbolInstance_getDefaultValue(swigCPtr, this, fieldID, useFieldDefault), true);
  }

  public void setValue(String UID, FormValue valueToSet, boolean compute) {
    swigJNI.SymbolInstance_setValue__SWIG_0(swigCPtr, this, UID, FormValue.getCPtr(valueToSet), valueToSet, compute);
  }

  /**
   * Uses a separate native entry without the compute flag, so its behaviour is set on the native
   * side, not by a Java default.
   */
  public void setValue(String UID, FormValue valueToSet) {
    swigJNI.SymbolInstance_setValue__SWIG_1(swigCPtr, this, UID, FormValue.getCPtr(valueToSet), valueToSet);
  }

  public void updateAnnotated() {
    swigJNI.SymbolInstance_updateAnnotated(swigCPtr, this);
  }

  public void setDefaultValues() {
    swigJNI.SymbolInstance_setDefaultValues(swigCPtr, this);
  }

  public boolean areRequiredFieldSet() {
    return swigJNI.SymbolInstance_areRequiredFieldSet(swigCPtr, this);
  }

  public boolean shouldBeAddedToEstimate() {
    return swigJNI.SymbolInstance_shouldBeAddedToEstimate(swigCPtr, this);
  }

  public boolean isEstimated() {
    return swigJNI.SymbolInstance_isEstimated(swigCPtr, this);
  }

  public void updateEstimated(boolean value) {
    swigJNI.SymbolInstance_updateEstimated(swigCPtr, this, value);
  }

  public boolean evaluateCondition(String condition) {
    return swigJNI.SymbolInstance_evaluateCondition(swigCPtr, this, condition);
  }

  public String evaluateExpression(String expression) {
    return swigJNI.SymbolInstance_evaluateExpression(swigCPtr, this, expression);
  }

  /**
   * Static, so no instance address is passed, and it can be called without a SymbolInstance.
   */
  public static boolean isTrue(String expression) {
    return swigJNI.SymbolInstance_isTrue(expression);
  }

  public String getExpressionValue(String expression) {
    return swigJNI.SymbolInstance_getExpressionValue(swigCPtr, this, expression);
  }

  /**
   * Non-owning like getPolylineData; both return null when native code yields address 0.
   */
  public PolylineData getOrCreatePolylineData() {
    long cPtr = swigJNI.SymbolInstance_getOrCreatePolylineData(swigCPtr, this);
    return (cPtr == 0) ? null : new PolylineData(cPtr, false);
  }

  public PolylineData getPolylineData() {
    long cPtr = swigJNI.SymbolInstance_getPolylineData(swigCPtr, this);
    return (cPtr == 0) ? null : new PolylineData(cPtr, false);
  }

  public void updateSizeAndPositionOfPolyline() {
    swigJNI.SymbolInstance_updateSizeAndPositionOfPolyline(swigCPtr, this);
  }

}
