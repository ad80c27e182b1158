/*
 * Builds the editor toolbar for a selected room, usable both from the floor view and from the room
 * editor. Button taps go to the inherited listener, floorListener or roomListener, while updateUi
 * decides which buttons show, based on whether a floor was passed in and, in room edition, on the
 * editor's frozen state. Because floor and roomEditor are fixed at construction, the set of
 * buttons hidden by one instance never switches between the two modes.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PMRoomMagicType
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.util.DisplayInfoUtil

@SuppressLint("ViewConstructor")
class RoomToolbarView(
    context: Context,
    val room: PMRoom,
    val floor: Floor? = null,
    val roomEditor: PlanEditor? = null // Can be nil if the room editor is not instanciated and the toolbar is displayed from the floor ui.
) : AbstractEditorToolbarView(context) {

    /**
     * Runs after the constructor properties are assigned, so updateUi can already read room, floor
     * and roomEditor.
     */
    init {
        updateUi()
    }

    override val layoutId: Int get() = R.layout.view_editor_toolbar_room

    override fun onViewCreated() {
        findViewById<LinearLayout>(R.id.addUniversalButtonRoom).setOnClickListener { listener?.onUniversalAddClick() }
        findViewById<LinearLayout>(R.id.infoButton).setOnClickListener { listener?.onSelectionInfoClick(0, false, false, false) }
        findViewById<LinearLayout>(R.id.enterRoomButton).setOnClickListener {
            // Enter, duplicate and merge forward nothing when the room's magic type is
            // PMRoomMagicTypeRoom; the button still takes the tap but no listener is called.
            if (room.magicType != PMRoomMagicType.PMRoomMagicTypeRoom)
                floorListener?.onEnterRoomClick(room)
        }
        findViewById<LinearLayout>(R.id.duplicateButton).setOnClickListener {
            if (room.magicType != PMRoomMagicType.PMRoomMagicTypeRoom)
                floorListener?.onDuplicateClick()
        }
        findViewById<LinearLayout>(R.id.deleteButton).setOnClickListener { floorListener?.onDeleteRoomClick() }
        findViewById<LinearLayout>(R.id.mergeRoomsButton).setOnClickListener {
            if (room.magicType != PMRoomMagicType.PMRoomMagicTypeRoom)
                floorListener?.onMergeRoomsClick()
        }
        findViewById<LinearLayout>(R.id.setSizeButton).setOnClickListener { roomListener?.onSetSizeClick() }
        findViewById<LinearLayout>(R.id.freezeWallsButton).setOnClickListener { roomListener?.onFreezeOrUnfreezeWallsClick(true) }
        findViewById<LinearLayout>(R.id.unfreezeWallsButton).setOnClickListener { roomListener?.onFreezeOrUnfreezeWallsClick(false) }
    }

    override fun updateUi() {
        // With a null name the title keeps whatever text it already had.
        if (room.name != null) {
            findViewById<TextView>(R.id.toolbarTitle).text = room.name
        }

        // A null floor is taken to mean room edition, so the floor-only actions are hidden.
        if (floor == null) {
            // Disable functions not available in room edition.
            findViewById<LinearLayout>(R.id.enterRoomButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mergeRoomsButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.duplicateButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.deleteButton).visibility = View.GONE

            // When an editor exists, exactly one of freeze and unfreeze is shown, chosen by
            // areStructuralElementsFrozen; with no editor both stay hidden.
            findViewById<LinearLayout>(R.id.freezeWallsButton).visibility =
                if (roomEditor != null && !roomEditor.areStructuralElementsFrozen()) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.unfreezeWallsButton).visibility =
                if (roomEditor != null && roomEditor.areStructuralElementsFrozen()) View.VISIBLE else View.GONE
        } else {
            // Disable functions not available in floor edition.
            findViewById<LinearLayout>(R.id.setSizeButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.freezeWallsButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.unfreezeWallsButton).visibility = View.GONE
        }

        // On tablets the universal add button is hidden in both modes.
        findViewById<LinearLayout>(R.id.addUniversalButtonRoom).visibility =
            if (DisplayInfoUtil.isDeviceTablet()) View.GONE else View.VISIBLE
    }
}
