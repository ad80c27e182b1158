package com.evravio.magicplan.capture;

import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Room;

/**
 * What a host activity of the floor and room type pickers answers: the floor picked (for the room
 * being made, or for a copy of an existing floor), the room type and label picked, and the room's
 * current floor and type.
 */
public interface RoomTypeAndFloorCallBacks {

    void onFloorSet(int floorValue);

    /** Only hosts that offer to copy a floor get this pick; the others never receive it. */
    default void onFloorTypeSet(int floorValue, Floor floorToDuplicate) {
    }

    void onRoomTypeSet(Room room, String roomType);

    void onCustomRoomLabel(String text);

    int getRoomFloor();

    String getRoomType();
}
