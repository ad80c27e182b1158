/*
 * Java handle for a native floor, a symbol instance that holds rooms and carries a type. Type,
 * name and room access are native calls. The links to the owning Plan and to each added Room are
 * Java fields, set by Plan.addFloor and addRoom.
 */
package com.evravio.magicplan.core.model;

import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.FloorType;

import java.io.Serializable;

public class Floor extends SymbolInstance implements Serializable {
    public static final int FLOOR_TYPE_LAND_SURVEY = 2000;
    private Plan mPlan;

    public static native String getLocalizedName(int type, boolean mainFloor);

    public static native Floor CastSymbolInstanceToFloor(SymbolInstance instance);

    /**
     * A new floor gets the ground type from the generated FloorType enumeration.
     */
    public Floor() {
        setType(FloorType.FloorTypeGround.swigValue());
    }

    public Floor(long nativeObject) {
        super(nativeObject);
    }

    public Floor(int type) {
        setType(type);
    }

    public native void createNative();

    public native void destroyNative();

    public native boolean isEmpty();

    public native int getRoomCount();

    public native Room getRoomAt(int index);

    public native Room getFurnitureAt(int index);

    public native int getRoomIndex(Room room);

    public native void removeRoom(Room room, boolean removeRoomEditor);

    native void addNativeRoom(Room room);

    /**
     * Sets the room's Java-side floor link before the native add, so getFloor on the room returns
     * this floor once it is added here.
     */
    public void addRoom(Room room) {
        room.setFloor(this);
        addNativeRoom(room);
    }

    public native String getName();

    public native int getTypeNative();

    public int getType() {
        return getTypeNative();
    }

    public native void setTypeNative(int type);

    public void setType(int type) {
        setTypeNative(type);
    }

    /**
     * Held only on the Java side; getPlan returns null until this is called, which Plan.addFloor
     * does.
     */
    public void setPlan(Plan mPlan) {
        this.mPlan = mPlan;
    }

    public Plan getPlan() {
        return mPlan;
    }

    public com.evravio.magicplan.core.swig.Floor toSwig() {
        return new com.evravio.magicplan.core.swig.Floor(getNativeObject(), false /* Deallocation is managed by native code */);
    }
}
