/*
 * Callbacks for choosing a filter field or a group-by key, both given as strings.
 */
package com.evravio.magicplan.ui.estimator.interfaces

interface IEstimatorFilterListener {
    fun onFieldClick(field: String)
    fun onGroupByClick(groupBy: String)
}
