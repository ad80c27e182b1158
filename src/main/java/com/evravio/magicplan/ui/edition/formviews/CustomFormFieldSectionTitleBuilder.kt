/*
 * Makes section header cells from one layout, either from a form Field's label or from a plain
 * section name. Both build variants set the label right away and set it again in the FieldUi
 * callback, so the cell shows text before the first refresh and stays current on later ones.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.ui.edition.models.FieldUi

/**
 * Builds the form cell for a Section Title.
 */
class CustomFormFieldSectionTitleBuilder private constructor()
    : AbstractFormFieldBuilder() {

    companion object {

        @JvmStatic
        fun build(context: Context, field: Field): FieldBuilder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.custom_form_cell_section_title, null)

            updateFieldSectionTitle(view, field)
            // Disabled styling is applied once here and is not repeated by the refresh callback.
            applyAlphaIfFieldDisabled(view, field)

            return FieldBuilder(FieldUi(view) {
                updateFieldSectionTitle(view, field)
            })
        }

        /**
         * Used for headers with no backing Field, so no disabled styling is applied.
         */
        @JvmStatic
        fun build(context: Context, sectionName: String): FieldBuilder {
            val inflater = LayoutInflater.from(context)
            val cellView = inflater.inflate(R.layout.custom_form_cell_section_title, null)

            updateSectionTitle(cellView, sectionName)

            return FieldBuilder(FieldUi(cellView) {
                updateSectionTitle(cellView, sectionName)
            })
        }

        /**
         * Reads field.label, not field.name as the multi-select cell does, and reads it again on
         * each refresh.
         */
        private fun updateFieldSectionTitle(cellView: View, field: Field) {
            cellView.findViewById<TextView>(R.id.sectionLabel).text = field.label
        }

        private fun updateSectionTitle(cellView: View, sectionName: String) {
            cellView.findViewById<TextView>(R.id.sectionLabel).text = sectionName
        }
    }
}
