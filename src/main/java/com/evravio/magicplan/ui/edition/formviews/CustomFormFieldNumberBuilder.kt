/*
 * Inflates the number cell layout and wraps it in a FieldBuilder whose FieldUi callback fills the
 * cell through updateFieldNumber, inherited from AbstractFormNumberBuilder. The isDecimal flag is
 * only passed through to that method, so Number and Decimal items share one layout.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

/**
 * Builds the form cell for Number and Decimal Fields.
 */
class CustomFormFieldNumberBuilder private constructor() : AbstractFormNumberBuilder() {

    companion object {

        @JvmStatic
        fun build(
                context: Context,
                formItem: FormItem,
                formSession: FormSession,
                listener: IFormEventChanged,
                isDecimal: Boolean,
                isFormEnabled: Boolean
        ): FieldBuilder {
            val inflater = LayoutInflater.from(context)
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied until a container adds the cell.
            val view = inflater.inflate(R.layout.custom_form_cell_number, null)

            // Nothing is filled at build time; the cell gets its content only when the FieldUi
            // callback runs.
            return FieldBuilder(FieldUi(view) {
                updateFieldNumber(context, view, formItem, formSession, listener, isDecimal, isFormEnabled)
            })
        }
    }

}
