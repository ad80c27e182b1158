/*
 * Builds a label cell that shows a field's name, an optional description, an optional symbol and,
 * when the stored value maps to a named value, a button carrying that name. build only inflates
 * the layout. updateField fills the views from the field and the session's current value each time
 * the FieldUi callback runs. Only list-type fields get a click handler on the button, and
 * disclaimer-styled fields get smaller grey description text.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldType
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.symbols.views.SymbolView

class FormFieldLabelBuilder private constructor() : AbstractFormFieldBuilder() {

    companion object {
        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession, listener: IFormEventChanged?, isFormEnabled: Boolean): FieldBuilder {
            val cellView = LayoutInflater.from(context)
                .inflate(R.layout.form_cell_label, null)
            return FieldBuilder(FieldUi(cellView) { updateField(cellView, field, formSession, listener, isFormEnabled) })
        }

        /**
         * Compared with field.style to choose the smaller grey description text.
         */
        private const val STYLE_DISCLAIMER = "disclaimer"

        private fun updateField(cellView: View, field: Field, formSession: FormSession, listener: IFormEventChanged?, isFormEnabled: Boolean) {
            val symbolView: SymbolView = cellView.findViewById(R.id.field_image_view)
            val fieldNameTextView: TextView = cellView.findViewById(R.id.fieldName)
            val descriptionTextView: TextView = cellView.findViewById(R.id.field_description_text_view)
            val buttonNext = cellView.findViewById<TextView>(R.id.button1)

            val image = field.image
            val description = field.description
            // Maps the session's stored string for this field to a display name; a null result
            // hides the button below.
            val valueNameMatchingTheValue =
                field.getValueName(formSession.getValue(field.id).asString())
            buttonNext.isEnabled = isFormEnabled
            fieldNameTextView.text = field.label

            // An empty description hides the view, but its text is still assigned.
            descriptionTextView.visibility = if (description != "") View.VISIBLE else View.GONE
            descriptionTextView.text = description

            buttonNext.visibility = if (valueNameMatchingTheValue != null) View.VISIBLE else View.GONE
            buttonNext.text = valueNameMatchingTheValue

            // With no image source, the SymbolView gets the field and session and is redrawn. With
            // a source, it is only made visible here.
            if (!image.isEmpty()) {
                symbolView.visibility = View.VISIBLE
                if (image.source.isEmpty()) {
                    symbolView.setField(field)
                    symbolView.setFormSession(formSession)
                    symbolView.invalidate()
                }
            } else {
                symbolView.visibility = View.GONE
            }

            // Checks the text just set from field.label, so an empty label hides the whole
            // cellLayout.
            if (fieldNameTextView.text.toString().isEmpty()) {
                cellView.findViewById<View>(R.id.cellLayout).visibility = View.GONE
            }

            // The safe call means that with a null listener the click does nothing.
            if (field.type == FieldType.FieldTypeList) {
                buttonNext.setOnClickListener { listener?.onButtonOrItemClick(field, buttonNext) }
            }

            if (field.style == STYLE_DISCLAIMER) {
                // setTextSize with a plain float uses sp, so this is 12sp.
                descriptionTextView.textSize = 12.0f
                descriptionTextView.setTextColor(ContextCompat.getColor(cellView.context, R.color.grey))
            }
        }
    }
}
