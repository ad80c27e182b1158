/*
 * Toolbar for a selected shape symbol: it shows the symbol's name as the title and forwards delete
 * and add-corner taps to the listener as corner operations.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.SymbolInstance

@SuppressLint("ViewConstructor")
class ShapeToolbarView(
    context: Context,
    val symbol: SymbolInstance?
) : AbstractEditorToolbarView(context) {

    init {
        updateUi()
    }

    override val layoutId: Int get() = R.layout.view_editor_toolbar_shape

    override fun onViewCreated() {
        // The delete button removes a corner, not the whole shape.
        findViewById<LinearLayout>(R.id.deleteButton).setOnClickListener { listener?.onShapeDeleteCornerClick() }
        findViewById<LinearLayout>(R.id.addCornerButton).setOnClickListener { listener?.onShapeAddCornerClick() }
    }

    override fun updateUi() {
        // Falls back to an empty title when either the instance or its symbol is null.
        findViewById<TextView>(R.id.toolbarTitle).text = symbol?.symbol?.name ?: ""
    }
}
