/*
 * Builds the text-entry cell of a form. build inflates the layout, attaches a text watcher and
 * returns a FieldBuilder whose FieldUi callback runs updateFieldText. updateFieldText fills the
 * views from the field and the FormSession value, sets the enabled state and picks a keyboard for
 * the phone and email ids. Typed edits go to the IFormEventChanged listener, while the clear icon
 * writes an empty value straight into the session. Focus changes tell the listener whether a text
 * field is focused, and losing focus asks it to update the form details.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

import kotlin.jvm.JvmStatic

class FormFieldTextBuilder private constructor() : AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean): FieldBuilder {
            val cellView = LayoutInflater.from(context).inflate(R.layout.form_cell_text, null)

            val fieldName: TextInputLayout = cellView.findViewById(R.id.fieldName)
            val fieldValue: TextInputEditText = cellView.findViewById(R.id.fieldValue)

            // Each keystroke toggles the clear icon and re-installs the focus listener, which
            // replaces any earlier one on the same view.
            fieldValue.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    fieldName.endIconMode = if (s.isNotEmpty()) TextInputLayout.END_ICON_CLEAR_TEXT else TextInputLayout.END_ICON_NONE
                    setValueFocusedListener(fieldName, fieldValue, listener)
                }

                override fun afterTextChanged(s: Editable) {
                    // Only edits made while the view has focus reach the listener, so the setText
                    // in updateFieldText on an unfocused view does not report the loaded value
                    // back as a user change.
                    if (fieldValue.isFocused) {
                        listener.onFieldValueUpdated(s.toString(), field)
                    }
                }

            })

            return FieldBuilder(
                fieldUi = FieldUi(cellView) {
                    // build itself fills in no values; the views are populated only when this
                    // callback runs.
                    updateFieldText(cellView, field, formSession, listener, isFormEnabled)
                }
            )
        }

        private fun updateFieldText(cellView: View, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean) {
            val fieldName: TextInputLayout = cellView.findViewById(R.id.fieldName)
            val fieldValue: TextInputEditText = cellView.findViewById(R.id.fieldValue)

            // The result is field enabled AND form enabled: a field enabled by isFieldEnabled
            // still ends up disabled when isFormEnabled is false.
            fieldValue.isEnabled = isFieldEnabled(field)
            if (fieldValue.isEnabled) {
                fieldValue.isEnabled = isFormEnabled
            }
            applyAlphaIfFieldDisabled(cellView, field)

            fieldName.hint = field.label
            // A null or empty description falls back to the label.
            fieldName.placeholderText = if (field.description.isNullOrEmpty()) field.label else field.description
            fieldValue.setText(formSession.getValue(field.id).asString())
            fieldName.endIconMode = if (fieldValue.text.isNullOrEmpty()) TextInputLayout.END_ICON_NONE else TextInputLayout.END_ICON_CLEAR_TEXT

            setValueFocusedListener(fieldName, fieldValue, listener)

            // The clear icon writes an empty FormValue directly to the session; clearing the text
            // also fires the watcher, which forwards the empty text to the listener only if the
            // view is focused.
            fieldName.setEndIconOnClickListener {
                fieldValue.text?.clear()
                formSession.setValue(field.id, FormValue(""))
            }

            // Any other id keeps the input type the layout defines.
            if (field.id == "customer.phone") {
                fieldValue.inputType = (InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            } else if(field.id == "customer.email") {
                fieldValue.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            }
        }

        // Set focused listener for TextInputEditText to adjust the end view
        internal fun setValueFocusedListener(label: TextInputLayout, value: TextInputEditText, listener: IFormEventChanged) {
            value.onFocusChangeListener  = View.OnFocusChangeListener { _, hasFocus ->
                label.endIconMode = if (value.text?.isNotEmpty() == true) TextInputLayout.END_ICON_CLEAR_TEXT else TextInputLayout.END_ICON_NONE

                listener.setTextFieldCurrentlyFocused(hasFocus)
                if (!hasFocus) {
                    listener.updateFormDetails()
                }
            }
        }
    }
}
