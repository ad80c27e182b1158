/*
 * Builds a number input cell by inflating the number layout and wrapping it in a FieldBuilder
 * whose refresh callback calls updateFieldNumber from AbstractFormNumberBuilder. Nothing is filled
 * at build time, so the cell shows its inflated defaults until that callback runs.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class FormFieldNumberBuilder private constructor() : AbstractFormNumberBuilder() {

    companion object {
        @JvmStatic
        fun build(
            context: Context,
            formItem: FormItem,
            formSession: FormSession,
            listener: IFormEventChanged,
            decimal: Boolean,
            isFormEnabled: Boolean
        ): FieldBuilder {
            val cellView = LayoutInflater.from(context)
                .inflate(R.layout.form_cell_number, null)
            return FieldBuilder(FieldUi(cellView) {
                // This builder always passes null as the leading argument, and forwards decimal
                // and isFormEnabled as given.
                updateFieldNumber(
                    null,
                    cellView, formItem, formSession, listener,
                    decimal, isFormEnabled
                )
            })
        }
    }
}
