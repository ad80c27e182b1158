/*
 * Inflates a section-description cell and writes the given string into its text view, once at
 * build time and again through the lambda handed to FieldUi, which repeats the same update on the
 * same view with the same captured string.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.edition.models.FieldUi
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class FormFieldSectionDescriptionBuilder private constructor() :
    AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(context: Context, sectionDescription: String): FieldBuilder {
            // Create cell view
            val cellView: View = LayoutInflater.from(context).inflate(R.layout.form_cell_section_description, null)

            // Update cell view
            updateSectionDescription(cellView, sectionDescription)

            // Create FieldUi
            val fieldUi = FieldUi(cellView) { updateSectionDescription(cellView, sectionDescription) }
            return FieldBuilder(fieldUi)
        }
        /**
         * Looks the text view up on every call rather than caching it, so each rerun writes into
         * the view that the captured cell currently holds.
         */
        private fun updateSectionDescription(cellView: View, sectionDescription: String) {
            cellView.findViewById<TextView>(R.id.section_description_text_view)
                .text = sectionDescription
        }
    }
}
