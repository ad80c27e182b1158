/*
 * Toolbar for a selected wire point whose only action is delete, forwarded to the listener as
 * onDeleteObjectClick; updateUi has nothing to refresh.
 */
package com.evravio.magicplan.ui.edition.views.toolbars

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout

import com.evravio.magicplan.R

@SuppressLint("ViewConstructor")
class WirePointToolbarView(
    context: Context
) : AbstractEditorToolbarView(context) {

    /**
     * Calls the empty updateUi, keeping construction the same as in the other toolbars.
     */
    init {
        updateUi()
    }

    override val layoutId: Int get() = R.layout.view_editor_toolbar_wire_point

    override fun onViewCreated() {
        findViewById<LinearLayout>(R.id.deleteButton).setOnClickListener { listener?.onDeleteObjectClick() }
    }

    override fun updateUi() {
        // Nothing to be done.
    }
}
