package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

/**
 * Builds the form cell for a multiple selection field.
 */
class CustomFormFieldMultiSelectListBuilder private constructor()
    : AbstractFormFieldBuilder() {

    companion object {

        @JvmStatic
        fun build(
                context: Context,
                field: Field,
                formSession: FormSession,
                listener: IFormEventChanged,
                isFormEnabled: Boolean
        ): FieldBuilder {
            // The view is inflated with no parent, so it is not attached here; the caller places
            // it in the form.
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.custom_form_cell_multi_select_list, null)

            // build adds no checkboxes itself; the lambda given to FieldUi fills the cell each
            // time it runs, using the same field, session and flags.
            return FieldBuilder(FieldUi(view) {
                updateField(context, view, field, formSession, listener, isFormEnabled)
            })
        }

        private fun updateField(
                context: Context,
                cellView: View,
                field: Field,
                formSession: FormSession,
                listener: IFormEventChanged,
                isFormEnabled: Boolean)
        {
            cellView.findViewById<TextView>(R.id.optionPickerLabel).text = field.name
            val group = cellView.findViewById<RadioGroup>(R.id.multiSelectRadioGroup)
            group.isEnabled = isFormEnabled
            val mandatoryIcon = cellView.findViewById<View>(R.id.mandatoryIcon) as ImageView

            // Mandatory Icon (show / hide)
            CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon, formSession.getValue(field.id).asArray().isNotEmpty())

            // Fill the checkboxes
            val optionList = formSession.getFieldValues(field)
            val listSize = optionList.size.toInt()

            // An empty option list adds nothing and removes nothing from the group.
            for (i in 0 until listSize) {
                val checkBox = CheckBox(cellView.context)
                checkBox.minHeight = (48 * cellView.resources.displayMetrics.density).toInt() // a finger's reach
                checkBox.text = optionList[i].name
                // The id is the option index, so a later pass can find the checkbox for the same
                // position with findViewById.
                checkBox.id = i
                checkBox.isChecked = isValueSelected(
                        optionList[i].value,            // Check this value
                        field.id,                   // for this field
                        formSession                     // in this session
                )

                checkBox.setOnClickListener { v -> onCheckBoxButtonClicked(v, group, context, field, formSession, mandatoryIcon, listener, optionList) }

                // The group can still hold checkboxes from an earlier pass of updateField, since
                // the same cell view is reused.
                val cachedCheckBox = group.findViewById<CheckBox>(i)
                // Only add the checkbox if the cell does not already hold one at this position.
                // A cached checkbox keeping its label takes the stored value's checked state; one
                // whose label changed is removed and replaced by the new one so the screen is
                // repainted.
                if (cachedCheckBox == null) {
                    group.addView(checkBox)
                }
                if (cachedCheckBox != null && cachedCheckBox.text == checkBox.text) cachedCheckBox.isChecked = checkBox.isChecked
                if (cachedCheckBox != null && cachedCheckBox.text != checkBox.text) {
                    group.removeView(cachedCheckBox)
                    group.addView(checkBox)
                }
            }
        }

        private fun onCheckBoxButtonClicked(
                view: View, radioGroup: RadioGroup,
                context: Context, field: Field,
                formSession: FormSession,
                mandatoryIcon: ImageView,
                listener: IFormEventChanged,
                optionList: FieldValueVector)
        {
            // The picked option is found by the clicked checkbox's id, which is its option index,
            // not by its position among the group's children.
            listener.onItemPickedInMultiSelectList(field, optionList[view.id].value)

            // Mandatory Icon (show / hide)
            CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon, formSession.getValue(field.id).asArray().isNotEmpty())
        }

        /**
         * True when the field's current session value contains this option's value; the field's
         * value is read as an array of picked values.
         */
        private fun isValueSelected(value: String, fieldId: String, formSession: FormSession): Boolean {
            return swig.FormValueContainsValue(formSession.getValue(fieldId), FormValue(value))
        }
    }

}
