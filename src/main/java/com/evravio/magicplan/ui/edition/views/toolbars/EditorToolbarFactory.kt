/*
 * Chooses which toolbar to show for the current selection in the floor editor or the room editor.
 * It checks the editor state and the selected item type in a fixed priority order, then attaches
 * the caller's listeners to the chosen view. Floor toolbars get listener and floorListener, and
 * room toolbars get listener and roomListener; the other one stays null.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context

import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.ui.edition.interfaces.IEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IFloorEditorToolbarListener
import com.evravio.magicplan.ui.edition.interfaces.IRoomEditorToolbarListener

object EditorToolbarFactory {

    @JvmStatic
    fun getFloorToolbarView(context: Context, floorEditor: PlanEditor, floor: Floor, selectedItemType: SelectedItemType, listener: IEditorToolbarListener?, floorListener: IFloorEditorToolbarListener?): AbstractEditorToolbarView {
        // -1 means no room is selected; a selected room wins over any other selection, and its
        // index is widened to Long for getRoomAt.
        return (if (floorEditor.selectedRoomIndex != -1) {
            val room = floor.getRoomAt(floorEditor.selectedRoomIndex.toLong())
            RoomToolbarView(context, room, floor)
        } else {
            // An object toolbar needs both a furniture index and a non-null item; with an index
            // but no item, the wire and wire-point checks are tried next.
            if (floorEditor.selectedFurnitureIndex != -1 && floorEditor.selectedItemFurnitureOrWire != null) {
                ObjectToolbarView(context, floorEditor.selectedItemFurnitureOrWire, selectedItemType)
            } else if (selectedItemType == SelectedItemType.SelectedItemType_Wire) {
                WireToolbarView(context, floorEditor.selectedItemFurnitureOrWire)
            } else if (selectedItemType == SelectedItemType.SelectedItemType_WirePoint) {
                WirePointToolbarView(context)
            } else { // its floor
                FloorToolbarView(context, floor)
            }
        }).apply {
            this.listener = listener
            this.floorListener = floorListener
        }
    }

    @JvmStatic
    fun getRoomToolbarView(context: Context, roomEditor: PlanEditor, room: PMRoom, selectedType: SelectedItemType, isElevationMode: Boolean, listener: IEditorToolbarListener?, roomListener: IRoomEditorToolbarListener?): AbstractEditorToolbarView {
        // Shape editing overrides the selected type, so while a shape is being edited the shape
        // toolbar is shown whatever type is passed.
        return (if (roomEditor.isEditingShape) {
            ShapeToolbarView(context, roomEditor.selectedSymbolInstance)
        } else if (selectedType == SelectedItemType.SelectedItemType_Furniture || selectedType == SelectedItemType.SelectedItemType_Door || selectedType == SelectedItemType.SelectedItemType_Window) {
            ObjectToolbarView(context, roomEditor.selectedSymbolInstance, selectedType, roomEditor.isSelectionDoorOrWindow, isElevationMode)
        } else if (selectedType == SelectedItemType.SelectedItemType_Wall) {
            WallToolbarView(context, roomEditor, room)
        } else if (selectedType == SelectedItemType.SelectedItemType_Wire) {
            WireToolbarView(context, roomEditor.selectedSymbolInstance)
        } else if (selectedType == SelectedItemType.SelectedItemType_WirePoint) {
            WirePointToolbarView(context)
        } else if (selectedType == SelectedItemType.SelectedItemType_Corner) {
            CornerToolbarView(context)
        } else if (isElevationMode) {
            WallElevationToolbarView(context)
        } else {
            RoomToolbarView(context, room, roomEditor = roomEditor)
        }).apply { // the whole choice in brackets: each toolbar takes the listeners
            this.listener = listener
            this.roomListener = roomListener
        }
    }
}
