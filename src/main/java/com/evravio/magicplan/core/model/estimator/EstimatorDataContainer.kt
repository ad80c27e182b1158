/*
 * Holds the current estimate editor and the symbol being edited in the polygon editor as
 * process-wide state. Only the edit methods can set them, and reset clears both together.
 */
package com.evravio.magicplan.core.model.estimator

import com.evravio.magicplan.core.swig.EstimateEditor
import com.evravio.magicplan.core.swig.SymbolInstance

object EstimatorDataContainer {

    var polygonEditorEditedSymbol: SymbolInstance? = null
        private set

    var estimator: EstimateEditor? = null
        private set

    fun reset() {
        polygonEditorEditedSymbol = null
        estimator = null
    }

    fun editPolygonEditorSymbol(symbolInstance: SymbolInstance?) {
        polygonEditorEditedSymbol = symbolInstance
    }

    fun editEstimator(currentEstimator: EstimateEditor?) {
        estimator = currentEstimator
    }

}
