/*
 * Builds and binds a free-text cell of a custom form. build inflates the cell layout and wraps it
 * in a FieldUi together with a lambda that rebinds the cell through updateField, so the binding
 * can be run again against the same inflated view. Each bind refreshes the label, the enabled
 * state and the mandatory icon from the Field and the FormSession, reloads the stored value, and
 * installs a new TextWatcher that reports edits to the IFormEventChanged listener. The watcher is
 * kept as a view tag so that the next bind can detach it before it sets the text.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

/**
 * Object that provides functionality of creating TEXT field in customs forms
 */
class CustomFormFieldTextBuilder private constructor() : AbstractFormFieldBuilder() {
    companion object {
        /**
         * Method instantiate UI Object
         */
        @JvmStatic
        fun build(
                context: Context,
                field: Field,
                formSession: FormSession,
                listener: IFormEventChanged,
                isFormEnabled: Boolean
        ): FieldBuilder {
            val inflater = LayoutInflater.from(context)
            val customFormCell = inflater.inflate(R.layout.custom_form_cell_text, null)

            // The lambda captures these arguments, so every rebind uses the same field, session,
            // listener and form-wide enabled flag.
            val fieldUi = FieldUi(customFormCell) { updateField(context, customFormCell, field, formSession, listener, isFormEnabled) }

            return FieldBuilder(fieldUi)
        }

        /**
         * Method update UI object
         */
        private fun updateField(context: Context,
                                cellView: View,
                                field: Field,
                                session: FormSession,
                                eventListener: IFormEventChanged,
                                enabled: Boolean) {

            val questionLabel = cellView.findViewById<TextView>(R.id.questionLabel)
            val questionValue = cellView.findViewById<EditText>(R.id.questionValue)
            val mandatoryIcon = cellView.findViewById<ImageView>(R.id.mandatoryIcon)

            CustomFormsViewHelper.updateMandatoryIcon(context, field, session, mandatoryIcon)

            // The input is enabled only when both the field allows it and the form is enabled: the
            // next line can only turn it off. For example, an enabled field in a form built with
            // isFormEnabled false ends up disabled.
            questionValue.isEnabled = isFieldEnabled(field)
            if (questionValue.isEnabled) questionValue.isEnabled = enabled

            applyAlphaIfFieldDisabled(cellView, field)

            questionLabel.text = field.name
            (questionValue.getTag(R.id.questionValue) as? TextWatcher)?.let { questionValue.removeTextChangedListener(it) }
            // The previous watcher was removed just above, so loading the stored value here does
            // not report it back through onFieldValueUpdated. Without that removal, each rebind
            // would also stack one more watcher.
            questionValue.setText(session.getValue(field.id).asString())
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                    // Each edit sends the whole current text, not just the change, and then
                    // re-evaluates the mandatory icon against the session.
                    eventListener.onFieldValueUpdated(s.toString(), field)
                    CustomFormsViewHelper.updateMandatoryIcon(context, field, session, mandatoryIcon)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            }
            questionValue.addTextChangedListener(watcher)
            // Storing the watcher under the view's own id as the key is what lets the next bind
            // find and remove it.
            questionValue.setTag(R.id.questionValue, watcher)

            questionValue.setOnTouchListener { v, event ->
                v.performClick()
                // While a finger is on the field, the parent is asked not to intercept touches, so
                // a scrolling container does not take the gesture away from the text box.
                // ACTION_UP then releases that request.
                v.parent.requestDisallowInterceptTouchEvent(true)
                val action = event.action
                when (action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the event to the EditText's own touch handling, such as
                // focus and cursor placement.
                false
            }
        }

    }
}
