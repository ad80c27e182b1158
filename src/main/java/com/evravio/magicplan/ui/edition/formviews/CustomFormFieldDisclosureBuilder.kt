/*
 * Builds a tappable row that shows a field's label and, when tapped, opens a custom section by the
 * field's id and name.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.ui.edition.interfaces.ICustomFormListener
import com.evravio.magicplan.ui.edition.models.FieldUi

class CustomFormFieldDisclosureBuilder private constructor(): AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            listener: ICustomFormListener
        ): FieldBuilder {
            val cellView = LayoutInflater.from(context).inflate(R.layout.custom_form_cell_disclosure, null)
            cellView.findViewById<TextView>(R.id.sectionLabel).setText(field.getLabel())
            cellView.setOnClickListener {
                // Taps are ignored while the listener reports that a custom sub-section is already
                // shown, so a section cannot be opened from inside one.
                if (!listener.isCustomSubSection()) {
                    listener.onCustomSectionClick(field.id, field.getName())
                }

            }
            // The refresh callback is empty: the label is set once at build time and is never read
            // again.
            var fieldUi = FieldUi(
                cellView,
                {}
            )
            return FieldBuilder(fieldUi)
        }
    }
}
