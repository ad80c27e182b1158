/*
 * Toolbar for a selected symbol such as furniture, a door or a window. Its updateUi hides or
 * reveals buttons based on the symbol, the item type, the door-or-window flag and elevation mode.
 * General actions go to listener, while type change, shape editing and rotation go to
 * roomListener. The floor path of the factory leaves roomListener null, so those buttons do
 * nothing there.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.util.DisplayInfoUtil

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
        // Called after the superclass has inflated and wired the buttons, when the constructor
        // properties are already assigned.
        updateUi()
    }

    override fun updateUi() {
        if (symbol != null) {
            findViewById<TextView>(R.id.toolbarTitle).text = symbol.symbol.name
            // Corner editing is offered only for polygon symbols that are not land survey symbols.
            findViewById<Button>(R.id.editCornerButton).visibility = if (symbol.symbol.type.hasOption(SymbolType.SymbolTypePolygon) && !symbol.symbol.type.hasOption(SymbolType.SymbolTypeLandSurvey)) View.VISIBLE else View.GONE
        } else {
            findViewById<Button>(R.id.setDistanceButton).visibility = View.GONE
        }
        // Example: a door with isDoorOrWindowItem true hides the distance button and shows the
        // door type and door rotation buttons; with the flag false, only the generic symbol
        // rotation button is shown.
        if (objectType == SelectedItemType.SelectedItemType_Door) {
            findViewById<Button>(R.id.setDistanceButton).visibility = View.GONE
            if (isDoorOrWindowItem) {
                findViewById<Button>(R.id.doorTypeButton).visibility = View.VISIBLE
                findViewById<Button>(R.id.doorRotationButton).visibility = View.VISIBLE
            } else {
                findViewById<Button>(R.id.symbolRotationButton).visibility = View.VISIBLE
            }
        } else if (objectType == SelectedItemType.SelectedItemType_Window) {
            findViewById<Button>(R.id.setDistanceButton).visibility = View.GONE
            findViewById<Button>(R.id.windowTypeButton).visibility = View.VISIBLE
            findViewById<Button>(R.id.windowRotationButton).visibility = View.VISIBLE
        }
        // Checked after the type branches so it overrides them: a door in elevation mode keeps its
        // type button but loses its rotation and distance buttons.
        if (isElevationMode) {
            findViewById<Button>(R.id.windowRotationButton).visibility = View.GONE
            findViewById<Button>(R.id.doorRotationButton).visibility = View.GONE
            findViewById<Button>(R.id.symbolRotationButton).visibility = View.GONE
            findViewById<Button>(R.id.setDistanceButton).visibility = View.GONE
        }
        // As in the floor toolbar, the universal add button appears only on non-tablet devices.
        findViewById<Button>(R.id.addUniversalButtonObject).visibility = if (DisplayInfoUtil.isDeviceTablet()) View.GONE else View.VISIBLE
    }

    override fun onViewCreated() {
        // set listeners
        findViewById<Button>(R.id.addUniversalButtonObject).setOnClickListener {
            listener?.onUniversalAddClick()
        }
        findViewById<Button>(R.id.infoButton).setOnClickListener {
            listener?.onSelectionInfoClick(0, false, false, false)
        }
        findViewById<Button>(R.id.deleteButton).setOnClickListener {
            listener?.onDeleteObjectClick()
        }
        findViewById<Button>(R.id.duplicateButton).setOnClickListener {
            listener?.onDuplicateClick()
        }
        findViewById<Button>(R.id.setDistanceButton).setOnClickListener {
            listener?.onSetDistanceClick()
        }
        findViewById<Button>(R.id.doorTypeButton).setOnClickListener {
            roomListener?.onChangeObjectTypeClick()
        }
        findViewById<Button>(R.id.windowTypeButton).setOnClickListener {
            roomListener?.onChangeObjectTypeClick()
        }
        findViewById<Button>(R.id.editCornerButton).setOnClickListener {
            roomListener?.onEditShapeClick()
        }
        findViewById<Button>(R.id.doorRotationButton).setOnClickListener {
            roomListener?.onRotateObjectClick()
        }
        findViewById<Button>(R.id.windowRotationButton).setOnClickListener {
            roomListener?.onRotateObjectClick()
        }
        findViewById<Button>(R.id.symbolRotationButton).setOnClickListener {
            roomListener?.onRotateObjectClick()
        }
    }
}
