/*
 * Builds a distance cell by inflating the list-cell layout and wrapping it in a FieldBuilder whose
 * refresh callback calls updateDistance from AbstractFormDistanceBuilder with the captured item,
 * session, listeners and enabled flag. build fills nothing itself, so the cell keeps its inflated
 * state until that callback first runs.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class FormFieldDistanceBuilder private constructor() : AbstractFormDistanceBuilder() {

    companion object {
        @JvmStatic
        fun build(
            context: Context,
            formItem: FormItem,
            formSession: FormSession,
            formChangedListener: IFormEventChanged,
            fieldChangeListener: IFieldChangeListener,
            isFormEnabled: Boolean
        ): FieldBuilder {
            // Inflated with a null parent, so the XML root's layout params are not applied here
            // and the view is left unattached.
            val cellView = LayoutInflater.from(context)
                .inflate(R.layout.form_cell_list, null)
            return FieldBuilder(FieldUi(cellView) {
                updateDistance(
                    context,
                    cellView, formItem, formSession,
                    formChangedListener, fieldChangeListener, isFormEnabled
                )
            })
        }
    }

}
