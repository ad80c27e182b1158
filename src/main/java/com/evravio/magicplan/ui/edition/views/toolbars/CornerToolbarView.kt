/*
 * Toolbar for a selected corner, with only a delete button forwarded to listener; updateUi does
 * nothing because no text or visibility depends on the selection.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.content.Context

import com.evravio.magicplan.R
import android.widget.Button

class CornerToolbarView(context: Context) : AbstractEditorToolbarView(context) {

    override val layoutId: Int
        get() = R.layout.view_editor_toolbar_corner

    override fun updateUi() {
        // no op
    }

    override fun onViewCreated() {
        // set listeners
        findViewById<Button>(R.id.deleteButton).setOnClickListener {
            listener?.onDeleteObjectClick()
        }
    }

}
