/*
 * Host callbacks for requests to draw a square or free-form room.
 */
package com.evravio.magicplan.ui.capture.interfaces;

import android.view.View;

public interface FreeFormSquareCallBacks {

    void onSquareRoomRequest(View view);

    void onFreeFormRequest(View view);
}
