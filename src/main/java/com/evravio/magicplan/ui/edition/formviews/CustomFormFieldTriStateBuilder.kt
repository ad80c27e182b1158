/*
 * Builds and binds a yes/no cell of a custom form, shown as two styled buttons. build inflates the
 * layout and gives FieldUi a lambda that rebinds the cell through updateField. Each bind reads the
 * stored value from the FormSession, styles the buttons to show which answer is selected, and
 * installs click handlers that write "1" or "0" through IFormEventChanged. When the field's
 * annotation display is AnnotationDisplayIfValueSet, tapping the answer that is already selected
 * writes null instead, which clears it. After a click the cell rebinds itself and then asks the
 * listener to update all cells.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.paris.extensions.style
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.AnnotationDisplay
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

/**
 * Object that provides functionality of creating Tri-State(Yes/No) field in customs forms
 */
class CustomFormFieldTriStateBuilder private constructor() : AbstractFormFieldBuilder() {
    companion object {
        /**
         * Method instantiate UI Object
         */
        @JvmStatic
        fun build(
                context: Context,
                field: Field,
                formSession: FormSession,
                focusChangeListener: IFormEventChanged,
                fieldChangeListener: IFieldChangeListener,
                isFormEnabled: Boolean
        ): FieldBuilder {
            val inflater = LayoutInflater.from(context)
            val customFormCell = inflater.inflate(R.layout.form_cell_tristate, null)

            val fieldUi = FieldUi(customFormCell) { updateField(context, customFormCell, field, formSession, focusChangeListener, fieldChangeListener, isFormEnabled) }

            return FieldBuilder(fieldUi)
        }

        /**
         * Method update UI object
         */
        private fun updateField(
                context: Context,
                cellView: View,
                field: Field,
                session: FormSession,
                eventFormListener: IFormEventChanged,
                eventFieldListener: IFieldChangeListener,
                enabled: Boolean) {

            val questionLabel = cellView.findViewById<TextView>(R.id.switchLabel)
            val yesButton = cellView.findViewById<TextView>(R.id.positiveButton)
            val noButton = cellView.findViewById<TextView>(R.id.negativeButton)
            val mandatoryIcon = cellView.findViewById<ImageView>(R.id.mandatoryIcon)

            questionLabel.text = field.name


            // isValueSetDisplay decides both how the value is read below and whether tapping the
            // selected answer again clears it.
            val isValueSetDisplay = field.annotationDisplay == AnnotationDisplay.AnnotationDisplayIfValueSet
            val value = session.getValue(field.id, !isValueSetDisplay).asString()

            // A disabled form greys both buttons whatever the value is, and it skips the mandatory
            // icon update.
            if (!enabled) {
                yesButton.style(R.style.round_button_colored_disabled)
                noButton.style(R.style.round_button_colored_disabled)

                yesButton.isClickable = false
                noButton.isClickable = false
            } else {

                yesButton.isClickable = true
                noButton.isClickable = true

                CustomFormsViewHelper.updateMandatoryIcon(context, field, session, mandatoryIcon)

                // The selection is found with contains, not equality, and "1" is checked first. So
                // a value of "1" fills Yes and outlines No, a value containing neither digit
                // outlines both, and a null value leaves the earlier styles untouched.
                if (value?.contains("1") == true) {
                    yesButton.style(R.style.round_button_colored)
                    noButton.style(R.style.round_button_colored_borders)
                } else if (value?.contains("0") == true) {
                    yesButton.style(R.style.round_button_colored_borders)
                    noButton.style(R.style.round_button_colored)
                } else if (value != null) {
                    yesButton.style(R.style.round_button_colored_borders)
                    noButton.style(R.style.round_button_colored_borders)
                }
            }

            // The handler captures value as it was read in this bind. Each click rebinds the cell,
            // which installs new handlers with a freshly read value.
            yesButton.setOnClickListener {
                // Tapping Yes while Yes is stored clears the field, but only for IfValueSet
                // display. Otherwise it writes "1" again.
                if (value.contains("1") && isValueSetDisplay) {
                    eventFormListener.onFieldValueUpdated(null, field)
                } else {
                    eventFormListener.onFieldValueUpdated("1", field)
                }

                CustomFormsViewHelper.updateMandatoryIcon(context, field, session, mandatoryIcon)

                // Rebinding restyles this cell's buttons, and updateAllCells then lets the
                // listener refresh the cells.
                updateField(context, cellView, field, session, eventFormListener, eventFieldListener, enabled)
                eventFormListener.updateAllCells()
            }

            noButton.setOnClickListener {
                // This mirrors the Yes handler: tapping No while No is stored clears the field
                // only for IfValueSet display.
                if (value.contains("0") && isValueSetDisplay) {
                    eventFormListener.onFieldValueUpdated(null, field)
                } else {
                    eventFormListener.onFieldValueUpdated("0", field)
                }

                CustomFormsViewHelper.updateMandatoryIcon(context, field, session, mandatoryIcon)

                updateField(context, cellView, field, session, eventFormListener, eventFieldListener, enabled)
                eventFormListener.updateAllCells()

            }

            // The clickable flag is applied again after the handlers are set, because
            // setOnClickListener makes a view clickable. Without this, it would undo the disabled
            // state set above.
            yesButton.isClickable = enabled
            noButton.isClickable = enabled
        }
    }
}
