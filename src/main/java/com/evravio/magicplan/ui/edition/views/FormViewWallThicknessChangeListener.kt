/*
 * Vets edits to form fields: only the field with ID "interiorWallWidth" is checked, and values
 * below 0.8 go to the form's host listener while larger ones are refused.
 */
package com.evravio.magicplan.ui.edition.views

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.util.UiUtil

class FormViewWallThicknessChangeListener(val formView: FormView) : IFieldChangeListener
{
    override fun canChange(field: Field): Boolean {
        return true
    }

    override fun canChange(field: Field, newValue: String): Boolean
    {
        var result = true
        if (field.getID() == "interiorWallWidth") {
            // Text that does not parse as a number is refused at once, with no toast.
            val newValueDouble = newValue.toDoubleOrNull() ?: return false
            // For example, 0.5 passes and returns true, while 0.8 or more shows a toast and
            // returns false.
            if (newValueDouble < 0.8) {
                formView.hostListener?.canChange(newValueDouble)
            } else {
                val context = formView.context
                UiUtil.toast(context, R.string.ValueTooLarge)
                result = false
            }
        }
        return result
    }
}
