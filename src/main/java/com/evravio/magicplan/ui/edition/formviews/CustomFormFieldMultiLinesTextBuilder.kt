/*
 * Builds and rebinds a multi-line text cell for a form field. build inflates the layout once and
 * returns a FieldBuilder whose FieldUi lambda calls updateField on each bind. updateField fills
 * the label and text from the FormSession. It then installs a TextWatcher that reports every edit
 * to the IFormEventChanged listener and refreshes the mandatory icon. The active watcher is kept
 * in the EditText's tag under R.id.fieldValue so the next bind can detach it first. A touch
 * listener lets the text scroll inside a scrolling parent while it has focus.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

@StabilityInferred(parameters = 0)
class CustomFormFieldMultiLinesTextBuilder private constructor(): AbstractFormFieldBuilder() {
    companion object {

        @JvmStatic
        @SuppressLint("ClickableViewAccessibility")
        fun build(context: Context, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean, isPhotoNote: Boolean): FieldBuilder {
            val cellView = LayoutInflater.from(context).inflate(R.layout.custom_form_cell_multilinetext, null)

            return FieldBuilder(
                FieldUi(cellView, {
                    updateField(context, cellView, field, formSession, listener, isFormEnabled, isPhotoNote)
                })
            )
        }

        private fun updateField(
            context: Context,
            cellView: View,
            field: Field,
            formSession: FormSession,
            listener: IFormEventChanged,
            isFormEnabled: Boolean,
            isPhotoNote: Boolean,
        ) {
            val numbersField = cellView.findViewById<EditText>(R.id.fieldValue)
            val fieldName = cellView.findViewById<TextView>(R.id.fieldName)
            val mandatoryIcon = cellView.findViewById<ImageView>(R.id.mandatoryIcon)

            // The text is editable only when the base-class check allows this field and the whole
            // form is enabled. False from either check leaves it disabled.
            numbersField.isEnabled = isFieldEnabled(field)
            if (numbersField.isEnabled) {
                numbersField.isEnabled = isFormEnabled
            }
            if (!isPhotoNote) {
                applyAlphaIfFieldDisabled(cellView, field)
            }

            // Fill data and make listeners
            CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon)
            fieldName.text = field.name
            (numbersField.getTag(R.id.fieldValue) as? TextWatcher)?.let { numbersField.removeTextChangedListener(it) }
            // The previous bind's watcher is detached on the line above before setText. Loading
            // the stored value is therefore not reported back as an edit, and rebinds never stack
            // watchers.
            numbersField.setText( formSession.getValue(field.id).asString() )
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Every keystroke sends the full current text, not just the change, so the
                    // listener always receives the complete value.
                    listener.onFieldValueUpdated(s.toString(), field)
                    CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            }
            numbersField.addTextChangedListener(textWatcher)
            // Stored so the next updateField can find and remove exactly this watcher.
            numbersField.setTag(R.id.fieldValue, textWatcher)
            // Force scrolling in EditText
            numbersField.setOnTouchListener { v, event ->
                var isFocus = false
                if (v.id == R.id.fieldValue) {
                    // Assumes the cell was built with an Activity context; any other Context fails
                    // this cast at the first touch.
                    isFocus = (context as Activity).currentFocus == numbersField
                    if (isFocus) {
                        // While the field has focus, the parent is told not to intercept, so drags
                        // scroll the text instead of the surrounding list. On ACTION_UP,
                        // interception is allowed again.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        when (event.action and MotionEvent.ACTION_MASK) {
                            MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(
                                false
                            )
                        }
                    }
                }
                // Returning false leaves the touch to the EditText's own handling, so cursor
                // placement and text scrolling still happen.
                false
            }
        }

    }
}
