/*
 * Builds a form cell for a date or time field: a label with the field name, a button that opens a
 * picker, and a mandatory-field icon. build inflates the layout, sets up the button for date or
 * time, and greys it when the session or the change listener refuses edits. It then renders the
 * stored value through updateDateValue. A click goes through onDateClick, which checks edit rights
 * again and opens the time or date dialog. The picked string comes back to updateDateValue, which
 * validates it, reports it, redraws the button and mandatory icon, and asks the listener to
 * refresh all cells.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class CustomFormFieldDateBuilder private constructor(): BaseFieldDateBuilder() {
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
            // Inflated with a null parent, so the cell is not attached to anything here; it only
            // travels out inside the returned FieldBuilder.
            val cellView = LayoutInflater.from(context).inflate(R.layout.custom_form_cell_date, null)
            val button =  cellView.findViewById<MaterialButton>(R.id.button1)
            val mandatoryIcon =  cellView.findViewById<ImageView>(R.id.mandatoryIcon)
            cellView.findViewById<TextView>(R.id.fieldName).text = field.name
            if (isPickingTime) {
                button.setIconResource(R.drawable.icon_time)
                button.text = context.getString(R.string.Time)
            } else {
                button.setIconResource(R.drawable.icon_date)
                button.text = context.getString(R.string.Date)
            }
            // The field counts as editable only when both the session's canChange(...).first and
            // the change listener's canChange agree. Either refusal greys the button, but the
            // button still takes clicks.
            if (!formSession.canChange(field.id).first || !fieldChangeListener.canChange(field)) {
                // Grey out the button when the field cannot be edited
                button.setTextColor(ContextCompat.getColor(context, R.color.disabled_form_field_grey))
                button.iconTint = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.disabled_form_field_grey)
                    )
                )

            }
            val value = formSession.getValue(field.id).asString()
            // No refresh callback is passed, so the button changes only through updateDateValue.
            val fieldUi = FieldUi(
                cellView,
                null
            )
            // The listener is passed as null here, so showing the stored value neither reports a
            // change nor triggers updateAllCells; only the button and mandatory icon are set.
            updateDateValue(context, value, field, formSession, fieldChangeListener, null, button, mandatoryIcon,isPickingTime)
            button.setOnClickListener { onDateClick(formSession, field, fieldChangeListener, isPickingTime, context, listener, button, mandatoryIcon)  }
            return FieldBuilder(fieldUi)
        }

        private fun onDateClick(formSession: FormSession, field: Field, fieldChangeListener: IFieldChangeListener, isPickingTime: Boolean, context: Context?, listener: IFormEventChanged, btn : MaterialButton, mandatoryIcon : ImageView) {
            // Edit rights are checked again on each click because the greyed button still receives
            // clicks; a refused click shows the disabled-field message instead.
            if (formSession.canChange(field.id).first && fieldChangeListener.canChange(field)) {
                // Without a context no dialog can be built, so the click is dropped silently.
                if (context == null) {
                    return
                }
                if (isPickingTime) {
                    createTimeDialog(context, context.getString(R.string.custom_form_time_format), field, formSession, object : FormTimeUpdateListener {
                        override fun changeValue(newValue: String) {
                            updateDateValue( context, newValue, field, formSession, fieldChangeListener,listener, btn,mandatoryIcon,isPickingTime)
                        }
                    })
                } else {
                    createDateDialog( context, context.getString(R.string.custom_form_date_format), field, formSession, object : FormTimeUpdateListener {
                        override fun changeValue(newValue: String) {
                            updateDateValue( context, newValue, field, formSession, fieldChangeListener,listener, btn,mandatoryIcon,isPickingTime)
                        }
                    })
                }
            } else {
                listener.showDisabledFieldClickMessage()
            }
        }

        /**
         * Applies a value to the cell. A non-empty value becomes the button text and the icon is
         * removed; an empty string brings back the Date or Time placeholder and its icon. When
         * fieldChangeListener.canChange(field, newValue) rejects the value, nothing changes and
         * the button keeps its previous text.
         */
        private fun updateDateValue(
            context:Context,
            newValue: String,
            field: Field,
            formSession: FormSession,
            fieldChangeListener: IFieldChangeListener,
            listener: IFormEventChanged?,
            button: MaterialButton,
            mandatoryIcon : ImageView,
            isPickingTime: Boolean) {
            if (fieldChangeListener.canChange(field, newValue)) {
                var newButtonText = ""
                if (newValue != "") {
                    listener?.onFieldValueUpdated(newValue, field)
                    newButtonText = newValue
                    button.text =  newButtonText
                    button.setIcon(null)
                }
                else {
                    // A cleared field is still reported, as an empty string, before the
                    // placeholder label and icon come back.
                    listener?.onFieldValueUpdated("", field)
                    if (isPickingTime) {
                        newButtonText = context.getString(R.string.Time)
                        button.setIconResource(R.drawable.icon_time)
                        button.text = newButtonText
                    } else {
                        newButtonText = context.getString(R.string.Date)
                        button.setIconResource(R.drawable.icon_date)
                        button.text = newButtonText
                    }
                }
                // Runs after every accepted value, set or cleared, including the first render from
                // build.
                CustomFormsViewHelper.updateMandatoryIcon(context, field,formSession, mandatoryIcon);

                // Only click-driven updates carry a listener, so only they cause all cells to be
                // refreshed.
                if (listener != null) {
                    listener.updateAllCells()
                }
            }
        }
    }
}
