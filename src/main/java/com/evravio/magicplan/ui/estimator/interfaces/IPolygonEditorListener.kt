/*
 * Callbacks from a polygon editor: open a dimensions picker for a value, and report that rendering
 * happened.
 */
package com.evravio.magicplan.ui.estimator.interfaces

interface IPolygonEditorListener {
    fun openDimensionsPicker(value: Double)
    fun onRendered()
}
