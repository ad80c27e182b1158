/*
 * Shows a field's mandatory marker only when the field is required, and tints it green or red. A
 * non-null otherCondition sets the colour directly. A null otherCondition makes the colour depend
 * on whether the form session holds a non-empty string value for the field.
 */
package com.evravio.magicplan.ui.edition.helpers

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession

object CustomFormsViewHelper {

    fun updateMandatoryIcon(context : Context, field: Field, formSession: FormSession, mandatoryIcon: ImageView, otherCondition: Boolean? = null) {
        if(field.isRequired) {
            mandatoryIcon.visibility = View.VISIBLE

            // otherCondition true gives green and false gives red, whatever value is stored in the
            // session.
            mandatoryIcon.setColorFilter(
                if (otherCondition == true) {
                    ContextCompat.getColor(context, R.color.positive_green)
                }
                else if (otherCondition == false) {
                    ContextCompat.getColor(context, R.color.red_100)
                }
                else {
                    // For example, a stored value "12" gives green and an empty string gives red.
                    if (formSession.getValue(field.id).asString().isNotEmpty()) {
                        ContextCompat.getColor(context, R.color.positive_green)
                    } else {
                        ContextCompat.getColor(context, R.color.red_100)
                    }
                }
            )
        }
        else {
            // GONE removes the marker from the layout, so optional fields leave no gap.
            mandatoryIcon.visibility = View.GONE
        }
    }
}
