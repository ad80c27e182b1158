/*
 * Builds a heading cell that shows the field label, running the same update once at build time and
 * again each time the FieldUi callback is invoked.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.ui.edition.models.FieldUi

import kotlin.jvm.JvmStatic

class FormFieldTitleBuilder private constructor() : AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(context: Context, field: Field): FieldBuilder {
            val cellView = LayoutInflater.from(context).inflate(R.layout.form_cell_title_label, null)
            updateFieldTitleLabel(cellView, field)

            return FieldBuilder(
                fieldUi = FieldUi(cellView) {
                    updateFieldTitleLabel(cellView, field)
                }
            )
        }

        private fun updateFieldTitleLabel(cellView: View, field: Field) {
            val label = cellView.findViewById<TextView>(R.id.label_text_view)
            label.text = field.label

            // This code only ever applies bold; any other style leaves the typeface the view
            // already has unchanged.
            if (field.style == "bold") {
                label.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }
}
