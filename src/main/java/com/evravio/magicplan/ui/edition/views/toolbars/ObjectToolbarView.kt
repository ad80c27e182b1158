package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context
import android.view.View

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.util.DisplayInfoUtil
import kotlinx.android.synthetic.main.view_editor_toolbar_object.view.*

class ObjectToolbarView(
    context: Context,
    val symbol: SymbolInstance?,
    private val objectType: SelectedItemType,
    private val isDoorOrWindowItem: Boolean = false,
    private val isElevationMode: Boolean = false
) : AbstractEditorToolbarView(context) {

    override val layoutId: Int
        get() = R.layout.view_editor_toolbar_object

    init {
        updateUi()
    }

    override fun updateUi() {
        // With no symbol, the title keeps its layout default and set-distance is hidden.
        if (symbol != null) {
            toolbarTitle.text = symbol.symbol.name
            // Corner editing is offered for polygon symbols that are not land-survey symbols.
            editCornerButton.visibility = if (symbol.symbol.type.hasOption(SymbolType.SymbolTypePolygon) && !symbol.symbol.type.hasOption(SymbolType.SymbolTypeLandSurvey)) View.VISIBLE else View.GONE
        } else {
            setDistanceButton.visibility = View.GONE
        }
        if (objectType == SelectedItemType.SelectedItemType_Door) {
            setDistanceButton.visibility = View.GONE
            // Door-style items get their own type and rotation buttons; any other item selected as
            // a door gets the generic rotation button.
            if (isDoorOrWindowItem) {
                doorTypeButton.visibility = View.VISIBLE
                doorRotationButton.visibility = View.VISIBLE
            } else {
                symbolRotationButton.visibility = View.VISIBLE
            }
        } else if (objectType == SelectedItemType.SelectedItemType_Window) {
            setDistanceButton.visibility = View.GONE
            windowTypeButton.visibility = View.VISIBLE
            windowRotationButton.visibility = View.VISIBLE
        }
        // This comes after the type checks so that elevation mode always hides rotation and
        // set-distance.
        if (isElevationMode) {
            windowRotationButton.visibility = View.GONE
            doorRotationButton.visibility = View.GONE
            symbolRotationButton.visibility = View.GONE
            setDistanceButton.visibility = View.GONE
        }
        // The universal add button is hidden on tablets.
        addUniversalButtonObject.visibility = if (DisplayInfoUtil.isDeviceTablet()) View.GONE else View.VISIBLE
    }

    override fun onViewCreated() {
        // set listeners
        addUniversalButtonObject.setOnClickListener {
            listener?.onUniversalAddClick()
        }
        infoButton.setOnClickListener {
            listener?.onSelectionInfoClick(0, false)
        }
        deleteButton.setOnClickListener {
            listener?.onDeleteObjectClick()
        }
        duplicateButton.setOnClickListener {
            listener?.onDuplicateClick()
        }
        setDistanceButton.setOnClickListener {
            listener?.onSetDistanceClick()
        }
        doorTypeButton.setOnClickListener {
            // The type, corner and rotation buttons go to roomListener, which only the room
            // factory sets.
            roomListener?.onChangeObjectTypeClick()
        }
        windowTypeButton.setOnClickListener {
            roomListener?.onChangeObjectTypeClick()
        }
        editCornerButton.setOnClickListener {
            roomListener?.onEditShapeClick()
        }
        doorRotationButton.setOnClickListener {
            roomListener?.onRotateObjectClick()
        }
        windowRotationButton.setOnClickListener {
            roomListener?.onRotateObjectClick()
        }
        symbolRotationButton.setOnClickListener {
            roomListener?.onRotateObjectClick()
        }
    }
}
