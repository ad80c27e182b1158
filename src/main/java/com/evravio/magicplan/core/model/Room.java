/*
 * Java handle for a native room, a symbol instance whose name, type, label, notes, image file and
 * measurements are all held natively. On the Java side it adds a position conversion, a floor
 * change that counts from one, and a floor back-link that Floor.addRoom sets. toSwig exposes the
 * same native room through the generated PMRoom wrapper.
 */
package com.evravio.magicplan.core.model;

import android.graphics.PointF;

import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PMVec2f;

import java.io.Serializable;

public class Room extends SymbolInstance implements Serializable {
    private static final long serialVersionUID = 1L;

    public static native Room CastSymbolInstanceToRoom(SymbolInstance instance);

    public native void createNative();

    /**
     * A Java-only link that stays null until setFloor runs, for example from Floor.addRoom.
     */
    private Floor mFloor;

    public native void destroyNative();

    /**
     * Takes a floor number counted from one and passes it counted from zero: changeFloor(1) calls
     * nativeChangeFloor(0).
     */
    public void changeFloor(int floor) {
        nativeChangeFloor(floor - 1);
    }

    public native String getName();

    public native String getUid();

    public native boolean nativeGetMagicRoomType();

    public native PMVec2f nativeGetPosition();

    /**
     * Copies the native vector into a new PointF and narrows each coordinate to float.
     */
    public PointF getPosition() {
        PMVec2f pos = nativeGetPosition();
        return new PointF((float) pos.getX(), (float) pos.getY());
    }

    public native int getFloorTypeNative();

    public int getFloorType() {
        return getFloorTypeNative();
    }

    public native void setFloorTypeNative(int floorType);

    public void setFloorType(int floorType) {
        setFloorTypeNative(floorType);
    }

    private native void nativeSetRoomType(String type);

    public void setRoomType(String type) {
        nativeSetRoomType(type);
    }

    private native String nativeGetRoomType();

    public String getRoomType() {
        return nativeGetRoomType();
    }

    public native String getImageFileName();

    public native void setImageFileName(String imageFileName);

    public native String getNotes();

    public native String getMainDimensionsFormattedString();

    public native double getSurface();

    /**
     * The room's two main dimensions in meters.
     */
    public native double[] getMainDimensions();

    public native boolean isPartialWall(int value);

    public native void nativeChangeFloor(int floor);

    // method to get Room label
    public native String getRoomLabel();

    //Set Room label
    public native void setRoomLabel(String label);

    public native boolean isCapturedWithARKit();

    public native boolean isCapturedWithGyro();


    public native void setNotes(String notes);

    public native void removeAllPoints();

    public Floor getFloor() {
        return mFloor;
    }

    public void setFloor(Floor mFloor) {
        this.mFloor = mFloor;
    }

    /**
     * The wrapper points at this room's native object without owning it, so discarding the wrapper
     * does not free the room.
     */
    public PMRoom toSwig() {
        return new PMRoom(getNativeObject(), false /* Deallocation is managed by native code */);
    }
}
