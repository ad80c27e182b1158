/*
 * Builds a list-selection cell that shows the field label and the display name of the value
 * currently stored in the session, and reports taps on the cell to the listener. The cell is
 * filled once at build and again each time the FieldUi refresh callback runs. Both paths call
 * updateFieldList, which also sets the click listener again on every call, replacing the previous
 * one.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class FormFieldListBuilder private constructor() : AbstractFormFieldBuilder() {

    companion object {
        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean): FieldBuilder {
            val cellView = LayoutInflater.from(context).inflate(R.layout.form_cell_list, null)
            updateFieldList(cellView, field, formSession, listener, isFormEnabled)
            return FieldBuilder(FieldUi(cellView) { updateFieldList(cellView, field, formSession, listener, isFormEnabled) })
        }

        private fun updateFieldList(cellView: View, field: Field, formSession: FormSession, listener: IFormEventChanged, isFormEnabled: Boolean) {
            val customFormValueLabel: TextView = cellView.findViewById(R.id.fieldName)
            customFormValueLabel.text = field.label

            val customFormValueChosen: TextView = cellView.findViewById(R.id.customFormValueChosen)

            val frameLayoutCellList: FrameLayout = cellView.findViewById(R.id.frameLayoutCellList)
            // A disabled view does not deliver taps to the click listener set below, so a disabled
            // form blocks selection.
            frameLayoutCellList.isEnabled = isFormEnabled

            val currentFieldValue = formSession.getValue(field.id).asString()
            var fieldValue = field.getValueName(currentFieldValue)
            // For the floor field, names come from the session's field values. The last entry
            // whose value equals the stored string wins, and if none matches, the getValueName
            // result stays. For example, a stored "2" with an entry whose value is "2" shows that
            // entry's name.
            if (field.id == swig.getFieldFloor()) {
                for (value in formSession.getFieldValues(field)) {
                    if (value.value == currentFieldValue) {
                        fieldValue = value.name
                    }
                }
            }
            customFormValueChosen.text = fieldValue

            // The chosen-value TextView is passed along with the field, not the frame that was
            // tapped.
            frameLayoutCellList.setOnClickListener { listener.onButtonOrItemClick(field, customFormValueChosen) }

        }
    }

}
