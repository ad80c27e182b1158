package com.evravio.magicplan.ui.capture.interfaces;

import com.evravio.magicplan.core.model.Floor;

/**
 * New-room choices: free-form, square, filler room, filler wall, or cancel.
 */
public interface NewRoomCallBacks {

    void onFreeFormRoomRequest();

    void onSquareRoomRequest();

    void onNewFillerRoom();

    void onNewFillerWall();

    void onCancel();

    /**
     * A room to add to the given floor (null: on a new floor), asked from a plan's description.
     * Only hosts of that description get this request; the others never receive it.
     */
    default void onAddRoomRequest(Floor floor) {
    }
}
