/*
 * Holds the rooms and walls of one floor, as returned by CoreCaptureAlgo.RoomPlanShapesForMinimap
 * from a raw payload. The fields are final, but the getters hand out the stored lists themselves,
 * so changes made through them are seen by every holder of this object.
 */
package com.evravio.magicplan.core.api;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public final class CoreRoomPlanFloor {

    final ArrayList<CoreRoomPlanRoom> rooms;
    final ArrayList<CoreRoomPlanWall> walls;

    public CoreRoomPlanFloor(@Nonnull ArrayList<CoreRoomPlanRoom> rooms,
                             @Nonnull ArrayList<CoreRoomPlanWall> walls) {
        this.rooms = rooms;
        this.walls = walls;
    }

    @Nonnull
    public ArrayList<CoreRoomPlanRoom> getRooms() {
        return rooms;
    }

    @Nonnull
    public ArrayList<CoreRoomPlanWall> getWalls() {
        return walls;
    }

    @Override public String toString() {
        return "CoreRoomPlanFloor{" +
                "rooms=" + rooms +
                ",walls=" + walls +
                "}";
    }
}
