/*
 * Shows the editing toolbar for a selected wire symbol, titled with the symbol's name, and passes
 * taps on its info, delete, duplicate and add-point buttons to the shared listener.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.SymbolInstance

class WireToolbarView(context: Context, symbol: SymbolInstance?) : AbstractEditorToolbarView(context) {


    val symbol: SymbolInstance?

    init {
        // The symbol is assigned before updateUi runs because updateUi reads it to set the title.
        this.symbol = symbol
        updateUi()
    }

    override fun onViewCreated() {
        // Each tap does nothing while listener is null.
        findViewById<LinearLayout>(R.id.infoButton).setOnClickListener { listener?.onSelectionInfoClick(0, false, false, false) }
        findViewById<LinearLayout>(R.id.deleteButton).setOnClickListener { listener?.onDeleteObjectClick() }
        findViewById<LinearLayout>(R.id.duplicateButton).setOnClickListener { listener?.onDuplicateClick() }
        findViewById<LinearLayout>(R.id.addPointButton).setOnClickListener { listener?.onWireAddCornerClick() }
    }

    override val layoutId: Int
        get() = R.layout.view_editor_toolbar_wire

    /**
     * A null symbol or a null name clears the title rather than leaving an earlier one shown.
     */
    override fun updateUi() =
            if(symbol?.symbol?.name != null) findViewById<TextView>(R.id.toolbarTitle).setText(symbol?.symbol?.name) else findViewById<TextView>(R.id.toolbarTitle).setText("")
}
