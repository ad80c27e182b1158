package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context
import android.view.View

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.util.DisplayInfoUtil
import kotlinx.android.synthetic.main.view_editor_toolbar_floor.view.*

class FloorToolbarView(context: Context, private val floor: Floor) : AbstractEditorToolbarView(context) {

    override val layoutId: Int
        get() = R.layout.view_editor_toolbar_floor

    // Runs after floor is assigned, which is not yet true when onViewCreated() runs.
    init {
        updateUi()
    }

    override fun updateUi() {
        toolbarTitle.text = floor.name
        // The universal add button shows only on phones.
        addUniversalButtonFloor.visibility = if (!DisplayInfoUtil.isDeviceTablet()) View.VISIBLE else View.GONE
    }

    override fun onViewCreated() {
        // set listeners
        addUniversalButtonFloor.setOnClickListener {
            listener?.onUniversalAddClick()
        }

        rotateFloorButton.setOnClickListener {
            floorListener?.onRotateClick()
        }

        three3dButton.setOnClickListener {
            floorListener?.on3DFloorClick()
        }

        infoButton.setOnClickListener {
            floorListener?.onEditFloorClick(0, false)
        }
    }
}
