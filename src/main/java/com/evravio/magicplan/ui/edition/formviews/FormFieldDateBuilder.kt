/*
 * Builds a form cell that shows a date or time field and opens a picker when tapped. build
 * inflates the cell, sets the label, and fills in the value through updateDateValue with a null
 * event listener, so this first fill writes nothing back. A tap goes to onDateClick, which checks
 * editability again and opens the time or date dialog from BaseFieldDateBuilder depending on
 * isPickingTime. The chosen value then passes through updateDateValue with the listener, which
 * stores it, redraws the text from the session and refreshes all cells. A field that cannot change
 * is greyed out at build time and shows a message when tapped.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

import kotlin.jvm.JvmStatic

/**
 * The constructor is private; the companion functions are the only entry points.
 */
class FormFieldDateBuilder private constructor() : BaseFieldDateBuilder() {

    companion object {

        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession,
            listener: IFormEventChanged,
            fieldChangeListener: IFieldChangeListener,
            isPickingTime: Boolean
        ): FieldBuilder {

            // The view is inflated without a parent because it is handed to FieldBuilder rather
            // than attached here.
            val cellView = LayoutInflater.from(context).inflate(R.layout.form_cell_date, null)
            val titleView = cellView.findViewById<TextView>(R.id.fieldName)
            val dateView = cellView.findViewById<TextView>(R.id.button1)

            titleView.text = field.label
            val currentValue = formSession.getValue(field.id).asString()
            // If canChange(field, currentValue) rejects the stored value, the date text stays as
            // the layout sets it.
            updateDateValue(cellView, currentValue, field, formSession, fieldChangeListener, null)

            // The cell is greyed out when either the session or the change listener refuses the
            // field; both are checked only once, at build time.
            if (!formSession.canChange(field.id).first || !fieldChangeListener.canChange(field)) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.disabled_form_field_grey))
                dateView.setTextColor(ContextCompat.getColor(context, R.color.disabled_form_field_grey))
            }

            cellView.setOnClickListener {
                onDateClick(
                    formSession,
                    field,
                    fieldChangeListener,
                    isPickingTime,
                    context,
                    cellView,
                    listener
                )
            }

            return FieldBuilder(FieldUi(cellView, null))
        }

        private fun onDateClick(
            formSession: FormSession,
            field: Field,
            fieldChangeListener: IFieldChangeListener,
            isPickingTime: Boolean,
            context: Context?,
            cellView: View,
            listener: IFormEventChanged
        ) {
            // Both checks run again at tap time, so the result reflects the state when the cell is
            // tapped rather than when it was built.
            if (formSession.canChange(field.id).first && fieldChangeListener.canChange(field)) {
                // context is nullable here; when it is null, a permitted tap does nothing.
                context?.let {
                    if (isPickingTime) {
                        // The display pattern comes from resources and is handed to the dialog, so
                        // the time format follows the app's locale resources.
                        val formatTime = it.getString(R.string.form_time_format)
                        BaseFieldDateBuilder.createTimeDialog(
                            it, formatTime, field, formSession,
                            object : BaseFieldDateBuilder.FormTimeUpdateListener {
                                override fun changeValue(newValue: String) {
                                    updateDateValue(cellView, newValue, field, formSession, fieldChangeListener, listener)
                                }
                            }
                        )
                    } else {
                        // The date pattern is read from resources in the same way and passed to
                        // the date dialog.
                        val formatDate = it.getString(R.string.form_date_format)
                        BaseFieldDateBuilder.createDateDialog(it, formatDate, field, formSession, object : BaseFieldDateBuilder.FormTimeUpdateListener {
                            override fun changeValue(newValue: String) {
                                updateDateValue(cellView, newValue, field, formSession, fieldChangeListener, listener)
                            }
                        })
                    }
                }
            } else {
                listener.showDisabledFieldClickMessage()
            }
        }

        internal fun updateDateValue(
            cellView: View,
            newValue: String,
            field: Field,
            formSession: FormSession,
            fieldChangeListener: IFieldChangeListener,
            listener: IFormEventChanged?
        ) {
            // A rejected value is dropped entirely: nothing is stored, displayed or refreshed.
            if (fieldChangeListener.canChange(field, newValue)) {
                listener?.onFieldValueUpdated(newValue, field)
                // The text is read back from the session instead of being set from newValue, so
                // the cell shows the value the session holds after the listener has applied it.
                cellView.findViewById<TextView>(R.id.button1).text = formSession.getValue(field.id).asString()
                // Other cells are refreshed only when a listener is given, so the initial fill
                // from build triggers no refresh.
                listener?.updateAllCells()
            }
        }
    }
}
