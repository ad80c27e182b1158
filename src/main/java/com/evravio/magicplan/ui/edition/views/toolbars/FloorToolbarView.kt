/*
 * Floor-level toolbar showing the floor name, with buttons for universal add, rotation, 3D view
 * and floor info. The add button goes to listener while the other three go to floorListener, so
 * the factory must set both for every button to act.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.util.DisplayInfoUtil

class FloorToolbarView(context: Context, private val floor: Floor) : AbstractEditorToolbarView(context) {

    override val layoutId: Int
        get() = R.layout.view_editor_toolbar_floor

    init {
        // Runs after the superclass has inflated the layout and floor is assigned, so both the
        // views and the data exist.
        updateUi()
    }

    override fun updateUi() {
        findViewById<TextView>(R.id.toolbarTitle).text = floor.name
        // Only non-tablet devices show the universal add button.
        findViewById<Button>(R.id.addUniversalButtonFloor).visibility = if (!DisplayInfoUtil.isDeviceTablet()) View.VISIBLE else View.GONE
    }

    override fun onViewCreated() {
        // set listeners
        findViewById<Button>(R.id.addUniversalButtonFloor).setOnClickListener {
            listener?.onUniversalAddClick()
        }

        findViewById<Button>(R.id.rotateFloorButton).setOnClickListener {
            floorListener?.onRotateClick()
        }

        findViewById<Button>(R.id.three3dButton).setOnClickListener {
            floorListener?.on3DFloorClick()
        }

        findViewById<Button>(R.id.infoButton).setOnClickListener {
            floorListener?.onEditFloorClick(0, false)
        }
    }
}
