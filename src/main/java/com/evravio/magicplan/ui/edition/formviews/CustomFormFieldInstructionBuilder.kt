/*
 * Builds a display-only cell that shows a field's description as instruction text, dimmed when the
 * field is disabled.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.ui.edition.models.FieldUi

class CustomFormFieldInstructionBuilder private constructor(): AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
        ): FieldBuilder {
            val fieldView: View = LayoutInflater.from(context).inflate(R.layout.custom_form_cell_instruction, null)

            updateFieldSectionTitle(fieldView, field)
            // The disabled look is applied only once, here at build time; the refresh callback
            // below sets only the text again.
            applyAlphaIfFieldDisabled(fieldView, field)

            val fieldUi = FieldUi(
                fieldView,
                {
                    updateFieldSectionTitle(fieldView, field)
                }
            )
            return FieldBuilder(fieldUi)
        }

        /**
         * Finds the instruction label on every call and writes the field's current description
         * into it.
         */
        private fun updateFieldSectionTitle(cellView: View, field: Field) {
            cellView.findViewById<TextView>(R.id.instructionLabel).text = field.getDescription()
        }
    }
}
