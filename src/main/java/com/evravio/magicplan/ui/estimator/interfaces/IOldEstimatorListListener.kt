/*
 * Lets implementers react to an add-item request for a given estimator index.
 */
package com.evravio.magicplan.ui.estimator.interfaces

import com.evravio.magicplan.core.model.Floor
import com.evravio.magicplan.core.model.Room
import com.evravio.magicplan.ui.plans.fragments.EstimatorFragment

interface IOldEstimatorListListener {
    /**
     * Floor and room may each be null, so implementers must handle either being absent.
     */
    fun onAddItemClick(estimatorIndex: EstimatorFragment.EstimatorIndex, floor: Floor?, room: Room?)
}
