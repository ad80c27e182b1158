/*
 * Builds the cell for a multi-line text form field and keeps it in step with the form session.
 * build inflates the cell, adds a text watcher that reports edits of its EditText to the listener,
 * and wraps the cell in a FieldBuilder whose FieldUi lambda calls updateField. updateField refills
 * the cell's enabled state, opacity, hint and text from the field and session. Because setText
 * also fires afterTextChanged, the focus test in the watcher is what keeps a refill from reaching
 * the listener as a user edit.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

/**
 * Multi-line text cell of a non-custom form field (the custom one is CustomFormFieldMultiLinesTextBuilder).
 */
class FormFieldMultiLinesTextBuilder private constructor() : AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean, isPhotoNote: Boolean): FieldBuilder {
            // With a null root, the layout's own root layout params are not applied here; the cell
            // only gets params once something attaches it.
            val cellView = LayoutInflater.from(context).inflate(R.layout.form_cell_multilinetext, null)
            // updateField looks this view up again by the same id in the same cell, so both parts
            // work on this one EditText.
            val fieldValue = cellView.findViewById<EditText>(R.id.fieldValue)

            fieldValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Only edits made in the focused field are reported, not the refill of updateField.
                override fun afterTextChanged(s: Editable) {
                    if (fieldValue.isFocused) {
                        listener.onFieldValueUpdated(s.toString(), field)
                    }
                }
            })

            // The lambda passed to FieldUi captures the field, session and flags, so each run of
            // it refills the cell from the session's current value.
            return FieldBuilder(
                FieldUi(cellView) {
                    updateField(cellView, field, formSession, isFormEnabled, isPhotoNote)
                }
            )
        }

        private fun updateField(cellView: View, field: Field, formSession: FormSession, isFormEnabled: Boolean, isPhotoNote: Boolean) {
            val fieldValue = cellView.findViewById<EditText>(R.id.fieldValue)

            // The EditText is enabled only when both the field and the whole form allow it: a
            // disabled field stays disabled whatever isFormEnabled is, and an enabled field
            // follows isFormEnabled.
            fieldValue.isEnabled = isFieldEnabled(field)
            if (fieldValue.isEnabled) {
                fieldValue.isEnabled = isFormEnabled
            }
            // Photo notes keep full opacity even when the field is disabled.
            if (!isPhotoNote) {
                applyAlphaIfFieldDisabled(cellView, field)
            }
            fieldValue.hint = field.label
            // The session value is read by field id and shown as a string, replacing any text
            // typed so far.
            fieldValue.setText(formSession.getValue(field.id).asString())
        }
    }
}
