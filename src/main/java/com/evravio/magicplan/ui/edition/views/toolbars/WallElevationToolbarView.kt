/*
 * Toolbar for the wall elevation view, letting the user step to the previous or next wall, open
 * the wall's info and, on phones only, use the universal add button.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.evravio.magicplan.R
import com.evravio.magicplan.util.DisplayInfoUtil

class WallElevationToolbarView(
    context: Context
) : AbstractEditorToolbarView(context) {

    override val layoutId: Int get() = R.layout.view_editor_toolbar_wall_elevation

    /**
     * Visibility is set here rather than in updateUi, which is empty and is not called from an
     * init block in this class.
     */
    override fun onViewCreated() {
        findViewById<LinearLayout>(R.id.addUniversalButtonWallElevation).setOnClickListener { listener?.onUniversalAddClick() }
        findViewById<LinearLayout>(R.id.addUniversalButtonWallElevation).visibility =
            if (DisplayInfoUtil.isDeviceTablet()) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.infoButton).setOnClickListener { roomListener?.onEditWallClick(0, false) }
        findViewById<ImageView>(R.id.previousWallButton).setOnClickListener { roomListener?.onPreviousWallClick() }
        findViewById<ImageView>(R.id.nextWallButton).setOnClickListener { roomListener?.onNextWallClick() }
    }

    override fun updateUi() {
        // Nothing to be done.
    }
}
