/*
 * Builds form cells that show a section title, either from a core Field and its FormSession or
 * from a plain section name. Both build paths inflate the same layout and run an update method
 * once. Each then hands FieldUi a lambda that repeats that update on the same view with the
 * captured arguments. Only the Field path passes the cell to applyAlphaIfFieldDisabled, and it
 * does so at build time only, outside the repeated update.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.SymbolImage
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.symbols.views.SymbolView
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class FormFieldSectionTitleBuilder private constructor() :
    AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession): FieldBuilder {
            // Create cell view
            val cellView: View = LayoutInflater.from(context).inflate(R.layout.form_cell_section_title, null)

            // Update cell view
            updateFieldSectionTitle(cellView, field, formSession)

            applyAlphaIfFieldDisabled(cellView, field)

            // Create FieldUi
            val fieldUi = FieldUi(cellView) { updateFieldSectionTitle(cellView, field, formSession) }
            return FieldBuilder(fieldUi)
        }

        @JvmStatic
        fun build(context: Context, sectionName: String): FieldBuilder {
            // Create cell view
            val cellView: View = LayoutInflater.from(context).inflate(R.layout.form_cell_section_title, null)

            // Update cell view
            updateSectionTitle(cellView, sectionName)

            // Create FieldUi
            val fieldUi = FieldUi(cellView) { updateSectionTitle(cellView, sectionName) }
            return FieldBuilder(fieldUi)
        }
        /**
         * Shows the field's label and decides whether the symbol view appears: it is hidden when
         * the field's image is empty and visible otherwise.
         */
        private fun updateFieldSectionTitle(cellView: View, field: Field, formSession: FormSession) {
            val labelView = cellView.findViewById<TextView>(R.id.label_text_view)
            val labelImageView = cellView.findViewById<SymbolView>(R.id.labelImage)

            labelView.text = field.getLabel()

            if (!field.getImage().isEmpty) {
                val image: SymbolImage = field.getImage()
                // An image whose source is non-empty leaves the symbol view visible, but this
                // method does not bind the view to the field or the session.
                labelImageView.visibility = View.VISIBLE
                // Only images without a source are drawn from the field itself
                if (image.getSource().length == 0) {
                    labelImageView.setField(field)
                    labelImageView.setFormSession(formSession)
                    labelImageView.invalidate()
                }
            } else {
                labelImageView.visibility = View.GONE
            }
        }

        /**
         * A title built from a name alone never shows an image, so the symbol view is always
         * hidden here.
         */
        private fun updateSectionTitle(cellView: View, sectionName: String) {
            val labelView = cellView.findViewById<TextView>(R.id.label_text_view)
            val labelImageView = cellView.findViewById<View>(R.id.labelImage) as SymbolView

            labelView.text = sectionName
            labelImageView.visibility = View.GONE
        }
    }
}
