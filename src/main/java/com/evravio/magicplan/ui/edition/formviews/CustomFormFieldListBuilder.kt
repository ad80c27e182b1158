/*
 * Builds and rebinds a single-choice form cell. build inflates the list layout once and returns a
 * FieldBuilder whose FieldUi lambda reruns updateField on each bind. updateField makes one
 * RadioButton per option from the FormSession and checks the one matching the stored value. A
 * click goes to onRadioButtonClicked, which reports the picked value to the IFormEventChanged
 * listener. The RadioGroup's tag carries the picked index between binds and clicks, and
 * checkedIndex mirrors it in companion state.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

@StabilityInferred(parameters = 0)
class CustomFormFieldListBuilder private constructor(): AbstractFormFieldBuilder() {
    companion object {

        /**
         * Last picked option index, or -1 for none. As a companion field it is one value shared by
         * all list cells, written on every bind and click.
         */
        var checkedIndex = -1

        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean): FieldBuilder {
            val cellView = LayoutInflater.from(context).inflate(R.layout.custom_form_cell_list, null)

            return FieldBuilder(
                FieldUi(cellView, {
                    updateField(context, cellView, field, formSession, listener, isFormEnabled)
                })
            )
        }

        /**
         * Runs on every bind of the same cell. Existing buttons are looked up by index and reused
         * or replaced, so repeated binds do not add duplicates.
         */
        private fun updateField(context: Context, cellView: View, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean) {
            cellView.findViewById<TextView>(R.id.optionPickerLabel).text = field.name
            val radioGroup = cellView.findViewById<RadioGroup>(R.id.radioGroup)
            radioGroup.isEnabled = isFormEnabled
            val mandatoryIcon = cellView.findViewById<ImageView>(R.id.mandatoryIcon)
            CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon)
            var radioButton: RadioButton

            val optionList = formSession.getFieldValues(field)
            // Reset before the loop so the tag ends as the index of the matching option, or stays
            // -1 when no option's value equals the stored value.
            radioGroup.tag = -1

            for (index in 0 until optionList.size) {
                val fieldValue = optionList[index]

                // Create RadioButton and set values
                radioButton = RadioButton(cellView.context)
                radioButton.text = fieldValue.name
                // Using the option index as the view id lets a later bind find this button again
                // with findViewById(index), and lets a click compare view.id with the group's tag,
                // the index picked in this field.
                radioButton.id = index
                // Compares option values, not names, with the session's string. For example, a
                // stored value equal to optionList[2].value checks button 2 and sets the tag to 2.
                radioButton.isChecked = (optionList[index].value == formSession.getValue(field.id).asString())
                if (radioButton.isChecked) { checkedIndex = index; radioGroup.tag = index }

                // Set listener
                radioButton.setOnClickListener {
                    onRadioButtonClicked(it, radioGroup, context, field, formSession, mandatoryIcon, listener, optionList)
                }

                // Add views and update values when needed
                val current = radioGroup.findViewById<RadioButton>(index)
                if (current == null) radioGroup.addView(radioButton)
                if (current != null && current.text == radioButton.text) current.isChecked = radioButton.isChecked
                if (current != null && current.text != radioButton.text) {
                    radioGroup.removeView(current)
                    radioGroup.addView(radioButton)
                }
            }
        }

        private fun onRadioButtonClicked(
            view: View,
            radioGroup: RadioGroup,
            context: Context,
            field: Field,
            formSession: FormSession,
            mandatoryIcon: ImageView,
            listener: IFormEventChanged,
            optionList: FieldValueVector
        ) {
            // Tapping the option already picked unpicks it. With tag 2, a tap on button 2 clears
            // the group and reports an empty value. A tap on button 0 instead reports
            // optionList[0].value and sets the tag to 0.
            if (radioGroup.tag == view.id) {
                radioGroup.clearCheck()
                listener.onItemPickedInList(field, "")
                checkedIndex = -1
                radioGroup.tag = -1
            } else {
                (view as RadioButton).isChecked = true
                CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon)
                // The picked value is taken from the button's id, which is the option index.
                listener.onItemPickedInList( field, optionList[view.id].value )
                checkedIndex = view.id
                radioGroup.tag = view.id
            }
        }
    }
}
