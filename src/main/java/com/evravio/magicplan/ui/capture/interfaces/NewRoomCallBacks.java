package com.evravio.magicplan.ui.capture.interfaces;

/**
 * New-room choices: free-form, square, filler room, filler wall, or cancel.
 */
public interface NewRoomCallBacks {

    void onFreeFormRoomRequest();

    void onSquareRoomRequest();

    void onNewFillerRoom();

    void onNewFillerWall();

    void onCancel();
}
