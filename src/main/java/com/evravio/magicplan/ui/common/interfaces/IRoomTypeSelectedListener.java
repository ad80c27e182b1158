/*
 * Callback that receives the new name when a room type is selected.
 */
package com.evravio.magicplan.ui.common.interfaces;

public interface IRoomTypeSelectedListener {

    void onRoomTypeSelected(String newName);

}
