/*
 * Toolbar for a selected wall in the room editor. updateUi asks the editor for the selected wall
 * index and whether that wall is a wide opening. It then shows either a single restore button or
 * the regular info, delete, elevation, add-corner and add-wall set, and attaches click listeners
 * to whichever set is visible. Listeners are bound in updateUi rather than in onViewCreated, so
 * each call replaces the previous ones.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.util.DisplayInfoUtil

@SuppressLint("ViewConstructor")
class WallToolbarView(
    context: Context,
    private val roomEditor: PlanEditor,
    private val room: PMRoom
) : AbstractEditorToolbarView(context) {

    init {
        updateUi()
    }

    override val layoutId: Int get() = R.layout.view_editor_toolbar_wall

    override fun onViewCreated() {
        // Nothing to be done.
    }

    override fun updateUi() {
        // Set first so the opening branch can override it; in the regular branch this tablet-based
        // value stands.
        findViewById<LinearLayout>(R.id.addUniversalButtonWall).visibility =
            if (DisplayInfoUtil.isDeviceTablet()) View.GONE else View.VISIBLE

        // An index of -1 short-circuits the check, so PMRoomHasWideOpeningAt is never called
        // without a selected wall and the regular buttons are shown.
        val index = roomEditor.wallIndex
        val isOpening =
            index != -1 && swig.PMRoomHasWideOpeningAt(
                roomEditor.room, index
            )

        // Each button toggled here is set again in the other branch, so a repeated updateUi call
        // after the selection changes leaves no stale visibility.
        if (isOpening) {
            findViewById<LinearLayout>(R.id.infoButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.deleteButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.elevationButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addCornerButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addWallButton).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addUniversalButtonWall).visibility = View.GONE

            findViewById<LinearLayout>(R.id.restoreWallButton).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.restoreWallButton).setOnClickListener { roomListener?.onRestoreWallClick() }
        } else {
            findViewById<LinearLayout>(R.id.infoButton).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.deleteButton).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.elevationButton).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.addCornerButton).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.addWallButton).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.restoreWallButton).visibility = View.GONE

            findViewById<LinearLayout>(R.id.addUniversalButtonWall).setOnClickListener { listener?.onUniversalAddClick() }
            findViewById<LinearLayout>(R.id.infoButton).setOnClickListener { listener?.onSelectionInfoClick(0, false, false, false) }
            findViewById<LinearLayout>(R.id.deleteButton).setOnClickListener { listener?.onDeleteObjectClick() }
            findViewById<LinearLayout>(R.id.elevationButton).setOnClickListener { roomListener?.onOpenWallEditorClick() }
            findViewById<LinearLayout>(R.id.addCornerButton).setOnClickListener { roomListener?.onAddCornerClick() }
            findViewById<LinearLayout>(R.id.addWallButton).setOnClickListener { roomListener?.onAddWallClick() }

            // No wall or corner can be added to partial walls.
            if (room.isPartialWall(roomEditor.selectedItemIndex)) {
                findViewById<LinearLayout>(R.id.addCornerButton).visibility = View.GONE
                findViewById<LinearLayout>(R.id.addWallButton).visibility = View.GONE
            }
        }
    }
}
