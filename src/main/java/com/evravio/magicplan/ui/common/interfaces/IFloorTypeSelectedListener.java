/*
 * Callback for a chosen floor type and its name, and for changes to the expanded mode.
 */
package com.evravio.magicplan.ui.common.interfaces;

import com.evravio.magicplan.core.swig.FloorType;

public interface IFloorTypeSelectedListener {

    void onFloorTypeSelected(String name, FloorType floorType);

    void onExpandedModeChanged();

}
